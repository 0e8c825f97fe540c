/*
 * Fixed build constants: debugging off, release build type and a package name.
 */
package app.pictureselect;

/**
 * BuildConfig模拟
 */
public final class PictureSelectBuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.ks.belvabex.pictureselect";
  public static final String buildType = "release";
}
