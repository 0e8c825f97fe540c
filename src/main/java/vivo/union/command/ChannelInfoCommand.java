/*
 * Sends channel information and an SDK version name as two string parameters under command code
 * CODE_2.
 */
package vivo.union.command;

import android.content.Context;

public class ChannelInfoCommand extends BaseCommand {
    public static final String CHANNEL_INFO_KEY = "channelInfo";
    public static final String SDK_VERSION_NAME_KEY = "sdkVersionName";

    public ChannelInfoCommand() {
        super(CommandConstants.CODE_2);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {
    }

    public void setInfo(String channelInfo, String sdkVersionName) {
        addParam(CHANNEL_INFO_KEY, channelInfo);
        addParam(SDK_VERSION_NAME_KEY, sdkVersionName);
    }

    /**
     * Uses the same parameter keys, but the caller picks the command number instead of CODE_2.
     */
    public ChannelInfoCommand(int commandNumber) {
        super(commandNumber);
    }

}
