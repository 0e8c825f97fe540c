// Stand-in for the native speech-evaluation engine bound as com.lanvatia.AIEngine (a cloud scoring
// service; no library here). It keeps the audio a session is fed and, on stop, answers through the
// session's callback with a result JSON in the engine's format ({"tokenId","recordId","eof":1,"result":{
// "overall", "details":[...]}}), detail keys by core type (en: char/score, cn: chn_char/overall, paragraph:
// details[].words[]). The scores are computed from the recording and the reference text: the audio
// (16-bit PCM, or the bytes of a compressed file) is cut into 20 ms frames, frames above an energy floor
// count as voiced; the voiced span is split evenly over the reference units (English words, Chinese
// characters), each unit scores its voiced share, scaled down when the speech is shorter than the text
// needs. While fed, it reports {"sound_intensity"}, with "vad_status" (1 voiced, 0 silent) when the start
// enables VAD. The licence serial-number query is refused.
package com.lanvatia;

import speechscore.SpeechScore;
import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

public class AIEngine {
    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;
    public static final int AIENGINE_MESSAGE_TYPE_BIN = 2;
    public static final int AIENGINE_OPT_GET_SERIAL_NUMBER = 6;
    public static final int AIENGINE_OPT_GET_MAC_ADDR = 7;
    public static final int AIENGINE_OPT_SET_VERSION_WRAP = 8;

    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor();
    private static final Map<Long, Session> ENGINES = new HashMap<>();
    private static long nextHandle = 1;
    private static int lastErrorCode;
    private static String lastErrorText = "";

    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] message, int size);
    }

    private static final class Session {
        aiengine_callback callback;
        String tokenId, coreType, refText, audioType;
        boolean soundIntensity, vad;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    }

    /**
     * Both cfg and context are ignored here, so any configuration string gets a fresh handle; the
     * real engine is set up from cfg.
     */
    public static synchronized long aiengine_new(String cfg, Context context) {
        long handle = nextHandle++;
        ENGINES.put(handle, new Session());
        return handle;
    }

    public static synchronized int aiengine_delete(long handle) {
        return ENGINES.remove(handle) != null ? 0 : -1;
    }

    public static synchronized int aiengine_start(long handle, String cfg, byte[] tokenId, aiengine_callback callback, Object userData) {
        Session session = ENGINES.get(handle);
        if (session == null) return error(-1, "no engine");
        try {
            JSONObject json = new JSONObject(cfg);
            JSONObject request = json.optJSONObject("request");
            JSONObject audio = json.optJSONObject("audio");
            session.coreType = request == null ? "" : request.optString("coreType");
            session.refText = request == null ? "" : request.optString("refText");
            session.audioType = audio == null ? "wav" : audio.optString("audioType", "wav");
            session.soundIntensity = json.optInt("soundIntensityEnable") == 1;
            JSONObject vad = json.optJSONObject("vad");
            session.vad = vad != null && vad.optInt("vadEnable") == 1;
        } catch (Exception e) {
            return error(60001, "invalid start parameters: " + e.getMessage());
        }
        session.callback = callback;
        session.audio.reset();
        session.tokenId = UUID.randomUUID().toString().replace("-", "");
        byte[] id = session.tokenId.getBytes(StandardCharsets.UTF_8);
        java.util.Arrays.fill(tokenId, (byte) 0);
        System.arraycopy(id, 0, tokenId, 0, Math.min(id.length, tokenId.length - 1));
        return 0;
    }

    public static synchronized int aiengine_feed(long handle, byte[] data, int size) {
        Session session = ENGINES.get(handle);
        if (session == null || session.callback == null) return error(-1, "not started");
        session.audio.write(data, 0, size);
        if (session.soundIntensity) {
            double[] energy = SpeechScore.frameEnergy(java.util.Arrays.copyOf(data, size), "wav".equals(session.audioType));
            double peak = 0;
            for (double e : energy) peak = Math.max(peak, e);
            int intensity = (int) Math.max(0, Math.min(100, 20 * Math.log10(Math.max(peak, 1))));
            String vad = session.vad ? ",\"vad_status\":" + (intensity > 0 ? 1 : 0) : "";
            send(session, "{\"tokenId\":\"" + session.tokenId + "\",\"sound_intensity\":" + intensity + vad + "}");
        }
        return 0;
    }

    public static synchronized int aiengine_stop(long handle) {
        Session session = ENGINES.get(handle);
        if (session == null || session.callback == null) return error(-1, "not started");
        try {
            send(session, result(session).toString());
        } catch (Exception e) {
            return error(-1, String.valueOf(e.getMessage()));
        }
        session.callback = null;
        return 0;
    }

    public static synchronized int aiengine_cancel(long handle) {
        Session session = ENGINES.get(handle);
        if (session == null) return error(-1, "no engine");
        session.callback = null;
        session.audio.reset();
        return 0;
    }

    public static int aiengine_get_last_error_code() {
        return lastErrorCode;
    }

    public static String aiengine_get_last_error_text() {
        return lastErrorText;
    }

    public static int aiengine_get_device_id(byte[] deviceId, Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        byte[] bytes = (id == null ? "unknown" : id).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, deviceId, 0, Math.min(bytes.length, deviceId.length - 1));
        return 0;
    }

    public static int aiengine_opt(long handle, int opt, byte[] data, int size) {
        if (opt == AIENGINE_OPT_SET_VERSION_WRAP) return 0;
        if (opt == AIENGINE_OPT_GET_MAC_ADDR) {
            byte[] mac = "00:00:00:00:00:00".getBytes(StandardCharsets.UTF_8);
            System.arraycopy(mac, 0, data, 0, Math.min(mac.length, size - 1));
            return mac.length;
        }
        return error(-1, "no serial number provisioned on this host");
    }

    private static int error(int code, String text) {
        lastErrorCode = code;
        lastErrorText = text;
        return -1;
    }

    private static void send(Session session, String json) {
        final aiengine_callback callback = session.callback;
        final byte[] id = session.tokenId.getBytes(StandardCharsets.UTF_8);
        final byte[] message = json.getBytes(StandardCharsets.UTF_8);
        CALLBACKS.execute(() -> callback.run(id, AIENGINE_MESSAGE_TYPE_JSON, message, message.length));
    }

    private static JSONObject result(Session session) throws Exception {
        boolean chinese = session.coreType.startsWith("cn");
        boolean paragraph = session.coreType.contains("pred");
        List<String> units = units(session.refText, chinese);
        // These scores depend only on frame energy and the unit count, so a wrong or mispronounced
        // word scores like a right one at the same loudness; the real engine judges the speech
        // against the reference text.
        double[] scores = SpeechScore.scores(SpeechScore.frameEnergy(session.audio.toByteArray(), "wav".equals(session.audioType)), units.size(), chinese);
        JSONArray words = new JSONArray();
        double sum = 0;
        for (int i = 0; i < units.size(); i++) {
            int score = (int) Math.round(scores[i]);
            sum += score;
            words.put(new JSONObject().put(chinese ? "chn_char" : paragraph ? "text" : "char", units.get(i))
                    .put(chinese ? "overall" : "score", score));
        }
        int overall = units.isEmpty() ? 0 : (int) Math.round(sum / units.size());
        JSONArray details = paragraph ? new JSONArray().put(new JSONObject().put("words", words).put("overall", overall)) : words;
        JSONObject result = new JSONObject().put("overall", overall).put("details", details);
        return new JSONObject().put("tokenId", session.tokenId).put("recordId", UUID.randomUUID().toString())
                .put("refText", session.refText).put("eof", 1).put("result", result);
    }

    /** Reference units: English words, or the Chinese characters (punctuation and spaces dropped). */
    private static List<String> units(String text, boolean chinese) {
        List<String> units = new ArrayList<>();
        if (chinese) {
            text.codePoints().filter(Character::isLetterOrDigit).forEach(c -> units.add(new String(Character.toChars(c))));
        } else {
            for (String w : text.split("[^A-Za-z0-9']+")) if (!w.isEmpty()) units.add(w);
        }
        return units;
    }
}
