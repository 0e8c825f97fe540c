/*
 * Fixed build metadata: release build type, version code 1, name 1.0, debugging off.
 */
package mediapicker;

/**
 * 常量配置类
 */
public final class MediaConstants {

    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String PACKAGE_NAME = "com.ks.media";
    public static final boolean DEBUG = false;

}
