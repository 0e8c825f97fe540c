/*
 * Concrete storage manager. registerTypes fills the shared typeMap with the default layout, each
 * TYPE_ id mapped to a base location and folder name, and most get...DirName methods re-register
 * their default when the entry is missing. buildInfo turns one CacheType into a ScanResult with
 * its file, timestamp, scanner stats, name, size, formatted size and share of getTotalSize; the
 * list, by-id and async methods all reuse it. Async work is queued on the single executor, and
 * results reach TaskCallback on the main thread through WeakReferences, so a collected callback is
 * simply skipped.
 */
package diskcache;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.file.FileScanner;
import fileutil.FileUtils;
import app.file.SdCardUtil;
import diskmodel.CacheType;
import diskmodel.CacheTypeImpl;
import diskmodel.ScanResult;

public class DiskManagerImpl extends DiskManagerBase {

    public static final String TAG = "DisManagerImpl";

    /**
     * Static, so shared by every instance, and the divisor for each ratio; while it is 0 the float
     * division gives Infinity for a non-empty folder and NaN for an empty one, without throwing.
     */
    public static long totalSize;

  
    public DiskManagerImpl() {
        super();
    }

    /**
     * The argument is ignored; Java still runs DiskManagerBase's no-arg constructor implicitly, so
     * handler and executor are created as with the other constructor.
     */
    public DiskManagerImpl(int i) {
    }


    /**
     * Overwrites any existing entry without the folder migration replaceType may perform.
     */
    @Override
    public void putType(int type, CacheType ct) {
        typeMap.put(type, ct);
    }



    /**
     * Unlike buildInfo, the argument is a dirMap key, a LOCATION_ id: getInfo(LOCATION_CACHE)
     * reports the internal cache dir. An id with no directory throws NullPointerException at
     * lastModified.
     */
    @Override
    public ScanResult getInfo(int type) {
        ScanResult info = new ScanResult(0);
        info.type = type;
        File dir = getDir(type);
        info.file = dir;
        info.lastModified = dir.lastModified();
        new FileScanner().collectStats(info);
        info.name = FileUtils.getName(info.file);
        info.size = FileUtils.getSize(info.file);
        info.sizeText = FileUtils.formatSize(info.size);
        info.ratio = (float) info.size / DiskManagerBase.getInstance().getTotalSize();

        return info;
    }

    /**
     * Deletes the type's file through FileUtils.deleteFile; the entry stays in typeMap, and a null
     * type is ignored.
     */
    @Override
    public void deleteType(CacheType ct) {
        if (ct != null)
            FileUtils.deleteFile(ct.getFile(), false);
    }

    @Override
    public boolean isReady() {
        return SdCardUtil.isExternalStorageReady();
    }


