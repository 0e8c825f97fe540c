/*
 * Receives possibly-null oaid and vaid values plus a support flag.
 */
package app.deviceid;

import androidx.annotation.Nullable;

/**
 * 设备唯一标识符的回调,getDeviceIds以及是否支持OAID
 */
public interface DeviceIdCallback {

  void onDeviceIdsResult(@Nullable String oaid, @Nullable String vaid, boolean isSupport);

}
