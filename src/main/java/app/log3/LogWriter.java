package app.log3;

import annotations.NonNull2;

/**
 * Logging sink; every argument is non-null by annotation.
 */
public interface LogWriter {
    void debug(@NonNull2 String tag, @NonNull2 String message);

    void error(@NonNull2 String tag, @NonNull2 String message);

    void info(@NonNull2 String tag, @NonNull2 String message);

    void warn(@NonNull2 String tag, @NonNull2 String message);

    void verbose(@NonNull2 String tag, @NonNull2 String message);

    void logErrorWithCause(@NonNull2 String tag, @NonNull2 String message, @NonNull2 Throwable throwable);

    void logException(@NonNull2 String tag, @NonNull2 Throwable throwable);
}
