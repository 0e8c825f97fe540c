/*
 * Build constants for a release build with DEBUG off, plus its application ID.
 */
package app.welririx;

public final class MineBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ks.belvabex.mine";
    public static final String BUILD_TYPE = "release";
}
