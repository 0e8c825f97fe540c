/*
 * Fixed build constants for the network library: debug off, library package name, variants key,
 * and version code 1 with name 1.0.
 */
package ks.network.config;

public final class NetworkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.ks.network";
  public static final String VARIANTS = "applicationVariants";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
