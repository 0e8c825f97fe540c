/*
 * Build-time constants for this module: release build type, debugging off, and its application id.
 */
package app.meta;

public final class VersionUpdateBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "com.ks.component.versionupdate";
  public static final String BUILD_TYPE = "release";
}
