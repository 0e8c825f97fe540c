/*
 * Callbacks reporting a zip download's start, progress, success and completion with a nullable
 * path.
 */
package app.download2;

import org.jetbrains.annotations.Nullable;

/**
 * ZipDownloadListener
 */
public interface ZipDownloadListener {
    void onComplete(@Nullable String path);

    void onProgress(int progress);

    void onStart();

    void onSuccess();
}
