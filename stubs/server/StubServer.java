/*
 * Stand-in for the app's backend (its API host and the hosts that DomainConfig / the `ksdomain`
 * header switch to), which can't be had. A small HTTP server on 127.0.0.1 that serves the paths
 * the app's Retrofit interfaces call, in the field names of the app's response beans, wrapped in
 * the envelope {code, message, data}. Starting data comes from data.json beside this class; what
 * the app writes is kept in memory. Sign-in is a plain stand-in (SMS code printed to stdout).
 * Billing stand-in: orders stay unpaid; nothing here marks one paid (only the tests' own markPaid does).
 * Files the app downloads (images, audio, zips) are made here, small and plain.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {

    /** Error with an app code (1001 = token expired, 1003 = token invalid, 1008 = wrong SMS code, 1 = other). */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    interface Route { Object handle(Req r) throws Exception; }

    /** One request: method, path, query, JSON body, and the signed-in user if any. */
    final class Req {
        String method, path, base;
        Map<String, String> queryParams = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject session;

        String query(String k) { String v = queryParams.get(k); return v == null ? "" : v; }
        String bodyValue(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
        String param(String k) { String v = query(k); return v.isEmpty() ? bodyValue(k) : v; }
        JsonObject user() {
            if (session == null) throw new Fail(1003, "登录已失效，请重新登录");
            return users.get(session.get("phone").getAsString());
        }
        JsonObject userOrNull() { return session == null ? null : users.get(session.get("phone").getAsString()); }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();      // phone -> user state
    private final Map<String, JsonObject> tokens = new HashMap<>();           // token -> session
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();    // refresh token -> session
    private final java.util.Set<String> refreshed = new java.util.HashSet<>(); // tokens a refresh replaced: expired, not unknown
    private final Map<String, String> smsCodes = new HashMap<>();             // phone -> last code
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();     // tradeNo -> order
    private final Map<String, JsonObject> ranks = new HashMap<>();            // unitId -> {userIds}
    private final Map<String, String> shortLinks = new HashMap<>();
    private final JsonArray records = new JsonArray();                        // device/patch/message reports
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();      // uploaded and made files
    private final SecureRandom random = new SecureRandom();
    private long seq = 10000;
    private long tokenMillis, refreshMillis;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IOException("data.json not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        tokenMillis = data.get("tokenHours").getAsLong() * 3600_000L;
        refreshMillis = data.get("refreshDays").getAsLong() * 86400_000L;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::exchange);
        routes();
    }

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + s.port());
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    /** Test-only: an order by its trade number (null if none); a change to it is made under this server's lock. */
    public synchronized JsonObject order(String tradeNo) { return orders.get(tradeNo); }

    /** Test-only: the trade number of the last order placed (null before any). */
    public synchronized String lastTradeNo() { String t = null; for (String k : orders.keySet()) t = k; return t; }

    /** Test-only: the last SMS code issued for a phone (it is also printed to stdout). */
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    /** Test-only: whether a phone's user has a session (a token not logged out). */
    public synchronized boolean signedIn(String phone) { return tokens.values().stream().anyMatch(t -> s(t, "phone").equals(phone)); }

    /** Test-only: bans a phone's user; its requests are refused with 4025 (sign-in and logout stay open). */
    public synchronized void ban(String phone) { users.get(phone).addProperty("banned", 1); }

    /** Test-only: publishes a new app release (the upgrade check answers it from then on; isForce 1 optional, 2 forced). */
    public synchronized void publishVersion(String versionName, String versionCode, int isForce, String description) {
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("versionName", versionName);
        v.addProperty("versionCode", versionCode);
        v.addProperty("isForce", isForce);
        v.addProperty("upgradeDescription", description);
    }

    /** Test-only: offers a hot-fix patch (an apk under the name) to the app's patch check from then on. */
    public synchronized void publishPatch(String name) { data.addProperty("patch", name); }

    /** Test-only: the app config from then on: its evaluator (audioPlatform 1 Tencent, 2 ChiVox) and the certificates it lists (files under the names). */
    public synchronized void publishAppConfig(int audioPlatform, String... pems) {
        JsonObject c = data.getAsJsonObject("appConfig");
        c.addProperty("audioPlatform", audioPlatform);
        for (String p : pems) c.getAsJsonObject("ssl").getAsJsonArray("pems").add("{base}/files/pem/" + p + ".pem");
    }

    /** Test-only: makes every issued token expire after the given time. */
    public synchronized void setTokenLifetime(long millis) { tokenMillis = millis; }

    /** Test-only: the stars a user's settled unit holds (0: not settled). */
    public synchronized long unitStars(String phone, String unitId) { return l(progress(users.get(phone)), unitId); }

    /** Test-only: settles every unit of a course for a user as the lesson settle does (stars from the answers given). */
    public synchronized void finishCourse(String phone, String courseId) {
        for (JsonElement e : course(courseId).getAsJsonArray("units")) settleStar(users.get(phone), s(e.getAsJsonObject(), "unitId"));
    }

    /** Test-only: a user's level of a pet (1 the first; 0: not taken). */
    public synchronized long petLevel(String phone, String petId) { return petIdx(users.get(phone), petId) + 1; }

    /** The answer record the app reported for a question (job 32), or null. */
    public synchronized String answer(String phone, String questionId) { JsonElement a = obj(users.get(phone), "answers").get(questionId); return a == null ? null : a.toString(); }

    /** Test-only: how many reports the app posted to a recorded path (device reports, subscribe messages, ...). */
    public synchronized long reported(String path) { return records.asList().stream().filter(x -> path.equals(s(x.getAsJsonObject(), "path"))).count(); }

    /** Test-only: the stars a user's settled online homework holds (0: not settled). */
    public synchronized long homeworkStars(String phone, String workId) { return l(obj(obj(users.get(phone), "homework"), workId), "online"); }

    /** Test-only: the offline homework a user handed in (null before any). */
    public synchronized JsonObject offlineWork(String phone, String workId) { return obj(obj(users.get(phone), "homework"), workId).getAsJsonObject("offline"); }

    /** Test-only: the teacher comments a handed-in offline homework (text, one voice clip, the picture marked up). */
    public synchronized void commentHomework(String phone, String workId, String text) {
        JsonArray voice = new JsonArray();
        voice.add(o("mediaType", 1, "mediaUrl", audio("comment" + workId), "mediaUrlDuration", 3));
        offlineWork(phone, workId).add("comment", o("commentInfo", text, "annotateCommentPicUrl", img("comment" + workId), "commentAudioUrls", voice));
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            int pangu = path.indexOf("/pangu/");
            if (pangu > 0) path = path.substring(pangu);   // relative "pangu/..." paths under a base path
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/") || path.startsWith("/h5/") || path.startsWith("/s/") || path.equals("/oss/upload")) {
                plain(ex, path, raw);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            r.base = base(ex, "{base}");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.queryParams.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            if (raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) r.body = e.getAsJsonObject();
                } catch (RuntimeException ignored) { }
            }
            Route route = routes.get(r.method + " " + path);
            if (route == null) route = routes.get("* " + path);
            JsonObject env = new JsonObject();
            synchronized (this) {
                try {
                    if (route == null) throw new Fail(404, "no such path: " + path);
                    String token = ex.getRequestHeaders().getFirst("token");
                    if (token != null && !token.isEmpty()) {
                        JsonObject s = tokens.get(token);
                        boolean open = path.matches(".*/login/(smsCode|mobile|checkBindMobile|logout)") || path.contains("refresh");   // the paths that need no session
                        if (s != null && s.get("expires").getAsLong() < System.currentTimeMillis()) {
                            if (!open) throw new Fail(1001, "登录已过期");   // the app refreshes its token on 1001
                            s = null;
                        }
                        if (s == null && !open && refreshed.contains(token)) throw new Fail(1001, "登录已过期");   // sent before the app took the new token
                        if (s == null && !open) throw new Fail(1003, "登录已失效，请重新登录");
                        if (s != null && !open && l(users.get(s(s, "phone")), "banned") == 1) throw new Fail(4025, "账号已封禁");
                        r.session = s;
                    }
                    Object out = route.handle(r);
                    env.addProperty("code", 0);
                    env.addProperty("message", "success");
                    env.add("data", out == null ? JsonNull.INSTANCE : out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
                    env.addProperty("success", true);
                    env.addProperty("fail", false);
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("message", f.getMessage());
                    env.addProperty("toast", f.getMessage());
                    env.addProperty("success", false);
                    env.addProperty("fail", true);
                }
            }
            System.out.println(r.method + " " + ex.getRequestURI() + " -> " + env.get("code"));
            send(ex, route == null ? 404 : 200, "application/json; charset=utf-8", base(ex, env.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String base(HttpExchange ex, String s) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return s.replace("{base}", "http://" + host);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {     // the length without the body (players measure media this way)
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            body = new byte[0];
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Files, small web pages, short links and the upload target. */
    private void plain(HttpExchange ex, String path, byte[] raw) throws IOException {
        if (path.equals("/oss/upload")) {
            Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), raw);
            String q = ex.getRequestURI().getRawQuery();
            if (ex.getRequestMethod().equals("PUT") && q != null && q.startsWith("key=")) {   // the video cloud's upload: the file is the body
                parts.put("key", dec(q.substring(4)).getBytes(StandardCharsets.UTF_8));
                parts.put("file", raw);
            }
            byte[] key = parts.get("key"), file = parts.get("file");
            if (key == null || file == null) { send(ex, 400, "text/plain", "key and file needed".getBytes()); return; }
            files.put("/files/" + new String(key, StandardCharsets.UTF_8), file);
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        if (path.startsWith("/s/")) {
            String to;
            synchronized (this) { to = shortLinks.get(path.substring(3)); }
            if (to == null) { send(ex, 404, "text/plain", new byte[0]); return; }
            ex.getResponseHeaders().set("Location", to);
            send(ex, 302, "text/plain", new byte[0]);
            return;
        }
        if (path.startsWith("/h5/")) {
            String name = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(path.substring(4)).append("</title></head><body>");
            for (JsonElement a : data.getAsJsonArray("agreements")) {
                JsonObject o = a.getAsJsonObject();
                if (name.contains(s(o, "name"))) html.append("<h1>").append(s(o, "title")).append("</h1><p>").append(s(o, "text")).append("</p>");
            }
            html.append("<p>").append(path.substring(4)).append(' ').append(dec(name).replace("<", "&lt;")).append("</p></body></html>");
            send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = files.get(path);
        if (body == null) body = make(path);
        if (body == null) { send(ex, 404, "text/plain", new byte[0]); return; }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".zip") ? "application/zip" : "application/octet-stream";
        send(ex, 200, type, body);
    }

    /** Makes a download on first request: /files/img/x.png, /files/audio/x.wav, /files/video/x.mp4, /files/lrc/x.lrc, /files/pem/x.pem, /files/course/ID.zip, /files/pet/ID.zip. */
    private byte[] make(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        byte[] out = null;
        // A .pem made here holds only the name's bytes, where a PEM certificate is base64 DER
        // between BEGIN and END CERTIFICATE lines; an .apk made here is a zip with only
        // version.txt, where an installable Android package holds a manifest, dex code and a
        // signature.
        if (path.startsWith("/files/img/") && name.endsWith(".png")) out = png(id);
        else if (path.startsWith("/files/audio/") && name.endsWith(".wav")) out = id.startsWith("track") ? wav(id, l(track(id.substring(5)), "duration") * 1000) : wav(id);
        else if (path.startsWith("/files/video/") && name.endsWith(".mp4")) out = mp4();
        else if (path.startsWith("/files/lrc/") && name.endsWith(".lrc")) out = lrc(id);
        else if (path.startsWith("/files/pem/") && name.endsWith(".pem")) out = id.getBytes(StandardCharsets.UTF_8);
        else if (path.startsWith("/files/apk/") && name.endsWith(".apk")) out = zip(Map.of("version.txt", id.getBytes(StandardCharsets.UTF_8)));
        else if (path.startsWith("/files/course/") && name.endsWith(".zip")) {
            JsonObject c = course(id);
            if (c != null) out = courseZip(c);
        } else if (path.startsWith("/files/pet/") && name.endsWith(".zip")) {
            JsonObject p = pet(id);
            if (p != null) out = petZip(p);
        }
        if (out != null) files.put(path, out);
        return out;
    }

    private static byte[] png(String seed) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(seed.hashCode() & 0xffffff);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, (x < 2 || y < 2 || x > 29 || y > 29) ? 0xffffff : c.getRGB());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    /** A one-second MP4 without tracks: ftyp, a second of empty media data (128 kbit/s), moov with its mvhd (1000 units of 1 ms). */
    private static byte[] mp4() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 8 + 16000 + 116);
        b.putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        b.putInt(8 + 16000).put("mdat".getBytes()).put(new byte[16000]);
        b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000)
                .putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    /** Half a second of a sine tone, 8 kHz 16-bit mono. */
    private static byte[] wav(String seed) {
        return wav(seed, 500);
    }

    /** A sine tone of the given length in ms (an album track lasts as long as its data says), 8 kHz 16-bit mono. */
    private static byte[] wav(String seed, long ms) {
        int rate = 8000, n = (int) (rate * ms / 1000), len = n * 2;
        double f = 300 + Math.floorMod(seed.hashCode(), 500);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + len).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + len).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(len);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * f * i / rate) * 8000));
        return b.array();
    }

    private static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            for (Map.Entry<String, byte[]> e : new java.util.TreeMap<>(entries).entrySet()) {
                ZipEntry ze = new ZipEntry(e.getKey());
                ze.setTime(1767225600000L);
                z.putNextEntry(ze);
                z.write(e.getValue());
                z.closeEntry();
            }
        }
        return bo.toByteArray();
    }

    private byte[] courseZip(JsonObject c) throws IOException {
        Map<String, byte[]> m = new HashMap<>();
        for (JsonElement u : c.getAsJsonArray("units")) {
            String unitId = s(u.getAsJsonObject(), "unitId");
            m.put(unitId + "/modules.json", modulesOf(u.getAsJsonObject(), unitId).toString().replace("{base}", "").getBytes(StandardCharsets.UTF_8));
            m.put(unitId + "/guide.wav", wav(unitId));
        }
        return zip(m);
    }

    /** A pet's resources under its id, as the pet pages look them up: one Lottie animation per level, the picture, the greeting and start sounds. */
    private static byte[] petZip(JsonObject p) throws IOException {
        String id = s(p, "petId");
        Map<String, byte[]> m = new HashMap<>(Map.of(id + "/pet.json", p.toString().getBytes(StandardCharsets.UTF_8), id + "/pic.png", png("pet" + id),
                id + "/greet.wav", wav("pet" + id), id + "/start.wav", wav("pet" + id + "start")));
        for (int i = 1; i <= p.getAsJsonArray("levels").size(); i++) m.put(id + "/level" + i + ".json", lottie(id + "-" + i).getBytes(StandardCharsets.UTF_8));
        return zip(m);
    }

    /** A minimal valid Lottie animation: one solid square, 1 s, its colour from the seed. */
    private static String lottie(String seed) {
        return "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"nm\":\"" + seed + "\",\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,"
                + "\"nm\":\"solid\",\"sr\":1,\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},\"a\":{\"a\":0,\"k\":[50,50,0]},"
                + "\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,\"sw\":100,\"sh\":100,\"sc\":\"" + String.format("#%06x", seed.hashCode() & 0xffffff) + "\",\"ip\":0,\"op\":30,\"st\":0,\"bm\":0}]}";
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static Map<String, byte[]> multipart(String type, byte[] raw) {
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;              // skip CRLF after the boundary
            int next = indexOf(raw, sep, start);
            if (next < 0 || start >= raw.length) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                parts.put(name, java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long l(JsonObject o, String k) {
        String v = s(o, k);
        try { return v.isEmpty() ? 0 : (long) Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    private static double d(String v) { try { return v.isEmpty() ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }

    private static String money(double v) { return String.format(java.util.Locale.ROOT, "%.2f", Math.max(v, 0)); }

    private static long num(String v) { return (long) d(v); }

    private JsonArray list(String key) { return data.getAsJsonArray(key); }

    private JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) if (s(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject course(String id) { return find("courses", "courseId", id); }
    private JsonObject period(String id) { return find("periods", "periodId", id); }
    private JsonObject product(String id) { return find("products", "productId", id); }
    private JsonObject album(String id) { return find("albums", "albumId", id); }
    private JsonObject collect(String id) { return find("collects", "collectId", id); }
    private JsonObject pet(String id) { return find("pets", "petId", id); }

    private JsonObject periodOfStage(String stageId) {
        JsonObject p = find("periods", "stageId", stageId);
        if (p == null) throw new Fail(1, "期次不存在");
        return p;
    }

    private JsonObject unit(String unitId) {
        for (JsonElement c : list("courses"))
            for (JsonElement u : c.getAsJsonObject().getAsJsonArray("units"))
                if (s(u.getAsJsonObject(), "unitId").equals(unitId)) { JsonObject r = u.getAsJsonObject().deepCopy(); r.add("course", c); return r; }
        throw new Fail(1, "单元不存在");
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    private static JsonArray arr(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonArray()) parent.add(key, new JsonArray());
        return parent.getAsJsonArray(key);
    }

    private String next(String prefix) { return prefix + (++seq); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---------------------------------------------------------------- ownership (billing)

    private boolean paidProduct(JsonObject user, String productId) {
        if (user == null || productId.isEmpty()) return false;
        for (JsonObject o : orders.values())
            if (s(o, "phone").equals(s(user, "mobile")) && s(o, "productId").equals(productId) && l(o, "payStatus") == 1) return true;
        return false;
    }

    /** A free period is open to every signed-in user; others need a paid order of their product. */
    private boolean ownsPeriod(JsonObject user, JsonObject period) {
        if (user == null || period == null) return false;
        return period.get("free").getAsBoolean() || paidProduct(user, s(period, "productId"));
    }

    private boolean ownsAlbum(JsonObject user, JsonObject album) {
        return l(album, "feeType") == 1 || paidProduct(user, s(album, "productId"));
    }

    // ---------------------------------------------------------------- users and tokens

    private JsonObject newUser(String phone) {
        long id = ++seq;
        JsonObject u = o("userId", String.valueOf(id), "appUserId", "K" + id, "mobile", phone,
                "nickname", "宝贝" + phone.substring(Math.max(0, phone.length() - 4)), "sex", "2", "birthday", "",
                "headImgUrl", "{base}/files/img/avatar" + id + ".png", "firstLogin", "1", "age", "0", "star", 0, "accompany", 0);
        long t = System.currentTimeMillis();
        JsonArray coupons = new JsonArray();
        for (JsonElement e : list("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("useStatus", 2);
            c.addProperty("obtainTime", t);
            c.addProperty("effectiveTime", t);
            c.addProperty("expireTime", t + l(c, "days") * 86400_000L);
            c.addProperty("couponCode", c.get("couponId").getAsString() + "-" + id);
            coupons.add(c);
        }
        u.add("coupons", coupons);
        return u;
    }

    private JsonObject issueTokens(String phone) {
        long t = System.currentTimeMillis();
        JsonObject s = o("phone", phone, "token", UUID.randomUUID().toString().replace("-", ""),
                "refreshToken", UUID.randomUUID().toString().replace("-", ""), "expires", t + tokenMillis, "refreshExpires", t + refreshMillis);
        tokens.put(s(s, "token"), s);
        refreshTokens.put(s(s, "refreshToken"), s);
        return s;
    }

    private JsonObject profile(JsonObject u) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"userId", "appUserId", "mobile", "nickname", "sex", "birthday", "headImgUrl", "firstLogin", "age"}) p.add(k, u.get(k));
        p.addProperty("username", s(u, "nickname"));
        return p;
    }

    private JsonObject vip(JsonObject u) {
        boolean has = false;
        for (JsonElement v : list("vipPackages")) has |= paidProduct(u, s(v.getAsJsonObject(), "productId"));
        return o("userId", s(u, "userId"), "nickName", s(u, "nickname"), "headImgUrl", s(u, "headImgUrl"),
                "vipStatus", has ? "1" : "0", "vipType", has ? "1" : "0", "hasBuyMonthly", has, "isMonthly", "0");
    }

    private JsonObject account(JsonObject u, JsonObject session) {
        JsonObject a = o("user", profile(u), "vip", vip(u));
        if (session != null) a.add("token", o("token", s(session, "token"), "refreshToken", s(session, "refreshToken")));
        return a;
    }

    private void checkCode(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Fail(1008, "验证码错误");
        smsCodes.remove(phone);
    }

    private JsonObject refresh(String refreshToken) {
        JsonObject s = refreshTokens.remove(refreshToken);
        if (s == null || s.get("refreshExpires").getAsLong() < System.currentTimeMillis() || l(users.get(s(s, "phone")), "cancelled") == 1)
            throw new Fail(1003, "登录已失效，请重新登录");
        tokens.remove(s(s, "token"));
        refreshed.add(s(s, "token"));
        return issueTokens(s(s, "phone"));
    }

    // ---------------------------------------------------------------- courses

    private JsonObject progress(JsonObject u) { return u == null ? new JsonObject() : obj(u, "unitStars"); }

    private int courseStars(JsonObject u, JsonObject c) {
        int n = 0;
        for (JsonElement e : c.getAsJsonArray("units")) n += (int) l(progress(u), s(e.getAsJsonObject(), "unitId"));
        return n;
    }

    private int unitsDone(JsonObject u, JsonObject c) {
        int n = 0;
        for (JsonElement e : c.getAsJsonArray("units")) if (progress(u).has(s(e.getAsJsonObject(), "unitId"))) n++;
        return n;
    }

    private boolean courseDone(JsonObject u, JsonObject c) { return unitsDone(u, c) == c.getAsJsonArray("units").size(); }

    private List<JsonObject> coursesOf(String periodId, String levelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "periodId").equals(periodId) && (levelId == null || s(c, "levelId").equals(levelId))) out.add(c);
        }
        return out;
    }

    private String img(String id) { return "{base}/files/img/" + id + ".png"; }
    private String audio(String id) { return "{base}/files/audio/" + id + ".wav"; }

    /** The modules of a unit in ModuleInfoModel fields, made from the unit's short module list. */
    private JsonObject modulesOf(JsonObject unit, String unitId) {
        JsonArray mods = new JsonArray();
        int sort = 0;
        for (JsonElement e : unit.getAsJsonArray("modules")) mods.add(module(e.getAsJsonObject(), unitId, ++sort));
        return o("modules", mods);
    }

    private JsonObject module(JsonObject m, String unitId, int sort) {
        String id = s(m, "id"), type = s(m, "type");
        JsonObject r = o("id", id, "unitId", unitId, "name", s(m, "name"), "type", type, "status", 1, "sort", sort, "displayType", 0,
                "createTime", "2026-01-01 00:00:00", "updateTime", "2026-01-01 00:00:00");
        switch (type) {
            case "1": {
                JsonArray images = new JsonArray();
                for (int i = 1; i <= 2; i++) images.add(o("contentImageUrl", img(id + "-" + i), "contentImageUrlName", id + "-" + i + ".png",
                        "contentVoiceUrl", audio(id + "-" + i), "contentVoiceUrlName", id + "-" + i + ".wav"));
                r.add("multipleModule", o("coverUrl", img(id), "coverUrlName", id + ".png", "coverVoiceUrl", audio(id), "coverVoiceUrlName", id + ".wav", "imageInfos", images));
                break;
            }
            case "2": {
                JsonArray pages = new JsonArray();
                for (int i = 1; i <= 2; i++) pages.add(o("contentImageUrl", img(id + "-" + i), "contentImageUrlName", id + "-" + i + ".png",
                        "contentVoiceUrl", audio(id + "-" + i), "contentVoiceUrlName", id + "-" + i + ".wav", "text", s(m, "name") + " " + i,
                        "contentImageUrlWidth", 32, "contentImageUrlHeight", 32, "pictureBooksInsides", new JsonArray()));
                r.add("pictureBooksModule", o("coverUrl", img(id), "hasCover", 1, "coverUrlName", id + ".png", "coverVoiceUrl", audio(id),
                        "coverVoiceUrlName", id + ".wav", "digest", s(m, "name"), "formatSpecification", 1, "pictureBooksInfos", pages, "highVersion", 1));
                break;
            }
            case "3":
                r.add("videoModule", o("videoUrl", "{base}/files/video/" + id + ".mp4", "videoUrlName", id + ".mp4", "vid", "", "token", ""));   // no vid: no video cloud here
                break;
            case "4": {
                JsonArray opts = new JsonArray();
                for (String op : new String[]{"A", "B"})
                    opts.add(o("option", op, "opId", op, "optionStatus", op.equals(s(m, "answer")) ? 1 : 0, "optionImgUrl", img(id + op), "optionAudioUrl", audio(id + op)));
                JsonObject q = o("id", num(id), "questionName", s(m, "name"), "status", 1, "questionType", m.has("questionType") ? l(m, "questionType") : 1,
                        "stemType", m.has("stemType") ? l(m, "stemType") : 1, "stem", s(m, "name"),
                        "stemMediaUrl", l(m, "stemType") == 2 ? "{base}/files/video/" + id + "q.mp4" : audio(id + "q"), "stemImgUrl", img(id + "q"), "optionType", 1, "list", opts, "isH5", 0,
                        "feedback", o("correctFeedbackAudioUrl", audio("right"), "errorFeedbackAudioUrl", audio("wrong"), "feedbackStatus", 1));
                for (String k : new String[]{"passScore", "maxErrorCount", "followScoreStandard"}) if (m.has(k)) q.add(k, m.get(k));   // follow-read scoring
                if (m.has("segments")) followSing(q, m, id);
                JsonArray qs = new JsonArray();
                qs.add(q);
                r.add("answerModule", o("id", num(id), "questionInfos", qs, "moduleDataForH5", ""));
                break;
            }
            default:
        }
        return r;
    }

    /**
     * A follow-sing question (job 33): a song video cut in the module's segments, one option each (plot 1: a story
     * part that only plays, 0: a part the child sings and records), with its clip, its accompaniment and its lyric;
     * the whole video with its accompaniment, and its copy in the video cloud (aliVideoId) that the recordings are laid on.
     */
    private void followSing(JsonObject q, JsonObject m, String id) {
        JsonArray opts = new JsonArray();
        long start = 0;
        int i = 0;
        for (JsonElement e : m.getAsJsonArray("segments")) {
            JsonObject sg = e.getAsJsonObject();
            String key = id + "-" + ++i;
            opts.add(o("option", s(sg, "text"), "opId", key, "plotStatus", l(sg, "plot"), "startTime", start, "time", l(sg, "time"),
                    "optionSegmentVideoUrl", "{base}/files/video/" + key + ".mp4", "optionVideoUrl", "{base}/files/video/" + key + "bgm.mp4",
                    "lrcUrl", "{base}/files/lrc/" + key + ".lrc", "optionImgUrl", img(key)));
            start += l(sg, "time");
        }
        q.add("list", opts);
        q.remove("stemMediaUrl");   // the song's video is all it shows: no stem to play first
        for (String k : new String[]{"partPattern", "teleprompterStatus", "supportScore", "displayScoreStatus"}) q.add(k, m.get(k));
        q.addProperty("originalVideoUrl", "{base}/files/video/" + id + ".mp4");
        q.addProperty("backgroundVideoUrl", "{base}/files/video/" + id + "bgm.mp4");
        q.addProperty("aliVideoId", "Q" + id);
    }

    /** A question's video in the video cloud under its aliVideoId ("Q" + question id): the question's whole video, or "". */
    private String cloudVideo(String aliVideoId) {
        JsonObject m = aliVideoId.startsWith("Q") ? followSingModule(aliVideoId.substring(1)) : null;
        return m == null ? "" : "{base}/files/video/" + s(m, "id") + ".mp4";
    }

    /** The follow-sing module of question ID (one with segments), or null. */
    private JsonObject followSingModule(String id) {
        for (JsonElement c : list("courses"))
            for (JsonObject m : answerModules(c.getAsJsonObject()))
                if (m.has("segments") && s(m, "id").equals(id)) return m;
        return null;
    }

    /** The lyric of follow-sing segment KEY (question id "-" segment number): its text from the segment's start. */
    private byte[] lrc(String key) {
        String id = key.substring(0, Math.max(key.indexOf('-'), 0));
        JsonObject m = followSingModule(id);
        if (m == null) return null;
        JsonArray sgs = m.getAsJsonArray("segments");
        int n = (int) num(key.substring(id.length() + 1));
        return n >= 1 && n <= sgs.size() ? ("[00:00.00]" + s(sgs.get(n - 1).getAsJsonObject(), "text") + "\n").getBytes(StandardCharsets.UTF_8) : null;
    }

    private JsonObject detail(JsonObject u, JsonObject c) {
        JsonArray units = new JsonArray();
        boolean open = ownsPeriod(u, period(s(c, "periodId")));
        boolean prevDone = true;
        JsonArray us = c.getAsJsonArray("units");
        for (int i = 0; i < us.size(); i++) {
            JsonObject un = us.get(i).getAsJsonObject();
            String id = s(un, "unitId");
            boolean done = progress(u).has(id);
            boolean nextLocked = i + 1 < us.size() && !(open && done);
            units.add(o("unitId", id, "unitName", s(un, "unitName"), "unitType", l(un, "unitType"), "unitStatus", open && prevDone ? 1 : 0,
                    "starNum", l(progress(u), id), "learnStatus", done ? 2 : 0, "beginStatus", open && prevDone ? 1 : 0, "settleStatus", 1,
                    "isNextUnitLocked", nextLocked,
                    "unitTypeInfo", o("id", l(un, "unitType"), "unitTypeName", s(un, "unitName"), "iconUrl", img("unit" + l(un, "unitType")),
                            "iconName", "unit" + l(un, "unitType") + ".png", "openAudioUrl", audio("open" + id), "openAudioName", "open" + id + ".wav",
                            "startColorValue", "#FFB74D", "endColorValue", "#FF8A65", "status", 1, "subject", 1, "reviewFlag", 0)));
            prevDone = done;
        }
        String work = s(c, "workId");
        JsonObject hw = u == null ? null : obj(obj(u, "homework"), work);
        return o("courseInfo", o("courseId", s(c, "courseId"), "courseName", s(c, "courseName"), "courseNo", l(c, "courseNo"),
                        "coverImgUrl", img("course" + s(c, "courseId")), "teachingGoals", c.get("goals")),
                "unitInfoList", units, "isAllFinish", courseDone(u, c) ? 1 : 0,
                "courseResourceZipUrl", "{base}/files/course/" + s(c, "courseId") + ".zip",
                "haveWork", true, "haveComment", hw != null && hw.has("offline"), "workId", num(work),
                "workFinish", hw != null && (hw.has("offline") || hw.has("online")));
    }

    private JsonObject singleCourse(JsonObject u, JsonObject c, String lastId) {
        JsonObject p = period(s(c, "periodId"));
        boolean own = ownsPeriod(u, p);
        boolean started = System.currentTimeMillis() >= l(c, "startTime");
        return o("courseId", l(c, "courseId"), "courseName", s(c, "courseName"), "courseCover", img("course" + s(c, "courseId")),
                "sort", l(c, "courseNo"), "tryStatus", l(c, "courseNo") == 1 ? 1 : 0, "hasLearnEnd", courseDone(u, c) ? 1 : 0,
                "status", !own || !started ? 1 : courseDone(u, c) ? 3 : 2, "starCount", courseStars(u, c), "isLastLearn", s(c, "courseId").equals(lastId) ? 1 : 0,
                "classStart", started ? 1 : 0, "buyStatus", own ? 1 : 0, "pointLocalAbsolutePosition", 0, "courseNoStr", "第" + l(c, "courseNo") + "课");
    }

    private String lastLearned(JsonObject u, String periodId) {
        String last = "";
        if (u != null) for (JsonElement e : arr(u, "learnLog")) {
            JsonObject c = course(e.getAsString());
            if (c != null && s(c, "periodId").equals(periodId)) last = s(c, "courseId");
        }
        return last;
    }

    private JsonArray monthInfos(JsonObject u, List<JsonObject> cs, String lastId, boolean vo) {
        Map<String, JsonObject> months = new LinkedHashMap<>();
        Map<String, JsonObject> weeks = new LinkedHashMap<>();
        for (JsonObject c : cs) {
            JsonObject m = months.computeIfAbsent(s(c, "monthThemeId"), k -> o("monthThemeId", vo ? k : num(k), "name", s(c, "monthName"), "detailInfos", new JsonArray()));
            JsonObject w = weeks.computeIfAbsent(s(c, "weekThemeId"), k -> {
                JsonObject nw = o("weekThemeId", vo ? k : num(k), "weekThemeName", s(c, "weekName"), "weekThemeIcon", img("week" + k),
                        "weekSort", m.getAsJsonArray("detailInfos").size() + 1, "singleCourseInfos", new JsonArray());
                m.getAsJsonArray("detailInfos").add(nw);
                return nw;
            });
            JsonObject sc = singleCourse(u, c, lastId);
            if (vo) sc = o("courseId", s(c, "courseId"), "courseName", s(c, "courseName"), "courseCover", s(sc, "courseCover"), "sort", l(c, "courseNo"), "status", l(sc, "status"));
            w.getAsJsonArray("singleCourseInfos").add(sc);
        }
        JsonArray out = new JsonArray();
        months.values().forEach(out::add);
        return out;
    }

    private JsonObject settleStar(JsonObject u, String unitId) {
        JsonObject un = unit(unitId);
        int total = 0, right = 0;
        JsonObject answers = obj(u, "answers");
        for (JsonElement e : un.getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject();
            if (!s(m, "type").equals("4")) continue;
            total++;
            JsonObject a = answers.getAsJsonObject(String.valueOf(num(s(m, "id"))));
            if (a != null && isRight(a)) right++;
        }
        int star = total == 0 ? 3 : 1 + (2 * right) / total;
        int old = (int) l(progress(u), unitId);
        if (star > old) {
            progress(u).addProperty(unitId, star);
            u.addProperty("star", l(u, "star") + star - old);
        }
        JsonArray log = arr(u, "learnLog");
        log.add(s(un.getAsJsonObject("course"), "courseId"));
        return o("star", Math.max(star, old), "gained", Math.max(0, star - old));
    }

    private static boolean isRight(JsonObject a) {
        String r = s(a, "userAnswerResult");
        return r.equals("1") || r.equalsIgnoreCase("true") || r.equalsIgnoreCase("right") || l(a, "score") >= 60;
    }

    private JsonArray rankOf(String unitId) {
        JsonArray out = new JsonArray();
        JsonObject r = ranks.get(unitId);
        if (r != null) for (String id : r.keySet()) for (JsonObject u : users.values()) if (s(u, "userId").equals(id)) out.add(s(u, "headImgUrl"));
        return out;
    }

    // ---------------------------------------------------------------- pets

    private JsonObject petState(JsonObject u) { return obj(u, "pets"); }   // petId -> level index

    private JsonObject keepPet(JsonObject u) {
        String id = l(u, "accompany") > 0 ? s(u, "accompany") : "0";
        String level = petState(u).has(id) ? s(petState(u), id) : "0";
        return o("picUrl", img("pet" + id + "-" + level), "audioUrl", audio("pet" + id));
    }

    private JsonObject petLevel(JsonObject pet, int idx, int star) {
        JsonArray lv = pet.getAsJsonArray("levels");
        if (idx >= lv.size()) return null;
        boolean last = idx + 1 >= lv.size();
        int nextStar = last ? 0 : lv.get(idx + 1).getAsInt();   // 0: the top level (the pet page shows it full)
        return o("avatarUrl", img("pet" + s(pet, "petId") + "-" + idx), "cartoonUrl", "{base}/files/pet/" + s(pet, "petId") + ".zip",
                "cartoonUrlLocalPath", s(pet, "petId") + "/level" + (idx + 1) + ".json", "levelStar", lv.get(idx).getAsInt(), "nextLevelStar", nextStar, "type", idx + 1,
                "upgradeStatus", !last && star >= nextStar ? 1 : 0, "nextLevelType", last ? idx + 1 : idx + 2);
    }

    private int petIdx(JsonObject u, String petId) { return petState(u).has(petId) ? (int) l(petState(u), petId) : -1; }

    // ---------------------------------------------------------------- products, orders

    private JsonObject productInfo(JsonObject u, JsonObject p) {
        JsonObject per = period(s(p, "periodId"));
        return o("productId", l(p, "productId"), "productName", s(p, "productName"), "productNo", s(p, "productNo"), "secondTitle", s(p, "secondTitle"),
                "showPrice", s(p, "showPrice"), "limitTimePrice", s(p, "showPrice"), "limitTimePriceEndTime", null, "activityType", 0,   // no limited-time price: no end time
                "iconUrl", img("product" + s(p, "productId")), "coverImageUrl", img("productcover" + s(p, "productId")), "coverVideoUrl", "",
                "enter", paidProduct(u, s(p, "productId")) || (per != null && ownsPeriod(u, per)) ? 1 : 0, "full", 0, "joinNumber", buyers(s(p, "productId")),
                "oldTerms", 0, "periodId", num(s(p, "periodId")), "productLabel", s(p, "label"), "startEnterTime", l(p, "termStartTime") - 30 * 86400_000L,
                "termStartTime", l(p, "termStartTime"), "totalClassDay", l(p, "totalClassDay"), "stageId", s(p, "stageId"), "hasAids", l(p, "hasAids"),
                "shareUrl", "{base}/h5/product?id=" + s(p, "productId"), "skuParams", p.get("skuParams"));
    }

    private int buyers(String productId) {
        int n = 0;
        for (JsonObject o : orders.values()) if (s(o, "productId").equals(productId) && l(o, "payStatus") == 1) n++;
        return n;
    }

    private JsonObject recCourse(JsonObject u, JsonObject p, int sort) {
        return o("contentId", s(p, "productId"), "contentType", 1, "isAlreadyBuy", paidProduct(u, s(p, "productId")) ? 1 : 0, "productId", s(p, "productId"),
                "productName", s(p, "productName"), "labels", s(p, "label"), "homePageImageUrl", img("product" + s(p, "productId")),
                "type", l(p, "offerEnd") > System.currentTimeMillis() ? 1 : 0, "activityEndTime", l(p, "offerEnd"), "sort", sort, "jumpUrl", "{base}/h5/product?id=" + s(p, "productId"), "title", s(p, "productName"),
                "classStartTime", l(p, "termStartTime"), "originalPrice", s(p, "originalPrice"), "showPrice", s(p, "showPrice"), "hasVideo", 0);
    }

    private JsonObject card(JsonObject u, String kind, String id, int sort) {
        if (kind.equals("products")) {
            JsonObject p = product(id);
            return o("contentId", id, "cardContentType", 1, "productId", id, "cover", img("product" + id), "link", "{base}/h5/product?id=" + id,
                    "title", s(p, "productName"), "subTitle", s(p, "secondTitle"), "totalNumberDesc", l(p, "totalClassDay") + "天",
                    "tryStatus", d(s(p, "showPrice")) == 0 ? 1 : 0, "freeType", d(s(p, "showPrice")) == 0 ? 1 : 0, "sort", sort, "index", sort, "iconList", new JsonArray());
        }
        JsonObject a = album(id);
        return o("contentId", id, "cardContentType", 3, "productId", id, "cover", img("album" + id), "link", "",
                "title", s(a, "albumName"), "subTitle", s(a, "describe"), "totalNumberDesc", a.getAsJsonArray("tracks").size() + "集",
                "tryStatus", 1, "freeType", l(a, "feeType"), "sort", sort, "index", sort, "iconList", new JsonArray());
    }

    private JsonArray cardItems(JsonObject u, JsonObject tab) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (String kind : new String[]{"products", "albums"})
            if (tab.has(kind)) for (JsonElement e : tab.getAsJsonArray(kind)) out.add(card(u, kind, e.getAsString(), ++i));
        return out;
    }

    private JsonObject findProduct(String productId, String stageId, String periodId, JsonArray skus) {
        JsonObject p = productId.isEmpty() || productId.equals("0") ? null : product(productId);
        for (JsonElement e : list("products")) {
            if (p != null) break;
            JsonObject c = e.getAsJsonObject();
            if ((!stageId.isEmpty() && !stageId.equals("0") && s(c, "stageId").equals(stageId)) || (!periodId.isEmpty() && !periodId.equals("0") && s(c, "periodId").equals(periodId))) p = c;
            if (skus != null) for (JsonElement k : skus) for (JsonElement ck : c.getAsJsonArray("skuParams"))
                if (k.isJsonObject() && s(k.getAsJsonObject(), "skuId").equals(s(ck.getAsJsonObject(), "skuId"))) p = c;
        }
        if (p == null) throw new Fail(1, "商品不存在");
        return p;
    }

    private JsonObject coupon(JsonObject u, String couponId) {
        if (couponId.isEmpty() || couponId.equals("0")) return null;
        for (JsonElement e : arr(u, "coupons")) if (s(e.getAsJsonObject(), "couponId").equals(couponId)) return e.getAsJsonObject();
        throw new Fail(1, "优惠券不存在");
    }

    private boolean couponFits(JsonObject c, String productId) {
        return useStatus(c) == 2 && (s(c, "productId").isEmpty() || s(c, "productId").equals(productId));
    }

    /** A coupon's state as the app's Coupon reads it: 2 usable, 3 used, 5 expired. */
    private static long useStatus(JsonObject c) {
        return l(c, "useStatus") == 3 ? 3 : l(c, "expireTime") > System.currentTimeMillis() ? 2 : 5;
    }

    private JsonObject newOrder(JsonObject u, JsonObject p, String couponId, String addressId, String source) {
        JsonObject c = coupon(u, couponId);
        if (c != null && !couponFits(c, s(p, "productId"))) throw new Fail(1, "优惠券不可用");
        double price = d(s(p, "showPrice")), off = c == null ? 0 : Math.min(price, d(s(c, "couponValue")));
        if (c != null) c.addProperty("useStatus", 3);
        String tradeNo = next("T" + System.currentTimeMillis() % 100000);
        JsonObject addr = null;
        for (JsonElement e : arr(u, "addresses")) if (s(e.getAsJsonObject(), "addrId").equals(addressId)) addr = e.getAsJsonObject();
        JsonObject o = o("tradeNo", tradeNo, "phone", s(u, "mobile"), "productId", s(p, "productId"), "productName", s(p, "productName"),
                "stageId", s(p, "stageId"), "periodId", s(p, "periodId"), "price", money(price), "couponId", c == null ? "" : s(c, "couponId"),
                "couponPrice", off, "realPrice", money(price - off), "payStatus", 0, "payType", 0, "createTime", System.currentTimeMillis(),
                "address", addr == null ? null : addr.deepCopy(), "source", source, "hasAids", l(p, "hasAids"));
        orders.put(tradeNo, o);
        return o;
    }

    private JsonObject myOrder(JsonObject u, String tradeNo) {
        JsonObject o = orders.get(tradeNo);
        if (o == null || !s(o, "phone").equals(s(u, "mobile"))) throw new Fail(1, "订单不存在");
        return o;
    }

    private List<JsonObject> ordersOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) if (s(o, "phone").equals(s(u, "mobile"))) out.add(0, o);
        return out;
    }

    private static JsonArray page(List<? extends JsonElement> all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        int size = pageSize <= 0 ? 20 : pageSize, from = Math.max(pageNo, 1) - 1;
        for (int i = from * size; i < Math.min(all.size(), (from + 1) * size); i++) out.add(all.get(i));
        return out;
    }

    private JsonObject address(JsonObject u, String addrId) {
        for (JsonElement e : arr(u, "addresses")) if (s(e.getAsJsonObject(), "addrId").equals(addrId)) return e.getAsJsonObject();
        throw new Fail(1, "地址不存在");
    }

    private void fillAddress(JsonObject a, JsonObject b, JsonObject u) {
        for (String k : new String[]{"receiver", "mobile", "provinceName", "cityName", "countyName", "addr"}) if (b.has(k)) a.addProperty(k, s(b, k));
        for (String k : new String[]{"provinceCode", "cityCode", "countyCode"}) if (b.has(k)) a.addProperty(k, l(b, k));
        if (s(a, "receiver").isEmpty() || s(a, "mobile").isEmpty() || s(a, "addr").isEmpty()) throw new Fail(1, "请填写完整的收货信息");
        if (b.has("defaults") && (s(b, "defaults").equals("true") || s(b, "defaults").equals("1"))) a.addProperty("defaults", true);
    }

    private void setDefault(JsonObject u, String addrId) {
        for (JsonElement e : arr(u, "addresses")) e.getAsJsonObject().addProperty("defaults", s(e.getAsJsonObject(), "addrId").equals(addrId));
    }

    private JsonObject payStatus(JsonObject o) {
        return o("status", l(o, "payStatus"), "payType", l(o, "payType"), "payAmount", s(o, "realPrice"), "jumpType", l(o, "payStatus") == 1 ? 1 : 0,
                "tradeNo", s(o, "tradeNo"), "tradeId", s(o, "tradeNo"));
    }

    private JsonObject teacherFor(JsonObject u, String stageId) {
        JsonObject t = data.getAsJsonObject("teacher").deepCopy();
        t.addProperty("userId", num(s(u, "userId")));
        t.addProperty("teacherIntroduction", s(t, "introduction"));
        t.addProperty("stageId", stageId);
        return t;
    }

    private JsonObject uploadToken(String fileName) {
        String key = "up/" + UUID.randomUUID().toString().replace("-", "") + "-" + (fileName.isEmpty() ? "file" : fileName.replaceAll("[^\\w.-]", "_"));
        return o("token", o("host", "{base}/oss/upload", "cdn", "{base}/files", "key", key, "accessId", "stub",
                "policy", java.util.Base64.getEncoder().encodeToString(("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8)), "signature", md5(key.getBytes())));
    }

    private JsonObject mediaAuth(Req r) {
        String id = r.param("mediaId").isEmpty() ? r.param("contentId") : r.param("mediaId");
        JsonObject track = null;
        for (JsonElement a : list("albums")) for (JsonElement t : a.getAsJsonObject().getAsJsonArray("tracks"))
            if (s(t.getAsJsonObject(), "mediaId").equals(id)) track = t.getAsJsonObject();
        boolean ok = track == null || track.get("free").getAsBoolean();
        for (JsonElement a : list("albums")) if (track != null && a.getAsJsonObject().getAsJsonArray("tracks").contains(track)) ok |= ownsAlbum(r.userOrNull(), a.getAsJsonObject());
        String url = track != null ? audio("track" + id) : "{base}/files/video/" + id + ".mp4";
        for (JsonElement c : list("collects")) for (JsonElement ct : c.getAsJsonObject().getAsJsonArray("contents"))
            if (s(ct.getAsJsonObject(), "contentId").equals(id)) {
                ok = lockStatus(r.userOrNull(), c.getAsJsonObject(), ct.getAsJsonObject()) == 0;
                url = contentMedia(ct.getAsJsonObject());
            }
        return o("mediaId", id, "mediaInfo", ok ? o("mediaUrl", url) : null, "playModal", 1, "vod", null);
    }

    private JsonObject collectInfo(JsonObject c) {
        return o("collectId", s(c, "collectId"), "collectName", s(c, "collectName"), "collectType", l(c, "collectType"),
                "contentNum", c.getAsJsonArray("contents").size(), "lockType", l(c, "lockType"), "lockCondition", l(c, "lockType"),
                "auditionNum", 1, "updateFlag", 0, "courseType", l(c, "courseType"), "buttonTextFlag", 0, "coverFlag", 1,
                "periodId", s(c, "periodId"), "periodName", s(period(s(c, "periodId")), "periodName"), "buttonText", "去学习",
                "coverUrl", img("collect" + s(c, "collectId")), "coverName", "collect" + s(c, "collectId") + ".png", "labelList", c.get("labels"));
    }

    private int lockStatus(JsonObject u, JsonObject c, JsonObject content) {
        if (u == null) return 5;
        if (l(c, "lockType") == 0 || l(content, "auditionStatus") == 1) return 0;
        JsonObject p = period(s(c, "periodId"));
        if (!ownsPeriod(u, p)) return 1;
        if (content.has("courseId")) {
            JsonObject course = course(s(content, "courseId"));
            if (course != null && System.currentTimeMillis() < l(course, "startTime")) return 3;
            if (course != null && !courseDone(u, course)) return 2;
        }
        return 0;
    }

    private JsonObject content(JsonObject u, JsonObject c, JsonObject ct, int sort) {
        return o("courseId", ct.has("courseId") ? l(ct, "courseId") : null, "stageId", s(ct, "stageId"), "imageUrl", img("content" + s(ct, "contentId")),
                "imageName", s(ct, "contentId") + ".png", "videoUrl", contentMedia(ct), "videoName", contentMedia(ct).substring(contentMedia(ct).lastIndexOf('/') + 1),
                "courseName", s(ct, "contentName"), "collectId", s(c, "collectId"), "contentId", s(ct, "contentId"), "periodId", s(c, "periodId"),
                "periodName", s(period(s(c, "periodId")), "periodName"), "contentName", s(ct, "contentName"), "labelId", s(ct, "labelName"),
                "labelName", s(ct, "labelName"), "sort", sort, "lockStatus", u != null ? lockStatus(u, c, ct) : l(c, "lockType") == 0 || l(ct, "auditionStatus") == 1 ? 0 : 1, "auditionStatus", l(ct, "auditionStatus"),
                "contentType", l(ct, "contentType"), "relationType", ct.has("courseId") ? 1 : 0, "courseNo", l(ct, "courseNo"));
    }

    private String contentMedia(JsonObject ct) {
        return ct.has("audio") ? audio("content" + s(ct, "contentId")) : "{base}/files/video/" + s(ct, "contentId") + ".mp4";
    }

    private JsonObject track(String mediaId) {
        for (JsonElement a : list("albums")) for (JsonElement t : a.getAsJsonObject().getAsJsonArray("tracks"))
            if (s(t.getAsJsonObject(), "mediaId").equals(mediaId)) { JsonObject r = t.getAsJsonObject().deepCopy(); r.add("album", a); return r; }
        throw new Fail(1, "音频不存在");
    }

    private JsonObject mediaItem(JsonObject t) {
        long sec = l(t, "duration");
        return o("cover", img("track" + s(t, "mediaId")), "duration", sec, "durationText", String.format("%02d:%02d", sec / 60, sec % 60),
                "mediaId", l(t, "mediaId"), "mediaName", s(t, "mediaName"));
    }

    // ---------------------------------------------------------------- routes

    private void on(String methodAndPath, Route r) { routes.put(methodAndPath, r); }

    private void routes() {
        // ---- sign-in (LoginApi, AccountApi, MemberApi: paths chosen here, see the report) ----
        on("GET /ledu/userapi/login/smsCode", r -> {
            String phone = r.param("mobile");
            if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        on("POST /ledu/userapi/login/mobile", r -> {
            String phone = r.bodyValue("mobile");
            checkCode(phone, r.bodyValue("smsCode"));
            JsonObject u = users.get(phone);
            if (u == null) { u = newUser(phone); users.put(phone, u); } else u.addProperty("firstLogin", "0");
            if (l(u, "cancelled") == 1) throw new Fail(4030, "账号已注销");
            return account(u, issueTokens(phone));
        });
        on("POST /ledu/userapi/login/checkBindMobile", r -> {
            boolean bound = r.bodyValue("loginType").equals("mobile") ? users.containsKey(r.bodyValue("loginName")) : false;
            return o("bind", o("showBindMobileFlag", !bound));
        });
        on("GET /ledu/userapi/login/status", r -> { r.user(); return o("login", true); });
        on("POST /ledu/userapi/login/logout", r -> {
            if (r.session != null) { tokens.remove(s(r.session, "token")); refreshTokens.remove(s(r.session, "refreshToken")); }
            return null;
        });
        on("GET /ledu/userapi/account/query", r -> account(r.user(), null));
        on("GET /ledu/userapi/account/list", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            a.add(o("loginType", "mobile", "loginTypeDesc", "手机号", "loginName", s(u, "mobile"), "nickname", s(u, "nickname"), "headImgUrl", s(u, "headImgUrl")));
            return o("accounts", a);
        });
        Route update = r -> {
            JsonObject u = r.user();
            String nick = r.bodyValue("nickname").isEmpty() ? r.bodyValue("username") : r.bodyValue("nickname");
            if (!nick.isEmpty()) u.addProperty("nickname", nick);
            for (String k : new String[]{"sex", "birthday", "headImgUrl"}) if (!r.bodyValue(k).isEmpty()) u.addProperty(k, r.bodyValue(k));
            u.addProperty("firstLogin", "0");
            return account(u, null);
        };
        on("POST /ledu/userapi/account/update", update);
        on("POST /ledu/center/update", update);
        on("POST /ledu/userapi/account/header/update", r -> {
            if (r.bodyValue("headImgUrl").isEmpty()) throw new Fail(1, "头像地址为空");
            r.user().addProperty("headImgUrl", r.bodyValue("headImgUrl"));
            return null;
        });
        on("POST /ledu/userapi/account/bind/check", r -> { r.user(); checkCode(r.bodyValue("bindAccount"), r.bodyValue("smsCode")); smsCodes.put(r.bodyValue("bindAccount"), r.bodyValue("smsCode")); return null; });
        Route change = r -> {
            JsonObject u = r.user();
            String phone = r.bodyValue("bindAccount");
            if (users.containsKey(phone) && users.get(phone) != u) throw new Fail(1, "该手机号已绑定其他账号");
            checkCode(phone, r.bodyValue("smsCode"));
            users.remove(s(u, "mobile"));
            for (JsonObject o : orders.values()) if (s(o, "phone").equals(s(u, "mobile"))) o.addProperty("phone", phone);
            for (JsonObject t : tokens.values()) if (s(t, "phone").equals(s(u, "mobile"))) t.addProperty("phone", phone);
            u.addProperty("mobile", phone);
            users.put(phone, u);
            return o("user", profile(u), "token", o("token", s(r.session, "token"), "refreshToken", s(r.session, "refreshToken")));
        };
        on("POST /ledu/userapi/account/bind", change);
        on("POST /ledu/userapi/account/change", change);
        on("POST /ledu/userapi/account/change/check", r -> {
            JsonObject u = r.user();
            if (!r.bodyValue("mobile").equals(s(u, "mobile"))) throw new Fail(1, "手机号与当前账号不一致");
            checkCode(r.bodyValue("mobile"), r.bodyValue("smsCode"));
            return null;
        });
        on("POST /ledu/userapi/account/unbind", r -> { r.user(); checkCode(r.bodyValue("bindAccount"), r.bodyValue("smsCode")); throw new Fail(1, "手机号是唯一登录方式，不能解绑"); });
        on("POST /ledu/userapi/account/cancel/check", r -> {
            JsonObject u = r.user();
            for (JsonObject o : ordersOf(u)) if (l(o, "payStatus") == 1 && System.currentTimeMillis() - l(o, "payTime") < 7 * 86400_000L) throw new Fail(1, "近7天有已支付订单，暂不能注销");
            return null;
        });
        on("POST /ledu/userapi/account/cancel", r -> {
            JsonObject u = r.user();
            u.addProperty("cancelled", 1);
            tokens.values().removeIf(t -> s(t, "phone").equals(s(u, "mobile")));
            return null;
        });
        on("GET /ledu/userapi/member/vip/basicInfo", r -> o("userVip", vip(r.user())));
        on("GET /ledu/userapi/member/vip/openPage", r -> {
            JsonObject u = r.userOrNull();
            boolean has = u != null && vip(u).get("hasBuyMonthly").getAsBoolean();
            JsonArray tabs = new JsonArray();
            tabs.add(o("tabId", 1, "tabName", "会员"));
            return o("monthlyState", o("title", has ? "会员生效中" : "未开通会员", "content", has ? "尽情畅听" : "开通后畅听全部故事"),
                    "tabs", tabs, "vipPackage", list("vipPackages"), "vipRights", list("vipRights"), "warmHint", "虚拟商品，购买后不支持退款");
        });
        Route tokenRefresh = r -> { JsonObject s = refresh(r.bodyValue("refreshToken")); return o("token", o("token", s(s, "token"), "refreshToken", s(s, "refreshToken"))); };
        on("POST /ledu/userapi/token/refresh", tokenRefresh);
        on("POST /v2/account/auth/refresh-token", r -> { JsonObject s = refresh(r.bodyValue("refreshToken")); return o("token", s(s, "token"), "refreshToken", s(s, "refreshToken")); });

        // ---- app, device, version, protocol, messages ----
        on("GET /ledu/app/config", r -> data.get("appConfig"));
        on("GET /v2/app/config", r -> data.get("appConfig"));
        on("GET /ledu/app/protocol", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("agreements")) a.add(o("link", "{base}/h5/agreement?name=" + s(e.getAsJsonObject(), "name"), "content", s(e.getAsJsonObject(), "title")));
            return o("appProtocol", a);
        });
        Route record = r -> { JsonObject x = r.body.deepCopy(); x.addProperty("path", r.path); x.addProperty("time", now()); records.add(x); return null; };
        on("POST /ledu/userapi/device/report", record);
        on("POST /ledu/userapi/device/report/update", record);
        on("POST /ledu/open/app/upgrade/collect", record);
        on("POST /app/upgrade/log", record);
        on("POST /ledu/wxdialog/appsub/default/sub/sendMsg", r -> { r.user(); return record.handle(r); });
        on("POST /web-force/v1/package/record/download", record);
        on("POST /ledu/open/app/upgrade/check", r -> {
            JsonObject v = data.getAsJsonObject("version");
            if (compareVersions(r.bodyValue("appVersion"), s(v, "versionName")) >= 0) return o("version", r.bodyValue("appVersion"), "versionName", r.bodyValue("appVersion"), "isForce", 0);
            return o("version", s(v, "versionName"), "versionCode", s(v, "versionCode"), "versionName", s(v, "versionName"), "isForce", l(v, "isForce"),
                    "appSize", s(v, "appSize"), "prompt", s(v, "upgradeDescription"), "upgradeDescription", s(v, "upgradeDescription"),
                    "downloadUrl", "{base}/files/apk/" + s(v, "versionName") + ".apk");
        });
        on("GET /app/upgrade/hotUpdate", r -> !data.has("patch") ? o("downLoadUrl", "", "md5", "")
                : o("downLoadUrl", "{base}/files/apk/" + s(data, "patch") + ".apk", "md5", md5(make("/files/apk/" + s(data, "patch") + ".apk"))));
        Route check = r -> o("packageMD5", r.query("md5"), "patchDownloadUrl", "", "patchMD5", "", "packageDownloadUrl", "", "useCache", new JsonArray());
        on("GET /web-force/v1/package/check", check);
        Route upload = r -> uploadToken(r.bodyValue("fileName"));
        on("POST /open/upload/token/v2", upload);
        on("POST /ledu/open/upload/token/v2", upload);
        on("* /v2/content/app-media-auth", this::mediaAuth);
        for (String p : new String[]{"/g/shorturl/create/noraml", "/t/shorturl/create/noraml", "/shorturl/create/noraml"})
            on("POST " + p, r -> {
                String url = r.bodyValue("url").isEmpty() ? r.bodyValue("longUrl") : r.bodyValue("url");
                if (url.isEmpty()) throw new Fail(1, "url为空");
                String k = Long.toString(++seq, 36);
                shortLinks.put(k, url);
                return o("shorturl", "{base}/s/" + k);
            });

        // ---- home ----
        on("GET /ledu/home/list", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> layouts = new ArrayList<>();
            int i = 0;
            for (JsonElement e : list("homeLayouts")) {
                JsonObject l = e.getAsJsonObject();
                JsonArray cl = new JsonArray();
                int k = 0;
                for (JsonElement p : l.getAsJsonArray("products")) cl.add(recCourse(u, product(p.getAsString()), ++k));
                layouts.add(o("layoutId", s(l, "layoutId"), "layoutName", s(l, "layoutName"), "layoutType", s(l, "layoutType"), "sort", ++i, "contentList", cl));
            }
            int pageNo = (int) num(r.query("pageNo")), size = (int) num(r.query("pageSize"));
            JsonArray pageList = page(layouts, pageNo, size);
            return o("homeLayout", o("totalCount", layouts.size(), "pageNo", pageNo, "pageSize", size,
                    "hasMore", Math.max(pageNo, 1) * (size <= 0 ? 20 : size) < layouts.size(), "layoutList", pageList), "homeBanner", banners());
        });
        on("GET /ledu/home/productList", r -> {
            JsonArray a = new JsonArray();
            int k = 0;
            for (JsonElement e : list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (r.query("productType").isEmpty() || r.query("productType").equals(p.has("albumId") ? "2" : "1")) a.add(recCourse(r.userOrNull(), p, ++k));
            }
            return o("productInfos", a);
        });
        on("GET /ledu/v2/card/list", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> cards = new ArrayList<>();
            int i = 0;
            for (JsonElement e : list("homeCards")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray tabs = new JsonArray();
                for (JsonElement t : c.getAsJsonArray("tabs")) tabs.add(o("tabId", l(t.getAsJsonObject(), "tabId"), "tabName", s(t.getAsJsonObject(), "tabName")));
                cards.add(o("cardId", l(c, "cardId"), "title", s(c, "title"), "contentType", l(c, "contentType"), "cardType", l(c, "cardType"),
                        "items", cardItems(u, c.getAsJsonArray("tabs").get(0).getAsJsonObject()), "tabList", tabs, "sort", ++i, "index", i));
            }
            int pageNo = (int) num(r.query("pageNo")), size = (int) num(r.query("pageSize"));
            return o("homeBanner", banners(), "homeCard", o("homeCardList", page(cards, pageNo, size), "hasNext", Math.max(pageNo, 1) * (size <= 0 ? 20 : size) < cards.size()));
        });
        on("GET /ledu/v2/card/content/list", r -> {
            for (JsonElement e : list("homeCards")) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "cardId").equals(r.query("cardId"))) continue;
                for (JsonElement t : c.getAsJsonArray("tabs"))
                    if (s(t.getAsJsonObject(), "tabId").equals(r.query("tabId")) || r.query("tabId").equals("0"))
                        return o("cardContentList", cardItems(r.userOrNull(), t.getAsJsonObject()));
            }
            throw new Fail(1, "卡片不存在");
        });
        on("GET /ledu/order/isAlreadyBuy", r -> {
            JsonObject u = r.user();
            boolean any = false;
            for (JsonElement p : list("periods")) any |= paidProduct(u, s(p.getAsJsonObject(), "productId"));
            return o("alreadyBuy", any);
        });
        on("GET /ledu/v2/course/courseList", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            for (JsonElement e : list("periods")) {
                JsonObject p = e.getAsJsonObject();
                if (!ownsPeriod(u, p)) continue;
                List<JsonObject> cs = coursesOf(s(p, "periodId"), null);
                String lastId = lastLearned(u, s(p, "periodId"));
                JsonObject last = lastId.isEmpty() ? null : course(lastId), nextC = null;
                for (JsonObject c : cs) if (nextC == null && !courseDone(u, c)) nextC = c;
                int done = 0, seen = 0;
                for (JsonObject c : cs) if (courseDone(u, c)) done++;
                for (JsonObject c : cs) if (arr(u, "learnLog").contains(new JsonPrimitive(s(c, "courseId")))) seen++;
                JsonObject first = cs.get(0);
                a.add(o("periodId", s(p, "periodId"), "periodName", s(p, "periodName"), "subjectType", l(p, "subjectType"), "coverUrl", img("period" + s(p, "periodId")),
                        "courseStatus", done == cs.size() ? 2 : last == null ? 0 : 1, "hasSee", "已看" + seen + "课", "courseShowTime", l(first, "startTime"),
                        "firstCourseName", s(first, "courseName"), "firstLearnCourseNoText", "第" + l(first, "courseNo") + "课",
                        "lastLearnCourseName", last == null ? "" : s(last, "courseName"), "lastLearnCourseNoText", last == null ? "" : "第" + l(last, "courseNo") + "课",
                        "totalLearnCourseNoText", done + "/" + cs.size(), "lastLearnLevelId", last == null ? l(first, "levelId") : l(last, "levelId"),
                        "nextLearnCourseId", nextC == null ? "" : s(nextC, "courseId"), "nextLearnCourseNo", nextC == null ? 0 : l(nextC, "courseNo"),
                        "nextLearnCourseStageId", s(p, "stageId")));
            }
            return o("courseInfos", a);
        });
        on("GET /ledu/course/courseList", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            String window = "";
            for (JsonElement e : list("periods")) {
                JsonObject p = e.getAsJsonObject();
                if (!ownsPeriod(u, p)) continue;
                for (JsonObject c : coursesOf(s(p, "periodId"), null)) {
                    boolean started = System.currentTimeMillis() >= l(c, "startTime");
                    if (window.isEmpty() && !courseDone(u, c)) window = s(p, "stageId");
                    a.add(o("periodId", s(p, "periodId"), "courseId", s(c, "courseId"), "courseNo", l(c, "courseNo"), "coverUrl", img("course" + s(c, "courseId")),
                            "productListUrl", "{base}/h5/product?id=" + s(p, "productId"), "courseName", s(c, "courseName"), "courseShowTime", l(c, "startTime"),
                            "courseStatus", courseDone(u, c) ? 2 : started ? 1 : 0, "absentCount", 0, "endContent", "", "endLabel", "",
                            "periodName", s(p, "periodName"), "courseType", l(p, "courseType"), "stageId", s(p, "stageId"), "createTime", "2026-01-01"));
                }
            }
            return o("courseInfos", a, "windowStageId", window);
        });
        on("GET /ledu/album/course/courseList", r -> {
            JsonObject u = r.userOrNull();
            JsonObject plays = u == null ? new JsonObject() : obj(u, "plays");
            JsonArray a = new JsonArray();
            for (JsonElement e : list("albums")) {
                JsonObject al = e.getAsJsonObject();
                JsonObject last = null;
                int sort = 0, i = 0;
                for (JsonElement t : al.getAsJsonArray("tracks")) { i++; if (plays.has(s(t.getAsJsonObject(), "mediaId"))) { last = t.getAsJsonObject(); sort = i; } }
                a.add(o("albumId", s(al, "albumId"), "albumName", s(al, "albumName"), "coverUrl", img("album" + s(al, "albumId")), "createTime", s(al, "createTime"),
                        "isLearn", last != null ? "1" : "0", "albumDescribe", s(al, "describe"), "lastLearnStoryId", last == null ? "" : s(last, "mediaId"),
                        "lastLearnStoryName", last == null ? "" : s(last, "mediaName"), "lastLearnStorySort", sort));
            }
            return o("courseInfos", a);
        });
        on("GET /pangu/course/uncompletedCourseDialog", r -> {
            JsonObject u = r.user();
            for (JsonObject o : ordersOf(u)) {
                if (l(o, "payStatus") == 1 || !(r.query("stageId").isEmpty() || r.query("stageId").equals("0") || s(o, "stageId").equals(r.query("stageId")))) continue;
                boolean read = obj(u, "dialogs").has(s(o, "tradeNo"));
                obj(u, "dialogs").addProperty(s(o, "tradeNo"), true);
                return o("productId", num(s(o, "productId")), "productName", s(o, "productName"), "productCoverUrl", img("product" + s(o, "productId")),
                        "stageId", num(s(o, "stageId")), "isShow", read ? 0 : 1, "isRead", read ? 1 : 0);
            }
            return o("isShow", 0, "isRead", 0);
        });
        on("POST /ledu/v2/help/center/get-wofeng-kefu", r -> o("jumpUrl", "{base}/h5/kefu?userId=" + r.bodyValue("userId") + "&mobile=" + r.bodyValue("mobile")));
        on("GET /pangu/center/pageOrderList", r -> {
            JsonObject u = r.user();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : ordersOf(u)) items.add(o("type", 1, "virtualOrder", o("orderNo", s(o, "tradeNo"), "iconUrl", img("product" + s(o, "productId")),
                    "createTime", l(o, "createTime"), "payStatus", l(o, "payStatus") == 1 ? "已支付" : "待支付", "productName", s(o, "productName"),
                    "actualPrice", d(s(o, "realPrice")), "couponPrice", d(s(o, "couponPrice")))));
            int pageNo = (int) num(r.query("pageNo")), size = (int) num(r.query("pageSize"));
            return o("hasMore", Math.max(pageNo, 1) * (size <= 0 ? 20 : size) < items.size(), "totalResult", items.size(), "page_no", pageNo, "page_size", size,
                    "list", page(items, pageNo, size));
        });

        // ---- course ----
        on("GET /ledu/v2/course/levelList", r -> {
            JsonObject u = r.userOrNull(), p = period(r.query("periodId"));
            if (p == null) throw new Fail(1, "期次不存在");
            boolean own = ownsPeriod(u, p);
            JsonArray a = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("levels")) {
                JsonObject lv = e.getAsJsonObject();
                a.add(o("levelId", l(lv, "levelId"), "levelName", s(lv, "levelName"), "sort", l(lv, "sort"), "buyStatus", own ? 1 : 0, "pointLocalPosition", 0, "isBuy", own));
            }
            return o("periodId", num(s(p, "periodId")), "levelInfos", a);
        });
        on("GET /ledu/v2/course/singleLevelInfo", r -> {
            JsonObject u = r.userOrNull(), p = period(r.query("periodId"));
            if (p == null) throw new Fail(1, "期次不存在");
            List<JsonObject> cs = coursesOf(s(p, "periodId"), r.query("levelId"));
            String lastId = lastLearned(u, s(p, "periodId"));
            JsonObject last = lastId.isEmpty() ? null : course(lastId);
            return o("levelId", num(r.query("levelId")), "isLastStudy", last != null && s(last, "levelId").equals(r.query("levelId")) ? 1 : 0,
                    "lastLearnCourseId", num(lastId), "lastLearnCourseNo", last == null ? 0 : l(last, "courseNo"), "stageId", num(s(p, "stageId")),
                    "monthThemeInfos", monthInfos(u, cs, lastId, false));
        });
        on("GET /ledu/course/monthThemeInfoList", r -> {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject c : coursesOf(r.query("periodId"), null))
                m.computeIfAbsent(s(c, "monthThemeId"), k -> o("themeId", k, "name", s(c, "monthName"), "sort", String.valueOf(m.size() + 1)));
            JsonArray a = new JsonArray();
            m.values().forEach(a::add);
            return o("periodId", r.query("periodId"), "monthThemeInfos", a);
        });
        on("GET /ledu/course/singleMonthThemeInfo", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> cs = new ArrayList<>();
            for (JsonObject c : coursesOf(r.query("periodId"), null)) if (s(c, "monthThemeId").equals(r.query("themeId"))) cs.add(c);
            JsonArray months = monthInfos(u, cs, lastLearned(u, r.query("periodId")), true);
            if (months.size() == 0) throw new Fail(1, "主题不存在");
            return months.get(0);
        });
        on("GET /ledu/course/uncompletedCourseList", r -> {
            JsonObject u = r.user(), p = periodOfStage(r.query("stageId"));
            JsonArray a = new JsonArray();
            if (ownsPeriod(u, p)) for (JsonObject c : coursesOf(s(p, "periodId"), null))
                if (!courseDone(u, c) && System.currentTimeMillis() >= l(c, "startTime"))
                    a.add(o("courseId", s(c, "courseId"), "courseCoverUrl", img("course" + s(c, "courseId")), "courseNo", s(c, "courseNo"), "courseName", s(c, "courseName"),
                            "unitCompletedNum", unitsDone(u, c), "unitNum", c.getAsJsonArray("units").size(), "startTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(l(c, "startTime")))));
            return o("list", a, "courseNum", a.size());
        });
        on("GET /ledu/v2/course/getBuyProductId", r -> {
            JsonObject p = period(r.query("periodId"));
            if (p == null) throw new Fail(1, "期次不存在");
            return o("productId", num(s(p, "productId")), "extendId", num(r.query("levelId")));
        });
        on("GET /ledu/course/info", r -> {
            JsonObject c = course(r.query("courseId"));
            if (c == null) throw new Fail(1, "课程不存在");
            return detail(r.userOrNull(), c);
        });
        on("GET /ledu/module/list", r -> {
            JsonObject un = unit(r.query("unitId"));
            JsonObject u = r.userOrNull(), c = un.getAsJsonObject("course");
            if (!ownsPeriod(u, period(s(c, "periodId"))) && l(c, "courseNo") != 1) throw new Fail(1, "请先购买课程");
            return modulesOf(un, r.query("unitId"));
        });
        on("GET /ledu/course/resource/zip", r -> {
            JsonObject c = course(r.query("courseId"));
            if (c == null) throw new Fail(1, "课程不存在");
            byte[] z = make("/files/course/" + s(c, "courseId") + ".zip");
            JsonArray ids = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("units")) ids.add(num(s(e.getAsJsonObject(), "unitId")));
            long version = 1;
            boolean current = num(r.query("version")) >= version;
            String url = "{base}/files/course/" + s(c, "courseId") + ".zip";
            return o("isFull", current ? 0 : 1, "unitIds", ids, "url", current ? null : url, "version", version, "md5Str", md5(z), "incrementUrl", "", "incrementMd5Str", "",
                    "baseZipUrl", url, "baseMd5Str", md5(z));
        });
        on("POST /ledu/question/report/record", r -> {
            JsonObject u = r.user();
            if (r.bodyValue("questionId").isEmpty()) throw new Fail(1, "questionId为空");
            JsonObject a = r.body.deepCopy();
            a.addProperty("time", now());
            obj(u, "answers").add(String.valueOf(num(r.bodyValue("questionId"))), a);
            return null;
        });
        on("POST /ledu/module/time/report", r -> {
            JsonObject times = obj(r.user(), "moduleTimes");
            String key = r.bodyValue("unitId") + "/" + r.bodyValue("moduleId");
            times.addProperty(key, l(times, key) + num(r.bodyValue("spendTime")));
            return null;
        });
        on("POST /ledu/module/unit-settle", r -> {
            JsonObject u = r.user();
            String unitId = String.valueOf(num(r.bodyValue("unitId")));
            JsonObject st = settleStar(u, unitId);
            ranks.computeIfAbsent(unitId, k -> new JsonObject()).addProperty(s(u, "userId"), true);
            return o("rankUsers", rankOf(unitId), "star", st.get("star"), "unitId", num(unitId), "unitType", l(unit(unitId), "unitType"), "pet", keepPet(u));
        });
        on("GET /ledu/module/get-rankuser", r -> {
            JsonObject u = r.user();
            JsonObject rk = ranks.get(r.query("unitId"));
            boolean in = rk != null && rk.has(s(u, "userId"));
            return o("rankUsers", rankOf(r.query("unitId")), "showPlane", in && num(r.query("planeFlew")) == 0 ? 1 : 0);
        });
        on("GET /ledu/module/update-rankuser", r -> {
            JsonObject u = r.user();
            unit(r.query("unitId"));
            ranks.computeIfAbsent(r.query("unitId"), k -> new JsonObject()).addProperty(s(u, "userId"), true);
            return o("rankUsers", rankOf(r.query("unitId")), "showPlane", 1);
        });

        // ---- homework ----
        on("GET /ledu/homework/list", r -> {
            JsonObject u = r.user(), c = course(r.query("courseId"));
            if (c == null) throw new Fail(1, "课程不存在");
            JsonObject hw = obj(obj(u, "homework"), s(c, "workId"));
            JsonArray qs = new JsonArray();
            int wrong = 0;
            for (JsonObject m : answerModules(c)) {
                JsonObject a = obj(u, "answers").getAsJsonObject(String.valueOf(num(s(m, "id"))));
                boolean right = a != null && isRight(a);
                if (a != null && !right) wrong++;
                qs.add(o("questionId", num(s(m, "id")), "questionType", 1, "workQuestionName", s(m, "name"), "answerResult", a == null ? null : right,
                        "answerAudioUrl", a == null ? "" : s(a, "followAudioUrl"), "answerAudioUrlDuration", 0, "isPlaying", false));
            }
            JsonObject off = hw.getAsJsonObject("offline");
            return o("workId", l(c, "workId"),
                    "workOfflineDTO", o("auditStatus", off == null ? 0 : 1, "auditFailImageCount", 0, "commentStatus", 0, "excellentStatus", 0,
                            "exitVideo", off != null && off.toString().contains(".mp4"), "workMediaDTOs", off == null ? new JsonArray() : off.get("workMediaDTOs"),
                            "workStar", off == null ? 0 : 3),
                    "workOnlineDTO", o("exitWrongQuestions", wrong > 0, "workQuestions", qs, "workStar", hw.has("online") ? l(hw, "online") : 0, "wrongQuestionNum", wrong));
        });
        on("GET /ledu/homework/onlineQuestion/list", r -> {
            JsonObject u = r.user(), c = course(r.query("courseId"));
            if (c == null) throw new Fail(1, "课程不存在");
            JsonArray mods = new JsonArray();
            int sort = 0;
            for (JsonObject m : answerModules(c)) {
                JsonObject a = obj(u, "answers").getAsJsonObject(String.valueOf(num(s(m, "id"))));
                if (r.query("reviseQuestion").equals("true") && a != null && isRight(a)) continue;
                mods.add(module(m, s(m, "unitId"), ++sort));
            }
            return o("modules", mods);
        });
        on("POST /ledu/homework/onlineQuestion/settle", r -> {
            JsonObject u = r.user(), c = course(r.bodyValue("courseId"));
            if (c == null) throw new Fail(1, "课程不存在");
            int total = 0, right = 0;
            for (JsonObject m : answerModules(c)) {
                total++;
                JsonObject a = obj(u, "answers").getAsJsonObject(String.valueOf(num(s(m, "id"))));
                if (a != null && isRight(a)) right++;
            }
            int star = total == 0 ? 3 : 1 + (2 * right) / total;
            JsonObject hw = obj(obj(u, "homework"), s(c, "workId"));
            if (star > l(hw, "online")) { u.addProperty("star", l(u, "star") + star - l(hw, "online")); hw.addProperty("online", star); }
            JsonObject kp = keepPet(u);
            return o("star", star, "pet", o("picUrl", s(kp, "picUrl"), "audioUrl", s(kp, "audioUrl")));
        });
        on("POST /ledu/homework/offline/submit", r -> {
            JsonObject u = r.user();
            String work = r.bodyValue("workId");
            if (work.isEmpty()) throw new Fail(1, "workId为空");
            JsonObject sub = r.body.deepCopy();
            if (!sub.has("workMediaDTOs")) {
                JsonArray ms = new JsonArray();
                for (String k : new String[]{"workUrls", "urls", "mediaUrls"}) if (sub.has(k) && sub.get(k).isJsonArray())
                    for (JsonElement e : sub.getAsJsonArray(k)) ms.add(o("workUrl", e.getAsString(), "workType", e.getAsString().endsWith(".mp4") ? 2 : 1, "videoCoverUrl", ""));
                sub.add("workMediaDTOs", ms);
            }
            sub.addProperty("time", now());
            obj(obj(u, "homework"), String.valueOf(num(work))).add("offline", sub);
            return null;
        });
        on("GET /ledu/homework/offline/info", r -> {
            JsonObject u = r.user(), c = course(r.query("courseId"));
            if (c == null) throw new Fail(1, "课程不存在");
            JsonObject off = obj(obj(u, "homework"), s(c, "workId")).getAsJsonObject("offline");
            JsonArray imgs = new JsonArray();
            imgs.add(img("work" + s(c, "workId")));
            return o("stemAudioUrl", audio("work" + s(c, "workId")), "stemAudioUrlDuration", 1, "stemImageUrls", imgs, "stemText", s(c, "homework"),
                    "validServiceStatus", ownsPeriod(u, period(s(c, "periodId"))), "commentStatus", off != null && off.has("comment") ? 1 : 0, "workDesc", s(off, "workDesc"), "workId", s(c, "workId"),
                    "stageId", s(c, "stageId"), "courseId", s(c, "courseId"), "workMediaDTOs", off == null ? new JsonArray() : off.get("workMediaDTOs"));
        });
        on("GET /ledu/course/getCommentInfo", r -> {
            JsonObject u = r.user(), c = course(r.query("courseId"));
            if (c == null) throw new Fail(1, "课程不存在");
            JsonObject off = obj(obj(u, "homework"), s(c, "workId")).getAsJsonObject("offline");
            JsonObject t = data.getAsJsonObject("teacher"), cm = off == null || !off.has("comment") ? o("commentAudioUrls", new JsonArray(), "commentInfo", "") : off.getAsJsonObject("comment");
            return o("commentAudioUrls", cm.get("commentAudioUrls"), "commentInfo", s(cm, "commentInfo"), "annotateCommentPicUrl", cm.has("annotateCommentPicUrl") ? s(cm, "annotateCommentPicUrl") : null,
                    "commitFlag", off != null, "isComment", cm.has("annotateCommentPicUrl"),
                    "isService", ownsPeriod(u, period(s(c, "periodId"))), "teacherHeadImgUrl", s(t, "photoUrl"), "teacherId", 1, "teacherName", s(t, "teacherName"));
        });

        // ---- expand ----
        on("GET /ledu/expand/home", r -> {
            JsonObject u = r.userOrNull();
            JsonArray icons = new JsonArray(), floors = new JsonArray(), boxes = new JsonArray();
            for (JsonElement e : list("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("icon").getAsBoolean())
                    icons.add(o("collectId", s(c, "collectId"), "coverFlag", 1, "coverImgUrl", img("collect" + s(c, "collectId")), "lockType", l(c, "lockType"), "name", s(c, "collectName")));
                JsonArray vids = new JsonArray();
                for (JsonElement ct : c.getAsJsonArray("contents")) {
                    JsonObject x = ct.getAsJsonObject();
                    vids.add(o("collectId", s(c, "collectId"), "contentId", s(x, "contentId"), "coverFlag", 1, "coverImgUrl", img("content" + s(x, "contentId")),
                            "lockType", lockStatus(u, c, x) == 0 ? 0 : 1, "name", s(x, "contentName")));
                }
                floors.add(o("collectId", s(c, "collectId"), "coverFlag", 1, "list", vids, "name", s(c, "collectName"), "type", l(c, "collectType"), "hasMore", false));
                boxes.add(o("coverImgUrl", img("collect" + s(c, "collectId")), "name", s(c, "collectName"), "type", l(c, "collectType"), "collectId", s(c, "collectId"),
                        "periodId", s(c, "periodId"), "coverFlag", 1));
            }
            int pageNo = (int) num(r.query("pageNo")), size = (int) num(r.query("pageSize"));
            List<JsonElement> fl = new ArrayList<>();
            floors.forEach(fl::add);
            return o("iconLayout", o("codeFlag", "icon", "iconLayoutId", "1", "iconList", icons),
                    "layout", o("hasMore", Math.max(pageNo, 1) * (size <= 0 ? 20 : size) < fl.size(), "list", page(fl, pageNo, size), "pageNo", pageNo, "pageSize", size, "totalCount", fl.size()),
                    "learnBoxLayout", o("title", "学习盒子", "secondTitle", "拓展学习", "learnBoxList", boxes));
        });
        Route collectSimple = r -> {
            JsonObject c = collect(r.query("collectId"));
            if (c == null) throw new Fail(1, "合集不存在");
            JsonArray a = new JsonArray();
            a.add(o("collectId", s(c, "collectId"), "coverImgUrl", img("collect" + s(c, "collectId")), "collectCount", c.getAsJsonArray("contents").size(),
                    "type", l(c, "collectType"), "coverFlag", 1));
            return o("title", s(c, "collectName"), "collectList", a);
        };
        on("GET /ledu/expand/collect", collectSimple);
        on("GET /ledu/expand/collect/single", collectSimple);
        on("POST /ledu/expand/content/verify/lock", r -> {
            JsonObject c = collect(r.bodyValue("collectId"));
            if (c == null) throw new Fail(1, "合集不存在");
            JsonObject ct = null;
            for (JsonElement e : c.getAsJsonArray("contents")) if (s(e.getAsJsonObject(), "contentId").equals(r.bodyValue("contentId"))) ct = e.getAsJsonObject();
            if (ct == null) throw new Fail(1, "内容不存在");
            JsonObject course = ct.has("courseId") ? course(s(ct, "courseId")) : null;
            return o("lockStatus", lockStatus(r.userOrNull(), c, ct), "courseType", l(c, "courseType"),
                    "courseStartTime", course == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(l(course, "startTime"))));
        });
        on("GET /ledu/expand/content/product/get", r -> {
            JsonObject p = period(r.query("periodId"));
            if (p == null) throw new Fail(1, "期次不存在");
            return o("periodId", s(p, "periodId"), "productId", s(p, "productId"));
        });
        on("POST /ledu/expand/content/collect/page", r -> {
            JsonObject c = collect(r.bodyValue("collectId"));
            if (c == null) throw new Fail(1, "合集不存在");
            JsonObject u = r.userOrNull();
            List<JsonElement> items = new ArrayList<>();
            int sort = 0;
            for (JsonElement e : c.getAsJsonArray("contents")) {
                JsonObject x = e.getAsJsonObject();
                sort++;
                if (r.bodyValue("labelName").isEmpty() || s(x, "labelName").equals(r.bodyValue("labelName"))) items.add(content(u, c, x, sort));
            }
            int pageNo = (int) num(r.bodyValue("pageNo")), size = (int) num(r.bodyValue("pageSize"));
            int sz = size <= 0 ? 20 : size;
            return o("totalPage", (items.size() + sz - 1) / sz, "collect", collectInfo(c), "contentList", page(items, pageNo, size), "pageNo", pageNo,
                    "pageSize", size, "totalCount", items.size());
        });

        // ---- pets ----
        on("POST /ledu/pet/unlock", r -> {
            JsonObject u = r.user();
            for (JsonElement e : list("pets")) {
                JsonObject p = e.getAsJsonObject();
                if (petState(u).has(s(p, "petId"))) continue;
                int need = 5 * (int) (l(p, "petRank") - 1);
                if (l(u, "star") < need) throw new Fail(1, "星星不足，还需要" + (need - l(u, "star")) + "颗星星");
                petState(u).addProperty(s(p, "petId"), 0);
                if (l(u, "accompany") == 0) u.addProperty("accompany", l(p, "petId"));
                u.addProperty("newPet", l(p, "petId"));
                return o("cartoonUrl", "{base}/files/pet/" + s(p, "petId") + ".zip", "cartoonUrlLocalPath", s(p, "petId") + "/level1.json", "petId", l(p, "petId"), "petName", s(p, "petName"),
                        "petRank", l(p, "petRank"), "picUrl", img("pet" + s(p, "petId") + "-0"));
            }
            throw new Fail(1, "已解锁全部宠物");
        });
        on("GET /ledu/pet/upgrade", r -> {
            JsonObject u = r.user();
            int star = (int) l(u, "star");
            JsonArray ups = new JsonArray();
            boolean all = true;
            for (JsonElement e : list("pets")) {
                JsonObject p = e.getAsJsonObject();
                int idx = petIdx(u, s(p, "petId"));
                if (idx < 0) continue;
                JsonArray lv = new JsonArray();
                JsonArray levels = p.getAsJsonArray("levels");
                for (int i = 0; i < levels.size(); i++)
                    lv.add(o("type", i + 1, "upgradeStatus", i <= idx ? 1 : star >= levels.get(i).getAsInt() ? 2 : 0, "cartoonUrl", "{base}/files/pet/" + s(p, "petId") + ".zip",
                            "nextLevelStar", i + 1 < levels.size() ? levels.get(i + 1).getAsInt() : levels.get(i).getAsInt()));
                all &= idx + 1 >= levels.size();
                ups.add(o("petId", l(p, "petId"), "newPet", l(u, "newPet") == l(p, "petId") ? 1 : 0, "petName", s(p, "petName"), "upgradeLevels", lv));
            }
            JsonObject c = course(r.query("courseId"));
            return o("increased", c == null ? 0 : courseStars(u, c), "currentStar", star, "surplusStar", surplus(u), "allUpgrade", all && ups.size() > 0 ? 1 : 0, "upgradePets", ups);
        });
        on("POST /ledu/pet/confirm/upgrade", r -> {
            JsonObject u = r.user();
            String id = s(u, "accompany");
            JsonObject p = pet(id);
            if (p == null) throw new Fail(1, "还没有陪伴宠物");
            int idx = petIdx(u, id);
            JsonObject cur = petLevel(p, idx, (int) l(u, "star"));
            boolean can = l(cur, "upgradeStatus") == 1;
            if (can) petState(u).addProperty(id, idx + 1);
            return o("upgradeStatus", !can ? 0 : idx + 2 >= p.getAsJsonArray("levels").size() ? 2 : 1, "petId", l(p, "petId"), "petName", s(p, "petName"), "currentLevel", cur,   // 2: the pet reached its top level
                    "targetLevel", petLevel(p, can ? idx + 1 : Math.min(idx + 1, p.getAsJsonArray("levels").size() - 1), (int) l(u, "star")));
        });
        on("GET /ledu/pet/consumePop", r -> {
            JsonObject u = r.user();
            JsonObject p = pet(s(u, "accompany"));
            int status = 0;   // 0: every pet taken, 1: the next pet can be taken, 3: too few stars for it
            for (JsonElement e : list("pets"))
                if (status == 0 && !petState(u).has(s(e.getAsJsonObject(), "petId"))) status = l(u, "star") >= 5 * (l(e.getAsJsonObject(), "petRank") - 1) ? 1 : 3;
            long seen = l(u, "starSeen");
            u.addProperty("starSeen", l(u, "star"));
            return o("accountStar", l(u, "star"), "increased", l(u, "star") - seen, "petId", p == null ? 0 : l(p, "petId"),
                    "petName", p == null ? "" : s(p, "petName"), "petUpgradeLevel", p == null ? null : petLevel(p, petIdx(u, s(p, "petId")), (int) l(u, "star")),
                    "surplusStar", surplus(u), "unlockPetStatus", status);
        });
        on("GET /ledu/pet/current/keep", r -> keepPet(r.user()));
        on("GET /ledu/pet/newPetPopInfo", r -> {
            JsonObject u = r.user();
            JsonObject p = pet(s(u, "newPet"));
            if (p == null) throw new Fail(1, "没有新宠物");
            boolean reminded = l(u, "newPetReminded") == l(p, "petId");
            u.addProperty("newPetReminded", l(p, "petId"));
            return o("courseId", num(r.query("courseId")), "stageId", num(r.query("stageId")), "petId", l(p, "petId"), "petName", s(p, "petName"),
                    "isAccompany", l(u, "accompany") == l(p, "petId") ? 1 : 0, "isRemind", reminded ? 0 : 1,
                    "petCartoonUrl", "{base}/files/pet/" + s(p, "petId") + ".zip", "startAudioUrl", audio("pet" + s(p, "petId") + "start"), "greetAudioUrl", audio("pet" + s(p, "petId")),
                    "petCartoonLocalPath", s(p, "petId") + "/level" + (petIdx(u, s(p, "petId")) + 1) + ".json", "startAudioLocalPath", s(p, "petId") + "/start.wav", "greetAudioLocalPath", s(p, "petId") + "/greet.wav");
        });
        on("POST /ledu/pet/getPetResourceUrlZipByPet", r -> {
            JsonArray out = new JsonArray();
            JsonElement ids = r.body.get("list");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {   // no ids: every pet's resources (the first check)
                ids = new JsonArray();
                for (JsonElement p : list("pets")) ids.getAsJsonArray().add(p.getAsJsonObject().get("petId"));
            }
            for (JsonElement e : ids.getAsJsonArray()) {
                String id = e.isJsonObject() ? s(e.getAsJsonObject(), "petId") : e.getAsString();
                JsonObject p = pet(String.valueOf(num(id)));
                if (p == null) continue;
                String url = "{base}/files/pet/" + s(p, "petId") + ".zip";
                String md5 = md5(make("/files/pet/" + s(p, "petId") + ".zip"));
                out.add(o("fullUrl", url, "version", 1, "petId", l(p, "petId"), "fullMd5Str", md5, "incrementUrl", "", "incrementMd5Str", "",
                        "baseZipUrl", url, "baseMd5Str", md5, "isFull", 1));
            }
            return o("list", out);
        });
        on("POST /ledu/pet/updateAccompany", r -> {
            JsonObject u = r.user();
            if (!petState(u).has(r.bodyValue("petId").replaceAll("\\.0$", ""))) throw new Fail(1, "宠物未解锁");
            u.addProperty("accompany", num(r.bodyValue("petId")));
            return null;
        });

        // ---- audio ----
        on("GET /ledu/story/play/playList", r -> {
            JsonObject a = r.query("albumId").isEmpty() ? track(r.query("mediaId")).getAsJsonObject("album") : album(r.query("albumId"));
            if (a == null) throw new Fail(1, "专辑不存在");
            JsonArray items = new JsonArray();
            for (JsonElement t : a.getAsJsonArray("tracks")) items.add(mediaItem(t.getAsJsonObject()));
            return o("albumId", s(a, "albumId"), "mediaList", items);
        });
        on("POST /ledu/v2/ubd/play/status", r -> {
            JsonObject u = r.user();
            track(r.bodyValue("mediaId"));
            obj(u, "plays").addProperty(String.valueOf(num(r.bodyValue("mediaId"))), num(r.bodyValue("playTime")));
            return null;
        });
        on("GET /ledu/v2/content/media/audio/info", r -> {
            JsonObject t = track(r.query("mediaId")), a = t.getAsJsonObject("album"), u = r.userOrNull();
            JsonObject item = mediaItem(t);
            return o("articleId", l(t, "articleId"), "playTime", u == null ? 0 : l(obj(u, "plays"), s(t, "mediaId")),
                    "audioInfo", o("cover", item.get("cover"), "duration", item.get("duration"), "durationText", item.get("durationText"),
                            "feeType", t.get("free").getAsBoolean() || ownsAlbum(u, a) ? 1 : 0, "icon", img("album" + s(a, "albumId")),
                            "mediaId", l(t, "mediaId"), "mediaName", s(t, "mediaName"), "subhead", s(a, "albumName")),
                    "share", o("cover", item.get("cover"), "link", "{base}/h5/story?id=" + s(t, "mediaId"), "subTitle", s(a, "albumName"), "title", s(t, "mediaName")));
        });
        on("GET /ledu/v2/content/media/audio/playRecommend", r -> {
            String albumId = r.query("albumId").isEmpty() ? s(track(r.query("mediaId")).getAsJsonObject("album"), "albumId") : r.query("albumId");
            for (JsonElement e : list("albums")) {
                JsonObject a = e.getAsJsonObject();
                if (s(a, "albumId").equals(albumId)) continue;
                return o("recommendCard", o("cover", img("album" + s(a, "albumId")), "cardId", l(a, "albumId"), "cardName", s(a, "albumName"),
                        "contentCount", a.getAsJsonArray("tracks").size()), "recommendCardType", "album", "router", "");
            }
            return o("recommendCardType", "");
        });
        on("GET /ledu/v2/content/media/article", r -> {
            for (JsonElement a : list("albums")) for (JsonElement t : a.getAsJsonObject().getAsJsonArray("tracks")) {
                JsonObject x = t.getAsJsonObject();
                if (s(x, "articleId").equals(r.query("articleId")))
                    return o("articleId", l(x, "articleId"), "articleName", s(x, "mediaName"), "content", s(x, "article"), "mediaId", l(x, "mediaId"));
            }
            throw new Fail(1, "文稿不存在");
        });
        on("GET /ledu/album/product/info", r -> {
            JsonObject a = album(r.query("albumId"));
            if (a == null) throw new Fail(1, "专辑不存在");
            JsonObject p = product(s(a, "productId"));
            JsonArray skus = new JsonArray();
            if (p != null) for (JsonElement k : p.getAsJsonArray("skuParams"))
                skus.add(o("skuId", s(k.getAsJsonObject(), "skuId"), "skuNum", s(k.getAsJsonObject(), "skuNum"), "type", s(k.getAsJsonObject(), "type")));
            return o("product", o("buyStatus", ownsAlbum(r.userOrNull(), a) ? "1" : "0", "isShowBuy", p == null ? "0" : "1",
                    "originalPrice", p == null ? "" : s(p, "originalPrice"), "productId", s(a, "productId"), "skuParams", skus));
        });
        on("GET /ledu/story/play/authentication", r -> {
            JsonObject t = track(r.query("storyId"));
            boolean ok = t.get("free").getAsBoolean() || ownsAlbum(r.userOrNull(), t.getAsJsonObject("album"));
            return o("audioLink", ok ? audio("track" + s(t, "mediaId")) : null);
        });

        // ---- mine ----
        on("GET /ledu/center/myCouponNum", r -> {
            JsonObject u = r.user();
            int all = 0, ok = 0;
            for (JsonElement e : arr(u, "coupons")) {
                all++;
                if (couponFits(e.getAsJsonObject(), r.query("productId").isEmpty() ? s(e.getAsJsonObject(), "productId") : r.query("productId"))) ok++;
            }
            return o("couponNum", ok, "availableCouponNum", ok, "unavailableCouponNum", all - ok);
        });
        on("GET /ledu/center/myCouponList", r -> {
            JsonObject u = r.user();
            List<JsonElement> cs = new ArrayList<>();
            for (JsonElement e : arr(u, "coupons")) {
                JsonObject c = e.getAsJsonObject();
                long tab = num(r.query("type"));   // the tabs: 1 unused, 2 used, 3 expired
                if (useStatus(c) == (tab == 1 ? 2 : tab == 2 ? 3 : 5)) cs.add(couponOut(c, 0));
            }
            int pageNo = (int) num(r.query("pageNo")), size = (int) num(r.query("pageSize"));
            return o("couponList", page(cs, pageNo, size), "couponNum", cs.size(), "isMore", Math.max(pageNo, 1) * (size <= 0 ? 20 : size) < cs.size());
        });
        on("POST /ledu/center/myCouponPop", r -> {
            JsonObject u = r.user();
            double price = d(r.bodyValue("productPrice"));
            if (price <= 0 && product(r.bodyValue("productId")) != null) price = d(s(product(r.bodyValue("productId")), "showPrice"));   // no price sent: the product's own
            List<JsonElement> cs = new ArrayList<>();
            for (JsonElement e : arr(u, "coupons")) {
                JsonObject c = e.getAsJsonObject();
                boolean fits = couponFits(c, r.bodyValue("productId"));
                if ((num(r.bodyValue("useStatus")) != 2) == fits) cs.add(couponOut(c, fits ? Math.min(price, d(s(c, "couponValue"))) : 0));
            }
            JsonArray a = new JsonArray();
            cs.forEach(a::add);
            return o("couponList", a, "couponNum", a.size(), "isMore", false);
        });
        on("GET /ledu/center/myTeacher", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            for (JsonObject o : ordersOf(u)) if (l(o, "payStatus") == 1) {
                JsonObject t = teacherFor(u, s(o, "stageId"));
                t.addProperty("orderTime", l(o, "payTime"));
                t.addProperty("periodId", s(o, "periodId"));
                t.addProperty("periodName", s(period(s(o, "periodId")), "periodName"));
                a.add(t);
            }
            return a;
        });

        // ---- product, addresses, orders ----
        on("GET /ledu/product/info", r -> {
            JsonObject p = product(r.query("productId"));
            if (p == null) throw new Fail(1, "商品不存在");
            return productInfo(r.userOrNull(), p);
        });
        on("GET /ledu/product/tabList", r -> {
            JsonObject p = product(r.query("productId"));
            if (p == null) throw new Fail(1, "商品不存在");
            JsonArray a = new JsonArray();
            int i = 0;
            for (JsonElement e : p.getAsJsonArray("tabs")) {
                JsonObject t = e.getAsJsonObject();
                a.add(o("tabId", l(t, "tabId"), "tabOrder", ++i, "tabTitle", s(t, "tabTitle"), "contentType", l(t, "contentType"), "contentInfo", s(t, "contentInfo"),
                        "image", img("tab" + s(t, "tabId")), "imageName", "tab" + s(t, "tabId") + ".png", "hdImage", img("tabhd" + s(t, "tabId")),
                        "hdImageName", "tabhd" + s(t, "tabId") + ".png", "status", 1));
            }
            return a;
        });
        on("GET /ledu/shippingAddr/list", r -> arr(r.user(), "addresses"));
        on("GET /ledu/shippingAddr/detail", r -> address(r.user(), r.query("addrId")));
        on("GET /ledu/shippingAddr/defaultDetail", r -> {
            for (JsonElement e : arr(r.user(), "addresses")) if (e.getAsJsonObject().get("defaults").getAsBoolean()) return e;
            return null;
        });
        on("GET /ledu/shippingAddr/expressRangeCheck", r -> {
            JsonObject a = address(r.user(), r.query("addrId"));
            boolean ok = true;
            for (JsonElement e : list("noExpressProvinces")) ok &= e.getAsLong() != l(a, "provinceCode");
            return o("flag", ok);
        });
        on("POST /ledu/shippingAddr/add", r -> {
            JsonObject u = r.user();
            JsonObject a = o("addrId", ++seq, "userId", num(s(u, "userId")), "defaults", arr(u, "addresses").size() == 0, "selected", false);
            fillAddress(a, r.body, u);
            arr(u, "addresses").add(a);
            if (a.get("defaults").getAsBoolean()) setDefault(u, s(a, "addrId"));
            return o("addrId", l(a, "addrId"));
        });
        on("POST /ledu/shippingAddr/update", r -> {
            JsonObject u = r.user();
            JsonObject a = address(u, String.valueOf(num(r.bodyValue("addrId"))));
            fillAddress(a, r.body, u);
            if (a.get("defaults").getAsBoolean()) setDefault(u, s(a, "addrId"));
            return null;
        });
        on("POST /ledu/shippingAddr/delete", r -> {
            JsonObject u = r.user();
            JsonObject a = address(u, String.valueOf(num(r.bodyValue("addrId"))));
            arr(u, "addresses").remove(a);
            if (a.get("defaults").getAsBoolean() && arr(u, "addresses").size() > 0) setDefault(u, s(arr(u, "addresses").get(0).getAsJsonObject(), "addrId"));
            return null;
        });
        on("POST /ledu/shippingAddr/setDefault", r -> {
            JsonObject u = r.user();
            setDefault(u, s(address(u, String.valueOf(num(r.bodyValue("addrId")))), "addrId"));
            return null;
        });
        on("POST /ledu/order/toConfirm", r -> {
            JsonObject u = r.user();
            JsonObject p = findProduct(r.bodyValue("productId"), r.bodyValue("stageId"), r.bodyValue("periodId"), r.body.has("skuParams") && r.body.get("skuParams").isJsonArray() ? r.body.getAsJsonArray("skuParams") : null);
            JsonObject c = coupon(u, r.bodyValue("couponId"));
            double price = d(s(p, "showPrice"));
            double off = c != null && couponFits(c, s(p, "productId")) ? Math.min(price, d(s(c, "couponValue"))) : 0;
            return o("productId", l(p, "productId"), "skuParams", p.get("skuParams"), "stageId", s(p, "stageId"), "productName", s(p, "productName"),
                    "iconUrl", img("product" + s(p, "productId")), "termStartTime", l(p, "termStartTime"), "showPrice", d(s(p, "originalPrice")),
                    "specialPrice", Math.round((d(s(p, "originalPrice")) - price) * 100) / 100.0, "realPayPrice", money(price - off), "couponId", off > 0 ? s(c, "couponId") : null, "couponPrice", off);
        });
        on("POST /ledu/order/submitOrder", r -> {
            JsonObject u = r.user();
            JsonObject p = findProduct(r.bodyValue("productId"), r.bodyValue("stageId"), r.bodyValue("periodId"), r.body.has("skuParams") && r.body.get("skuParams").isJsonArray() ? r.body.getAsJsonArray("skuParams") : null);
            String addr = String.valueOf(num(r.bodyValue("addressId")));
            if (l(p, "hasAids") == 1) address(u, addr);
            JsonObject o = newOrder(u, p, r.bodyValue("couponId"), addr, r.bodyValue("orderSource"));
            return o("tradeNo", s(o, "tradeNo"), "realPrice", d(s(o, "realPrice")));
        });
        on("GET /ledu/pay/initCashier", r -> o("payTypeList", list("payTypes")));
        on("POST /ledu/pay/unifiedPay", r -> {
            JsonObject o = myOrder(r.user(), r.bodyValue("tradeNo"));
            int type = (int) num(r.bodyValue("paySourceId"));
            o.addProperty("payType", type);
            // The appid and partnerid are fixed, the prepayid is made from the trade number and
            // the sign is the MD5 of the nonce alone; in WeChat Pay the prepay id comes from
            // WeChat's unified order call and the app sign covers appid, noncestr, package,
            // partnerid, prepayid and timestamp with the merchant key.
            String nonce = md5((s(o, "tradeNo") + type).getBytes()).substring(0, 16);
            return o("payType", type, "tageId", s(o, "stageId"),
                    "dto", o("order_info", "trade_no=" + s(o, "tradeNo") + "&total_amount=" + s(o, "realPrice"), "appid", "stub", "sign", md5(nonce.getBytes()),
                            "prepayid", "prepay-" + s(o, "tradeNo"), "partnerid", "stub", "packagee", "Sign=WXPay", "noncestr", nonce,
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
        });
        on("GET /ledu/pay/queryPayStatus", r -> {
            JsonObject o = myOrder(r.user(), r.query("tradeNo"));
            return o("status", l(o, "payStatus"), "payType", l(o, "payType"), "payAmount", d(s(o, "realPrice")), "payNo", l(o, "payStatus") == 1 ? "P" + s(o, "tradeNo") : "");
        });
        on("GET /ledu/pay/paySuccess", r -> {
            JsonObject u = r.user();
            JsonObject o = null;   // without a trade number (a page of a bought product): the paid order of the stage
            if (r.query("tradeNo").isEmpty()) for (JsonObject x : ordersOf(u)) if (o == null && l(x, "payStatus") == 1 && s(x, "stageId").equals(r.query("stageId"))) o = x;
            if (o == null && r.query("tradeNo").isEmpty() && ownsPeriod(u, find("periods", "stageId", r.query("stageId")))) return teacherFor(u, r.query("stageId"));   // a free period, joined without an order
            if (o == null) o = myOrder(u, r.query("tradeNo"));
            if (l(o, "payStatus") != 1) throw new Fail(1, "订单未支付");
            return teacherFor(u, s(o, "stageId"));
        });
        on("GET /ledu/center/myOrder", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : ordersOf(r.user()))
                out.add(o("orderNo", s(o, "tradeNo"), "orderStatus", l(o, "payStatus") == 1 ? 1 : 0, "iconUrl", img("product" + s(o, "productId")),
                        "productName", s(o, "productName"), "termStartTime", l(product(s(o, "productId")), "termStartTime"), "realPayPrice", s(o, "realPrice"),
                        "isBuyTrainingAid", l(o, "hasAids"), "expressNo", l(o, "payStatus") == 1 && l(o, "hasAids") == 1 ? "SF" + s(o, "tradeNo") : "",
                        "aidsTradeNo", l(o, "hasAids") == 1 ? s(o, "tradeNo") : ""));
            return page(out, (int) num(r.query("pageNo")), (int) num(r.query("pageSize")));
        });
        on("GET /ledu/center/logisticsInfo", r -> {
            JsonObject o = myOrder(r.user(), r.query("tradeNo"));
            JsonObject a = o.has("address") && o.get("address").isJsonObject() ? o.getAsJsonObject("address") : new JsonObject();
            boolean paid = l(o, "payStatus") == 1;
            JsonArray items = new JsonArray();
            if (paid) items.add(o("location", s(a, "cityName"), "content", "商家已接单，等待发货", "time",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(l(o, "payTime")))));
            return o("addressee", s(a, "receiver"), "receiverMobile", s(a, "mobile"),
                    "address", s(a, "provinceName") + s(a, "cityName") + s(a, "countyName") + s(a, "addr"), "expressNo", paid ? "SF" + s(o, "tradeNo") : "",
                    "expressCompany", "顺丰速运", "expressCompanyTelephone", "95338", "shipperCode", "SF", "expressStatus", paid ? "1" : "0", "expressItems", items);
        });
        // PayApi (trade)
        on("POST /ledu/trade/order/create", r -> {
            JsonObject u = r.user();
            JsonArray ps = r.body.has("productList") && r.body.get("productList").isJsonArray() ? r.body.getAsJsonArray("productList") : new JsonArray();
            if (ps.size() == 0) throw new Fail(1, "商品为空");
            JsonArray skus = new JsonArray();   // the list's productId is the sku's id
            for (JsonElement e : ps) skus.add(o("skuId", s(e.getAsJsonObject(), "productId")));
            JsonObject p = findProduct("", "", "", skus);
            JsonObject o = newOrder(u, p, r.bodyValue("couponId"), String.valueOf(num(r.bodyValue("addressId"))), r.bodyValue("orderSource"));
            return o("orderCreateInfo", o("tradeNo", s(o, "tradeNo"), "realPrice", s(o, "realPrice")));
        });
        on("POST /ledu/trade/pay/create", r -> {
            JsonObject o = myOrder(r.user(), r.bodyValue("tradeNo"));
            o.addProperty("payType", num(r.bodyValue("payType")));
            String nonce = md5((s(o, "tradeNo") + r.bodyValue("payType")).getBytes()).substring(0, 16);   // orderInfo: the platform's parameters as JSON (PlatParam)
            return o("payCreateInfo", o("payType", num(r.bodyValue("payType")), "payResultJson", o("orderInfo", o("order_info", "trade_no=" + s(o, "tradeNo") + "&total_amount=" + s(o, "realPrice"),
                    "appid", "stub", "partnerid", "stub", "prepayid", "prepay-" + s(o, "tradeNo"), "packagee", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", md5(nonce.getBytes())).toString())));
        });
        on("GET /ledu/trade/order/list", r -> {
            List<JsonElement> out = new ArrayList<>();
            String want = r.query("orderStatus");
            for (JsonObject o : ordersOf(r.user()))
                if (want.isEmpty() || want.equals("-1") || num(want) == l(o, "payStatus"))
                    out.add(o("tradeNo", s(o, "tradeNo"), "productId", s(o, "productId"), "productName", s(o, "productName"), "realPrice", s(o, "realPrice"),
                            "orderStatus", l(o, "payStatus"), "createTime", l(o, "createTime")));
            int pageNo = (int) num(r.query("pageNo")), size = (int) num(r.query("pageSize"));
            return o("list", page(out, pageNo, size), "totalCount", out.size(), "pageNo", pageNo, "pageSize", size);
        });
        on("POST /ledu/trade/pay/type/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : list("payTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("iconUrl", img("pay" + s(t, "payType")));
                a.add(t);
            }
            return o("paySource", "app", "payTypeListQueryInfos", a);
        });
        on("POST /ledu/trade/order/payStatus", r -> o("orderPayStatusInfo", payStatus(myOrder(r.user(), r.bodyValue("tradeNo")))));

        // ---- cloud video processing (follow-sing) ----
        on("POST /hub/mts/create-upload-video", r -> {
            r.user();
            JsonArray out = new JsonArray();
            JsonElement list = r.body.get("uploadVideoList");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                String id = next("V");
                String key = s(uploadToken(s(v, "fileName")).getAsJsonObject("token"), "key");
                java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
                out.add(o("fileName", s(v, "fileName"), "title", s(v, "title"), "videoId", id, "categoryId", 0,
                        "uploadAddress", r.base + "/oss/upload?key=" + key,
                        "uploadAuth", b64.encodeToString(o("AccessKeyId", "stub", "AccessKeySecret", md5(key.getBytes()), "SecurityToken", id).toString().getBytes(StandardCharsets.UTF_8))));
                obj(r.user(), "videos").addProperty(id, "{base}/files/" + key);
            }
            return o("uploadVideoContents", out);
        });
        on("POST /hub/mts/media-track-process", r -> {
            JsonObject u = r.user();
            JsonArray ids = new JsonArray();
            JsonElement tracks = r.body.get("mediaTracks");
            if (tracks != null && tracks.isJsonArray()) for (JsonElement t : tracks.getAsJsonArray()) {
                String src = s(t.getAsJsonObject().getAsJsonObject("videoTrack"), "videoId");
                String url = obj(u, "videos").has(src) ? s(obj(u, "videos"), src) : cloudVideo(src);
                if (url.isEmpty()) throw new Fail(1, "视频不存在: " + src);
                String id = next("V");
                obj(u, "videos").addProperty(id, url);
                ids.add(id);
            }
            return o("videoIds", ids);
        });
        on("GET /hub/mts/get-produce-video", r -> {
            JsonObject v = obj(r.user(), "videos");
            if (!v.has(r.query("videoId"))) throw new Fail(1, "视频不存在");
            return o("videoUrl", s(v, r.query("videoId")));
        });
    }

    private JsonObject couponOut(JsonObject c, double discount) {
        JsonObject x = c.deepCopy();
        x.remove("days");
        x.addProperty("useStatus", useStatus(c));
        x.addProperty("couponDiscountAmount", discount);
        x.addProperty("couponMaxValue", d(s(c, "couponValue")));
        x.addProperty("useDescription", s(c, "description"));
        x.addProperty("jumpType", 1);
        x.addProperty("pageUrl", s(c, "productId").isEmpty() ? "" : "{base}/h5/product?id=" + s(c, "productId"));
        return x;
    }

    private JsonObject banners() {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonElement e : list("banners")) { JsonObject b = e.getAsJsonObject().deepCopy(); b.addProperty("sort", ++i); a.add(b); }
        return o("bannerList", a);
    }

    private List<JsonObject> answerModules(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement u : c.getAsJsonArray("units"))
            for (JsonElement m : u.getAsJsonObject().getAsJsonArray("modules"))
                if (s(m.getAsJsonObject(), "type").equals("4")) { JsonObject x = m.getAsJsonObject().deepCopy(); x.addProperty("unitId", s(u.getAsJsonObject(), "unitId")); out.add(x); }
        return out;
    }

    private int surplus(JsonObject u) {
        JsonObject p = pet(s(u, "accompany"));
        if (p == null) return 0;
        JsonArray lv = p.getAsJsonArray("levels");
        int idx = petIdx(u, s(p, "petId"));
        return idx + 1 >= lv.size() ? 0 : Math.max(0, lv.get(idx + 1).getAsInt() - (int) l(u, "star"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i].replaceAll("\\D", "")) : 0, q = i < y.length ? num(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
