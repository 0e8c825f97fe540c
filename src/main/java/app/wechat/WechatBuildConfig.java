/*
 * Fixed build constants: debugging off, release build type, a package name, version code 1 and
 * version name 1.0.
 */
package app.wechat;

/**
 * BuildConfig模拟
 */
public final class WechatBuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.ks.frame.wechat";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
}
