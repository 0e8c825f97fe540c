/*
 * Holds process-wide SDK state in an eager singleton: a session id that the HTTP retry and timing
 * code read when they log, the logger configuration that initConfig builds and passes to
 * TAILogger, and a thread pool created on first use. getLoggerConfig returns null until initConfig
 * runs, and getSessionId returns null until setSessionId is called.
 */
package com.tencent.taisdk;

import android.content.Context;
import android.os.Environment;

import com.tencent.taisdkinner.log.TAILogger;
import com.tencent.tiw.logger.TIWLoggerConfig;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TAIManager {

    private static TAIManager instance = new TAIManager();

    private String sessionId;
    private TIWLoggerConfig loggerConfig;

    /**
     * Read once when the class loads, so the pool sizes below are fixed for the life of the
     * process.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
    private static final long KEEP_ALIVE = 3L;
    private ExecutorService mThreadPool;

    private TAIManager() {}

    public static TAIManager getInstance() {
        return instance;
    }

    public static String getVersion() {
        return "1.2.3.78";
    }

    /**
     * Joins the external storage root, a fixed folder name and the app's package name; the
     * directory is only named here, never created.
     */
    public static String getTIWLogDir(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tencent" + File.separator
                + context.getPackageName();
    }

    /**
     * The first call builds the pool into mThreadPool; later calls reuse it. With an unbounded queue the pool never
     * grows past CORE_POOL_SIZE. On 4 CPUs that is 5 threads, so MAX_POOL_SIZE (9) and the
     * keep-alive go unused.
     */
    public synchronized ExecutorService executorService() {
        if (mThreadPool == null) {
            mThreadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return mThreadPool;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public TIWLoggerConfig getLoggerConfig() {
        return loggerConfig;
    }

    /**
     * Each call replaces the previous config object and runs TAILogger.init again with the new
     * one; the user id is stored as given.
     */
    public void initConfig(String userId, Context context) {
        loggerConfig = new TIWLoggerConfig();
        loggerConfig.nativeSdkVersion = getVersion();
        loggerConfig.business = "taisdk";
        loggerConfig.enterId = 0;
        loggerConfig.userId = userId;
        loggerConfig.fileDir = getTIWLogDir(context);
        TAILogger.init(context, loggerConfig);
    }
}
