/*
 * initSdk initializes JLibrary only on API 29 and above and swallows any exception it throws.
 * requestDeviceIds wraps the caller's callback in an adapter and creates a new OaidHelper on every
 * call.
 */
package app.deviceid;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.bun.miitmdid.core.JLibrary;

public final class DeviceIdHelper {
    public static final DeviceIdHelper INSTANCE = new DeviceIdHelper();

    public DeviceIdHelper() {
    }

    /**
     * 开始请求设备的唯一标识符
     */
    public final void requestDeviceIds(@Nullable Context context, @Nullable DeviceIdCallback deviceIdCallback) {

        OaidHelper oaidHelper = new OaidHelper(new DeviceIdCallbackAdapter(deviceIdCallback));
        // With a null context no lookup starts, so the callback is never invoked.
        if (context != null) {
            oaidHelper.checkInitResult(context);
        }
    }

    /**
     * 初始化库
     */
    public final void initSdk(@Nullable Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                JLibrary.InitEntry(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
