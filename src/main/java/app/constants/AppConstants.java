/*
 * Build settings for a release build with debugging off, plus the key name for a device
 * identifier.
 */
package app.constants;

public final class AppConstants {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String DEVICE_ID_KEY = "com.ks.frame.deviceid";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
