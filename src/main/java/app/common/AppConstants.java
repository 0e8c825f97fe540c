/*
 * Holds app-wide constants: request codes, two key strings, a gray text color, JSON media type and
 * header strings, a flag key and integer status values. The request codes and the two key strings
 * are non-final statics, so any code can reassign them at run time, while the remaining fields are
 * final.
 */
package app.common;

/**
 * 常量在这里配置.
 *
 */
public class AppConstants {
    // 不同地方的请求码
    public static int LOGIN_REQUEST_CODE = 7000;
    public static int PAGE_REQUEST_CODE = 8000;
    public static int DETAIL_REQUEST_CODE = 6000;
    public static int LOGIN_REQUEST_CODE_ALT = 7001;
    public static int LOGIN_REQUEST_CODE_EXTRA = 7002;


    // 提前登录
    public static String preloginNumberKey = "KEY_JPUSH_PRELOGIN_NUMBER";
    public static String preloginOperatorKey = "KEY_JPUSH_PRELOGIN_OPERATOR";

    // 普通情况下文字灰色系统主色
    public static  final String TEXT_COLOR_GRAY = "#4a4a4a";
    public static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";
    /**
     * Holds the header name and value in one string, unlike JSON_MEDIA_TYPE, which holds only the
     * value.
     */
    public static final String JSON_CONTENT_TYPE_HEADER = "Content-Type:application/json; charset=UTF-8";

    // 是否显示一键登录
    public static final String ONE_LOGIN_KEY = "oneLogin";

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_CANCELLED = 5;
}
