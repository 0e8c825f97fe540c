/*
 * No-op implementation of every MediaEventListener method, so a subclass overrides only the events
 * it handles and inherits empty bodies for the rest. The int constructor behaves exactly like the
 * no-argument one.
 */
package app.camera;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public class MediaEventAdapter implements MediaEventListener {
    public MediaEventAdapter() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long current, long duration) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onImageCaptured(@Nullable byte[] imageData, @Nullable Uri uri) {
    }

    @Override
    public void onFileSaved(@Nullable String filePath, long current) {
    }

    @Override
    public void onError(int errorCode) {
    }

    // The argument is not used
    public MediaEventAdapter(int ignored) {
    }
}
