/*
 * Contract for the app's disk-storage manager: TYPE_ ids name cache categories, LOCATION_ ids name
 * base directories, and each registered CacheType pairs one of each with a folder name. Callers
 * look categories up by id, read folder names, turn categories into ScanResult size reports
 * directly or through the async methods with TaskCallback, and clear or delete their files.
 * DiskManagerBase.getInstance() returns a DiskManagerImpl, and DiskManagerBase.init must run
 * before lookups succeed.
 */
package diskcache;

import android.content.Context;

import androidx.annotation.IntDef;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import diskmodel.CacheType;
import diskmodel.ScanResult;

public interface DiskManager {

    /**
     * DiskManagerImpl posts onProgress and onResult to the main thread; onProgress gets the count
     * of entries finished so far, from 1 to n.
     */
    interface TaskCallback<T> {
        boolean accept(String path);

        /**
         * 任务开始执行
         */
        void onStart2();

        /**
         * 任务执行进度
         */
        void onProgress(int progress);

        void onResult(T result);
    }

    void deleteInfo(ScanResult info);

    void getInfoAsync(CacheType type, TaskCallback<ScanResult> cb);

    void loadAllAsync(TaskCallback<List<ScanResult>> cb);

    void loadInfoAsync(List<CacheType> caches, TaskCallback<List<ScanResult>> cb);

    @CacheTypeHint
    int getVersion();

    Context getContext();

    /**
     * DiskManagerImpl resolves the first argument through findType, so it is matched against TYPE_
     * ids; an unregistered id returns null.
     */
    File getFile(@CacheTypeHint int locationTypeItem, String name);

    ScanResult getInfo(@DiskManager.CacheTypeHint int type);

    CacheType findType(@CacheTypeHint int type);

    boolean isReady();

    /**
     * DiskManagerImpl returns the external storage's available bytes here.
     */
    long getDiskUsage();

    /**
     * DiskManagerImpl uses this as the divisor for every ScanResult ratio.
     */
    long getTotalSize();

    String getCacheDir();

    String getDownloadDirName();

    /** The download folder's path (getDownloadDirName), as the course and photo screens call it. */
    default String getDownloadDir() {
        return getDownloadDirName();
    }

    /** The cache root's path (getCacheDir), where the data dumps are written. */
    default String getRootDir() {
        return getCacheDir();
    }

    String getHttpCacheDirName();

    /**
     * Passed to scanAsync, which hands it with the main-thread handler to FileUtils.scan on the
     * executor thread.
     */
    interface FileScanListener {
        void onStart();

        void onProgress(int total, int next);

        void onFinish();

        boolean accept(File file);
    }


    void scanAsync(ScanResult info, FileScanListener callback);

    long getAvailableSpace();

    long getExternalSpace();


    List<ScanResult> toInfoList(List<CacheType> wrappers);


    List<ScanResult> getInfosByIds(@DiskManager.CacheTypeHint int... types);


    List<ScanResult> getAllInfos();

    interface FileCopyListener {

        void onStart();

        void onSizeKnown(long size);

        void onProgress(long copied, long size);

        boolean shouldCopy(File src, File dst);
    }


    void registerTypes();

    void deleteAsync(File file);

    //============= cache types ===============
    /**
     * 缓存一些文件
     */
    int TYPE_CACHE_ROOT = 0x101;
    /**
     * 文档文件
     */
    int TYPE_DOCUMENT_ROOT = 0x102;
    /**
     * 存放日志的文件
     */
    int TYPE_LOG = 0x103;

