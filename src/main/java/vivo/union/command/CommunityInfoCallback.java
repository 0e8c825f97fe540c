/*
 * Forwards the nickname and avatar from a CODE_20006 reply to CallbackDispatcher.onCommunityInfo.
 */
package vivo.union.command;

import android.content.Context;
import union.CallbackDispatcher;

public class CommunityInfoCallback extends BaseCallback {

    public CommunityInfoCallback() {
        super(CommandConstants.CODE_20006);
    }

    @Override
    public void handleResult(Context context, boolean isSuccess) {
        // Success is reported only when the "success" parameter is the text "0", so "1" or any
        // other value reports failure; the isSuccess argument is never read.
        boolean communityOperationSuccess = getParam("success").equals(String.valueOf(CommandConstants.CODE_0));
        CallbackDispatcher.getInstance().onCommunityInfo(communityOperationSuccess, getParam("communityNickname"), getParam("communityAvatar"));
    }
}
