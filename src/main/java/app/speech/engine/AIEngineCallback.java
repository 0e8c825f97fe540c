/*
 * Turns each raw message from the native engine callback into an EngineParams result and hands it
 * to the current ResultListener. run decodes the token id, then under lock picks a parser by
 * message type: parseJsonResult for JSON, buildBinResult for binary, and parseOtherResult for
 * anything else. The parsers set the shared eofReceived flag. When it is true after delivery, run
 * drops the relay and removes this callback from its CallbackRegistry.
 */
package app.speech.engine;

import com.lanvatia.AIEngine;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import lanvatia.engine.EvalResult;

public class AIEngineCallback
        implements AIEngine.aiengine_callback {
    /**
     * Set by the parsers from the eof or errId fields and by every binary message. run reads it
     * after delivery to decide whether to detach. It is volatile so other threads see the latest
     * value.
     */
    public volatile boolean eofReceived = false;
    /**
     * Volatile because clearRelay may null it from another thread, for example through
     * CallbackRegistry.clearAll, while run is checking it.
     */
    public volatile ResultListener relay;
    public final CallbackRegistry registry;
    /**
     * Serialises run so that two engine messages for the same callback are never parsed or
     * delivered at the same time.
     */
    public final Object lock = new Object();

    public AIEngineCallback(ResultListener relay, CallbackRegistry registry) {
        this.relay = relay;
        this.registry = registry;
    }

    /**
     * 从 JSONObject 中提取 uuid/recordId
     */
    public static String extractRecordId(JSONObject json) {
        // Prefers uuid over recordId, so {"uuid":"a","recordId":"b"} yields "a". A null object, an
        // object with neither key, or a swallowed JSONException yields null.
        if (json == null) return null;
        try {
            if (json.has("uuid")) {
                String uuid = json.getString("uuid");
                if (uuid != null) return uuid;
            }
            if (json.has("recordId")) {
                String recordId = json.getString("recordId");
                if (recordId != null) return recordId;
            }
        } catch (JSONException e) {
            // ignore json parse error
        }
        return null;
    }

    public void clearRelay() {
        AILogger.info("lanvatia", "AIEngineCallback.clearRelay()");
        this.relay = null;
    }

    /**
     * A binary message is always treated as the final result: last and eofReceived become true
     * whatever the content. Only the first size bytes are copied, so size 4 on a 10-byte buffer
     * keeps four bytes. A null message or a non-positive size gives an empty array rather than
     * null.
     */
    public final EngineParams buildBinResult(String tokenId, byte[] message, int size) {
        EngineParams params = new EngineParams(0);
        params.tokenId = tokenId;
        params.last = true;
        params.type = EvalResult.ResultType.BIN;
        params.text = null;
        params.audio = (message != null && size > 0)
                ? Arrays.copyOf(message, size)
                : new byte[0];
        params.recFilePath = null;
        eofReceived = true;
        return params;
    }

    /**
     * outJson is an optional one-slot out parameter that receives the parsed object, so run can
     * read the record id without parsing again. Fields are checked in a fixed order: errId, then
     * vad_status, then sound_intensity. So {"eof":0,"errId":5,"vad_status":1} becomes ERROR with
     * last true, while {"eof":1} alone becomes RESULT with last true.
     */
    public final EngineParams parseJsonResult(String tokenId, byte[] message, int size,
                                          JSONObject[] outJson) {
        EngineParams params = new EngineParams(0);
        params.tokenId = tokenId;
        params.last = false;
        params.type = EvalResult.ResultType.UNKNOWN;
        params.text = null;
        params.audio = null;
        params.recFilePath = null;

        // Empty input still yields a RESULT with empty text, but last stays false and eofReceived
        // is left untouched.
        if (message == null || size <= 0) {
            AILogger.error("lanvatia",
                    "AIEngine.aiengine_callback: result is null or empty");
            params.type = EvalResult.ResultType.RESULT;
            params.text = "";
            return params;
        }

        String jsonString = SdkUtils.decodeUtf8WithLength(message, size);
        params.text = jsonString;

        JSONObject jsonObject;
        try {
            if (outJson != null && outJson.length > 0) {
                // Cleared first so that a parse failure leaves the slot null rather than holding
                // an older object.
                outJson[0] = null;
            }
            jsonObject = new JSONObject(jsonString);
            if (outJson != null && outJson.length > 0) {
                outJson[0] = jsonObject;
            }
        } catch (JSONException e) {
            AILogger.error("lanvatia",
                    "AIEngine.aiengine_callback: not valid json: " + jsonString);
            // Invalid JSON is reported as a non-last RESULT that carries the raw decoded text.
            params.type = EvalResult.ResultType.RESULT;
            return params;
        }

        AILogger.notice("lanvatia",
                "AIEngine.aiengine_callback: " + jsonString);
        if (jsonObject.has("eof")) {
            try {
                // Any non-zero eof marks the end, and eof 0 sets eofReceived back to false. A
                // non-integer eof is logged and leaves last false.
                int eof = jsonObject.getInt("eof");
                params.last = (eof != 0);
                this.eofReceived = (eof != 0);
            } catch (JSONException e) {
                AILogger.error("lanvatia", e.getMessage());
            }
        }

        int errId = 0;
        if (jsonObject.has("errId")) {
            try {
                errId = jsonObject.getInt("errId");
            } catch (JSONException e) {
                AILogger.error("lanvatia", e.getMessage());
            }
        }
        // A non-zero errId overrides eof: the message becomes a final ERROR and ends the session
        // even when eof was 0.
        if (errId != 0) {
            params.last = true;
            params.type = EvalResult.ResultType.ERROR;
            this.eofReceived = true;
            return params;
        }
        if (jsonObject.has("vad_status")) {
            params.type = EvalResult.ResultType.VAD;
            return params;
        }
        if (jsonObject.has("sound_intensity")) {
            params.type = EvalResult.ResultType.SOUND_INTENSITY;
            return params;
        }
        params.type = EvalResult.ResultType.RESULT;
        return params;
    }

    /**
     * Uses the same classification as parseJsonResult, but the raw bytes are also kept in audio
     * and the default type stays UNKNOWN. So non-JSON text, or JSON without special fields, comes
     * back as UNKNOWN with last false.
     */
    public final EngineParams parseOtherResult(String tokenId, byte[] message, int size) {
        EngineParams params = new EngineParams(0);
        params.tokenId = tokenId;
        params.last = false;
        params.type = EvalResult.ResultType.UNKNOWN;
        params.text = null;
        params.audio = null;
        params.recFilePath = null;

        if (message == null || size <= 0) {
            AILogger.error("lanvatia",
                    "AIEngine.aiengine_callback: result is null or empty");
            params.text = "";
            params.audio = new byte[0];
            return params;
        }

        String resultText = SdkUtils.decodeUtf8WithLength(message, size);
        AILogger.notice("lanvatia",
                "AIEngine.aiengine_callback: " + resultText);
        params.text = resultText;
        params.audio = Arrays.copyOf(message, size);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(resultText);
        } catch (JSONException e) {
            return params;
        }

        if (jsonObject.has("eof")) {
            try {
                int eof = jsonObject.getInt("eof");
                params.last = (eof != 0);
                this.eofReceived = (eof != 0);
            } catch (JSONException e) {
                AILogger.error("lanvatia", e.getMessage());
            }
        }

        int errId = 0;
        if (jsonObject.has("errId")) {
            try {
                errId = jsonObject.getInt("errId");
            } catch (JSONException e) {
                AILogger.error("lanvatia", e.getMessage());
            }
        }
        if (errId != 0) {
            params.last = true;
            params.type = EvalResult.ResultType.ERROR;
            this.eofReceived = true;
            return params;
        }
        if (jsonObject.has("vad_status")) {
            params.type = EvalResult.ResultType.VAD;
            return params;
        }
        if (jsonObject.has("sound_intensity")) {
            params.type = EvalResult.ResultType.SOUND_INTENSITY;
            return params;
        }
        return params;
    }

    @Override
    public int run(byte[] id, int type, byte[] message, int size) {
        // A null id gives a null tokenId, which then shows up as "null" in the log and analytics
        // strings.
        String tokenId = (id != null) ? SdkUtils.decodeUtf8(id) : null;
        AILogger.notice("lanvatia",
                "AIEngine.aiengine_callback tokenId=" + tokenId
                        + " type=" + type + " size=" + size);

        synchronized (lock) {
            EvalResult params;
            if (type == AIEngine.AIENGINE_MESSAGE_TYPE_JSON) {
                JSONObject[] jsonRef = new JSONObject[1];
                params = parseJsonResult(tokenId, message, size, jsonRef);

                // JSON analytics are recorded only for the message reporting last, and only for
                // RESULT or ERROR; intermediate, VAD and sound-intensity messages are not logged
                // here.
                if (params.isLast()) {
                    EvalResult.ResultType rt = params.getType();
                    if (rt == EvalResult.ResultType.RESULT) {
                        String recordId = extractRecordId(jsonRef[0]);
                        Analytics.getInstance().log("aiengine_result_cb",
                                tokenId + " [RESULT] recordId: "
                                        + (recordId != null ? recordId : "null"));
                    } else if (rt == EvalResult.ResultType.ERROR) {
                        Analytics.getInstance().log("aiengine_result_cb",
                                tokenId + " [ERROR] " + params.getText());
                    }
                }
            } else if (type == AIEngine.AIENGINE_MESSAGE_TYPE_BIN) {
                params = buildBinResult(tokenId, message, size);
                Analytics.getInstance().log("aiengine_result_cb",
                        tokenId + " [BIN] " + size);
            } else {
                params = parseOtherResult(tokenId, message, size);
                Analytics.getInstance().log("aiengine_result_cb",
                        tokenId + " [OTHER] " + size);
            }

            // Delivery comes before the eof check, so the final message still reaches the listener
            // before the relay is dropped.
            if (relay != null) {
                relay.onResult(params);
            }

            // registry.unregister also calls clearRelay and removes this callback from the
            // registry's set.
            if (eofReceived) {
                AILogger.info("lanvatia", "mEof == true");
                this.relay = null;
                registry.unregister(this);
            }
        }
        // Returns 0 for every message type and parse outcome.
        return 0;
    }
}
