package app.plugin;

import android.content.Intent;

import app.request.params.RequestOptions;
import app.request.params.RequestParams;

import c00.l_2;
import c00.m;

import pay.PayCallback;

public interface PluginInstance<T> {
    

    void configure(@l_2 RequestOptions options);

    

    boolean isAvailable();

    

    @l_2
    RequestParams createController(@l_2 PayRequest params);

    

    void showResult(
        T result,
        @m PayCallback callback
    );

    boolean onActivityResult(int requestCode, @l_2 Intent resultData);

    

    @l_2
    PayType type();
    
    void release();
}
