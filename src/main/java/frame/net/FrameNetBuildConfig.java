/*
 * Fixed release build constants for the net frame module, with debugging off and version code 1.
 */
package frame.net;

public final class FrameNetBuildConfig {
  public static final String applicationId = "com.ks.frame.net";
  public static final String buildType = "release";
  public static final boolean debug = false;
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
}
