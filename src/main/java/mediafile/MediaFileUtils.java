package mediafile;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * File facts for the media picker: the kind of a path (by the MIME type of its extension), the
 * size of a file, a video's duration and dimensions, an image's dimensions, and whether external
 * storage is mounted.
 */
public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isImage(String path) {
        return mimeStartsWith(path, "image/");
    }

    public static boolean isVideo(String path) {
        return mimeStartsWith(path, "video/");
    }

    public static boolean isAudio(String path) {
        return mimeStartsWith(path, "audio/");
    }

    public static long getFileSize(File file) {
        return file == null ? 0 : file.length();
    }

    /** Duration in ms, 0 when it cannot be read. */
    public static long getDuration(File file) {
        String value = readMetadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Video width and height, or null when they cannot be read. */
    public static int[] getDimensions(File file) {
        String w = readMetadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String h = readMetadata(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            return w == null || h == null ? null : new int[]{Integer.parseInt(w), Integer.parseInt(h)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Image width and height, or null when the file is no readable image. */
    public static int[] getImageSize(File file) {
        if (file == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth <= 0 || options.outHeight <= 0 ? null : new int[]{options.outWidth, options.outHeight};
    }

    private static boolean mimeStartsWith(String path, String prefix) {
        if (path == null) {
            return false;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        if (ext == null || ext.isEmpty()) {
            int dot = path.lastIndexOf('.');
            ext = dot < 0 ? "" : path.substring(dot + 1);
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return mime != null && mime.startsWith(prefix);
    }

    private static String readMetadata(File file, int key) {
        if (file == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
