/*
 * Bridges the config blacklist check to the actual query: once ConfigManager reports done, it
 * sends the stored channel info to the verifier with the original callback.
 */
package app.channel2;

import com.vivo.unionsdk.config.ConfigManager;

import util.Logger;

public final class ConfigRequestCallback implements ConfigManager.DoneListener {
    public final String channelInfo;
    public final ChannelInfoManager.VerifyCallback callback;

    public ConfigRequestCallback(String chInfo, ChannelInfoManager.VerifyCallback callback) {
        this.channelInfo = chInfo;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        Logger.debug("ChannelInfoVerify", "on config request finished");
        ChannelInfoVerifier.queryChannelInfo(channelInfo, callback);
    }
}
