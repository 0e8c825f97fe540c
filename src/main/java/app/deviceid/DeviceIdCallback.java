package app.deviceid;

import annotations.Nullable2;

/**
 * 设备唯一标识符的回调,getDeviceIds以及是否支持OAID
 */
public interface DeviceIdCallback {

  /**
   * oaid and vaid may be null; isSupport tells whether OAID is supported.
   */
  void onDeviceIdsResult(@Nullable2 String oaid, @Nullable2 String vaid, boolean isSupport);

}
