/*
 * Posted to the main looper by ChannelInfoManager.notifyCps, this hands the current channel info
 * to each queued callback and then drops those callbacks from the queue.
 */
package app.channel2;

import payment.StringCallback;

import util.Logger;

public class CallbackDispatcher implements Runnable {
    public final ChannelInfoManager manager;

    public CallbackDispatcher(ChannelInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Callers get an empty string unless the state is 1.
        String chInfo = "";
        if (manager.channelState == 1) {
            chInfo = manager.channelInfo;
        }
        int i = 0;
        for (; i < manager.pendingCallbacks.size(); i++) {
            ((StringCallback) (manager.pendingCallbacks.get(i))).onResult(chInfo);
        }
        // Clears only the i callbacks already called, so any queued after the loop ends wait for
        // the next dispatch.
        manager.pendingCallbacks.subList(0, i).clear();
        Logger.debug("ChannelInfoManager", "callbackToCp, channelInfo=" + chInfo);
    }
}
