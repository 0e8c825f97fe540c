/*
 * Holds fixed build constants for a non-debuggable release build with version code 1 and version
 * name 1.0.
 */
package app.buildconfig;

public final class AppBuildConfig {
  public static final boolean debuggable = false;
  public static final String applicationId = "com.ks.frame.ksbsdiff";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final String buildType = "release";
}
