/*
 * Static helpers that check whether Android external storage is mounted and writable, measure free
 * and total space with StatFs, java.io.File and StorageStatsManager, and locate a removable card
 * path. Several checks share the MIN_FREE_MB threshold, compared as strictly greater, in bytes or
 * in whole megabytes depending on the method. loadMountedSdCards runs the shell command "mount",
 * keeps writable card-like mount points with enough space, and caches them in mountedPaths.
 * getSdCardPath consults that cache when the primary external storage is short of space.
 * getVolumeSpace reads hidden StorageManager methods by reflection and falls back to the primary
 * external storage when that fails.
 */
package app.file;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class SdCardUtil {
    
    public static final String TAG = "SDCardUtil";
    /**
     * Holds the card paths from the last successful loadMountedSdCards, the only method that
     * assigns it, and is null until then. A failed load leaves it null, so the next getSdCardPath
     * call tries again; after a success that method does not reload it.
     */
    public static String[] mountedPaths;
    /**
     * Threshold of 50 MB, which in bytes is 50 * 1024 * 1024 = 52,428,800.
     */
    public static final int MIN_FREE_MB = 50;
    
    /**
     * Proves writability by actually creating a probe file in the app-specific external files
     * directory and then deleting it. Any stale copy is removed first, because createNewFile
     * returns false when the file already exists, which would report failure on a writable volume.
     * Returns false for a null context, unmounted storage, a null or unwritable directory, or any
     * exception.
     */
    public static boolean canWriteToExternalStorage(Context context) {
        
        if (context == null) {
            return false;
        }
        boolean ret = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            try {
                File root = context.getExternalFilesDir(null);
                if (root != null && root.canWrite()) {
                    File f = new File(
                            root, "test_sd987654321.txt");
                    if (f.exists()) {
                        f.delete();
                    }
                    if (f.createNewFile()) {
                        ret = true;
                        f.delete();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return ret;
        
    }
    
    
    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) && Environment.getExternalStorageDirectory().canWrite();
    }
    
    // Free space is compared in bytes here
    public static boolean isDirectoryWithFreeSpace(String path) {
        // Passes only for an existing directory with strictly more than 52,428,800 available
        // bytes; getAvailableBytes gives 0 for an empty path or a StatFs failure, so such paths
        // fail.
        if (new File(path).isDirectory() && getAvailableBytes(path) > MIN_FREE_MB * 1024L * 1024L) {
            return true;
        }
        return false;
    }
    
    /**
     * 判断指定路径是否有足够的剩余空间
     *
     * @param size   阈值，单位M
     * @param myPath 数据存储路径，一般是SD卡的路径
     */
    public static boolean hasFreeSpaceAboveMb(int size, String myPath) {
        // Works in whole megabytes after flooring. Example: a block size of 4096 with 25,600
        // available blocks gives 104,857,600 bytes, which is 100 MB; size 50 passes and size 100
        // fails, since the test is strict. A size of zero or less, an empty path or unmounted
        // external storage gives false.
        boolean isFreeEnough = false;
        if (size > 0 && !TextUtils.isEmpty(myPath) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StatFs statfs = new StatFs(myPath);
            // 获取单个数据块的大小(Byte)
            long blockSize = statfs.getBlockSize();
            // 获取可用的数据块数量
            long blocks = statfs.getAvailableBlocks();
            // 计算标准大小使用：1024，当使用1000进制计算时，使用1000
            // 可用内存大小
            long availableSize = (blockSize * blocks) / 1024 / 1024;
            // 大于指定的空间才允许写入
            if (availableSize > size) {
                isFreeEnough = true;
            }
        }
        return isFreeEnough;
    }
    
    public static boolean hasFreeSpaceAtLeast(String path, int minBytes) {
        // The test is strictly greater than minBytes, so equal space fails; because minBytes is an
        // int, thresholds top out near 2 GiB.
        if (new File(path).isDirectory() && getAvailableBytes(path) > minBytes) {
            return true;
        }
        return false;
    }
    
    public static boolean canUseExternalStorage(String path) {
        // Returns true only when path is null or empty, and then only if the primary external
        // storage directory is writable with more than 50 whole megabytes free; a non-empty path
        // always gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = Environment.getExternalStorageDirectory();
            if (f.canWrite() && TextUtils.isEmpty(path) && getAvailableMb(f.getAbsolutePath()) > MIN_FREE_MB) {
                return true;
            }
        }
        return false;
        
    }
    
    /**
     * 外部存储是否已经准备就绪然后再读写
     */
    public static boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) && Environment.getExternalStorageDirectory().canWrite();
    }
    
    /**
     * Each entry is matched as a lowercase substring anywhere in a path, so entries must stay
     * lowercase to ever match.
     */
    public static String[] sdCardKeywords = {
            "removable_sdcard",
            "extr_sd",
            "external_sd",
            "extsdcard",
            "extsd",
            "extern_sd",
            "sdcard2",
            "sdcard-ext",
            "ext_sdcard",
            "sd_card",
            "extra_sd",
            "extrasd_bind",
            "ext_sd",
            "sdcard1",
            "sdcard0"
    }; // 扩展卡路径可能包含的命名
    
    public static boolean isRemovableSdCardPath(String path) {
        boolean canWrite = false;
        for (String keyword : sdCardKeywords) {
            // The path is lowercased for each keyword test, and a null path throws. Example:
            // "/storage/ExtSdCard" becomes "/storage/extsdcard", which contains "extsdcard".
            if (path.toLowerCase().contains(keyword)) {
                canWrite = true;
                break;
            }
        }
        return canWrite;
    }
    
    /**
     * 指定path的空闲空间是否大于50M
     */
    public static boolean hasOver50MbAvailable(String path) {
        // Uses the same megabyte arithmetic and strict test as hasFreeSpaceAboveMb, with the
        // threshold fixed at MIN_FREE_MB; a StatFs failure here is not caught.
        if (!TextUtils.isEmpty(path) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StatFs statfs = new StatFs(path);
            // 获取单个数据块的大小(Byte)
            long blockSize = statfs.getBlockSize();
            // 获取可用的数据块数量
            long blocks = statfs.getAvailableBlocks();
            // 计算标准大小使用：1024，当使用1000进制计算时，使用1000
            // 可用内存大小
            long availableSize = (blockSize * blocks) / 1024 / 1024;
            // 大于指定的空间才允许写入
            if (availableSize > MIN_FREE_MB) {
                return true;
            }
        }
        return false;
    }
    
    public static String[] loadMountedSdCards() {
        BufferedReader bufferedReader = null;
        String[] pathToReturn = null;
        Process process = null;
        try {
            // Each output line is tested in order; the first filesystem branch that matches
            // decides which space-separated token is taken as the mount point.
            process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader reader = new InputStreamReader(is);
            String samsungSdCard = "/storage/extSdCard";
            // Collected paths, separated by "&"
            String paths = new String();
            String line;
            bufferedReader = new BufferedReader(reader);
            while ((line = bufferedReader.readLine()) != null) {
                // These are plain substring tests on the whole line, so a line whose device, path
                // or options contain any of these words is skipped.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                if (line.contains("vendor")) continue;
                if (line.contains("htcfs")) continue;
                if (line.contains("system")) continue;
                if (line.contains("cache")) continue;
                if (line.contains("efs")) continue;
                if (line.contains("obb")) continue;
                // Lines without " on " are read as "device mountpoint fstype options", so token 1
                // is the path. Example: "/dev/block/vold/179:1 /mnt/extSdCard vfat rw" gives
                // "/mnt/extSdCard".
                if (line.contains("vfat") && line.contains("rw") && !line.contains(" on ")) {
                    String[] pathToCheck = line.split(" ");
                    if (pathToCheck != null && pathToCheck.length > 1 && isDirectoryWithFreeSpace(pathToCheck[1])) {
                        if (!pathToCheck[1].contains("legacy")) {
                            paths += pathToCheck[1] + "&";
                        }
                    }
                    continue;
                }
                
                // Lines in the "device on mountpoint type fstype (options)" form put the path at
                // token 2. Example: "/dev/block/vold/179:1 on /storage/sdcard1 type vfat (rw)"
                // gives "/storage/sdcard1".
                if (line.contains("vfat") && line.contains("on") && line.contains("rw")) {
                    String[] pathToCheck = line.split(" ");
                    if (pathToCheck != null && pathToCheck.length > 1 && isDirectoryWithFreeSpace(pathToCheck[2])) {
                        if (!pathToCheck[2].contains("legacy")) {
                            paths += pathToCheck[2] + "&";
                        }
                    }
                    continue;
                }
                // For exFAT lines, token 2 is tried first; token 1 is accepted only when that
                // fails, and only if it contains "extSdCard".
                if (line.contains("exfat") && line.contains("rw")) {
                    String[] pathToCheck = line.split(" ");
                    if (pathToCheck != null && pathToCheck.length > 1) {
                        if (isDirectoryWithFreeSpace(pathToCheck[2]) && !pathToCheck[2].contains("legacy")) {
                            paths += pathToCheck[2] + "&";
                            continue;
                        }
                        if (pathToCheck[1].contains("extSdCard") && isDirectoryWithFreeSpace(pathToCheck[1])) {
                            if (!pathToCheck[1].contains("legacy")) {
                                paths += pathToCheck[1] + "&";
                            }
                        }
                    }
                    continue;
                }
                // fuse and sdcardfs lines are read in the first form, with the path at token 1.
                if (line.contains("fuse") && line.contains("rw")) {
                    String[] pathToCheck = line.split(" ");
                    if (pathToCheck != null && pathToCheck.length > 1 && isDirectoryWithFreeSpace(pathToCheck[1])) {
                        if (!pathToCheck[1].contains("legacy")) {
                            paths += pathToCheck[1] + "&";
                        }
                    }
                    continue;
                }
                if (line.contains("sdcardfs") && line.contains("rw")) {
                    String[] pathToCheck = line.split(" ");
                    if (pathToCheck != null && pathToCheck.length > 1 && isDirectoryWithFreeSpace(pathToCheck[1])) {
                        if (!pathToCheck[1].contains("legacy")) {
                            paths += pathToCheck[1] + "&";
                        }
                    }
                    continue;
                }
            }
            // Insert Samsung SdCard if it is not listed yet
            if (!paths.contains(samsungSdCard) && isDirectoryWithFreeSpace(samsungSdCard)) {
                paths += samsungSdCard + "&";
            }
            // When nothing was collected, splitting the empty string yields one empty element
            // rather than an empty array, and callers then see one path whose space reads as zero.
            pathToReturn = paths.split("&");
            mountedPaths = pathToReturn;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return pathToReturn;
    }
    
    /**
     * 获得SD卡的路径， 如果没有则返回null
     */
    public static String getSdCardPath() {
        // The primary external storage wins when it is mounted with more than 50 whole megabytes
        // free; otherwise the mounted card paths are tried in the order they were collected.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = Environment.getExternalStorageDirectory();
            if (getAvailableMb(f.getAbsolutePath()) > MIN_FREE_MB) {
                return f.getAbsolutePath();
            }
        }
        // When there is no cache yet, this call fills mountedPaths first, then consults it.
        if (mountedPaths == null) {
            loadMountedSdCards();
        }
        if (mountedPaths != null) {
            // the first mounted path that has free space is returned
            for (String path : mountedPaths) {
                // Here the threshold is in bytes, so a path with 50.5 MB free passes, even though
                // getAvailableMb would floor it to 50 and fail it.
                if (getAvailableBytes(path) > MIN_FREE_MB * 1024L * 1024L) {
                    return path;
                }
            }
        }
        return null;
    }
    
    /**
     * 格式化空闲容量
     */
    public static String formatAvailableSpace(Context context, String path) {
        // Returns an empty string for an empty path or when StatFs throws; otherwise it formats
        // available blocks times block size with Formatter.formatFileSize.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String size = "";
        try {
            final StatFs statFs = new StatFs(path);
            final long blockSize = (long) statFs.getBlockSize();
            final long availableBlocks = (long) statFs.getAvailableBlocks();
            
            size = Formatter.formatFileSize(context, (availableBlocks * blockSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    
    /**
     * Gives block size times available blocks with no mount check; it returns 0 for an empty path
     * or any StatFs failure, so 0 can also mean the space is unknown.
     */
    public static long getAvailableBytes(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        long size = 0;
        try {
            final StatFs statFs = new StatFs(path);
            final long blockSize = (long) statFs.getBlockSize();
            final long availableBlocks = (long) statFs.getAvailableBlocks();
            size = blockSize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    
    public static String formatTotalSpace(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String size = "";
        try {
            // Counts all blocks rather than available ones, so this reports the volume's capacity,
            // with the same empty-string results as formatAvailableSpace.
            final StatFs statFs = new StatFs(path);
            final long blockSize = (long) statFs.getBlockSize();
            final long totalBlocks = (long) statFs.getBlockCount();
            size = Formatter.formatFileSize(context, (totalBlocks * blockSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    
    @Deprecated
    public static String getExternalStoragePath() {
        // Returns an empty string, not null, when external storage is not mounted.
        String sdcardPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdcardPath;
    }
    
    /**
     * 剩余空间
     *
     * @return 单位M
     */
    public static long getAvailableMb(String path) {
        // The division floors, so 52,428,799 bytes becomes 49 MB. Returns 0 for an empty path or
        // unmounted external storage, while StatFs errors propagate.
        long availableSize = 0;
        if (!TextUtils.isEmpty(path) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StatFs statfs = new StatFs(path);
            // 获取单个数据块的大小(Byte)
            long blockSize = statfs.getBlockSize();
            // 获取可用的数据块数量
            long blocks = statfs.getAvailableBlocks();
            // 计算标准大小使用：1024，当使用1000进制计算时，使用1000
            // 可用内存大小
            availableSize = (blockSize * blocks) / 1024 / 1024;
        }
        return availableSize;
    }
    
    public static long getExternalAvailableBytes() {
        long size = 0;
        try {
            // Measures the primary external storage directory; it gives 0 when the storage is
            // unmounted or when StatFs fails.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File file = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(file.getPath());
                size = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    
    public static long getInternalAvailableBytes(Context context) {
        long size = 0;
        try {
            // Measures the volume that holds the parent of getFilesDir; a null context is caught
            // as an exception and gives 0.
            StatFs statFs = new StatFs(context.getFilesDir().getParentFile().getPath());
            size = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    
    public static long getAvailableBytesAt(String path) {
        long nowSpace = 0;
        // Unlike getAvailableBytes, this requires external storage to be mounted whatever the path
        // is, and it lets StatFs exceptions propagate.
        if (!TextUtils.isEmpty(path) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            
            StatFs statfs = new StatFs(path);
            long blockSize = statfs.getBlockSize();
            long blocks = statfs.getAvailableBlocks();
            nowSpace = blockSize * blocks;
        }
        return nowSpace;
    }
    
    
    /**
     * Returns -1 below API 26 and when one of the listed errors is caught. A null uuidStr selects
     * StorageManager.UUID_DEFAULT; a string not in UUID form makes UUID.fromString throw
     * IllegalArgumentException, which is not caught here.
     */
    public static long getStorageTotalBytes(Context context, String uuidStr) {
        try {
            long size = -1;
            if (Build.VERSION.SDK_INT >= 26) {
                StorageStatsManager stats = context.getSystemService(StorageStatsManager.class);
                UUID appSpecificInternalDirUuid;
                if (uuidStr == null) {
                    appSpecificInternalDirUuid = StorageManager.UUID_DEFAULT;
                } else {
                    appSpecificInternalDirUuid = UUID.fromString(uuidStr);
                }
                size = stats.getTotalBytes(appSpecificInternalDirUuid);
                
            }
            
            return size;
        } catch (NoSuchFieldError | NoClassDefFoundError | NullPointerException | IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Returns the capacity of the primary external storage when totalSpace is true and its
     * available bytes otherwise; nothing is caught, so a StatFs failure reaches the caller,
     * including through getVolumeSpace's fallback.
     */
    public static long getExternalStorageSize(boolean totalSpace) {
        File file = Environment.getExternalStorageDirectory();
        // 获取一个磁盘状态的对象
        StatFs stat = new StatFs(file.getPath());
        
        long totalBlocks = stat.getBlockCount();//获取BLOCK数量
        long blockSize = stat.getBlockSize();//获取block的SIZE
        long availableBlocks = stat.getAvailableBlocks();// 获取可使用的Block的数量
        stat.getFreeBlocks();
        long totalSize = totalBlocks * blockSize;///内存信息（字节byte）
        long availableSize = availableBlocks * blockSize;
        if (totalSpace) {
            return totalSize;
        } else {
            return availableSize;
        }
    }
    
    /**
     * Sums space across storage volumes through hidden StorageManager methods reached by
     * reflection, taking a different route by API level; it returns total bytes when getTotalSize
     * is true and free bytes otherwise.
     */
    public static long getVolumeSpace(Context context, boolean getTotalSize) {
        long totalSize = 0, freeSize = 0;
        Environment.getRootDirectory();
        StorageManager sm = (StorageManager) context.getSystemService("storage");
        // Below API 23, each volume from getVolumeList adds its total and usable space.
        // getPathFile is looked up once, on the first volume's class, and reused for the rest; a
        // reflection failure partway returns whatever was summed before it.
        if (Build.VERSION.SDK_INT < 23) {
            try {
                Method getVolumeList = StorageManager.class.getDeclaredMethod("getVolumeList");
                StorageVolume[] volumeList = (StorageVolume[]) getVolumeList.invoke(sm);
                if (volumeList != null) {
                    Method getPathFile = null;
                    File myFile = null;
                    int size = volumeList.length;
                    for (int i = 0; i < size; i++) {
                        StorageVolume sv = volumeList[i];
                        if (getPathFile == null)
                            getPathFile = sv.getClass().getDeclaredMethod("getPathFile");
                        myFile = (File) getPathFile.invoke(sv);
                        totalSize += myFile.getTotalSpace();
                        //freeSize == availableSize
                        freeSize += myFile.getUsableSpace();
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if (getTotalSize) {
                return totalSize;
            } else {
                return freeSize;
            }
            
        } else {
            long allSpace = 0, free = 0;
            long totalSpace = 0, usedSpace = 0;
            
            try {
                // From API 23, getVolumes returns hidden volume objects, and their int field
                // "type" decides how each is counted, with other types ignored. Example: an
                // internal volume of 64 GB with 20 GB free plus a card of 32 GB with 10 GB free
                // gives used 44 + 22 = 66 GB and total 96 GB, so free is 96 - 66 = 30 GB.
                Method getVolumes = StorageManager.class.getDeclaredMethod("getVolumes");
                //获取StorageManager的getVolumes方法，元素类型为隐藏类，用List<?>接收
                List<?> volumes = (List<?>) getVolumes.invoke(sm);
                for (Object volume : volumes) {
                    int type = volume.getClass().getField("type").getInt(volume);
                    // type == 1: 内部存储
                    // type == 0: 外部存储卡(SD)
                    if (type == 1) {
                        // Capacity comes from StorageStatsManager by filesystem UUID on API 26 and
                        // up, or from getPrimaryStorageSize on API 25; on API 23 and 24 it is not
                        // set here, and the path's own total space is used below.
                        if (Build.VERSION.SDK_INT >= 26) {
                            // 获取uuid
                            Method getUuid = volume.getClass().getDeclaredMethod("getFsUuid");
                            String uuid = (String) getUuid.invoke(volume);
                            allSpace = getStorageTotalBytes(context, uuid);
                        } else if (Build.VERSION.SDK_INT >= 25) {
                            Method m = StorageManager.class.getMethod("getPrimaryStorageSize");
                            Object object = m.invoke(sm);
                            allSpace = (long) object;////当前内部存储的总大小(byte)
                        }
                        Method isMountedReadable = volume.getClass().getDeclaredMethod("isMountedReadable");
                        boolean readable = (boolean) isMountedReadable.invoke(volume);
                        // 内存挂载了，且可读
                        if (readable) {
                            Method getPath = volume.getClass().getDeclaredMethod("getPath");
                            File path = (File) getPath.invoke(volume);
                            if (allSpace == 0) {
                                allSpace = path.getTotalSpace();
                            }
                            free = path.getTotalSpace();
                            free = path.getFreeSpace();//当前的空闲空间(byte)
                            // Used space is the capacity chosen above minus the free space at the
                            // volume path, so any capacity outside this filesystem counts as used.
                            usedSpace += allSpace - free;//当前的已用空间(byte)
                            totalSpace += allSpace;//当前内部存储的总大小(byte)
                        }
                    } else if (type == 0) {
                        Method isMountedReadable = volume.getClass().getDeclaredMethod("isMountedReadable");
                        if ((Boolean) isMountedReadable.invoke(volume)) {
                            Method getPath = volume.getClass().getDeclaredMethod("getPath");
                            File path = (File) getPath.invoke(volume);
                            usedSpace += path.getTotalSpace() - path.getFreeSpace();
                            totalSpace += path.getTotalSpace();
                        }
                    }
                }
                if (getTotalSize) {
                    return totalSpace;
                } else {
                    return totalSpace - usedSpace;
                }
            } catch (SecurityException e) {
                //如果没有权限:permission.PACKAGE_USAGE_STATS,就要执行这里的方法
                Log.e(TAG, "缺少权限：permission.PACKAGE_USAGE_STATS");
                // Any other exception below takes the same fallback, so the result then covers
                // only the primary external storage.
                return getExternalStorageSize(getTotalSize);
            } catch (Exception e) {
                e.printStackTrace();
                return getExternalStorageSize(getTotalSize);
            }
            
        }
        
    }
    
    
}
