/*
 * Bridges OaidHelper.OaidCallback to a caller's DeviceIdCallback and passes oaid, vaid and the
 * support flag through unchanged.
 */
package app.deviceid;

import androidx.annotation.Nullable;

/**
 * 获取deviceId的适配器
 * 1.实现OAID的OaidCallback
 * 2.申请使用方的回调对象DeviceIdCallback
 */
public final class DeviceIdCallbackAdapter implements OaidHelper.OaidCallback {
  private final DeviceIdCallback callback;

  @Override
  public void onIdsAvailable(@Nullable String oaid, @Nullable String vaid, boolean isSupport) {
      // With a null target, results are dropped and nothing is reported.
      if (this.callback != null) {
          this.callback.onDeviceIdsResult(oaid, vaid, isSupport);
      }
  }

  public DeviceIdCallbackAdapter(DeviceIdCallback callback) {
    this.callback = callback;
  }

}
