// Stand-in for the native speech-evaluation engine bound as com.lanvatia.AIEngine (a cloud scoring
// service; no library here). It keeps the audio a session is fed and, on stop, answers through the
// session's callback with a result JSON in the engine's format ({"tokenId","recordId","eof":1,"result":{
// "overall", "details":[...]}}), detail keys by core type (en: char/score, cn: chn_char/overall, paragraph:
// details[].words[]). The scores are computed from the recording and the reference text: the audio
// (16-bit PCM, or the bytes of a compressed file) is cut into 20 ms frames, frames above an energy floor
// count as voiced; the voiced span is split evenly over the reference units (English words, Chinese
// characters), each unit scores its voiced share, scaled down when the speech is shorter than the text
// needs. While fed, it reports {"sound_intensity"}. The licence serial-number query is refused.
package com.lanvatia;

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
        boolean soundIntensity;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    }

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
            double[] energy = frameEnergy(java.util.Arrays.copyOf(data, size), "wav".equals(session.audioType));
            double peak = 0;
            for (double e : energy) peak = Math.max(peak, e);
            int intensity = (int) Math.max(0, Math.min(100, 20 * Math.log10(Math.max(peak, 1))));
            send(session, "{\"tokenId\":\"" + session.tokenId + "\",\"sound_intensity\":" + intensity + "}");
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
        double[] scores = scores(session.audio.toByteArray(), "wav".equals(session.audioType), units.size(), chinese);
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

    /** Energy of each 20 ms frame: RMS of 16-bit PCM samples, or for other data the bytes' spread. */
    private static double[] frameEnergy(byte[] audio, boolean pcm) {
        int offset = audio.length > 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F' ? 44 : 0;
        int frame = pcm ? 640 : 80;
        int count = Math.max(0, (audio.length - offset) / frame);
        double[] energy = new double[count];
        for (int f = 0; f < count; f++) {
            double acc = 0;
            int base = offset + f * frame;
            if (pcm) {
                for (int i = 0; i < frame; i += 2) {
                    int s = (short) ((audio[base + i] & 0xFF) | (audio[base + i + 1] << 8));
                    acc += (double) s * s;
                }
                energy[f] = Math.sqrt(acc / (frame / 2.0));
            } else {
                double mean = 0;
                for (int i = 0; i < frame; i++) mean += audio[base + i] & 0xFF;
                mean /= frame;
                for (int i = 0; i < frame; i++) acc += Math.abs((audio[base + i] & 0xFF) - mean);
                energy[f] = acc / frame * 40;
            }
        }
        return energy;
    }

    private static double[] scores(byte[] audio, boolean pcm, int units, boolean chinese) {
        double[] scores = new double[units];
        double[] energy = frameEnergy(audio, pcm);
        double peak = 0;
        for (double e : energy) peak = Math.max(peak, e);
        double floor = Math.max(300, peak * 0.1);
        int first = -1, last = -1;
        for (int i = 0; i < energy.length; i++) {
            if (energy[i] > floor) {
                if (first < 0) first = i;
                last = i;
            }
        }
        if (units == 0 || first < 0) return scores;
        double spanSeconds = (last - first + 1) * 0.02;
        double needed = units * (chinese ? 0.3 : 0.45);
        double pace = Math.min(1, spanSeconds / needed);
        double slice = (last - first + 1) / (double) units;
        for (int u = 0; u < units; u++) {
            int from = first + (int) Math.floor(u * slice), to = Math.max(from + 1, first + (int) Math.floor((u + 1) * slice));
            int voiced = 0;
            for (int i = from; i < to && i <= last; i++) if (energy[i] > floor) voiced++;
            scores[u] = 100.0 * voiced / (to - from) * pace;
        }
        return scores;
    }
}
