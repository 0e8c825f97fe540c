/*
 * Compile-time constants for a release build: debug flag off, application id, build type and
 * version.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ks.cityselector";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
