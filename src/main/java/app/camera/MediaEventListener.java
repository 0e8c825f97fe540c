package app.camera;

import android.net.Uri;

import c00.m;

/**
 * Errors arrive only as an int code, never as an exception.
 */
public interface MediaEventListener {
    void onStart();

    void onProgress(long current, long duration);

    void onStop();

    void onImageCaptured(@m byte[] imageData, @m Uri uri);

    void onFileSaved(@m String filePath, long current);

    void onError(int errorCode);
}
