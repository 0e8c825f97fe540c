/*
 * Handles the outcome of the config request that ConfigManager starts. Both paths wake the waiting
 * listeners and clear the manager's requesting flag. Only success merges the fetched pairs into
 * the store and stamps the fetch time, so after a failure the three-hour check in ConfigManager
 * still sees the old time and fetches again.
 */
package com.vivo.unionsdk.config;

import java.util.Map;

import net.ErrorResponse;
import net.JsonResult;
import net.RequestListener;

import util.Logger;

import common.ChannelPrefs;

public class ConfigCallback implements RequestListener {
    public final ConfigManager manager;

    public ConfigCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        Logger.log("UnionConfigManager", "requestDatas error :" + errorResponse.toString());
        manager.notifyListeners();
        manager.requesting = false;
    }

    @Override
    public void onSuccess(JsonResult jsonResult) {
        JsonResult data = jsonResult;
        Map<String, String> map = (Map) data.getData();
        if (map != null) {
            manager.store.putAll(map);
        }
        manager.notifyListeners();
        // The time is stamped after the merge, so it is recorded only once the new values are
        // already in the store.
        ChannelPrefs.getInstance(manager.context).setLastConfigTime(System.currentTimeMillis());
        manager.requesting = false;
    }
}