    /**
     * Not in registerTypes; getDocumentDirName registers it on first call as document under
     * LOCATION_EXTERNAL_FILES.
     */
    int TYPE_DOCUMENT = 0x104;
    /**
     * 存放公钥的文件夹
     */
    int TYPE_PEM = 0x105;
    /**
     * 存放图片的文件夹
     */
    int TYPE_PICTURE = 0x106;
    /**
     * 存放视频的文件夹
     */
    int TYPE_VIDEO = 0x107;
    /**
     * 存放本地音乐的文件夹
     */
    int TYPE_MUSIC = 0x108;
    /**
     * 存放语言的文件夹
     */
    int TYPE_VOICE = 0x109;
    /**
     * 存放H5相关文件的文件夹
     */
    int TYPE_H5 = 0x110;
    /**
     * 存放hotfix(热修复)相关文件的文件夹
     */
    int TYPE_HOTFIX = 0x111;
    /**
     * 存放apk更新相关文件的文件夹
     */
    int TYPE_APK = 0x112;
    /**
     * 存放文件下载缓存相关文件的文件夹
     */
    int TYPE_DOWNLOAD = 0x113;
    /**
     * 存放合成视频相关文件的文件夹
     */
    int TYPE_COMPOUND = 0x114;

    /**
     * 宠物数据缓存文件名
     */
    int TYPE_PET = 0x115;

    /**
     * kv数据存储相关文件的文件夹
     */
    int TYPE_KV = 0x116;

    /**
     * 缓存相关文件
     */
    int TYPE_ROOT = 0x200;
    /**
     * Registered as the HttpCache folder under LOCATION_EXTERNAL_CACHE; TYPE_ROOT is image_cache
     * under LOCATION_CACHE.
     */
    int TYPE_FILE = 0x201;

    /**
     * Registered as the videocache folder under LOCATION_EXTERNAL_CACHE.
     */
    int TYPE_VIDEO_CACHE = 0x202;

    String[] getRootPaths();

    String getFileDirName();

    String getPictureDirName();

    String getVoiceDirName();

    String getLogDirName();

    String getDocumentDirName();

    String getVideoDirName();

    String getHotfixDirName();

    String getH5DirName();

    String getMusicDirName();

    String getCompoundDirName();

    /**
     * 默认缓存
     */
    int LOCATION_NONE = 0;
    /**
     * LOCATION_ ids key DiskManagerBase.dirMap; init fills 2 through 6 and 0x10 (16), falling back
     * to internal directories when external storage is unusable. LOCATION_NONE and 7 to 9 are
     * never filled, so getDir returns null for them.
     */
    int LOCATION_CACHE = 2;
    int LOCATION_EXTERNAL_CACHE = 3;
    int LOCATION_FILES = 4;
    int LOCATION_EXTERNAL_FILES_PARENT = 5;
    int LOCATION_EXTERNAL_FILES = 6;
    int LOCATION_RESERVED_7 = 7;
    int LOCATION_RESERVED_8 = 8;
    int LOCATION_RESERVED_9 = 9;
    int LOCATION_EXTERNAL_ROOT = 0x10;


  

    void copyFile(File src, File dst);

    void update();

    void putType(int type, CacheType ct);

    void deleteType(CacheType ct);

    ScanResult getInfoById(int typeId);

    void replaceType(CacheType item);

    void clearType(@CacheTypeHint int type);

    CacheType getType(int type);

    void moveDir(String srcDirPath, String dstDirPath);

    ScanResult convertType(CacheType type);

    void clearTypes(List<Integer> types);

    void deleteInfos(List<ScanResult> infos);

    /**
     * Source-retained IntDef hints are checked only by Android lint; at runtime any int is
     * accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOCATION_CACHE, LOCATION_EXTERNAL_CACHE, LOCATION_FILES, LOCATION_EXTERNAL_ROOT})
    @interface CacheLocationHint {
    }

    /**
     * Lists twelve of the TYPE_ ids; the rest, such as TYPE_PEM or TYPE_KV, are still valid
     * typeMap keys.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_CACHE_ROOT, TYPE_DOCUMENT_ROOT, TYPE_LOG, TYPE_PICTURE, TYPE_VIDEO, TYPE_VOICE, TYPE_H5, TYPE_HOTFIX, TYPE_APK,
            TYPE_DOWNLOAD, TYPE_ROOT, TYPE_FILE})
    @interface CacheTypeHint {
    }
}
