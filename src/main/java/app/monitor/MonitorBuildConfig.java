/*
 * Build-time constants for this module: release build type, debugging off, application id, and
 * version name and code.
 */
package app.monitor;

public final class MonitorBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "com.ks.frame.monitor";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
}
