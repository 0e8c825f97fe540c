package app.refresh;

/**
 * 下拉刷新框架构建配置
 *
 * 提供构建时自动生成的配置常量
 */
public final class RefreshBuildConfig {
    /** 调试模式标志 */
    public static final boolean DEBUG = false;
    /** 应用包名 */
    public static final String APPLICATION_ID = "com.lcodecore.tkrefreshlayout";
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
    /** 版本标识 */
    public static final String FLAVOR = "";
    /** 版本号 */
    public static final int VERSION_CODE = 7;
    /** 版本名称 */
    public static final String VERSION_NAME = "1.07";
}
