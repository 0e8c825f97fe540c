/*
 * Adds device identifier entries to a request parameter map only when the SDK level is above 28
 * and IdentifierBridge reports support. Identifiers 0, 1 and 2 from the bridge go under the keys
 * oaid, vaid and aaid. Null or empty values are written as empty strings, so all three keys are
 * present whenever that branch runs. The lookup time is then logged at debug level.
 */
package app.identifier;

import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

/**
 * 为网络请求参数添加 OAID 等设备标识
 */
public class RequestParamsHelper {

    public static DeviceIdProvider provider;

    public static void addVivoIdentifierParams(Map params){
        VivoLogUtil.logError("RequestParamsUtil","coming addVivoidentifierParams");
        // A null map is logged and left untouched.
        if(params == null){
            VivoLogUtil.logDebugThrowable("RequestParamsUtil","params is null", null);
            return;
        }

        int version = Build.VERSION.SDK_INT;
        boolean isSupportIdentifier = IdentifierBridge.isSupported();
        VivoLogUtil.logErrorThrowable("RequestParamsUtil", "Android SDK Version:"+ version + " isSupportIdentifier:" + isSupportIdentifier, null);
        // SDK_INT above 28 means API level 29 or later; on older levels the map is not changed.
        if (version > 28 && isSupportIdentifier) {
            long startTime = System.currentTimeMillis();
            String oaid = IdentifierBridge.getIdentifier(0);
            params.put("oaid",TextUtils.isEmpty(oaid)?"":oaid);
            String vaid = IdentifierBridge.getIdentifier(1);
            params.put("vaid",TextUtils.isEmpty(vaid)?"":vaid);
            String aaid = IdentifierBridge.getIdentifier(2);
            params.put("aaid",TextUtils.isEmpty(aaid)?"":aaid);

            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            VivoLogUtil.logDebugThrowable("RequestParamsUtil", "addVivoidentifierParams time consuming:" + time, null);
        }
    }

}
