/*
 * Runs one speech evaluation whose audio comes from the shared Recorder instead of the caller.
 * start launches the recorder and then the engine, and each frame from RecorderListener reaches
 * onRecorderFrame, which feeds the engine while recording is true. stop only stops the recorder;
 * the engine is stopped later in onRecordStop, when the recorder reports its end and its file
 * path. Engine results pass through callbackExecutor into onEvalResult, which attaches that path.
 * Recorder, engine and result errors call terminate, and at most one last result reaches the
 * EvalListener. All state is read and changed under lock.
 */
package lanvatia.engine;

import android.content.Context;
import android.media.AudioManager;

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

import audio.Recorder;
import audio.RecordParams;
import audio.RecordException;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public class EvalByRecord extends EngineSession {
    /**
     * Forwards Recorder callbacks to the owning session; stop and error events also send the
     * record-stop notification here, before the owner's checks, so it goes out even for a canceled
     * or terminated session.
     */
    public static class RecorderListener implements Recorder.Listener {
        @NonNull
        public final EvalByRecord owner;

        public RecorderListener(@NonNull EvalByRecord owner)
        {
            this.owner = owner;
        }

        @Override
        public void onRecorderInit(Recorder recorder)
        {
        }

        @Override
        public void onRecordStart(Recorder recorder)
        {
            Analytics.getInstance().track("Recorder.onstart", null);
            owner.onRecordStart();
        }

        @Override
        public void onRecorderRelease(Recorder recorder)
        {
        }

        @Override
        public void onRecordStop(Recorder recorder, String recFilePath, double duration)
        {
            Analytics.getInstance().track("Recorder.onstop", null);
            RecordEventNotifier.getInstance().dispatchRecordStop();
            owner.onRecordStop(recFilePath);
        }

        @Override
        public void onRecordError(Recorder recorder, RecordException e)
        {
            Analytics.getInstance().track("Recorder.onerror", null);
            RecordEventNotifier.getInstance().dispatchRecordStop();
            owner.onRecordException(e);
        }

        /**
         * Each captured frame goes straight to the owner, which decides under lock whether the
         * engine gets it.
         */
        @Override
        public void onRecorderFrame(Recorder recorder, byte[] buffer)
        {
            owner.onRecorderFrame(buffer);
        }
    }

    /**
     * Set by terminate after an error; once true, recorder callbacks are discarded and stop and
     * cancel return early.
     */
    @SuppressWarnings("FieldCanBeLocal")
    public volatile boolean terminated;
    public final Object lock;
    public boolean started;
    public boolean stopped;
    public boolean canceled;
    public boolean receivedEof;
    public boolean eofFired;
    /**
     * recording is true from a successful start until the engine is stopped or canceled;
     * recorderActive is true while the recorder may still run and must be stopped or reset by this
     * session.
     */
    public boolean recording;
    public boolean recorderActive;
    public EvalListener listener;
    public String tokenId;
    /**
     * Path reported by the recorder when it stops; null before that, so results and errors
     * produced earlier carry a null path.
     */
    public String recFilePath;
    @NonNull
    public final SpeechEngine engine;
    /**
     * Recorder settings built once from the audio source's buffer and reused by start.
     */
    public final RecordParams recordParams;
    public AudioManager audioManager;
    /**
     * Set when the recorder ends by itself before stop was called; isRunning reports true once
     * either this or stopped is set.
     */
    public volatile boolean recordStopped;

    @SuppressWarnings("unused")
    public EvalByRecord(@NonNull Engine engine, AudioSource.PcmAudioSource audioSource) {
        super(0);
        this.lock = new Object();
        this.terminated = false;
        this.started = false;
        this.stopped = false;
        this.canceled = false;
        this.listener = null;
        this.tokenId = null;
        this.recFilePath = null;
        this.recording = false;
        this.recorderActive = false;
        this.receivedEof = false;
        this.eofFired = false;
        this.recordStopped = false;

        this.engine = engine.core;
        this.recordParams = new RecordParams(audioSource.buffer);
    }

    @Override
    public void cancel()
    {
        final Analytics analytics = Analytics.getInstance();
        AILogger.info("lanvatia", "EvalByRecord.cancel()");
        Analytics.getInstance().track("EvalByRecord.cancel", null);

        // Cancel does nothing before start, after cancel or after terminate. Otherwise it cancels
        // the engine, resets an active recorder and sends the stop notification itself. Because
        // canceled is then set, any stop or error the recorder reports afterwards is discarded by
        // the owner's handlers.
        synchronized (lock) {
            if (!started) {
                Analytics.getInstance().track("EvalByRecord.cancel_ret", null);
                return;
            }

            if (canceled) {
                Analytics.getInstance().track("EvalByRecord.cancel_ret", null);
                return;
            }

            if (terminated) {
                Analytics.getInstance().track("EvalByRecord.cancel_ret", null);
                return;
            }

            if (recording) {
                // 撤销正在进行的引擎操作
                engine.cancelAll();
                // Clearing recording keeps later frames out of the engine and stops terminate from
                // canceling again.
                recording = false;
            } else {
                engine.cancelAll();
            }

            if (recorderActive) {
                analytics.track("Recorder.reset", null);
                Recorder.getInstance().reset();
                recorderActive = false;
                RecordEventNotifier.getInstance().dispatchRecordStop();
            }

            canceled = true;
            Analytics.getInstance().track("EvalByRecord.cancel_ret", null);
        }
    }

    @NonNull
    @Override
    public EngineCallResult feed(byte[] buffer, int samples)
    {
        // Audio comes from the recorder, so caller-supplied buffers are ignored and the call
        // always succeeds.
        return EngineCallResult.success();
    }

    @Override
    public boolean isRunning()
    {
        return stopped || recordStopped;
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

        final String req = param != null ? param.toString() : null;
        AILogger.info("lanvatia", "EvalByRecord.start(): " + req);
        Analytics.getInstance().track("EvalByRecord.start", null);

        // Arguments and call order are checked first, then permission and recorder availability,
        // so any failure up to the recorder start leaves the recorder untouched.
        synchronized (lock) {
            if (context == null) {
                String errStr = "the argument 'context' is null";
                EngineCallResult result = new EngineCallResult(900002, errStr);
                Analytics.getInstance().track("EvalByRecord.start_ret", result.toString());
                return result;
            }

            if (param == null) {
                String errStr = "the argument 'param' is null";
                EngineCallResult result = new EngineCallResult(900002, errStr);
                Analytics.getInstance().track("EvalByRecord.start_ret", result.toString());
                return result;
            }

            if (req == null) {
                String errStr = "make start-text fail: encode json to string fail";
                EngineCallResult result = new EngineCallResult(900004, errStr);
                Analytics.getInstance().track("EvalByRecord.start_ret", result.toString());
                return result;
            }

            if (started) {
                String errStr = "don't call 'start' repeatedly";
                EngineCallResult result = new EngineCallResult(900005, errStr);
                Analytics.getInstance().track("EvalByRecord.start_ret", result.toString());
                return result;
            }

            // 900007 when record permission is missing and 900008 when the shared recorder is
            // already in use; both leave the session unstarted.
            if (!Recorder.hasRecordPermission(context)) {
                String errStr = "permission.RECORD_AUDIO not granted";
                EngineCallResult result = new EngineCallResult(900007, errStr);
                Analytics.getInstance().track("EvalByRecord.start_ret", result.toString());
                return result;
            }

            if (Recorder.getInstance().isInUse()) {
                String errStr = "the recorder is in use";
                EngineCallResult result = new EngineCallResult(900008, errStr);
                Analytics.getInstance().track("EvalByRecord.start_ret", result.toString());
                return result;
            }

            // start recording
            try {
                // The recorder starts before the engine. Its callbacks block on lock, which start
                // still holds, so they see the outcome only after the engine start has succeeded
                // or been undone.
                Analytics.getInstance().track("Recorder.start", recordParams.toString());
                Recorder.getInstance().start(context, recordParams, new RecorderListener(this));
            } catch (RecordException e) {
                String err = "recorder.start() fail: " + e.getMessage();
                EngineCallResult result = new EngineCallResult(900009, err, e);
                Analytics.getInstance().track("EvalByRecord.start_ret", result.toString());
                return result;
            }

            // Zeroed 64-byte buffer that start2 fills with the session token, decoded as UTF-8
            // below.
            final byte[] tokenIdBytes = new byte[64];
            try {
                // start aiengine
                Arrays.fill(tokenIdBytes, (byte) 0);
                final EvalByRecord self = this;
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
                // If the engine cannot start, the recorder started above is reset so it is not
                // left in use; started stays false, so its queued callbacks are discarded and
                // start can be retried.
                Analytics.getInstance().track("Recorder.reset", null);
                Recorder.getInstance().reset();
                EngineCallResult result = new EngineCallResult(e.errId, e.message, e);
                Analytics.getInstance().track("EvalByRecord.start_ret", result.toString());
                return result;
            }

            // start success from here
            started = true;
            this.listener = listener;
            // Both flags turn true together: the recorder now belongs to this session, and its
            // frames are to be fed.
            recorderActive = true;
            recording = true;
            this.tokenId = SdkUtils.decodeUtf8(tokenIdBytes);
            tokenIdBuf.setLength(0);
            tokenIdBuf.append(this.tokenId);

            Analytics.getInstance().track("EvalByRecord.start_ret", "ok " + this.tokenId);
            return EngineCallResult.success();
        }
    }

    @NonNull
    @Override
    public EngineCallResult stop()
    {
        final Analytics analytics = Analytics.getInstance();
        AILogger.info("lanvatia", "EvalByRecord.stop()");
        Analytics.getInstance().track("EvalByRecord.stop", null);

        synchronized (lock) {
            if (!started) {
                String errStr = "don't call 'stop' before start ok";
                EngineCallResult result = new EngineCallResult(900005, errStr);
                Analytics.getInstance().track("EvalByRecord.stop_ret", result.toString());
                return result;
            }

            if (stopped) {
                String errStr = "don't call 'stop' after stop";
                EngineCallResult result = new EngineCallResult(900005, errStr);
                Analytics.getInstance().track("EvalByRecord.stop_ret", result.toString());
                return result;
            }

            if (canceled) {
                String errStr = "don't call 'stop' after cancel";
                EngineCallResult result = new EngineCallResult(900005, errStr);
                Analytics.getInstance().track("EvalByRecord.stop_ret", result.toString());
                return result;
            }

            // After terminate, the recorder and engine have already been dealt with, so stop just
            // reports success.
            if (terminated) {
                Analytics.getInstance().track("EvalByRecord.stop_ret", "ok - terminate");
                return EngineCallResult.success();
            }

            // Only the recorder is stopped here; the engine is stopped in onRecordStop once the
            // recorder reports its end, which can happen after this method returns.
            if (recorderActive) {
                analytics.track("Recorder.stop", null);
                Recorder.getInstance().stop();
                recorderActive = false;
            }

            stopped = true;

            Analytics.getInstance().track("EvalByRecord.stop_ret", "ok");
            return EngineCallResult.success();
        }
    }

    /**
     * Ends the session after an error. It cancels the engine if it was still recording, resets an
     * active recorder and sends the stop notification, then marks the session terminated. The
     * terminated check makes repeat calls do nothing; it takes no lock itself, and every shown
     * caller already holds lock.
     */
    public final void terminate()
    {
        final Analytics analytics = Analytics.getInstance();
        if (!terminated) {
            if (recording) {
                // 撤销正在进行的引擎操作
                engine.cancelAll();
                recording = false;
            }

            if (recorderActive) {
                analytics.track("Recorder.reset", null);
                Recorder.getInstance().reset();
                recorderActive = false;
                RecordEventNotifier.getInstance().dispatchRecordStop();
            }

            terminated = true;
        }
    }

    @SuppressWarnings({"FieldAccessNotGuarded", "FieldAccessNotGuarded"})
    public final void onRecordException(RecordException e)
    {
        AILogger.info("lanvatia", "EvalByRecord.onRecordException()");
        Analytics.getInstance().track("EvalByRecord.onRecordException", e.getMessage());

        synchronized (lock) {
            if (!started) {
                AILogger.notice("lanvatia", "discard onRecordException: the eval has not start success");
                return;
            }

            if (canceled) {
                AILogger.notice("lanvatia", "discard onRecordException: the eval has been canceled");
                return;
            }

            if (terminated) {
                AILogger.notice("lanvatia", "discard onRecordException: the eval has been terminated");
                return;
            }

            EvalResult result = new EvalResult();
            result.setTokenId(tokenId);
            result.setLast(true);
            result.setType(EvalResult.ResultType.ERROR);
            result.setError(900010, e.getMessage());
            result.setRecFilePath(recFilePath);
            // The recorder has already ended and its stop notification was sent by the listener.
            recorderActive = false;
            // terminate then cancels the engine if it was still recording and marks the session
            // terminated, without resetting the recorder again.
            terminate();

            // The error is delivered only if no last result has reached the listener before.
            if (!eofFired) {
                dispatchEvalResult(listener, tokenId, result);
                eofFired = true;
            }
        }
    }

    @SuppressWarnings("FieldAccessNotGuarded")
    public final void onRecordStart()
    {
        AILogger.info("lanvatia", "EvalByRecord.onRecordStart()");
        Analytics.getInstance().track("EvalByRecord.onRecordStart", null);

        // Recorder start is passed on to RecordEventNotifier only for a session that started and
        // is still live.
        synchronized (lock) {
            if (!started) {
                AILogger.notice("lanvatia", "discard onRecordStart: the eval has not start success");
                return;
            }

            if (canceled) {
                AILogger.notice("lanvatia", "discard onRecordStart: the eval has been canceled");
                return;
            }

            if (terminated) {
                AILogger.notice("lanvatia", "discard onRecordStart: the eval has been terminated");
                return;
            }

            RecordEventNotifier.getInstance().dispatchRecordStart();
        }
    }

    @SuppressWarnings({"FieldAccessNotGuarded", "FieldAccessNotGuarded"})
    public final void onRecordStop(String recFilePath)
    {
        AILogger.info("lanvatia", "EvalByRecord.onRecordStop()");
        Analytics.getInstance().track("EvalByRecord.onRecordStop", null);

        synchronized (lock) {
            if (!started) {
                AILogger.notice("lanvatia", "discard onRecordStop: the eval has not start success");
                return;
            }

            if (canceled) {
                AILogger.notice("lanvatia", "discard onRecordStop: the eval has been canceled");
                return;
            }

            if (terminated) {
                AILogger.notice("lanvatia", "discard onRecordStop: the eval has been terminated");
                return;
            }

            // The recorder has already stopped, so terminate must not reset it; the path is kept
            // and attached to every later result.
            recorderActive = false;
            this.recFilePath = recFilePath;
            if (!stopped) {
                // 引擎还没停止，而录音已经被停止了（可能录音一开始就结束了）
                // 这样，我们需要调用引擎的 stop
                recordStopped = true;
            }

            // The engine is stopped only now that no more frames can arrive; recording is cleared
            // only if that stop succeeds.
            if (recording) {
                try {
                    engine.stop();
                    recording = false;
                } catch (EngineErrorCodeException e) {
                    // If the engine refuses to stop, the failure becomes a last ERROR result with
                    // the engine's code and the recording path, and terminate cancels the engine
                    // because recording is still true.
                    EvalResult result = new EvalResult();
                    result.setTokenId(tokenId);
                    result.setLast(true);
                    result.setType(EvalResult.ResultType.ERROR);
                    result.setError(e.errId, e.message);
                    result.setRecFilePath(this.recFilePath);
                    terminate();

                    if (!eofFired) {
                        dispatchEvalResult(listener, tokenId, result);
                        eofFired = true;
                    }
                }
            }
        }
    }

    @SuppressWarnings("FieldAccessNotGuarded")
    public final void onRecorderFrame(byte[] frame)
    {
        AILogger.debug("lanvatia", "EvalByRecord.onRecorderFrame()");
        synchronized (lock) {
            if (!started) {
                AILogger.notice("lanvatia", "discard onRecorderFrame: the eval has not start success");
                return;
            }

            if (canceled) {
                AILogger.notice("lanvatia", "discard onRecorderFrame: the eval has been canceled");
                return;
            }

            if (terminated) {
                AILogger.notice("lanvatia", "discard onRecorderFrame: the eval has been terminated");
                return;
            }

            // Frames are fed only while recording, with the frame's byte length as the count: a
            // 640-byte frame becomes feed(frame, 640). Frames arriving after the engine was
            // stopped are dropped.
            try {
                if (recording) {
                    engine.feed(frame, frame.length);
                }
            } catch (EngineErrorCodeException e) {
                // A feed failure ends the session with a last ERROR result holding the engine's
                // code; terminate cancels the engine, resets the recorder and sends the stop
                // notification.
                EvalResult result = new EvalResult();
                result.setTokenId(tokenId);
                result.setLast(true);
                result.setType(EvalResult.ResultType.ERROR);
                result.setError(e.errId, e.message);
                result.setRecFilePath(recFilePath);
                terminate();

                if (!eofFired) {
                    dispatchEvalResult(listener, tokenId, result);
                    eofFired = true;
                }
            }
        }
    }

    /**
     * Filters results like the feed-driven session, with two differences. A matching ERROR result
     * calls terminate, which cancels the engine if it is still recording and resets the recorder
     * if it is still active. Each dispatched result also gets the recording path, which stays null
     * until the recorder reports its stop.
     */
    private void onEvalResult(EvalResult result)
    {
        AILogger.notice("lanvatia", "EvalByRecord.onEvalResult(): " + result);
        // Only last results are tracked in Analytics; VAD and SOUND_INTENSITY fall into UNDEF.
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
                "EvalByRecord.onEvalResult",
                result.getTokenId() + " " + type
            );
        }

        synchronized (lock) {
            AILogger.info("lanvatia", "synchronized EvalByRecord.onEvalResult()");
            if (!started) {
                AILogger.notice("lanvatia", "discard result: the eval has not started");
                return;
            }

            if (canceled) {
                AILogger.notice("lanvatia", "discard result: the eval has been canceled");
                return;
            }

            // receivedEof is only set together with eofFired, so this warning is always followed
            // by the discard below.
            if (receivedEof) {
                AILogger.warn("lanvatia", "received result after eof");
            }

            if (eofFired) {
                AILogger.notice("lanvatia", "discard result: the eval has already fired the eof result");
                // 早已触发过了
                return;
            }

            // A mismatched token is only logged; the result is still dispatched and, if it is
            // last, still closes the stream through eofFired.
            boolean tokenIdMatch = tokenId != null && result.getTokenId() != null && tokenId.equals(result.getTokenId());
            if (!tokenIdMatch) {
                AILogger.error("lanvatia", "the tokenId not match, expect " + tokenId + ", but " + result.getTokenId());
            }

            if (result.isLast() && tokenIdMatch) {
                receivedEof = true;
            }

            if (result.getType() == EvalResult.ResultType.ERROR && tokenIdMatch) {
                AILogger.notice("lanvatia", "result is an error, so stop inner aiengine and recorder if they're not stopped.");
                terminate();
            }

            if (!eofFired) {
                result.setRecFilePath(recFilePath);
                dispatchEvalResult(listener, tokenId, result);
                if (result.isLast()) {
                    eofFired = true;
                }
            }
        }
    }
}
