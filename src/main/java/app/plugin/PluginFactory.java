package app.plugin;

import app.request.params.RequestParams;

import c00.l_2;
import c00.m;

public interface PluginFactory {
    boolean supports(@l_2 PayType type);
    
    @m
    PluginInstance<RequestParams> createInstance(@l_2 PayType type);
    
    @m
    PluginCallback getListener();
}
