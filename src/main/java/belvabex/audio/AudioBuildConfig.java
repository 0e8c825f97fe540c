/*
 * Build-time constants for this module: release build type, debugging off, and its application id.
 */
package belvabex.audio;

public final class AudioBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "com.ks.belvabex.audio";
  public static final String BUILD_TYPE = "release";
}
