package fileutil;

import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import diskcache.DiskManager;
import diskmodel.ScanResult;

/**
 * File and folder helpers for the disk cache and its users: existence, name and size (also as
 * text), copy, delete, moving a folder's contents, and scanning a cache folder.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static String getName(File file) {
        return file == null ? null : file.getName();
    }

    /** Size in bytes of a file, or of everything under a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** e.g. 0B, 512B, 1.5KB, 12.25MB, 1.2GB. */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        return deleteFile(file, false);
    }

    /** Deletes a file or everything under a folder; the folder itself stays when keepRoot is set. */
    public static boolean deleteFile(File file, boolean keepRoot) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= deleteFile(child, false);
                }
            }
        }
        if (!keepRoot) {
            ok &= file.delete();
        }
        return ok;
    }

    /** Copies a file, or a folder with its contents, to dst. */
    public static void copy(File src, File dst) {
        copyFile(src, dst);
    }

    /** Copies as copy does and tells whether everything was copied. */
    private static boolean copyFile(File src, File dst) {
        if (src == null || dst == null || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            boolean ok = dst.mkdirs() || dst.isDirectory();
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= copyFile(child, new File(dst, child.getName()));
                }
            }
            return ok;
        }
        File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Moves everything in the folder srcDirPath into dstDirPath; the source folder stays. */
    public static void moveDirectory(String srcDirPath, String dstDirPath) {
        if (srcDirPath == null || dstDirPath == null) {
            return;
        }
        File src = new File(srcDirPath);
        File dst = new File(dstDirPath);
        File[] children = src.listFiles();
        if (children == null) {
            return;
        }
        dst.mkdirs();
        for (File child : children) {
            File target = new File(dst, child.getName());
            if (!child.renameTo(target)) {
                if (copyFile(child, target)) {
                    delete(child);
                }
            }
        }
    }

    public static void moveDir(String srcDirPath, String dstDirPath) {
        moveDirectory(srcDirPath, dstDirPath);
    }

    /** A cache folder that changed place: its contents go to the new folder. */
    public static void migrate(String oldDirPath, String newDirPath) {
        moveDirectory(oldDirPath, newDirPath);
    }

    /**
     * Walks the files under info.file that the listener accepts, reporting start, progress and
     * finish through the handler, and stores their total size (and its text) in info.
     */
    public static void scan(Handler handler, ScanResult info, DiskManager.FileScanListener callback) {
        if (info == null) {
            return;
        }
        post(handler, callback == null ? null : callback::onStart);
        List<File> files = new ArrayList<>();
        collect(info.file, callback, files);
        long size = 0;
        int total = files.size();
        for (int i = 0; i < total; i++) {
            size += files.get(i).length();
            final int next = i + 1;
            post(handler, callback == null ? null : () -> callback.onProgress(total, next));
        }
        info.size = size;
        info.sizeText = formatSize(size);
        post(handler, callback == null ? null : callback::onFinish);
    }

    private static void collect(File file, DiskManager.FileScanListener callback, List<File> out) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {
            if (callback == null || callback.accept(file)) {
                out.add(file);
            }
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collect(child, callback, out);
            }
        }
    }

    private static void post(Handler handler, Runnable task) {
        if (task == null) {
            return;
        }
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }
}
