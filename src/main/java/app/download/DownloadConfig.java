/*
 * Compile-time constants for the download module's release build: debug flag, application id,
 * build type and version.
 */
package app.download;

public final class DownloadConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ks.frame.download";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
