/*
 * Holds shared time constants and SimpleDateFormat patterns; in those patterns kk counts hours
 * 1-24, so midnight prints as 24, hh counts 1-12, and M is unpadded while dd is padded, so 5
 * February prints as 2月05日. TIMEZONE_OFFSET_MS is 28,800,000, small enough for its int arithmetic.
 */
package video.util;

/**
 * 时间常量
 */
public class TimeConstants {

    public static final int   CAPACITY             = 200;
    /**
     * 东八区时
     */
    public static final long TIMEZONE_OFFSET_MS   = 1000 * 60 * 60 * 8;
    /**
     * Declared long so every derived constant below multiplies in long arithmetic.
     */
    public static final long  MILLIS_PER_SECOND    = 1000;
    /***
     * 年月日：2000-12-12
     */
    public static final String DATE_FORMAT_DAY     = "yyyy-MM-dd";

    /**
     * 月日：5月24日
     */
    public static final String MONTH_DAY_FORMAT = "M月dd日";

    /**
     * 年月日：2022年2月20日
     */
    public static final String YEAR_MONTH_DAY_FORMAT = "yyyy年M月dd日";
    /**
     * 年月日时分秒：yyyy-MM-dd kk:mm:ss
     */
    public static final String DATE_TIME_FORMAT    = "yyyy-MM-dd kk:mm:ss";
    /**
     * 年月日时分秒（12小时制）：yyyy-MM-dd hh:mm:ss
     */
    public static final String DATE_TIME_12_FORMAT = "yyyy-MM-dd hh:mm:ss";
    /**
     * 月日时间：M月dd日 kk:mm
     */
    public static final String MONTH_DAY_TIME_FORMAT = "M月dd日 kk:mm";

    /**
     * 年月日时分：2022年2月20日 14:24
     */
    public static final String YEAR_MONTH_DAY_TIME_FORMAT = "yyyy年M月dd日 kk:mm";

    public static final long   MILLIS_PER_MINUTE  = MILLIS_PER_SECOND * 60;
    public static final long   MILLIS_PER_HOUR    = MILLIS_PER_MINUTE * 60;
    public static final long   MILLIS_PER_DAY     = MILLIS_PER_HOUR * 24;
    /**
     * Assumes 365 days with no leap day: 31,536,000,000 ms, which exceeds the int range and fits
     * only because the chain is long.
     */
    public static final long   MILLIS_PER_YEAR    = MILLIS_PER_DAY * 365;
}
