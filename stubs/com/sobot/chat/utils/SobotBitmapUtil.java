// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): shows a picture in an ImageView: "res://package/id" from the app's
// resources, an http(s) address downloaded off the main thread, or a local file.
package com.sobot.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;

public class SobotBitmapUtil {
    public static void display(Context context, String url, ImageView imageView) {
        if (url == null || imageView == null) return;
        if (url.startsWith("res://")) {
            try {
                imageView.setImageResource(Integer.parseInt(Uri.parse(url).getLastPathSegment()));
            } catch (RuntimeException ignored) {
            }
            return;
        }
        imageView.setTag(url);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                if (url.startsWith("http")) {
                    try (InputStream in = new URL(url).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(url.startsWith("file:") ? Uri.parse(url).getPath() : url);
                }
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (result != null && url.equals(imageView.getTag())) imageView.setImageBitmap(result);
            });
        }).start();
    }
}
