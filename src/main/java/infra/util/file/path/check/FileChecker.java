package infra.util.file.path.check;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks a media path found on the device before it is listed.
 */
public final class FileChecker {
    private FileChecker() {
    }

    /** True for a non-empty path naming an existing, non-empty file. */
    public static boolean isValidFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
