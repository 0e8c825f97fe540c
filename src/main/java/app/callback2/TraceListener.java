/*
 * Reports a trace event made of a kind, page and activity, optional JSON data, an optional page
 * kind and a report flag. DefaultImpls lets a caller leave out the last two and get defaults
 * instead.
 */
package app.callback2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface TraceListener {
    void onTrace(@NonNull String kind,
                 @NonNull String page,
                 @NonNull String activity,
                 @Nullable JSONObject data,
                 @Nullable String pageKind,
                 boolean needReport);

    final class DefaultImpls {
        // 未传入的参数使用默认值: pageKind 为 "Android", needReport 为 false
        public static void onTrace$default(TraceListener listener, String kind, String page, String activity,
                JSONObject data, String pageKind, boolean needReport, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onTrace");
            }
            // Bit 0x10 of mask replaces pageKind and bit 0x20 replaces needReport. For example,
            // mask 0x30 with pageKind "Web" and needReport true calls onTrace with "Android" and
            // false, while mask 0 passes both through unchanged.
            listener.onTrace(kind, page, activity, data, (mask & 0x10) != 0 ? "Android" : pageKind,
                    (mask & 0x20) != 0 ? false : needReport);
        }
    }
}
