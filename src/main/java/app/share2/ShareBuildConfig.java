/*
 * Build constants for a release build with debugging off.
 */
package app.share2;

public final class ShareBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ks.frame.share.wx";
    public static final String BUILD_TYPE = "release";
}
