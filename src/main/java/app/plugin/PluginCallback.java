package app.plugin;

import android.content.Context;

import app.order.AppId;

import c00.l_2;
import c00.m;

import java.util.Map;

import pay.InitCallback;

public interface PluginCallback {

    

    void initialize(
        @l_2 Context context,
        @AppId int appId,
        @l_2 InitCallback callback
    );

    

    void setDefaultParams(
        @l_2 Context context,
        @m Map<String, String> params
    );

    

    void setCustomParams(
        @l_2 Context context,
        @l_2 Map<String, String> params
    );

    

    void logEvent(@l_2 String event);
}
