/*
 * Holds the int command codes and string parameter keys shared across this package; each command
 * and callback class passes one code to its BaseCommand or BaseCallback constructor. These are
 * compile-time constants, so Java inlines them into callers, and every user must be recompiled
 * after a change.
 */
package vivo.union.command;

public class CommandConstants {

    /**
     * Declared apart from CODE_40001 and CODE_40002 further down, but in the same number range.
     */
    public static final int CODE_40003 = 40003;
    public static final String CLIENT_PKG_KEY = "clientPkg";

    public static final String FULLSCREEN_KEY = "fullscreen";
    public static final String HIDE_NAV_BAR_KEY = "hideNavBar";
    public static final String FROM_KEY = "from";
    public static final String PAGE_SIZE_KEY = "pageSize";
    /**
     * This is a String, not an int, so it must be compared with equals against text and never
     * matches the int CODE_7.
     */
    public static final String TYPE_CODE_7 = "7";

    public static final String J_TYPE_KEY = "j_type";
    public static final String IS_ACTIVATE_KEY = "isActivate";
    public static final String JUMP_URI_KEY = "jumpuri";


    /**
     * These are small codes used as command numbers, for example CODE_8 for AccountInfoCommand and
     * CODE_16 for LoginInfoCommand; there is no CODE_5.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;

    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10007 = 10007;

    /**
     * CommunityInfoCallback counts the "success" parameter as successful only when it equals
     * String.valueOf(CODE_0), which is "0".
     */
    public static final int CODE_0 = 0;
    /**
     * The _ALT constants repeat the values of CODE_1, CODE_2, CODE_3, CODE_13 and CODE_14, so one
     * switch cannot use both names of a pair as separate case labels.
     */
    public static final int CODE_1_ALT = 1;
    public static final int CODE_2_ALT = 2;
    public static final int CODE_3_ALT = 3;
    public static final int CODE_13_ALT = 13;
    public static final int CODE_14_ALT = 14;
    /**
     * Callback codes: LogoutCallback uses CODE_20002, LoginCancelCallback CODE_20003,
     * CommunityInfoCallback CODE_20006, RealNameCallback CODE_20007 and RealNameCommand
     * CODE_20008.
     */
    public static final int CODE_20001 = 20001;
    public static final int CODE_20002 = 20002;
    public static final int CODE_20003 = 20003;
    public static final int CODE_20004 = 20004;
    public static final int CODE_20005 = 20005;
    public static final int CODE_20006 = 20006;
    public static final int CODE_20007 = 20007;
    public static final int CODE_20008 = 20008;

    /**
     * QueryOrderCallback uses CODE_30005, while ReservedCommand30004 and ReservedCommand30008 use
     * CODE_30004 and CODE_30008.
     */
    public static final int CODE_30001 = 30001;
    public static final int CODE_30002 = 30002;
    public static final int CODE_30003 = 30003;
    public static final int CODE_30004 = 30004;
    public static final int CODE_30005 = 30005;
    public static final int CODE_30006 = 30006;
    public static final int CODE_30007 = 30007;
    public static final int CODE_30008 = 30008;

    public static final int CODE_40001 = 40001;
    public static final int CODE_40002 = 40002;

    // URI 相关配置
    public static final String SCHEME_UNION = "sampleapp";
    public static final String HOST_UNION = "assist.example";
    public static final String PATH_OPENJUMP = "/openjump";
    public static final String URI_OPENJUMP = SCHEME_UNION + "://" + HOST_UNION + PATH_OPENJUMP;
    /**
     * This is a literal, not built from the constants above, so changing them leaves it as it is.
     */
    public static final String URI_GAME_OPENJUMP = "samplegame://game.example/openjump";

    public static final String SDK_VERSION_KEY = "sdkVersion";
    public static final String ORIENTATION_KEY = "orientation";

    public static final int CODE_40 = 40;
    public static final int CODE_45 = 45;

    public static final int CODE_49 = 49;

    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;

    public static final int CODE_39 = 39;
    public static final int CODE_25 = 25;
    public static final int CODE_26 = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_31 = 31;
    public static final int CODE_30 = 30;
    public static final int CODE_53 = 53;

    public static final String LOGIN_FROM_ASSIST_KEY = "loginFromAssist";
    public static final String LAST_LOGIN_OPEN_ID_KEY = "lastLoginOpenId";
}
