/*
 * Build constants for the local store: debug flag, identifiers, database version number and name.
 */
package app.cache;

public final class DatabaseConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ks.localstore";
  public static final String VARIANTS_KEY = "applicationVariants";
  public static final int DB_VERSION = 1;
  public static final String DB_VERSION_NAME = "1.0";
}
