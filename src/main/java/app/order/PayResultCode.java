/*
 * String constants for payment result codes, each described by the comment beside it, plus one
 * shared INSTANCE.
 */
package app.order;

import androidx.annotation.NonNull;

/**
 * 支付结果码常量
 */
public final class PayResultCode {

    /**
     * The constructor is public, so INSTANCE is a shared object rather than the only one; the
     * codes are strings, so compare them with equals rather than ==.
     */
    public PayResultCode() {}

    /** 支付成功 */
    @NonNull
    public static final String CODE_SUCCESS = "9000";

    /** 支付结果未知（有可能已经支付成功，请查询商户订单列表中订单的支付状态） */
    @NonNull
    public static final String CODE_PENDING = "8000";

    /** 用户取消支付 */
    @NonNull
    public static final String CODE_CANCELLED = "6001";

    /** 网络连接出错 */
    @NonNull
    public static final String CODE_NETWORK_ERROR = "6002";

    /** 支付结果未知 */
    @NonNull
    public static final String CODE_UNKNOWN = "6004";

    /** 订单支付失败 */
    @NonNull
    public static final String CODE_FAILED = "4000";

    /** 重复请求 */
    @NonNull
    public static final String CODE_DUPLICATE = "5000";

    /** 单例 */
    public static final PayResultCode INSTANCE = new PayResultCode();
}