    /**
     * Queued behind any earlier executor task; the main-thread handler goes with the listener to
     * FileUtils.scan.
     */
    @Override
    public void scanAsync(final ScanResult info, final FileScanListener callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.scan(handler, info, callback);
            }
        });

    }

    /**
     * Builds on the caller's thread; null or empty input returns null rather than an empty list,
     * and each element must be non-null because buildInfo reads it directly.
     */
    @Override
    public List<ScanResult> toInfoList(List<CacheType> wrappers) {
        if (wrappers == null || wrappers.isEmpty()) {
            return null;
        }
        List<ScanResult> list = new ArrayList<>();
        for (CacheType item : wrappers) {
            list.add(buildInfo(item));
        }
        return list;
    }

    /**
     * A null list reaches buildInfoList, which then posts nothing, so the callback gets no call;
     * an empty list posts onResult with an empty list.
     */
    @Override
    public void loadInfoAsync(List<CacheType> caches, TaskCallback<List<ScanResult>>
            cube) {
        executor.execute(new ListInfoTask(caches, cube));
    }

    /**
     * 加载全部
     *
     * @param cb
     */
    @Override
    public void loadAllAsync(@Nullable TaskCallback<List<ScanResult>> cb) {
        // An empty typeMap calls onResult(null) at once on the calling thread rather than posting
        // it; otherwise the task gets typeMap's live values() view, not a copy.
        Collection<CacheType> cacheList = DiskManagerBase.typeMap.values();
        if (cacheList.isEmpty()) {
            if (cb != null)
                cb.onResult(null);
            return;
        }

        executor.execute(new ListInfoTask(cacheList, cb));
    }



    /**
     * Builds synchronously; null for an unregistered id.
     */
    @Override
    public ScanResult getInfoById(int typeId) {
        if (findType(typeId) != null)
            return buildInfo(findType(typeId));
        return null;
    }


    @Override
    public long getTotalSize() {
        return totalSize;
    }


    /**
     * Holds the callback weakly so a queued task does not keep its owner reachable; if it is
     * collected the scan still runs but nothing is delivered.
     */
    public class ListInfoTask implements Runnable {

        public WeakReference<TaskCallback> callback;
        public Collection<CacheType> types;

        @Override
        public void run() {
            processList(DiskManagerImpl.this, types, callback);
        }

        public ListInfoTask(Collection<CacheType> types, TaskCallback callback) {
            this.callback = new WeakReference<>(callback);
            this.types = types;
        }
    }

    /**
     * Static bridge to buildInfoList; ListInfoTask ignores the returned list and relies on the
     * posted callbacks.
     */
    public static List<ScanResult> processList(DiskManagerImpl mgr, Collection<CacheType> types,
                                                WeakReference<TaskCallback> callback) {
        return mgr.buildInfoList(types, callback);
    }

    /**
     * Builds entries in iteration order, posting progress after each and then the whole list;
     * posts to the main thread run in order, so three types give onProgress 1, 2, 3 and then
     * onResult with three results. A null collection returns null and posts nothing; the returned
     * list is the same object passed to onResult.
     */
    public final List<ScanResult> buildInfoList(Collection<CacheType> types, WeakReference<TaskCallback> callback) {
        List<ScanResult> result = null;
        if (types != null) {
            final List<ScanResult> resultList = result = new ArrayList<ScanResult>();
            int progress = 0;
            for (CacheType item : types) {
                ScanResult info = buildInfo(item);
                ++progress;

                result.add(info);
                if (null != callback && null != callback.get() && handler != null) {
                    // Copied to a final local because the posted Runnable must capture a value
                    // that later iterations don't change.
                    final int progress2 = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The weak reference is read again when the post runs, since its
                            // target may be collected between posting and running.
                            TaskCallback cb = callback.get();
                            if (cb != null)
                                cb.onProgress(progress2);
                        }
                    });
                }
            }
            if (null != callback && null != callback.get() && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.get() != null)
                            callback.get().onResult(resultList);
                    }
                });
            }
        }

        return result;

    }


    /**
     * Internal storage free bytes from SdCardUtil.
     */
    @Override
    public long getAvailableSpace() {
        return SdCardUtil.getInternalAvailableBytes(context);
    }

    @Override
    public long getExternalSpace() {
        return SdCardUtil.getVolumeSpace(context, false);
    }


    @Override
    public void update() {

    }


    @Override
    public void moveDir(String srcDirPath, String dstDirPath) {
        FileUtils.moveDirectory(srcDirPath, dstDirPath);
    }


    /**
     * A null array returns null, and so does a call with no ids, since toInfoList turns the empty
     * list into null. Each id must be registered: getType yields null for an unknown one and
     * buildInfo reads it directly.
     */
    @Override
    public List<ScanResult> getInfosByIds(@CacheTypeHint int... types) {
        if (types == null) return null;
        List<CacheType> cacheTypes = new ArrayList<>();
        for (int typeItem : types) {
            cacheTypes.add(getType(typeItem));
        }
        return toInfoList(cacheTypes);
    }


    @Override
    public void copyFile(File src, File dst) {
        FileUtils.copy(src, dst);
    }

    /**
     * Scans every registered folder synchronously on the caller's thread; with the null callback
     * nothing is posted.
     */
    @Override
    public List<ScanResult> getAllInfos() {
        return buildInfoList(typeMap.values(), null);
    }

    @Override
    public long getDiskUsage() {
        return SdCardUtil.getExternalAvailableBytes();
    }


    /**
     * Delivers only onResult, posted to the main thread; no progress is reported.
     */
    @Override
    public void getInfoAsync(CacheType type, TaskCallback<ScanResult> cb) {
        executor.execute(new CacheInfoTask(type, cb));
    }

    public static ScanResult createInfo(CacheType wrapper) {
        return buildInfo(wrapper);
    }


    /**
     * Same weak-callback pattern as ListInfoTask, for one CacheType.
     */
    public class CacheInfoTask implements Runnable {

        public WeakReference<TaskCallback> callback;
        public CacheType cacheType;

        @Override
        public void run() {

            final ScanResult info = createInfo(cacheType);
            if (null != callback && null != callback.get() && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TaskCallback cb = callback.get();
                        if (cb != null)
                            cb.onResult(info);
                    }
                });
            }
        }

        public CacheInfoTask(CacheType type, TaskCallback cb) {
            this.callback = new WeakReference<>(cb);
            this.cacheType = type;
        }
    }

    @Override
    public ScanResult convertType(CacheType type) {
        return buildInfo(type);
    }


    /**
     * Deletes synchronously on the caller's thread, unlike deleteAsync; a null info is ignored.
     */
    @Override
    public void deleteInfo(ScanResult info) {
        if (null != info) {
            FileUtils.delete(info.file);
            info.clear();
        }

    }

    /**
     * Both wrapper and its file must be non-null. FileScanner.collectStats runs before name and
     * size are set, and ratio is size over getTotalSize: a 512-byte folder against a total of 2048
     * gives 0.25.
     */
    public static ScanResult buildInfo(CacheType wrapper) {
        ScanResult result = new ScanResult(0);
        result.type = wrapper.getType();
        result.file = wrapper.getFile();
        result.lastModified = result.file.lastModified();
        FileScanner scanner = new FileScanner();
        scanner.collectStats(result);
        result.name = FileUtils.getName(result.file);
        result.size = FileUtils.getSize(result.file);
        result.sizeText = FileUtils.formatSize(result.size);
        result.ratio = (float) result.size / DiskManagerBase.getInstance().getTotalSize();
        return result;
    }


    /**
     * Registers seventeen defaults, overwriting any earlier entry for those ids, including ones
     * swapped in by replaceType, without migrating files. TYPE_PICTURE and TYPE_DOCUMENT are left
     * out and appear only once their getters run; the two root types pass null as the folder name.
     */
    @Override
    public void registerTypes() {

        CacheType ct;

        ct = new CacheTypeImpl(TYPE_CACHE_ROOT, LOCATION_CACHE, null);
        typeMap.put(TYPE_CACHE_ROOT, ct);

        ct = new CacheTypeImpl(TYPE_DOCUMENT_ROOT, LOCATION_EXTERNAL_CACHE, null);
        typeMap.put(TYPE_DOCUMENT_ROOT, ct);

        ct = new CacheTypeImpl(TYPE_DOWNLOAD, LOCATION_EXTERNAL_FILES, "download");
        typeMap.put(TYPE_DOWNLOAD, ct);


        ct = new CacheTypeImpl(TYPE_LOG, LOCATION_EXTERNAL_CACHE, "log");
        typeMap.put(TYPE_LOG, ct);

        ct = new CacheTypeImpl(TYPE_ROOT, LOCATION_CACHE, "image_cache");
        typeMap.put(TYPE_ROOT, ct);

        ct = new CacheTypeImpl(TYPE_FILE, LOCATION_EXTERNAL_CACHE, "HttpCache");
        typeMap.put(TYPE_FILE, ct);


        ct = new CacheTypeImpl(TYPE_APK, LOCATION_EXTERNAL_FILES, "APK");
        typeMap.put(TYPE_APK, ct);


        ct = new CacheTypeImpl(TYPE_HOTFIX, LOCATION_EXTERNAL_FILES, "hotfix");
        typeMap.put(TYPE_HOTFIX, ct);

        ct = new CacheTypeImpl(TYPE_VIDEO_CACHE, LOCATION_EXTERNAL_CACHE, "videocache");
        typeMap.put(TYPE_VIDEO_CACHE, ct);
        // 视频，音频存外卡
        ct = new CacheTypeImpl(TYPE_VIDEO, LOCATION_EXTERNAL_FILES, "video");
        typeMap.put(TYPE_VIDEO, ct);

        ct = new CacheTypeImpl(TYPE_MUSIC, LOCATION_EXTERNAL_FILES, "music");
        typeMap.put(TYPE_MUSIC, ct);

        ct = new CacheTypeImpl(TYPE_H5, LOCATION_EXTERNAL_FILES, "downloadCourseFile");
        typeMap.put(TYPE_H5, ct);

        ct = new CacheTypeImpl(TYPE_VOICE, LOCATION_EXTERNAL_CACHE, "voice");
        typeMap.put(TYPE_VOICE, ct);


        //file目录
        ct = new CacheTypeImpl(TYPE_PEM, LOCATION_FILES, "PEM");
        typeMap.put(TYPE_PEM, ct);


        //视频合成缓存目录
        ct = new CacheTypeImpl(TYPE_COMPOUND, LOCATION_EXTERNAL_CACHE, "compoundFile");
        typeMap.put(TYPE_COMPOUND, ct);

        //宠物数据缓存目录
        ct = new CacheTypeImpl(TYPE_PET, LOCATION_CACHE, "pet");
        typeMap.put(TYPE_PET, ct);

        //KV數據
        ct = new CacheTypeImpl(TYPE_KV, LOCATION_FILES, "kv");
        typeMap.put(TYPE_KV, ct);
    }

    /**
     * No fallback: before registerTypes runs, getType returns null and this throws
     * NullPointerException; getFileDirName behaves the same for TYPE_DOCUMENT_ROOT.
     */
    @Override
    public String getCacheDir() {
        return getType(TYPE_CACHE_ROOT).getDirName();
    }

    /**
     * The fallback matches the registerTypes entry, so the result is the same whether or not
     * registration ran.
     */
    @Override
    public String getDownloadDirName() {
        CacheType ct = getType(TYPE_DOWNLOAD);

        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_DOWNLOAD, LOCATION_EXTERNAL_FILES, "download");
            typeMap.put(TYPE_DOWNLOAD, ct);
        }

        return ct.getDirName();
    }

    @Override
    public String getHttpCacheDirName() {
        CacheType ct = getType(TYPE_FILE);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_FILE, LOCATION_EXTERNAL_CACHE, "HttpCache");
            typeMap.put(TYPE_FILE, ct);
        }
        return ct.getDirName();
    }


    @Override
    public String[] getRootPaths() {
        return SdCardUtil.loadMountedSdCards();
    }

    @Override
    public String getFileDirName() {
        return getType(TYPE_DOCUMENT_ROOT).getDirName();
    }

    /**
     * TYPE_PICTURE is not in registerTypes, so the first call adds picture under
     * LOCATION_EXTERNAL_FILES.
     */
    @Override
    public String getPictureDirName() {
        CacheType ct = getType(TYPE_PICTURE);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_PICTURE, LOCATION_EXTERNAL_FILES, "picture");
            typeMap.put(TYPE_PICTURE, ct);
        }
        return ct.getDirName();
    }

    /**
     * Throws until init has run with a non-null context.
     */
    @Override
    public Context getContext() {
        if (context == null) {
            throw new RuntimeException("Please init befor use");
        }
        return context;
    }

    @Override
    public String getVoiceDirName() {
        CacheType ct = getType(TYPE_VOICE);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_VOICE, LOCATION_EXTERNAL_CACHE, "voice");
            typeMap.put(TYPE_VOICE, ct);
        }
        return ct.getDirName();
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public CacheType getType(int type) {
        return typeMap.get(type);
    }


    @Override
    public String getHotfixDirName() {
        CacheType ct = getType(TYPE_HOTFIX);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_HOTFIX, LOCATION_EXTERNAL_FILES, "hotfix");
            typeMap.put(TYPE_HOTFIX, ct);
        }
        return ct.getDirName();
    }


    /**
     * The first argument is matched against TYPE_ ids through findType; an unregistered id returns
     * null.
     */
    @Override
    public File getFile(int locationTypeItem, String name) {
        CacheType item = findType(locationTypeItem);
        if (item != null) {
            return item.getFile(name);
        }
        return null;
    }


    /**
     * Queued on the executor behind earlier tasks; no callback reports completion, and a null file
     * is ignored.
     */
    @Override
    public void deleteAsync(File file) {

        if (file != null)
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.deleteFile(file, false);
                }
            });
    }

    /**
     * A null item is ignored. When an entry already exists for the same id and item.needsMigration
     * agrees, FileUtils.migrate runs from the old dir name to the new one on the caller's thread
     * before the swap; a first registration is stored directly.
     */
    @Override
    public void replaceType(CacheType item) {
        if (item == null) {
            return;
        }

        CacheType oldType = typeMap.get(item.getType());
        if (oldType != null && item.needsMigration(oldType.getDirName(), item.getDirName())) {
            FileUtils.migrate(oldType.getDirName(), item.getDirName());
        }
        typeMap.put(item.getType(), item);
    }


    @Override
    public String getDocumentDirName() {
        CacheType ct = getType(TYPE_DOCUMENT);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_DOCUMENT, LOCATION_EXTERNAL_FILES, "document");
            typeMap.put(TYPE_DOCUMENT, ct);
        }
        return ct.getDirName();
    }


    @Override
    public String getLogDirName() {
        CacheType ct = getType(TYPE_LOG);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_LOG, LOCATION_EXTERNAL_CACHE, "log");
            typeMap.put(TYPE_LOG, ct);
        }
        return ct.getDirName();
    }

    @Override
    public String getVideoDirName() {
        CacheType ct = getType(TYPE_VIDEO);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_VIDEO, LOCATION_EXTERNAL_FILES, "video");
            typeMap.put(TYPE_VIDEO, ct);
        }
        return ct.getDirName();
    }

    @Override
    public String getMusicDirName() {
        CacheType ct = getType(TYPE_MUSIC);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_MUSIC, LOCATION_EXTERNAL_FILES, "music");
            typeMap.put(TYPE_MUSIC, ct);
        }
        return ct.getDirName();
    }

    @Override
    public String getCompoundDirName() {
        CacheType ct = getType(TYPE_COMPOUND);
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_COMPOUND, LOCATION_EXTERNAL_CACHE, "compoundFile");
            typeMap.put(TYPE_COMPOUND, ct);
        }
        return ct.getDirName();
    }


    @Override
    public String getH5DirName() {

        CacheType ct = getType(TYPE_H5);
        // This fallback differs from the registerTypes entry (LOCATION_EXTERNAL_FILES,
        // downloadCourseFile): it uses LOCATION_EXTERNAL_CACHE and H5, so the folder depends on
        // whether registration ran first.
        if (null == ct) {
            ct = new CacheTypeImpl(TYPE_H5, LOCATION_EXTERNAL_CACHE, "H5");
            typeMap.put(TYPE_H5, ct);
        }
        return ct.getDirName();
    }


    /**
     * 清理某一个分类的缓存
     *
     * @param type
     */
    @Override
    public void clearType(@DiskManager.CacheTypeHint int type) {

        // An unregistered id is a no-op; a registered one keeps its typeMap entry and only has its
        // file deleted.
        CacheType cacheType = getType(type);
        if (cacheType != null) {
            deleteType(cacheType);
        }
    }

    /**
     * 清理某几个分类的缓存
     *
     * @param types
     */
    @Override
    public void clearTypes(List<Integer> types) {
        // Each element is unboxed to int for clearType, so a null element throws
        // NullPointerException.
        if (types== null || types.isEmpty()) {
            return;
        }
        for (Integer item : types) {
            clearType(item);
        }
    }

    @Override
    public void deleteInfos(List<ScanResult> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        // Null elements are skipped; deletion is synchronous on the caller's thread.
        for (ScanResult item : infos) {
            if (item != null) {
                deleteInfo(item);
            }
        }

    }



}
