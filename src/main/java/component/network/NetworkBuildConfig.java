/*
 * Fixed build constants for the network component: its identifier, a release build type, and
 * debugging turned off.
 */
package component.network;

public final class NetworkBuildConfig {
  public static final String applicationId = "com.ks.component.network";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
