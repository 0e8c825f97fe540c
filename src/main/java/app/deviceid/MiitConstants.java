package app.deviceid;

/**
 * 常量
 */
public final class MiitConstants {
    //是否debug版本
    public static final boolean IS_DEBUG = false;
    //包名
    public static final String SDK_PACKAGE_NAME = "com.ks.frame.miit";
    //编译类型
    public static final String BUILD_TYPE = "release";
    //sdk version code
    public static final int VERSION_CODE = 1;
    //sdk version name
    public static final String VERSION_NAME = "1.0";
}
