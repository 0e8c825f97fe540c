/*
 * Maps a verification result code onto the manager's channelState and then always wakes the
 * waiting callers.
 */
package app.channel2;

import app.supplier.ErrorReporter;

import common.ChannelPrefs;

public class ChannelVerifyResultHandler implements ChannelInfoManager.VerifyCallback {
    public final ChannelInfoManager manager;

    public ChannelVerifyResultHandler(ChannelInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onVerified(int result) {
        if (result == 0) {
            manager.channelState = 1;
            ChannelPrefs.getInstance(manager.context).setVerifyState(1);
        } else if (result == 50001) {
            manager.channelState = 2;
            ChannelPrefs.getInstance(manager.context).setVerifyState(2);
        } else {
            // Other codes, including the local -1, -2 and -3, leave state 0 unsaved, so the next
            // request verifies again.
            manager.channelState = 0;
            ErrorReporter.report(manager.context, "9019", String.valueOf(result));
        }
        manager.notifyCps();
    }
}
