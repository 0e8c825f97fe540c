/*
 * Joins trace lines into one CRLF-separated text body and posts it over HTTPS to a fixed upload
 * endpoint. The constructor builds the body once into csv, and upload() then sends it. upload()
 * reports success only when the server answers 200, and treats an absent or empty body as success
 * without any network call.
 */
package app.speech.engine;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The AI Engine trace uploader
 */
public class TraceUploader {

    public String csv = null;

    /**
     * Construct the uploader instance with trace data, and then call {@link #upload()} to upload trace data
     *
     * @param traces trace lines, joined with CRLF
     */
    public TraceUploader(ArrayList<String> traces) {
        // A null or empty list leaves csv null, which upload() treats as nothing to send.
        if (null != traces && !traces.isEmpty()) {
            StringBuilder builder = new StringBuilder(4096);
            Iterator<String> iter = traces.iterator();
            // Separators go only between lines, so ["a","b"] becomes "a\r\nb" with no trailing
            // CRLF.
            if (iter.hasNext()) builder.append(iter.next());
            while (iter.hasNext()) {
                builder.append("\r\n");
                builder.append(iter.next());
            }
            csv = builder.toString();
        }
    }

    public boolean upload() {
        if (null == csv || csv.isEmpty()) {
            return true;
        }
        final String PROTOCOL_HTTPS = "https://";
        final String HOST = "trace.cloud.lanvatia.com";
        final int PORT = 444;
        final String PATH = "/upload";
        URL url;
        try {
            url = new URL(PROTOCOL_HTTPS + HOST + ':' + PORT + PATH);
        } catch (MalformedURLException e) {
            AILogger.error("lanvatia", e.getMessage());
            return false;
        }

        OutputStreamWriter osw = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-type", "text/csv");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Only the connect timeout is set, so reading the response uses the connection's
            // default timeout.
            connection.setConnectTimeout(20 * 1000);
            connection.connect();

            // The body is encoded as UTF-8 although the Content-type header names no charset.
            osw = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            osw.write(csv);
            osw.flush();

            // get response code
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            // I/O failures are logged and fall through to return false once the finally block has
            // cleaned up.
            AILogger.error("lanvatia", e.getMessage());
        } finally {
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            // disconnect also runs after the return inside try has computed the response result.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return false;
    }
}
