/*
 * Contract for one payment plugin instance tied to a PayType: configured with RequestParams
 * through setCallback, checked with isAvailable, converting a PayRequest into an
 * app.request.params.PayRequest, reporting a result of type T to an optional PayCallback,
 * receiving activity results, and offering release.
 */
package app.plugin;

import android.content.Intent;

import app.request.params.RequestParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callback.PayCallback;

public interface PluginInstance<T> {
    

    void setCallback(@NotNull RequestParams options);

    

    boolean isAvailable();

    

    @NotNull
    app.request.params.PayRequest createController(@NotNull PayRequest params);

    

    void showResult(
        T result,
        @Nullable PayCallback callback
    );

    boolean onActivityResult(int requestCode, @NotNull Intent resultData);

    

    @NotNull
    PayType type();
    
    void release();
}
