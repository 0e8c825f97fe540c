// Stand-in for the TAI SDK's reporting logger (com.tencent.taisdkinner.log, not served): writes to logcat.
package com.tencent.taisdkinner.log;

import android.content.Context;
import android.util.Log;
import com.tencent.tiw.logger.TIWLoggerConfig;

public class TAILogger {
    public static void init(Context context, TIWLoggerConfig config) {
    }

    public static void log(String module, String event, String message, String extra, String data) {
        Log.i(module, event + " " + message + (extra != null ? " " + extra : "") + " " + data);
    }
}
