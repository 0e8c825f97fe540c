/*
 * Fixed build constants: debugging off, release build type, a package name, version code 1 and
 * version name 1.0.
 */
package app.uilist;

/**
 * BuildConfig模拟
 */
public final class UilistBuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.ks.frame.uilist";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
}
