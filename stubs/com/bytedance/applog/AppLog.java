// Stand-in for Volcengine AppLog (com.bytedance.applog, not served): no-op analytics, nothing is sent.
package com.bytedance.applog;

import java.util.HashMap;
import org.json.JSONObject;

public class AppLog {
    private static boolean started;
    private static final IAppLogInstance INSTANCE = new IAppLogInstance() {
        @Override
        public boolean hasStarted() {
            return started;
        }

        @Override
        public void onEventV3(String event, JSONObject params) {
        }
    };

    public static IAppLogInstance getInstance() {
        return INSTANCE;
    }

    public static void setHeaderInfo(HashMap<String, Object> headerInfo) {
    }

    /**
     * Ignored in this stub; the real SDK tags the events it reports with this id.
     */
    public static void setUserUniqueID(String id) {
    }

    public static void start() {
        started = true;
    }
}
