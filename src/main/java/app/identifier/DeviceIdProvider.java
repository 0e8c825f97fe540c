/*
 * Contract for reading two device identifiers and a tracking-limited flag, plus a readiness
 * callback.
 */
package app.identifier;

/**
 * 设备指纹接口
 */
public interface DeviceIdProvider {
    String getOaid();
    String getVaid();
    boolean isTrackingLimited();

    interface DeviceIdCallback {
        void onReady();
        void onFailed(String error);
    }
}
