package app.payment.config;

/**
 * 支付模块构建配置
 *
 * 提供构建时自动生成的配置常量
 */
public final class PaymentBuildConfig {
    /** 调试模式标志 */
    public static final boolean DEBUG = false;
    /** 应用包名 */
    public static final String APPLICATION_ID = "com.ks.belvabex.payment";
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
}
