// Stand-in for the com.base downloader (origin unknown, not served): downloads a URL to dir/fileName with
// OkHttp, reporting progress, the saved path or the failure.
package com.base.download.core;

import com.base.download.core.callback.DownloadCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Downloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void download(String url, String dir, String fileName, DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(String.valueOf(e.getMessage()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File target = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailure("HTTP " + response.code());
                        return;
                    }
                    new File(dir).mkdirs();
                    long total = body.contentLength(), done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) callback.onProgress(lastPercent = percent);
                        }
                    }
                } catch (IOException e) {
                    target.delete();
                    callback.onFailure(String.valueOf(e.getMessage()));
                    return;
                }
                callback.onSuccess(target.getAbsolutePath());
            }
        });
    }
}
