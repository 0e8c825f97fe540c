/*
 * Holds the process-wide storage state, all static: the application context, typeMap from TYPE_ id
 * to CacheType, and dirMap from LOCATION_ id to base directory. init must be called with a
 * context: it fills dirMap, choosing external directories when storage and permissions allow and
 * internal ones otherwise, then creates the singleton and has it fill typeMap. Each instance owns
 * a main-thread Handler for delivering callbacks and a single-thread executor, so its background
 * tasks run one at a time in submission order.
 */
package diskcache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.file.SdCardUtil;
import diskmodel.CacheType;

public abstract class DiskManagerBase implements DiskManager {

    /**
     * Set by init; stays null until then, and refreshExternalDirs and getContext depend on it.
     */
    public static Context context;


    public static final Map<Integer, CacheType> typeMap = new HashMap<>();
    /**
     * The live map handed out by getDirMap; filled by init and partly rewritten by
     * refreshExternalDirs.
     */
    public static final Map<Integer, File> dirMap = new HashMap<>();

    public Handler handler;
    public ExecutorService executor;
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    public static volatile DiskManager instance;

    public DiskManagerBase() {
        handler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Builds a DiskManagerImpl on the first call; it does not call registerTypes, which init does.
     */
    public static DiskManager getInstance() {
        if (instance == null) {
            synchronized (DiskManager.class) {
                if (instance == null) {
                    instance = new DiskManagerImpl(0);
                }
            }
        }
        return instance;
    }

    /**
     * The argument is used as a dirMap key, so it must be a LOCATION_ id filled by init; otherwise
     * getDir yields null and getAbsolutePath throws NullPointerException.
     */
    public static String getDirPath(@DiskManager.CacheTypeHint int type) {
        File dir = getDir(type);
        return dir.getAbsolutePath();
    }

    @DiskManager.CacheLocationHint
    public static File getDir(int type) {
        return dirMap.get(type);
    }

    public static Map<Integer, File> getDirMap() {
        return dirMap;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Keeping the application context rather than the one passed in stops a static field from
        // holding a short-lived component such as an Activity.
        DiskManagerBase.context = context.getApplicationContext();
        File cacheDir = DiskManagerBase.context.getCacheDir();
        File filesDir = DiskManagerBase.context.getFilesDir();
        // If the system returns no cache or files directory, the standard
        // /data/data/<package>/cache or /files path is built and created.
        if (cacheDir == null) {
            cacheDir = new File("/data/data/" + context.getPackageName() + "/cache");
            cacheDir.mkdirs();
        }

        if (filesDir == null) {
            filesDir = new File("/data/data/" + context.getPackageName() + "/files");
            filesDir.mkdirs();
        }
        dirMap.put(LOCATION_CACHE, cacheDir);
        dirMap.put(LOCATION_FILES, filesDir);

        // LOCATION_EXTERNAL_ROOT needs writable storage, both storage permissions and an app
        // external files dir; below Android 10 (Q) it is the shared storage root, from Q on the
        // app-specific external files dir, otherwise the internal files dir.
        if (SdCardUtil.isExternalStorageWritable() && hasPermission(context, android.Manifest.permission
                .READ_EXTERNAL_STORAGE) && hasPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && DiskManagerBase.context.getExternalFilesDir(null) != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                dirMap.put(LOCATION_EXTERNAL_ROOT, Environment.getExternalStorageDirectory());
            } else {
                dirMap.put(LOCATION_EXTERNAL_ROOT, DiskManagerBase.context.getExternalFilesDir(null));
            }
        } else {
            dirMap.put(LOCATION_EXTERNAL_ROOT, filesDir);
        }

        // With mounted media and an external cache dir the three external locations point to
        // external storage; otherwise they reuse the internal cache and files dirs, so each of
        // them gets some directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && DiskManagerBase.context.getExternalCacheDir() != null) {
            dirMap.put(LOCATION_EXTERNAL_CACHE, DiskManagerBase.context.getExternalCacheDir());
            dirMap.put(LOCATION_EXTERNAL_FILES, DiskManagerBase.context.getExternalFilesDir(null));
            dirMap.put(LOCATION_EXTERNAL_FILES_PARENT, DiskManagerBase.context.getExternalFilesDir(null).getParentFile());
        } else {
            dirMap.put(LOCATION_EXTERNAL_CACHE, cacheDir);
            dirMap.put(LOCATION_EXTERNAL_FILES, filesDir);
            dirMap.put(LOCATION_EXTERNAL_FILES_PARENT, filesDir);
        }



        // Registration comes last, once every location key is in dirMap.
        DiskManagerBase.getInstance().registerTypes();
    }


    /**
     * The argument is compared with LOCATION_ ids: true for 3, 5 and 6, false for
     * LOCATION_EXTERNAL_ROOT (16) and all else.
     */
    public static boolean isExternalType(@CacheTypeHint int type) {
        return type == LOCATION_EXTERNAL_CACHE
               || type == LOCATION_EXTERNAL_FILES
               || type == LOCATION_EXTERNAL_FILES_PARENT;
    }

    /**
     * Only when storage is writable and both permissions are held are external entries replaced,
     * and each only where the system now returns a directory, so an earlier internal fallback
     * survives a still-null one; otherwise nothing changes. context must already be set by init.
     */
    public static void refreshExternalDirs() {
        if (SdCardUtil.isExternalStorageWritable() && hasPermission(context, android.Manifest.permission
                .READ_EXTERNAL_STORAGE) && hasPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (context.getExternalFilesDir(null) != null) {
                dirMap.put(LOCATION_EXTERNAL_FILES, context.getExternalFilesDir(null));
                dirMap.put(LOCATION_EXTERNAL_FILES_PARENT, context.getExternalFilesDir(null).getParentFile());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (Environment.getExternalStorageDirectory() != null) {
                        dirMap.put(LOCATION_EXTERNAL_ROOT, Environment.getExternalStorageDirectory());
                    } else {
                        dirMap.put(LOCATION_EXTERNAL_ROOT, context.getExternalFilesDir(null));
                    }
                } else {
                    dirMap.put(LOCATION_EXTERNAL_ROOT, context.getExternalFilesDir(null));
                }
            }

            if (context.getExternalCacheDir() != null) {
                dirMap.put(LOCATION_EXTERNAL_CACHE, context.getExternalCacheDir());
            }

            // Every registered CacheType then gets clear(), whichever directories actually
            // changed.
            for (Map.Entry<Integer, CacheType> item : typeMap.entrySet()) {
                if (null != item.getValue()) {
                    item.getValue().clear();
                }
            }
        }
    }

    @Override
    public CacheType findType(@CacheTypeHint int type) {
        return typeMap.get(type);
    }
}
