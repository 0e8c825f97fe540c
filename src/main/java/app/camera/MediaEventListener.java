/*
 * Callbacks for a media capture session: start, progress, stop, a captured image, a saved file and
 * an error code.
 */
package app.camera;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public interface MediaEventListener {
    void onStart();

    void onProgress(long current, long duration);

    void onStop();

    void onImageCaptured(@Nullable byte[] imageData, @Nullable Uri uri);

    void onFileSaved(@Nullable String filePath, long current);

    void onError(int errorCode);
}
