/*
 * A two-level key-value store: an in-memory map sits in front of ChannelPrefs, which saves each
 * changed value. Reads fall back to prefs, and writes go to both.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import common.ChannelPrefs;

public class ConfigStore {
    public Map<String, String> cache = new HashMap<>();

    public Context context;

    public ConfigStore(Context context) {
        this.context = context;
    }

    public String getValue(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            // An empty key returns "" rather than the caller's default.
            return "";
        }
        String value = cache.get(key);
        // An empty cached string counts as missing, so prefs, and then the default, are checked.
        if (TextUtils.isEmpty(value)) {
            value = ChannelPrefs.getInstance(context).getString(key, defaultValue);
        }
        return value;
    }

    public void putValue(String key, String newValue) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String oldValue = cache.get(key);
        // The cache starts empty, so the first write of each key always reaches prefs, while a
        // later identical write is skipped.
        if (!TextUtils.equals(newValue, oldValue)) {
            cache.put(key, newValue);
            ChannelPrefs.getInstance(context).putString(key, newValue);
        }
    }

    public void putAll(Map<String, String> newValues) {
        if (newValues == null) {
            return;
        }
        for (Map.Entry<String, String> entry : newValues.entrySet()) {
            putValue(entry.getKey(), entry.getValue());
        }
    }
}
