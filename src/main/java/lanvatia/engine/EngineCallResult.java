package lanvatia.engine;

import org.json.JSONObject;

/**
 * Outcome of an engine call: errId 0 is success, any other value carries the error text and,
 * where one was caught, its cause.
 */
public class EngineCallResult {
    public final int errId;
    public final String error;
    public final Throwable cause;

    public EngineCallResult(int errId, String error) {
        this(errId, error, null);
    }

    public EngineCallResult(int errId, String error, Throwable cause) {
        this.errId = errId;
        this.error = error;
        this.cause = cause;
    }

    public static EngineCallResult success() {
        return new EngineCallResult(0, "");
    }

    @Override
    public String toString() {
        return "{\"errId\":" + errId + ", \"error\":" + JSONObject.quote(error) + "}";
    }
}
