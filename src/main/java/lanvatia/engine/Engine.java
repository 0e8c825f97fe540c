/*
 * Wraps one native speech engine behind a synchronized facade, plus per-process setup, device id
 * and serial number helpers. createEngine runs configure and sets the native wrapper version on
 * the caller's thread, then builds the Engine on a new thread and reports through EngineCallback.
 * Each instance holds at most one EngineSession: start chooses it by audio source type, and feed,
 * stop, cancel and destroy forward to it under the instance lock. Serial numbers go through a
 * native option call with JSON in and out, and a new value is cached in a per-appKey text file
 * that later lookups read first.
 */
package lanvatia.engine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvatia.AIEngine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.speech.engine.AILogger;
import app.speech.engine.Analytics;
import app.speech.engine.AppLog;
import app.speech.engine.EngineErrorCodeException;
import app.speech.engine.SdkUtils;
import app.speech.engine.SpeechEngine;

public final class Engine {
    /**
     * Asks the native layer for the MAC address through the given engine's native handle.
     */
    public static class MacAddressReader {
        public static String getMacAddress(Context context, Engine engine) {
            byte[] buffer = new byte[64];
            // Checked here because coreOf would otherwise dereference a null engine.
            if (engine == null) throw new NullPointerException("param 'engine' should not null");
            // rc is treated as the count of bytes written into the 64-byte buffer. A negative rc
            // means failure and gives null; otherwise only the first rc bytes are decoded as
            // UTF-8.
            int rc = AIEngine.aiengine_opt(Engine.coreOf(engine).getNativeHandle(),
                    AIEngine.AIENGINE_OPT_GET_MAC_ADDR,
                    buffer,
                    64);
            if (rc < 0) {
                return null;
            }
            return SdkUtils.decodeUtf8WithLength(buffer, rc);
        }
    }

    /**
     * Receives the result of createEngine on its background thread: either the new Engine, or the
     * failure converted from EngineErrorCodeException.
     */
    public interface EngineCallback {
        void onSuccess(Engine engine);

        void onFail(EngineCallResult result);
    }

    public static final String TAG = "lanvatia";
    public static final AppLog log = AppLog.getInstance();

    /**
     * Set by configure under lock, so the analytics app key and device id are applied only on the
     * first call in the process.
     */
    public static boolean initialized = false;
    public static final Object lock = new Object();

    /**
     * The native engine wrapper that this instance owns; destroy releases it, and the serial
     * number and MAC helpers use its native handle.
     */
    public final SpeechEngine core = new SpeechEngine();
    /**
     * Guards destroy so that the session cancel and core release run at most once, even when
     * destroy is called again from finalize.
     */
    public boolean destroyed = false;

    /**
     * The session that feed, stop and cancel act on. A successful start replaces it, cancel and
     * destroy clear it, and it is read and written only inside synchronized(this).
     */
    @Nullable
    public EngineSession session = null;

    /**
     * Null arguments are rejected with error id 900002 before cfg reaches the native core.
     */
    public Engine(Context context, String cfg) throws EngineErrorCodeException {
        if (context == null) throw EngineErrorCodeException.create(900002, "the argument 'context' is null");
        if (cfg == null) throw EngineErrorCodeException.create(900002, "the argument 'cfg' is null");
        core.create(cfg, context);
    }

    public Engine(Context context, String cfg, EngineOptions c) throws EngineErrorCodeException {
        this(context, cfg);
    }

    /**
     * Cancels and forgets the current session. With no session, it asks the core to cancel all of
     * its work instead. Analytics records bracket the call.
     */
    public void cancel() {
        AILogger.info(TAG, "Engine.cancel()");
        Analytics analytics = Analytics.getInstance();
        analytics.record("Engine.cancel", null);
        synchronized (this) {
            if (session != null) {
                session.cancel();
                session = null;
            } else {
                core.cancelAll();
            }
            analytics.record("Engine.cancel_ret", null);
        }
    }

