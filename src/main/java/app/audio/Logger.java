/*
 * Declares a logger taking a priority, a tag, an optional message and an optional JSON extra;
 * DefaultImpls.log fills in omitted arguments from a bitmask before calling it.
 */
package app.audio;

import org.json.JSONObject;

public interface Logger {
    void log(int priority, @org.jetbrains.annotations.NotNull String tag, @org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.Nullable JSONObject extra);

    final class DefaultImpls {
        public static void log(Logger logger, int priority, String tag, String message, JSONObject extra, int mask, Object marker) {
            // A non-null marker is rejected here.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: log");
            }
            // Mask bit 1 sets priority to 0, bit 4 sets message to null and bit 8 sets extra to
            // null; tag is always passed. For example, mask 12 keeps priority and tag and passes
            // null for both message and extra.
            logger.log((mask & 1) != 0 ? 0 : priority, tag, (mask & 4) != 0 ? null : message, (mask & 8) != 0 ? null : extra);
        }
    }
}
