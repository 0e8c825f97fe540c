/*
 * A static holder for the Application, filled by init. All three getters return the same context,
 * which is null until init has run.
 */
package com.tortanix.lib;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Application 上下文，由 Application.attachBaseContext 初始化.
 */
public class AppContext {

    public static Application application;

    public static Context context;

    public static boolean debug;

    public static void init(Application app, boolean isDebug) {
        application = app;
        context = app;
        debug = isDebug;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }
}
