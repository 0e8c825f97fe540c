package app.plugin;

import android.content.Intent;

import app.request.params.RequestOptions;
import app.request.params.RequestParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pay.PayCallback;

public interface PluginInstance<T> {
    

    void configure(@NotNull RequestOptions options);

    

    boolean isAvailable();

    

    @NotNull
    RequestParams createController(@NotNull PayRequest params);

    

    void showResult(
        T result,
        @Nullable PayCallback callback
    );

    boolean onActivityResult(int requestCode, @NotNull Intent resultData);

    

    @NotNull
    PayType type();
    
    void release();
}
