/*
 * Sends only the channel information string, under command code CODE_17 and the same "channelInfo"
 * key that ChannelInfoCommand uses.
 */
package vivo.union.command;

import android.content.Context;

public class ChannelInfoSetter extends BaseCommand {
    public static final String CHANNEL_INFO_KEY = "channelInfo";

    public ChannelInfoSetter() {
        super(CommandConstants.CODE_17);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {

    }

    public void setChannelInfo(String channelInfo) {
        addParam(CHANNEL_INFO_KEY, channelInfo);
    }

}
