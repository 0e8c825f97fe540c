/*
 * File-system helpers for creating files and directories, measuring sizes and testing existence.
 * The String overloads turn the path into a File through toFile and use the File overloads, so a
 * path that StringUtils.isEmpty rejects becomes null and hits their null case. Creation methods
 * make missing parents through createDir. The size methods pick getDirSize or getFileSize
 * depending on whether the path is a directory, and the formatted variants pass the byte count to
 * formatSize. exists falls back to a ContentResolver lookup, which uses AppContext's context.
 */
package com.tortanix.lib;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * <p>文件操作工具类</p>
 *
 */
public final class FileUtils {

    /**
     * 将按照byte计算出来的文件大小数值转换为格式化的字符串
     * @param byteSize 文件大小字节数
     * @param precision 显示精度，精确到小数点后几位
     * @return 格式化后的字符串
     */
    public static String formatSize(long byteSize, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        }
        // Chooses a divisor by range: under 1024 the byte count is used as is, under 1024² it is
        // divided by 1024, and so on. For example, 1536 gives 1.5. 1024*1024*1024 is 1073741824,
        // which still fits in an int.
        if (0 > byteSize) {
            throw new IllegalArgumentException("byteSize shouldn't be less than zero!");
        } else if (1024 > byteSize) {
            // The format pattern is built from the precision, so precision decides the number of
            // decimals asked for.
            return String.format("%." + precision + "", Double.valueOf(byteSize));
        } else if (1024 * 1024 > byteSize) {
            return String
                    .format("%." + precision + "",
                            Double.valueOf(((double) byteSize) / 1024));
        } else if (1024 * 1024 * 1024 > byteSize) {
            return String.format("%." + precision + "",
                    Double.valueOf(((double) byteSize) / (1024 * 1024)));
        } else {
            return String
                    .format("%." + precision + "",
                            Double.valueOf(((double) byteSize) / (1024 * 1024 * 1024)));
        }
    }

    /**
     * 指定所在的目录，新建指定名称的文件，如果存在，则删除后重建
     * @param file 文件
     * @return 是否成功
     */
    public static boolean createFile(final File file)  {
        // Null gives false without touching the disk.
        if (file == null) {
            return false;
        }

        // An existing file is deleted first, so its old content is always lost. If the delete
        // fails, for instance on a non-empty directory, the method returns false.
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }

        // A bare name such as "a.txt" has no parent, so createDir gets null and the method returns
        // false.
        File dir = file.getParentFile();

        if (!createDir(dir)) {
            return false;
        }

        boolean isCreate = false;
        try {
            // createNewFile returns false if something recreated the path in between. An
            // IOException is logged and also reported as false.
            isCreate = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            isCreate = false;
        }

        return isCreate;
    }

    /**
     * 指定所在的目录，新建指定名称的文件，如果存在，则删除后重建
     *
     * @param filePath 文件路径
     * @return 是否成功
     */
    public static boolean createFile(String filePath) {
        return createFile(toFile(filePath));
    }


    /**
     * An existing path counts as success only if it is a directory. mkdirs also creates any
     * missing parent directories.
     */
    public static boolean createDir(final File dir) {
        if (dir == null) {
            return false;
        }

        if (dir.exists()) {
            return dir.isDirectory();
        }

        return dir.mkdirs();
    }


    /**
     * 新建指定名称的目录，如果存在，则直接返回
     *
     * @param dirPath 目录路径
     * @return 是否成功
     */
    public static boolean createDir(String dirPath) {
        return createDir(toFile(dirPath));
    }

    /**
     * Unlike createFile, this keeps an existing file and its content. It returns true only when
     * the existing path is a regular file.
     */
    public static boolean ensureFile(File file) {
        if (file == null) {
            return false;
        }

        if (file.exists()) {
            return file.isFile();
        } else {
            File dir = file.getParentFile();
            if (!createDir(dir)) {
                return false;
            }

            boolean isCreate = false;
            try {
                isCreate = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                isCreate = false;
            }
            return isCreate;
        }
    }

    /**
     * 指定所在的目录，新建指定名称的文件，如果文件已经存在，则直接返回真
     * @param filePath 文件路径
     * @return 是否成功
     */
    public static boolean ensureFile(String filePath) {
        return ensureFile(toFile(filePath));
    }

    /**
     * 获取目录的总大小，计算单位为字节
     * 递归遍历所有文件和目录，计算总和
     *
     * @param dir 目录
     * @return 目录总大小。0表示不是目录、目录不存在或目录为空目录
     */
    public static long getDirSize(File dir) {
        // A missing path, a regular file or null all give 0, so 0 cannot tell "absent" from
        // "empty".
        if (!isDir(dir)) {
            return 0L;
        }

        long dirSize = 0L;
        // listFiles can return null, for example for an unreadable directory, which then adds
        // nothing to the total.
        File[]files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Recurses into subdirectories. For example, a 100-byte file plus a subdirectory
                // holding 50 bytes gives 150.
                if (file.isDirectory()) {
                    dirSize += getDirSize(file);
                } else {
                    dirSize += file.length();
                }
            }
        }

        return dirSize;
    }

    /**
     * 获取指定目录(递归计算各个目录下文件大小)的文件大小
     *
     * @return 返回格式化后的目录大小
     */
    public static String getFormattedDirSize(File dir) {
        long size = getDirSize(dir);
        if (-1L == size) {
            return "";
        }
        return formatSize(size, 3);
    }

    public static File toFile(String filePath) {
        File file = null;
        // No File is made for a path that StringUtils.isEmpty rejects, so every String overload
        // falls into its File overload's null case.
        if (StringUtils.isEmpty(filePath)) {
            file = null;
        } else {
            file = new File(filePath);
        }
        return file;
    }

    /**
     * 获取指定文件大小，计算单位为字节
     * @param file 文件
     * @return 如果文件不存在，则返回-1，否则返回文件byte大小
     */
    public static long getFileSize(File file) {
        // -1 marks a missing path or a directory, so callers can tell it apart from a real empty
        // file of 0 bytes.
        if (!isFile(file)) {
            return -1L;
        }

        return file.length();
    }

    /**
     * 获取指定文件大小
     * @param file 文件
     * @return 如果文件不存在，则返回""，否则返回格式化后的文件大小
     */
    public static String getFormattedFileSize(File file) {
        long size = getFileSize(file);
        if (-1L == size) {
            return "";
        }
        return formatSize(size, 3);
    }

    /**
     * 获取目录总大小(getDirSize)或文件大小(getFileSize),计算单位为字节
     * 获取指定文件或目录的实际字节数大小
     * @param dirOrFile 目录或文件
     * @return 文件或目录的字节数大小，如果文件的话-1表示不存在，目录的话0表示不存在或目录为空
     */
    public static long getSize(File dirOrFile) {
        // Null gives 0, but a path that does not exist falls through to getFileSize and gives -1.
        if (dirOrFile == null) {
            return 0L;
        }

        if (dirOrFile.isDirectory()) {
            return getDirSize(dirOrFile);
        } else {
            return getFileSize(dirOrFile);
        }
    }

    /**
     *
     * @param dirOrFilePath 目录或文件路径
     * @return 如果路径为空，则返回0，如果不存在，则返回-1，如果目录为空，则返回0，否则返回目录或文件字节数数值
     */
    public static long getSize(String dirOrFilePath) {
        return getSize(toFile(dirOrFilePath));
    }

    public static String getFormattedSize(File dirOrFile) {
        if (dirOrFile == null) {
            return "";
        }
        if (dirOrFile.isDirectory()) {
            return getFormattedDirSize(dirOrFile);
        } else {
            return getFormattedFileSize(dirOrFile);
        }
    }

    public static String getFormattedSize(String dirOrFilePath) {
        return getFormattedSize(toFile(dirOrFilePath));
    }

    public static boolean isDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return false;
        }
        return true;
    }

    /**
     * 判断数否是目录
     *
     * @param dirPath 目录路径
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isDir(String dirPath) {
        return isDir(toFile(dirPath));
    }

    public static boolean isFile(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return false;
        }
        return true;
    }

    /**
     * 判断数否是普通文件
     *
     * @param filePath 文件路径
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isFile(String filePath) {
        return isFile(toFile(filePath));
    }

    public static boolean exists(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        // Retries with the absolute path, which goes on to the media-store lookup when the file is
        // not on disk.
        return exists(file.getAbsolutePath());
    }

    public static boolean exists(String filePath) {
        File file = toFile(filePath);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        // A path with no file behind it may still be a content Uri, so the ContentResolver lookup
        // is tried next.
        return existsInMediaStore(filePath);
    }

    /**
     * 判断文件或目录是否存在
     * Android 10及以上通过ContentResolver以Uri的形式检测
     * @param dirOrFilePath 路径或Uri
     * @return 是否存在
     */
    public static boolean existsInMediaStore(String dirOrFilePath) {
        boolean exists = false;

        // Before Android 10 there is no lookup, and anything not found on disk is reported as
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Uri uri = Uri.parse(dirOrFilePath);
                // Existence is judged by whether the ContentResolver can open the Uri. This needs
                // AppContext.init to have run.
                final AssetFileDescriptor afd = AppContext.getContext().getContentResolver().openAssetFileDescriptor(uri, "");
                if (afd == null) {
                    return exists;
                }
                afd.close();
                exists = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                exists = false;
            } catch (IOException e) {
                e.printStackTrace();
                exists = true;
            }
        }

        return exists;
    }
}
