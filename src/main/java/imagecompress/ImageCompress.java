/*
 * The Builder collects the context, source path, listener and optional targetDir, and launch runs
 * one compression. It calls onStart at once on the calling thread, then a new thread calls
 * ImageCompressor.compress and the outcome is posted to a Handler on the main looper.
 */
package imagecompress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import image.ImageCompressor;

/**
 * Compresses one picture into targetDir (the cache folder when unset) off the main thread, and
 * reports the compressed file, or the failure, on the main thread (MediaCompressor).
 */
public class ImageCompress {

    public static class Builder {
        public String targetDir;
        private final Context context;
        private String path;
        private ImageCompressCallback listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder setCompressListener(ImageCompressCallback listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            new Thread(() -> {
                String dir = targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath();
                // Compresses at quality 80 to fit within 1080 x 1920 and keeps the source file
                // name; a null path skips compression and is reported as a failure.
                String result = path == null ? null : ImageCompressor.compress(dir, new File(path).getName(), path, 80, 1080, 1920);
                main.post(() -> {
                    if (listener == null) return;
                    // compress hands back the source path when it cannot decode or write, so a
                    // result equal to path is reported as an error too.
                    if (result == null || result.equals(path)) {
                        listener.onError(new IllegalStateException("Can't compress " + path));
                    } else {
                        listener.onSuccess(new File(result));
                    }
                });
            }).start();
        }
    }
}
