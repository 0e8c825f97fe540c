/*
 * Zip download observer: onPrepare takes the non-null URL; start, finish and error take a nullable
 * path, and progress takes a nullable task id.
 */
package app.download2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ZipDownloadObserver {

    void onPrepare(@NotNull String url);

    void onStart(@Nullable String path);

    void onProgress(@Nullable String taskId,int progress);

    void onFinish(@Nullable String path);

    void onError(@Nullable String path, @Nullable String message);

}
