/*
 * Base for one recognition session held by Engine. Engine calls start, then feed, stop or cancel,
 * and checks isRunning and isFinished before allowing another start. Subclasses share two helpers:
 * dispatchEvalResult hands each result to EvalResultThread.executor and routes it to the listener
 * method for its type, and attachUserId copies the configured app key into the start config.
 */
package lanvatia.engine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.speech.engine.AILogger;
import app.speech.engine.Analytics;
import core.EvalResultThread;

public abstract class EngineSession {
    public EngineSession() {
    }

    /**
     * With a null listener the result is logged and dropped. Otherwise the listener is called on
     * EvalResultThread.executor, not on the caller's thread.
     */
    public static void dispatchEvalResult(
            @Nullable EvalListener listener,
            @NonNull String tokenId,
            @NonNull EvalResult result) {
        if (listener == null) {
            AILogger.error(
                    "lanvatia",
                    "fireEvalResult() fail: listener is null. result: " + result);
            return;
        }
        AILogger.info("lanvatia", "fireEvalResult(): " + result);
        // On the executor, ERROR, BIN, UNKNOWN and undefined types are recorded on every call, and
        // RESULT only when it is the last. VAD and SOUND_INTENSITY go to the listener without a
        // record.
        EvalResultThread.executor.submit(new Runnable() {
            @Override
            public void run() {
                Analytics analytics = Analytics.getInstance();
                if (result.getType() == EvalResult.ResultType.ERROR) {
                    analytics.record("Engine.result_cb", tokenId + " [ERROR]");
                    listener.onError(tokenId, result);
                } else if (result.getType() == EvalResult.ResultType.RESULT) {
                    if (result.isLast())
                        analytics.record("Engine.result_cb", tokenId + " [RESULT]");
                    listener.onEvalResult(tokenId, result);
                } else if (result.getType() == EvalResult.ResultType.BIN) {
                    analytics.record("Engine.result_cb", tokenId + " [BIN]");
                    listener.onBinResult(tokenId, result);
                } else if (result.getType() == EvalResult.ResultType.VAD) {
                    listener.onVad(tokenId, result);
                } else if (result.getType() == EvalResult.ResultType.SOUND_INTENSITY) {
                    listener.onSoundIntensity(tokenId, result);
                } else if (result.getType() == EvalResult.ResultType.UNKNOWN) {
                    analytics.record("Engine.result_cb", tokenId + " [UNKNOWN]");
                    listener.onOther(tokenId, result);
                } else {
                    analytics.record("Engine.result_cb", tokenId + " [UNDEF]");
                    listener.onOther(tokenId, result);
                }
                // Analytics are flushed only after the last result has been handed to the
                // listener, whatever its type.
                if (result.isLast()) {
                    analytics.flush();
                }
            }
        });
    }

    /**
     * Sets app.userId to the configured app key when both the config and a non-empty key exist. A
     * config without an app object makes getJSONObject throw JSONException, which is caught, so
     * the config is left unchanged.
     */
    public static void attachUserId(@Nullable JSONObject config) {
        String appKey = EngineConfig.getAppKey();
        if (config != null && appKey != null && !appKey.isEmpty()) {
            try {
                config.has("app");
                JSONObject app = config.getJSONObject("app");
                if (app != null) {
                    app.put("userId", appKey);
                }
            } catch (JSONException x) {
            }
        }
    }

    /**
     * Engine keeps the session only when the returned errId is 0, and logs the content of tokenId
     * after this returns.
     */
    @NonNull
    public abstract EngineCallResult start(
            Context context,
            StringBuilder tokenId,
            JSONObject config,
            EvalListener listener);

    @NonNull
    public abstract EngineCallResult feed(byte[] pcm, int size);

    @NonNull
    public abstract EngineCallResult stop();

    public abstract void cancel();

    /**
     * Together with isFinished, this decides whether Engine.start may replace this session.
     */
    public abstract boolean isRunning();

    public abstract boolean isFinished();

    public EngineSession(int i) {
    }
}
