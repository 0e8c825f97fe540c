/*
 * Shared constant pool: error codes in the 1000xx range, request parameter keys, on, off and auto
 * modes, load states, network timeouts and headers, and status codes; INSTANCE is a holder object
 * with no state.
 */
package app.config6;

import androidx.annotation.NonNull;

public final class AppConstants {
    /**
     * All error codes follow the 1000xx pattern but are spread through the class, so check for
     * clashes when adding one.
     */
    public static final int ERROR_AUTH = 100004;

    public static final int ERROR_CANCEL = 100006;

    public static final int ERROR_CONFIG = 100100;

    @NonNull
    public static final String KEY_APP_ID = "appid";

    @NonNull
    public static final String KEY_APP_VERSION = "appversion";

    @NonNull
    public static final String KEY_BUNDLE_ID = "bundleid";

    @NonNull
    public static final String KEY_CHANNEL_ID = "channelid";

    @NonNull
    public static final String KEY_CONTAINER = "container";

    @NonNull
    public static final String KEY_DEVICE = "device";

    @NonNull
    public static final String KEY_DEVICE_ID = "deviceid";

    @NonNull
    public static final String KEY_DEVICE_MODEL_TYPE = "devicemodeltype";

    @NonNull
    public static final String KEY_DEVICE_TYPE = "devicetype";

    @NonNull
    public static final String KEY_OS_VERSION = "osversion";

    @NonNull
    public static final String KEY_TOKEN = "token";

    public static final int MODE_AUTO = 2;

    public static final int MODE_OFF = 0;

    public static final int MODE_ON = 1;

    public static final int STATE_DONE = 2;

    public static final int STATE_FAILED = 3;

    public static final int STATE_IDLE = 0;

    public static final int STATE_LOADING = 1;

    public static final int ERROR_NETWORK = 100001;

    public static final int ERROR_TIMEOUT = 100002;

    public static final int ERROR_PARSE = 100003;

    public static final int ERROR_SERVER = 100005;

    /**
     * Timeouts are in milliseconds: 5000 is 5 seconds to connect, and READ_TIMEOUT_MS gives 15
     * seconds to read.
     */
    public static final long CONNECT_TIMEOUT_MS = 5000L;

    @NonNull
    public static final String HEADER_CONTENT_TYPE = "Content-Type:application/json; charset=UTF-8";

    @NonNull
    public static final String HEADER_TIMESTAMP = "Ks-Timestamp";

    public static final long READ_TIMEOUT_MS = 15000L;

    public static final int ERROR_UNKNOWN = 100007;

    public static final int ERROR_PARAM = 100008;

    public static final int ERROR_STATE = 100009;

    public static final int STATUS_SUCCESS = 100;

    public static final int STATUS_PENDING = 200;

    public static final int STATUS_REDIRECT = 300;

    /**
     * An alias for 300, so a switch cannot have both STATUS_MOVED and STATUS_REDIRECT as case
     * labels.
     */
    public static final int STATUS_MOVED = STATUS_REDIRECT;

    public static final int STATUS_FORBIDDEN = 400;

    @NonNull
    public static final String HEADER_USE_CACHE = "useCache:true";

    @NonNull
    public static final String CACHE_KEY_USER = "NETWORK_USER_CACHE_KEY";

    /**
     * Built through the int constructor, whose argument is ignored.
     */
    @NonNull
    public static final AppConstants INSTANCE = new AppConstants(0);

    public AppConstants() {
    }

    public AppConstants(int i) {
    }
}
