/*
 * Callback contract for a payment plugin: it is initialized with a Context, an AppId-annotated int
 * and a PayOrderCallback, receives string parameter maps and is handed event names to log. The
 * default-parameter map may be null, while the custom map, the context and the event name are
 * declared non-null.
 */
package app.plugin;

import android.content.Context;

import app.order.AppId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import app.callback.PayOrderCallback;

public interface PluginCallback {

    

    void initialize(
        @NotNull Context context,
        @AppId int appId,
        @NotNull PayOrderCallback callback
    );

    

    void setDefaultParams(
        @NotNull Context context,
        @Nullable Map<String, String> params
    );

    

    void setCustomParams(
        @NotNull Context context,
        @NotNull Map<String, String> params
    );

    

    void logEvent(@NotNull String event);
}
