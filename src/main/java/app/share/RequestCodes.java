package app.share;

/**
 * 请求码常量。
 */
public final class RequestCodes {

    /** 授权请求码 */
    public static final int AUTH_REQUEST_CODE = 0x29A;

    /** 分享请求码 */
    public static final int SHARE_REQUEST_CODE = 0x96;
}
