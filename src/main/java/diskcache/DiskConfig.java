/*
 * Fixed build constants for the disk-cache module: release build, version 1.0 (code 1), debug off.
 */
package diskcache;

public final class DiskConfig {
  
  public static final String PACKAGE_NAME = "com.ks.frame.disk";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String VERSION_NAME = "1.0";

  public static final int VERSION_CODE = 1;

  public static final boolean DEBUG = false;

}
