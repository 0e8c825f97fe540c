package app.plugin;

import app.request.params.PayRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What pay.PayManager holds to reach the pay plugins: their listener and an instance for a pay type. */
public interface PluginFactoryProvider {
    @Nullable
    PluginCallback getProvider();

    @Nullable
    PluginInstance<PayRequest> createInstance(@NotNull PayType type);
}