    /**
     * Repeat calls skip the session cancel and core release because of the destroyed flag, but
     * still record and flush analytics each time.
     */
    public void destroy() {
        AILogger.info(TAG, "Engine.destroy()");
        Analytics analytics = Analytics.getInstance();
        analytics.record("Engine.destroy", null);
        synchronized (this) {
            if (!destroyed) {
                AILogger.info(TAG, "destroy engine <" + this.hashCode() + ">");
                if (session != null) {
                    session.cancel();
                    session = null;
                }
                core.release();
                destroyed = true;
            }
            analytics.record("Engine.destroy_ret", null);
            analytics.flush();
        }
    }

    @NonNull
    public EngineCallResult feed(byte[] pcm, int size) {
        AILogger.info(TAG, "Engine.feed()");
        synchronized (this) {
            if (session != null) {
                return session.feed(pcm, size);
            }
            // This same result comes back after cancel or destroy, since both clear the session.
            return new EngineCallResult(900005, "don't call 'feed' before start ok");
        }
    }

    @NonNull
    public SpeechEngine getCore() {
        return core;
    }

    /**
     * Static accessor used by MacAddressReader; a null engine throws NullPointerException on the
     * field read.
     */
    public static SpeechEngine coreOf(Engine engine) {
        return engine.core;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Starts a new session and returns that session's start result. The session is stored only
     * when errId is 0, so a failed start leaves any earlier session in place. On success, the
     * content of tokenId is logged.
     */
    @NonNull
    public EngineCallResult start(Context context,
                             @Nullable AudioSource audioSrc,
                             StringBuilder tokenId,
                             JSONObject config,
                             final EvalListener listener) {
        AILogger.info(TAG, "Engine.start()");
        String configText = config != null ? config.toString() : null;
        Analytics analytics = Analytics.getInstance();
        // A null config is recorded as the text "null" so that the analytics record always has a
        // value.
        analytics.record("Engine.start", configText != null ? configText : "null");
        synchronized (this) {
            // A stored session that is neither running nor finished blocks a second start. A
            // running or finished one is replaced once the new start succeeds.
            if (session != null && !session.isRunning() && !session.isFinished()) {
                EngineCallResult rt = new EngineCallResult(900005, "don't call 'start' repeatedly");
                analytics.record("Engine.start_ret", rt.toString());
                return rt;
            }
            // A null source falls back to a MicAudioSource, and so to the feed-driven session.
            if (audioSrc == null) {
                audioSrc = new AudioSource.MicAudioSource(0);
            }
            EngineSession tmp;
            // MicAudioSource maps to EvalByFeed and PcmAudioSource to EvalByRecord, which is given
            // the source. Any other AudioSource subclass is rejected with 900002 and no session is
            // created.
            if (audioSrc instanceof AudioSource.MicAudioSource) {
                tmp = new EvalByFeed(this);
            } else if (audioSrc instanceof AudioSource.PcmAudioSource) {
                tmp = new EvalByRecord(this, (AudioSource.PcmAudioSource) audioSrc);
            } else {
                EngineCallResult rt = new EngineCallResult(
                        900002,
                        "the argument 'audioSrc' is in invalid type");
                analytics.record("Engine.start_ret", rt.toString());
                return rt;
            }
            // The session's start runs while this engine's lock is held, so feed, stop and cancel
            // from other threads wait until it returns.
            EngineCallResult rt = tmp.start(context, tokenId, config, listener);
            if (rt.errId != 0) {
                analytics.record("Engine.start_ret", rt.toString());
                return rt;
            }
            session = tmp;
            analytics.record("Engine.start_ret", "ok " + tokenId.toString());
            return rt;
        }
    }

    /**
     * Forwards stop to the session but keeps it stored. Later feed calls still reach it, and the
     * next start checks its running and finished state.
     */
    public EngineCallResult stop() {
        AILogger.info(TAG, "Engine.stop()");
        Analytics analytics = Analytics.getInstance();
        analytics.record("Engine.stop", null);
        synchronized (this) {
            if (session != null) {
                EngineCallResult rt = session.stop();
                if (rt.errId != 0) {
                    analytics.record("Engine.stop_ret", rt.toString());
                    return rt;
                } else {
                    analytics.record("Engine.stop_ret", "ok");
                    return rt;
                }
            }
            EngineCallResult rt = new EngineCallResult(900005, "don't call 'stop' before start ok");
            analytics.record("Engine.stop_ret", rt.toString());
            return rt;
        }
    }

    /**
     * The body runs once per process. If appKey is missing or unreadable it is skipped, but the
     * device id is still set and initialized still becomes true. A later call with a valid appKey
     * then changes nothing.
     */
    public static void configure(Context context, @Nullable JSONObject config) {
        Analytics analytics = Analytics.getInstance();
        synchronized (lock) {
            if (!initialized) {
                try {
                    if (config != null && config.has("appKey")) {
                        analytics.setAppKey(config.getString("appKey"));
                    }
                } catch (JSONException x) {
                    // just ignore
                }
                // getDeviceId returns null when the native lookup fails, so the analytics device
                // id may be set to null.
                analytics.setDeviceId(getDeviceId(context));
                initialized = true;
            }
        }
    }

    /**
     * A null or blank appKey gives null. For example, appKey " abc " maps to
     * lanvatia_serial_number_abc.txt. The external files directory is used when storage is mounted,
     * with internal files as the fallback.
     */
    @Nullable
    public static File getSerialNumberFile(Context context, String appKey) {
        final String prefix = "lanvatia_serial_number_";
        final String suffix = ".txt";

        File file = null;
        if (appKey != null) {
            appKey = appKey.trim();
            if (!appKey.isEmpty()) {
                File dir;
                // getExternalFilesDir can return null even while storage is mounted, so the null
                // check below covers both that case and unmounted storage with the internal files
                // directory.
                if (android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    dir = context.getExternalFilesDir(null);
                } else {
                    dir = null;
                }
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                if (dir != null) {
                    file = new File(dir, prefix + appKey + suffix);
                }
            }
        }

        AILogger.info(
                TAG,
                "serialNumber file: " + (file != null ? file.getAbsolutePath() : null));

        return file;
    }

    /**
     * Returns the cached file text, or null when the appKey is blank, the file does not exist, or
     * the read fails. A read failure is logged, not thrown.
     */
    @Nullable
    public static String readSavedSerialNumber(Context context, String appKey) {
        File file = getSerialNumberFile(context, appKey);
        String result = null;
        if (file != null && file.exists()) {
            try {
                result = SdkUtils.readFileText(file);
            } catch (IOException e) {
                AILogger.error(TAG, "_readSavedSerialNumber fail: " + e.getMessage());
            }
        }

        AILogger.info(TAG, "saved serialNumber: " + result);

        return result;
    }

    /**
     * Returns true when there is nothing to delete, which covers a blank appKey or a missing file.
     * Otherwise it returns the result of File.delete.
     */
    public static boolean clearSavedSerialNumber(Context context, final String appKey) {
        AILogger.info(TAG, "clearSavedSerialNumber of appKey: " + appKey);

        File file = getSerialNumberFile(context, appKey);
        if (file != null && file.exists()) {
            return file.delete();
        }
        return true;
    }

    public static boolean setLogFile(File file) {
        return AILogger.setLogFile2(file);
    }

    /**
     * The callback runs on the new thread, not on the caller's thread, and createEngine returns
     * before the engine exists.
     */
    public static void createEngine(Context context, @Nullable JSONObject config, EngineCallback callback) {
        String configText = config != null ? config.toString() : null;
        AILogger.info(TAG, "Engine.create(): " + configText);
        configure(context, config);
        Analytics analytics = Analytics.getInstance();
        analytics.record("Engine.create", configText != null ? configText : "null");
        // Passes the wrapper version string to the native layer with handle 0, before any engine
        // is constructed.
        byte[] versionBuffer = log.version.getBytes(Charset.forName("UTF-8"));
        AIEngine.aiengine_opt(
                0,
                AIEngine.AIENGINE_OPT_SET_VERSION_WRAP,
                versionBuffer,
                versionBuffer.length);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Analytics analytics = Analytics.getInstance();
                try {
                    // The device id is read and recorded before construction and again after it.
                    // Each read is decoded up to the first NUL within the 128-byte buffer.
                    byte[] device_id = new byte[128];
                    AIEngine.aiengine_get_device_id(device_id, context);
                    String deviceId = new String(device_id, 0, SdkUtils.findNulTerminatedLength(device_id, device_id.length), SdkUtils.UTF8);
                    analytics.record("Before Engine.create", "deviceid :" + deviceId);
                    Engine engine = new Engine(context, configText);
                    AILogger.info(TAG, "create engine success <" + engine.hashCode() + ">");
                    analytics.record("Engine.create_cb", "ok");
                    // Zeroing the first byte keeps the earlier reading from being decoded again if
                    // the second native call leaves the buffer unchanged.
                    device_id[0] = 0;
                    AIEngine.aiengine_get_device_id(device_id, context);
                    deviceId = new String(device_id, 0, SdkUtils.findNulTerminatedLength(device_id, device_id.length), SdkUtils.UTF8);
                    analytics.record("Before Engine.create", "deviceid :" + deviceId);
                    if (callback != null) {
                        callback.onSuccess(engine);
                    }
                } catch (EngineErrorCodeException e) {
                    EngineCallResult result = new EngineCallResult(e.errId, e.message, e.getCause());
                    AILogger.error(TAG, "create engine fail: " + result.toString());
                    analytics.record("Engine.create_cb", result.toString());
                    if (callback != null) {
                        callback.onFail(result);
                    }
                }
            }
        }
        ).start();
    }

    /**
     * On API 23 and later this does nothing without READ_PHONE_STATE. Otherwise it runs the native
     * device id lookup, which the deprecated reProvision and getSerialNumber overloads call before
     * using handle 0.
     */
    public static void readDeviceId(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        byte[] device_id = new byte[128];
        AIEngine.aiengine_get_device_id(device_id, context);
    }

    @Nullable
    public static String getDeviceId(Context context) {
        final int maxSize = 128;
        byte[] device_id = new byte[maxSize];
        Arrays.fill(device_id, (byte) 0);
        int rc = AIEngine.aiengine_get_device_id(device_id, context);
        if (rc != 0) {
            AILogger.error(TAG, "getDeviceId: aiengine_get_device_id() rc: " + rc);
            return null;
        }
        int length = SdkUtils.findNulTerminatedLength(device_id, maxSize);
        String deviceId = new String(device_id, 0, length, SdkUtils.UTF8);
        AILogger.info(TAG, "getDeviceId: " + deviceId);
        return deviceId;
    }

    public static File getLogDir() {
        return AILogger.getLogFile();
    }

    /**
     * Sends input, pretty-printed as JSON, to the native serial number option and parses the reply
     * as JSON. Failures return an object with a single error string instead of throwing. Null is
     * returned only when putting that string fails.
     */
    public static JSONObject reProvisionInternal(Context context, Engine core, @Nullable JSONObject input) {
        JSONObject output = new JSONObject();
        if (input == null) {
            AILogger.error(TAG, "reProvision: error, the 'input' is null");
            try {
                output.put("error", "the 'input' is null");
            } catch (JSONException e) {
                return null;
            }
            return output;
        }
        String text;
        try {
            text = input.toString(2);
        } catch (JSONException e) {
            AILogger.error(TAG, "reProvision: error, encode 'input' to string fail");
            try {
                output.put("error", "encode 'input' to string fail");
            } catch (JSONException e1) {
                return null;
            }
            return output;
        }
        // The buffer holds at least 4096 bytes, leaving room for a reply longer than the request.
        // For example, a 300-byte request gets a 4096-byte buffer with the request at the front
        // and zeros after it.
        final int maxOutputSize = 4096;
        byte[] buffer = text.getBytes(SdkUtils.UTF8);
        int size = Math.max(maxOutputSize, buffer.length);
        byte[] inOut = new byte[size];
        Arrays.fill(inOut, (byte) 0);
        System.arraycopy(buffer, 0, inOut, 0, buffer.length);
        // A null engine means handle 0.
        long nativeHandle = core != null ? core.core.getNativeHandle() : 0;
        int rc = AIEngine.aiengine_opt(
                nativeHandle,
                AIEngine.AIENGINE_OPT_GET_SERIAL_NUMBER,
                inOut,
                inOut.length);
        // rc is read as the reply length, so zero or a negative value is an error. A reply longer
        // than the buffer is cut to the buffer size, and surrounding whitespace is trimmed before
        // parsing.
        if (rc <= 0) {
            AILogger.error(TAG, "reProvision: error, aiengine_opt() rc: " + rc);
            try {
                output.put("error", "aiengine_opt() rc: " + rc);
            } catch (JSONException e) {
                return null;
            }
            return output;
        }
        int len = Math.min(rc, inOut.length);
        text = new String(inOut, 0, len, SdkUtils.UTF8).trim();
        if (text.isEmpty()) {
            AILogger.error(TAG, "reProvision: error, aiengine_opt() output empty");
            try {
                output.put("error", "aiengine_opt() output empty");
            } catch (JSONException e) {
                return null;
            }
            return output;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            AILogger.error(TAG, "reProvision: error, aiengine_opt() output invalid json: " + text);
            try {
                output.put("error", "aiengine_opt() output invalid json");
            } catch (JSONException e1) {
                return null;
            }
            return output;
        }
    }

    /**
     * Returns the serial number from the per-appKey cache file when one is present. Otherwise it
     * asks the native layer and caches a new value. Each return path records its output text as
     * Engine.getSerialNumber_ret.
     */
    public static JSONObject getSerialNumberInternal(Context context, Engine core, @Nullable JSONObject input) {
        String inText = input != null ? input.toString() : null;
        Analytics analytics = Analytics.getInstance();
        analytics.record("Engine.getSerialNumber", inText != null ? inText : "null");
        JSONObject output = new JSONObject();
        if (input == null) {
            AILogger.error(TAG, "getSerialNumber: error, the 'input' is null");
            try {
                output.put("error", "the 'input' is null");
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
            } catch (JSONException e) {
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
                return null;
            }
            return output;
        }
        // A missing appKey leaves userAppKey null, which turns off both the cache read and the
        // later save, so the call goes to the native layer.
        String userAppKey = null;
        try {
            userAppKey = input.getString("appKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String text = readSavedSerialNumber(context, userAppKey);
        // A non-empty cached value is returned as a serialNumber field holding the text from
        // readFileText, without calling the native layer.
        if (text != null && !text.isEmpty()) {
            try {
                output.put("serialNumber", text);
            } catch (JSONException e) {
                AILogger.error(TAG, "getSerialNumber: JSONException " + e.getMessage());
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
                return null;
            }
            AILogger.info(TAG, "getSerialNumber: " + output.toString());
            String outText = output.toString();
            analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
            return output;
        }
        try {
            text = input.toString(2);
        } catch (JSONException e) {
            AILogger.error(TAG, "getSerialNumber: error, encode 'input' to string fail");
            try {
                output.put("error", "encode 'input' to string fail");
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
            } catch (JSONException e1) {
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
                return null;
            }
            return output;
        }
        final int maxOutputSize = 4096;
        byte[] buffer = text.getBytes(SdkUtils.UTF8);
        // The extra byte keeps at least one NUL after the request even above 4096 bytes. For
        // example, a 5000-byte request gets a 5001-byte buffer.
        int size = Math.max(maxOutputSize, buffer.length + 1);
        byte[] inOut = new byte[size];
        Arrays.fill(inOut, (byte) 0);
        System.arraycopy(buffer, 0, inOut, 0, buffer.length);
        long nativeHandle = core != null ? core.core.getNativeHandle() : 0;
        int rc = AIEngine.aiengine_opt(
                nativeHandle,
                AIEngine.AIENGINE_OPT_GET_SERIAL_NUMBER,
                inOut,
                inOut.length);
        // a negative rc must not become a negative string length
        text = new String(inOut, 0, Math.max(0, Math.min(rc, SdkUtils.findNulTerminatedLength(inOut, inOut.length))), SdkUtils.UTF8);
        // The raw reply is recorded before rc is checked, so failed calls are also visible in
        // analytics.
        analytics.record("aiengine_opt_ret", text);
        if (rc <= 0) {
            AILogger.error(TAG, "getSerialNumber: error, aiengine_opt() rc: " + rc);
            try {
                output.put("error", "aiengine_opt() rc: " + rc);
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
            } catch (JSONException e) {
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
                return null;
            }
            return output;
        }
        // The reply ends at the smaller of rc and the first NUL, so request bytes left behind a
        // shorter reply are not decoded.
        int len = Math.min(rc, SdkUtils.findNulTerminatedLength(inOut, inOut.length));
        text = new String(inOut, 0, len, SdkUtils.UTF8).trim();
        if (text.isEmpty()) {
            AILogger.error(TAG, "getSerialNumber: error, aiengine_opt() output empty");
            try {
                output.put("error", "aiengine_opt() output empty");
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
            } catch (JSONException e) {
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
                return null;
            }
            return output;
        }
        // If parsing fails, output is still the empty object from above and receives only the
        // error field.
        try {
            output = new JSONObject(text);
        } catch (JSONException e) {
            AILogger.error(TAG, "getSerialNumber: error, aiengine_opt() output invalid json: " + text);
            try {
                output.put("error", "aiengine_opt() output invalid json");
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
            } catch (JSONException e1) {
                String outText = output.toString();
                analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
                return null;
            }
            return output;
        }
        // Caches the returned serial number unless it equals the one fixed value excluded below.
        // That value is still returned, just not written. Save failures are only logged, and the
        // parsed reply is returned either way.
        try {
            if (output.has("serialNumber")) {
                String serialNumber = output.getString("serialNumber");
                if (serialNumber != null && !serialNumber.equals("59e9-e290-2ee6-0048-4ba0")) {
                    File file = getSerialNumberFile(context, userAppKey);
                    if (file != null) {
                        try {
                            SdkUtils.writeFileText(file, serialNumber);
                        } catch (IOException e) {
                            AILogger.error(TAG, "save serialNumber fail: " + e.getMessage());
                        }
                    } else {
                        AILogger.error(TAG, "save serialNumber fail: file is null");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AILogger.info(TAG, "getSerialNumber: " + output.toString());
        String outText = output.toString();
        analytics.record("Engine.getSerialNumber_ret", outText != null ? outText : "null");
        return output;
    }

    /**
     * Uses handle 0 rather than an engine, after running the device id lookup.
     */
    @Deprecated
    public static JSONObject reProvision(Context context, JSONObject input) {
        readDeviceId(context);
        return reProvisionInternal(context, null, input);
    }

    /**
     * A null engine throws before any native call, so this overload always works with a real
     * engine handle.
     */
    public static JSONObject reProvision(Context context, Engine engine, JSONObject input) {
        if (engine == null) throw new NullPointerException("param 'engine' should not null");
        return reProvisionInternal(context, engine, input);
    }

    /**
     * Same as the handle-0 path of reProvision above, but with the serial number cache and its
     * analytics records.
     */
    @Deprecated
    public static JSONObject getSerialNumber(Context context, JSONObject input) {
        readDeviceId(context);
        return getSerialNumberInternal(context, null, input);
    }

    public static JSONObject getSerialNumber(Context context, Engine engine, JSONObject input) {
        if (engine == null) throw new NullPointerException("param 'engine' should not null");
        return getSerialNumberInternal(context, engine, input);
    }

    /**
     * If the object is collected without an explicit destroy, this releases the native engine.
     * After an explicit destroy it only records analytics again.
     */
    @Override
    public void finalize() throws Throwable {
        destroy();
        super.finalize();
    }
}
