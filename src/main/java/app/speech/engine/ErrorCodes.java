package app.speech.engine;

/**
 * 错误码
 */
public class ErrorCodes {

    /** 成功 **/
    public static final int SUCCESS = 0;

    public static final int ERROR_CODE_900002 = 900002;
    public static final int ERROR_CODE_900003 = 900003;
    public static final int ERROR_CODE_900004 = 900004;
    public static final int ERROR_CODE_900005 = 900005;
    public static final int ERROR_CODE_900006 = 900006;
    public static final int ERROR_CODE_900007 = 900007;
    public static final int ERROR_CODE_900008 = 900008;
    public static final int ERROR_CODE_900009 = 900009;
    public static final int ERROR_CODE_900010 = 900010;
    /**
     * start2 also reports this after a failed stop, because the session is still set.
     */
    public static final int ALREADY_STARTED = 900011; // the inner aiengine is already started
    /**
     * This is the fallback whenever the engine reports code 0 or its library cannot be linked.
     */
    public static final int ENGINE_FAILURE = 900012;
    public static final int NOT_CREATED = 900013; // the inner aiengine is not created or has been deleted
}
