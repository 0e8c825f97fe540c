/*
 * Wraps an engine error code and its text in an exception whose message is a small JSON object.
 * Callers can read the code and raw text from the errId and message fields, or parse the message
 * string.
 */
package app.speech.engine;

import org.json.JSONObject;

public class EngineErrorCodeException extends EngineException {

    public final int errId;
    public final String message;

    public EngineErrorCodeException(int errId, String message) {
        // JSONObject.quote escapes the text and adds the quotes, so errId 900013 with text "not
        // created" yields {"errId":900013, "error":"not created"}.
        super("{\"errId\":" + errId + ", \"error\":" + JSONObject.quote(message) + "}", 0);
        this.errId = errId;
        this.message = message;
    }

    public static EngineErrorCodeException create(int errId, String message) {
        return new EngineErrorCodeException(errId, message);
    }

    public static EngineErrorCodeException createWithCause(int errId, String message, Throwable cause) {
        return new EngineErrorCodeException(errId, message, cause);
    }

    public EngineErrorCodeException(int errId, String message, Throwable cause) {
        super("{\"errId\":" + errId + ", \"error\":" + JSONObject.quote(message) + "}", cause, 0);
        this.errId = errId;
        this.message = message;
    }
}
