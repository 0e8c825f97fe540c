// Stand-in for Volcengine AppLog (com.bytedance.applog, not served): analytics instance; events are dropped.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IAppLogInstance {
    boolean hasStarted();

    void onEventV3(String event, JSONObject params);
}
