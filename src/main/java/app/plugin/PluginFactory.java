/*
 * Contract for choosing plugins by PayType: supports reports whether a type is handled,
 * createInstance may return null, and getListener returns an optional PluginCallback.
 */
package app.plugin;

import app.request.params.RequestParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PluginFactory {
    boolean supports(@NotNull PayType type);
    
    @Nullable
    PluginInstance<RequestParams> createInstance(@NotNull PayType type);
    
    @Nullable
    PluginCallback getListener();
}
