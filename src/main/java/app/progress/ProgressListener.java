/*
 * Listener for a load that receives int progress values plus either a success result or a failure
 * reason string.
 */
package app.progress;

import org.jetbrains.annotations.NotNull;

public interface ProgressListener {
    void onProgress(int progress);
    void onLoadSuccess(@NotNull String result);
    void onLoadFailure(@NotNull String reason);
}
