/*
 * Build constants for a release build with DEBUG false. VERSION_NAME is the String form of
 * VERSION_CODE 100.
 */
package app.uiconfig;

/**
 * 应用构建配置信息
 */
public final class UiBuildConfig {
    public static final String APPLICATION_ID = "com.ks.ui.sw";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "100";
    public static final boolean DEBUG = false;
}
