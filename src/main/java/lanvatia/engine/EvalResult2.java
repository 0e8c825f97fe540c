package lanvatia.engine;

import org.json.JSONObject;

/**
 * Outcome of an engine call: errId 0 is success, any other value carries the error text and,
 * where one was caught, its cause.
 */
public class EvalResult2 {
    public final int errId;
    public final String error;
    public final Throwable cause;

    public EvalResult2(int errId, String error) {
        this(errId, error, null);
    }

    public EvalResult2(int errId, String error, Throwable cause) {
        this.errId = errId;
        this.error = error;
        this.cause = cause;
    }

    public static EvalResult2 success() {
        return new EvalResult2(0, "");
    }

    @Override
    public String toString() {
        return "{\"errId\":" + errId + ", \"error\":" + JSONObject.quote(error) + "}";
    }
}
