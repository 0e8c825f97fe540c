/*
 * Logging contract with one method per level, each taking a tag and a message, plus two for
 * reporting throwables with or without an extra message.
 */
package app.log3;

import androidx.annotation.NonNull;

public interface LogWriter {
    void debug(@NonNull String tag, @NonNull String message);

    void error(@NonNull String tag, @NonNull String message);

    void info(@NonNull String tag, @NonNull String message);

    void warn(@NonNull String tag, @NonNull String message);

    void verbose(@NonNull String tag, @NonNull String message);

    void logErrorWithCause(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable);

    void logException(@NonNull String tag, @NonNull Throwable throwable);
}
