/*
 * Runs one speech evaluation whose audio the caller pushes in through feed. The lifecycle is
 * start, then any number of feed calls, then stop, with cancel allowed at any point after start.
 * Every call checks the flags under lock and answers out-of-order calls with code 900005. The
 * engine reports results through a listener that hands them to ThreadPools.callbackExecutor. On
 * that executor, onEvalResult takes the same lock, drops stale or repeated results and forwards
 * the rest to the caller's EvalListener until the last one has been delivered.
 */
package lanvatia.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;

import org.json.JSONObject;

import app.speech.engine.AILogger;
import app.speech.engine.Analytics;
import app.speech.engine.EngineErrorCodeException;
import app.speech.engine.ResultListener;
import app.speech.engine.SdkUtils;
import app.speech.engine.SpeechEngine;
import core.ThreadPools;

public class EvalByFeed extends EngineSession {
    /**
     * Set only when an error result carrying this session's token arrives; after that feed and
     * stop return success without reaching the engine, and cancel does nothing.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public volatile boolean terminated;
    /**
     * Guards every flag below as well as the listener and token; start, feed, stop, cancel and
     * onEvalResult run their checks and engine calls while holding it.
     */
    public final Object lock;
    public boolean started;
    public boolean stopped;
    public boolean canceled;
    /**
     * receivedEof is set by a last result with the matching token, eofFired by any last result
     * that was dispatched; once eofFired is true no further result reaches the listener.
     */
    public boolean receivedEof;
    public boolean eofFired;
    public EvalListener listener;
    /**
     * Token the engine wrote during start, used to match incoming results; null until start
     * succeeds.
     */
    public String tokenId;
    @NonNull
    public final SpeechEngine engine;

    @SuppressWarnings("unused")
    public EvalByFeed(@NonNull Engine engine)
    {
        super(0);
        lock = new Object();
        terminated = false;
        started = false;
        stopped = false;
        canceled = false;
        listener = null;
        tokenId = null;
        receivedEof = false;
        eofFired = false;

        this.engine = engine.core;
    }

    @Override
    public void cancel()
    {
        AILogger.info("lanvatia", "EvalByFeed.cancel()");
        Analytics.getInstance().track("EvalByFeed.cancel", null);

        // A cancel before start, a second cancel or a cancel after an error result does nothing;
        // otherwise every engine operation is canceled, and later feed and stop calls are refused
        // and later results dropped.
        synchronized (lock) {
            if (!started) {
                Analytics.getInstance().track("EvalByFeed.cancel_ret", null);
                return;
            }

            if (canceled) {
                Analytics.getInstance().track("EvalByFeed.cancel_ret", null);
                return;
            }

            if (terminated) {
                Analytics.getInstance().track("EvalByFeed.cancel_ret", null);
                return;
            }

            engine.cancelAll();
            canceled = true;
            Analytics.getInstance().track("EvalByFeed.cancel_ret", null);
        }
    }

    @NonNull
    @Override
    public EngineCallResult feed(byte[] buffer, int samples)
    {
        AILogger.info("lanvatia", "EvalByFeed.feed()");

        synchronized (lock) {
            if (!started) {
                String errStr = "don't call 'feed' before start";
                return new EngineCallResult(900005, errStr);
            }

            if (stopped) {
                String errStr = "don't call 'feed' after stop";
                return new EngineCallResult(900005, errStr);
            }

            if (canceled) {
                String errStr = "don't call 'feed' after cancel";
                return new EngineCallResult(900005, errStr);
            }

            if (terminated) {
                // 评测结束了
                return EngineCallResult.success();
            }

            // Empty buffers and non-positive sample counts are accepted but never reach the
            // engine.
            if (buffer == null || buffer.length == 0) {
                return EngineCallResult.success();
            }

            if (samples <= 0) {
                return EngineCallResult.success();
            }

            // An engine failure is returned with the engine's own error id and message; no flag
            // changes, so later feeds still go to the engine.
            try {
                engine.feed(buffer, samples);
            } catch (EngineErrorCodeException e) {
                return new EngineCallResult(e.errId, e.message, e);
            }

            return EngineCallResult.success();
        }
    }

