/*
 * Both entry points encode the map as a UTF-8 form string and queue call on a shared cached thread
 * pool, so each request gets its own worker. call opens the connection and writes the body only
 * for a POST. It treats any status but 200 as a failure, then reads and parses the body. It posts
 * the outcome to the main looper, so a non-null listener gets either onSuccess or onFailure, never
 * both.
 */
package net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The union SDK's HTTP calls: {@link #request} sends a GET with the parameters in the query,
 * {@link #post} a form POST. The call runs on a background thread; the body is parsed there with
 * the given parser and the listener is answered on the main thread.
 */
public final class HttpClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static void request(String url, Map params, RequestListener listener, JsonParser parser) {
        String query = encode(params);
        // Example: url a/b?x=1 with params {k: v} gives a/b?x=1&k=v. With null or empty params the
        // url is used unchanged.
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        EXECUTOR.execute(() -> call(full, null, listener, parser));
    }

    public static void post(String url, Map params, RequestListener listener, JsonParser parser) {
        String body = encode(params);
        EXECUTOR.execute(() -> call(url, body, listener, parser));
    }

    private static void call(String url, String body, RequestListener listener, JsonParser parser) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 15 s. A timeout lands in the catch and is
            // reported as code -1.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // A non-null body marks a POST. request passes null, so the connection stays a GET.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            // Any other status, including other 2xx codes, is reported with its code and message,
            // and no body is read.
            if (code != HttpURLConnection.HTTP_OK) {
                fail(listener, new ErrorResponse(code, conn.getResponseMessage()));
                return;
            }
            String text;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                text = buf.toString("UTF-8");
            }
            // The body must parse as a JSON object. An array or malformed text throws and becomes
            // a -1 failure. Without a parser the listener receives null. Parsing runs on the
            // worker thread.
            JsonResult result = parser == null ? null : parser.parse(new JSONObject(text));
            if (listener != null) {
                MAIN.post(() -> listener.onSuccess(result));
            }
        } catch (Exception e) {
            // Any exception, from connecting, I/O, JSON or the parser, becomes code -1 with the
            // exception's string as the message.
            fail(listener, new ErrorResponse(-1, String.valueOf(e)));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void fail(RequestListener listener, ErrorResponse error) {
        if (listener != null) {
            MAIN.post(() -> listener.onFailure(error));
        }
    }

    /**
     * Null values encode as empty strings, and null keys as "null": for example, {a: null} gives
     * a=. Pairs follow the map's iteration order. The caught exception cannot occur for UTF-8.
     */
    private static String encode(Map params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException ignored) {
        }
        return sb.toString();
    }
}
