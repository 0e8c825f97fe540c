// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served): the upload client.
// start() reports onUploadStarted for each queued file (the caller then sets its auth and address), puts the
// file by HTTP PUT to the upload address (a URL; the upload auth goes in the Authorization header) and reports
// onUploadSucceed with the "videoId" of the JSON answer (if any), or onUploadFailed.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class VODUploadClientImpl {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private volatile boolean stopped;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.uploadAuth = uploadAuth;
        info.uploadAddress = uploadAddress;
    }

    public void start() {
        stopped = false;
        new Thread(() -> {
            for (UploadFileInfo info : new ArrayList<>(files)) {
                if (stopped) return;
                callback.onUploadStarted(info);
                try {
                    String videoId = put(info);
                    if (!stopped) callback.onUploadSucceed(info, new VodUploadResult(videoId));
                } catch (Exception e) {
                    if (!stopped) callback.onUploadFailed(info, "UploadFailed", String.valueOf(e.getMessage()));
                }
            }
        }, "vod-upload").start();
    }

    public void stop() {
        stopped = true;
    }

    private static String put(UploadFileInfo info) throws Exception {
        if (info.uploadAddress == null) throw new IllegalStateException("no upload address");
        // This stub sends the whole file in one plain HTTP PUT to uploadAddress used as a URL,
        // with uploadAuth as the Authorization header. The real SDK instead reads both values as
        // Base64-encoded JSON. It decodes them into an OSS endpoint, bucket, object name and
        // temporary credentials, and uploads through the OSS client.
        HttpURLConnection connection = (HttpURLConnection) new URL(info.uploadAddress).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            if (info.uploadAuth != null) connection.setRequestProperty("Authorization", info.uploadAuth);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(info.getFilePath()); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IllegalStateException("HTTP " + code);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            String text = body.toString("UTF-8").trim();
            return text.startsWith("{") ? new JSONObject(text).optString("videoId", null) : null;
        } finally {
            connection.disconnect();
        }
    }
}
