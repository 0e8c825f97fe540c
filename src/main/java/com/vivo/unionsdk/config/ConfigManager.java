/*
 * Process-wide singleton that holds SDK config values and fetches them again from the server. init
 * must run first, because it creates the store, the listener list and the main-thread handler that
 * every other method uses. checkBlacklist registers a listener and then either releases the
 * listeners at once or starts a request through HttpClient. That request's ConfigCallback merges
 * the results and releases the listeners through ListenerNotifier on the main looper.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.HttpClient;

import util.Logger;

import common.RequestUrls;
import common.ChannelPrefs;

public class ConfigManager {
    public Context context;
    public ConfigStore store;
    public List<DoneListener> listeners;
    public Handler handler;
    public boolean requesting;

    public interface DoneListener {
        void onFinished();
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    public String getConfig(String key, String defaultValue) {
        return store.getValue(key, defaultValue);
    }

    public void init(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to a
        // shorter-lived context.
        this.context = context = context.getApplicationContext();
        store = new ConfigStore(context);
        listeners = new Vector<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public final void notifyListeners() {
        handler.post(new ListenerNotifier(this));
    }

    public final void requestConfig(final DoneListener listener) {
        requesting = true;
        Map<String, String> params = new HashMap<>();
        params.put("configType", "sdk");
        HttpClient.request(RequestUrls.CONFIG_URL, params, new ConfigCallback(this), new JsonConfigParser(context));
    }

    public void checkBlacklist(String gamePkg, final DoneListener listener) {
        Logger.log("UnionConfigManager", "gamePkg:" + gamePkg);
        if (listener != null) {
            listeners.add(listener);
        }
        String blacklist = store.getValue("blacklist", "");
        // This is a substring match: a game counts as blacklisted when its package name appears
        // anywhere in the stored blacklist text, and an empty name never matches.
        boolean load = !TextUtils.isEmpty(gamePkg) && blacklist.contains(gamePkg);
        ChannelPrefs prefs = ChannelPrefs.getInstance(context);
        long last = prefs.getLastConfigTime();
        // Refetch at most every three hours, and never for a blacklisted game
        boolean needLoad = !load && (last + 3 * 60 * 60 * 1000) <= System.currentTimeMillis();
        // 3 * 60 * 60 * 1000 is 10,800,000 ms. If last is 0 (never fetched), the sum is already in
        // the past, so a game that is not blacklisted always fetches.
        if (!needLoad) {
            notifyListeners();
            return;
        }
        // If a fetch is already on record, listeners are released now with the stored values
        // instead of waiting on the network. On first run they wait for the fetch result.
        if (last != 0) {
            notifyListeners();
        }
        requestConfig(listener);
    }
}