    @Override
    public boolean isRunning()
    {
        return stopped;
    }

    @Override
    public boolean isFinished()
    {
        return terminated;
    }

    @NonNull
    @Override
    public EngineCallResult start(Context context, StringBuilder tokenIdBuf, JSONObject param, EvalListener listener)
    {
        attachUserId(param);

        // The request text is built before locking; because a null param is reported first, the
        // 900004 check below only catches a non-null param whose toString yields null.
        final String req = param != null ? param.toString() : null;
        AILogger.info("lanvatia", "EvalByFeed.start(): " + req);
        Analytics.getInstance().track("EvalByFeed.start", null);

        synchronized (lock) {
            if (context == null) {
                String errStr = "the argument 'context' is null";
                EngineCallResult result = new EngineCallResult(900002, errStr);
                Analytics.getInstance().track("EvalByFeed.start_ret", result.toString());
                return result;
            }

            if (param == null) {
                String errStr = "the argument 'param' is null";
                EngineCallResult result = new EngineCallResult(900002, errStr);
                Analytics.getInstance().track("EvalByFeed.start_ret", result.toString());
                return result;
            }

            if (req == null) {
                String errStr = "make start-text fail: encode json to string fail";
                EngineCallResult result = new EngineCallResult(900004, errStr);
                Analytics.getInstance().track("EvalByFeed.start_ret", result.toString());
                return result;
            }

            // started is set only after the engine accepts the request, so a start that failed on
            // any check or engine error may be retried.
            if (started) {
                String errStr = "don't call 'start' repeatedly";
                EngineCallResult result = new EngineCallResult(900005, errStr);
                Analytics.getInstance().track("EvalByFeed.start_ret", result.toString());
                return result;
            }

            // Zeroed 64-byte buffer that start2 fills with the session token, decoded as UTF-8
            // once it returns.
            final byte[] tokenIdBytes = new byte[64];
            Arrays.fill(tokenIdBytes, (byte) 0);

            try {
                final EvalByFeed self = this;
                // Results are handed to callbackExecutor instead of being handled in the engine's
                // callback. This method still holds lock, so any result queued during start waits
                // in onEvalResult until started, listener and tokenId are set below.
                engine.start2(req, tokenIdBytes, new ResultListener() {
                    @Override
                    public void onResult(final EvalResult result) {
                        ThreadPools.callbackExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                self.onEvalResult(result);
                            }
                        });
                    }
                }, context);
            } catch (EngineErrorCodeException e) {
                EngineCallResult result = new EngineCallResult(e.errId, e.message, e);
                Analytics.getInstance().track("EvalByFeed.start_ret", result.toString());
                return result;
            }

            // start success from here
            started = true;
            this.listener = listener;
            this.tokenId = SdkUtils.decodeUtf8(tokenIdBytes);
            // tokenIdBuf is an out parameter: its previous contents are cleared and replaced by
            // the token.
            tokenIdBuf.setLength(0);
            tokenIdBuf.append(this.tokenId);

            Analytics.getInstance().track("EvalByFeed.start_ret", "ok " + this.tokenId);
            return EngineCallResult.success();
        }
    }

    @NonNull
    @Override
    public EngineCallResult stop()
    {
        AILogger.info("lanvatia", "EvalByFeed.stop()");
        Analytics.getInstance().track("EvalByFeed.stop", null);

        synchronized (lock) {
            if (!started) {
                String errStr = "don't call 'stop' before start";
                EngineCallResult result = new EngineCallResult(900005, errStr);
                Analytics.getInstance().track("EvalByFeed.stop_ret", result.toString());
                return result;
            }

            if (stopped) {
                String errStr = "don't call 'stop' after stop";
                EngineCallResult result = new EngineCallResult(900005, errStr);
                Analytics.getInstance().track("EvalByFeed.stop_ret", result.toString());
                return result;
            }

            if (canceled) {
                String errStr = "don't call 'stop' after cancel";
                EngineCallResult result = new EngineCallResult(900005, errStr);
                Analytics.getInstance().track("EvalByFeed.stop_ret", result.toString());
                return result;
            }

            // After a matching error result, onEvalResult has already stopped or canceled the
            // engine, so stop just reports success.
            if (terminated) {
                Analytics.getInstance().track("EvalByFeed.stop_ret", "ok - terminated");
                return EngineCallResult.success();
            }

            // stopped is set only when the engine stop succeeds; on failure the engine's error is
            // returned and stop may be called again.
            try {
                engine.stop();
            } catch (EngineErrorCodeException e) {
                EngineCallResult result = new EngineCallResult(e.errId, e.message, e);
                Analytics.getInstance().track("EvalByFeed.stop_ret", result.toString());
                return result;
            }

            stopped = true;

            Analytics.getInstance().track("EvalByFeed.stop_ret", "ok");
            return EngineCallResult.success();
        }
    }

    /**
     * Runs on callbackExecutor for every engine result.
     */
    public final void onEvalResult(EvalResult result)
    {
        AILogger.notice("lanvatia", "EvalByFeed.onEvalResult(): " + result);
        // Only last results are tracked in Analytics, labelled by type; VAD and SOUND_INTENSITY
        // fall into UNDEF.
        if (result.isLast()) {
            String type;
            if (result.getType() == EvalResult.ResultType.RESULT) {
                type = "[RESULT]";
            } else if (result.getType() == EvalResult.ResultType.ERROR) {
                type = "[ERROR]";
            } else if (result.getType() == EvalResult.ResultType.BIN) {
                type = "[BIN]";
            } else if (result.getType() == EvalResult.ResultType.UNKNOWN) {
                type = "[UNKNOWN]";
            } else {
                type = "[UNDEF]";
            }

            Analytics.getInstance().track(
                "EvalByFeed.onEvalResult",
                result.getTokenId() + " " + type
            );
        }

        synchronized (lock) {
            AILogger.info("lanvatia", "synchronized EvalByFeed.onEvalResult()");

            // Results that arrive before a successful start or after cancel are dropped without
            // reaching the listener.
            if (!started) {
                AILogger.notice("lanvatia", "discard result: the eval has not started");
                return;
            }

            if (canceled) {
                AILogger.notice("lanvatia", "discard result: the eval has been canceled");
                return;
            }

            // A second matching last result logs this warning and is then dropped by the eofFired
            // check, because the first one set both flags.
            if (receivedEof) {
                AILogger.warn("lanvatia", "received the eof result more than one time");
            }

            if (eofFired) {
                AILogger.notice("lanvatia", "discard result: the eval has already fired the eof result");
                // 早已触发过了
                return;
            }

            // 正常情况下，识别结果的 tokenId 和评测期间的 tokenId 一致
            boolean tokenIdMatch = tokenId != null && result.getTokenId() != null && tokenId.equals(result.getTokenId());
            // A token mismatch is only logged: the result is still dispatched, but it cannot set
            // receivedEof or end the session, though a mismatched last result still sets eofFired.
            if (!tokenIdMatch) {
                AILogger.error("lanvatia", "result's tokenId not match, expect " + tokenId + ", but " + result.getTokenId());
            }

            if (result.isLast() && tokenIdMatch) {
                receivedEof = true;
            }

            // A matching error result ends the session. The engine is stopped if it is still
            // running, with cancelAll as the fallback when stop throws, and terminated makes later
            // stop, feed and cancel calls return early.
            if (result.getType() == EvalResult.ResultType.ERROR && tokenIdMatch) {
                AILogger.notice("lanvatia", "result is an error, so stop inner aiengine if it's not stopped.");
                if (started && !stopped && !canceled && !terminated) {
                    try {
                        engine.stop();
                    } catch (EngineErrorCodeException ignored) {
                        // can't stop, so cancel
                        engine.cancelAll();
                    }
                }

                terminated = true;
            }

            // Each result up to and including the first last one is forwarded; dispatchEvalResult
            // gets the token stored at start, not the result's own.
            if (!eofFired) {
                // 在未触发过 eof 之前，需要保证结果触发可控
                dispatchEvalResult(listener, tokenId, result);

                if (result.isLast()) {
                    // 现在，标记为已触发过
                    eofFired = true;
                }
            }
        }
    }
}
