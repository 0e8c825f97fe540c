/*
 * Holds release build constants. Java inlines static final primitives and strings into callers, so
 * any code that reads them must be recompiled after a change.
 */
package app.config5;

/**
 * AppBuildConfig：构建时注入的常量
 */
public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ks.belvabex";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ks";

    public static final int VERSION_CODE = 341;
    public static final String VERSION_NAME = "3.4.1";

    public static final int PROTOCOL_VERSION = 3;
}
