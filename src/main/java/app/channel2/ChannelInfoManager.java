/*
 * Process-wide holder for the app's channel info that loads it, verifies it with a server and
 * hands it to waiting callers. initialize takes the cached value and verify state from
 * ChannelPrefs or, if none is cached, asks ChannelInfoInitializer to read it and report back
 * through onResult. requestChannelInfo queues a callback; verification runs through
 * ChannelInfoVerifier into ChannelVerifyResultHandler, which updates channelState and calls
 * notifyCps, whose CallbackDispatcher answers the queued callers on the main thread. initialize
 * must run first, since the other paths use context.
 */
package app.channel2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.Vector;

import app.union.SwitchPolicyManager;

import payment.StringCallback;

import util.Logger;

import common.ChannelPrefs;

import vivo.union.command.ChannelInfoSetter;
import vivo.union.command.ChannelReporter;

public class ChannelInfoManager implements StringCallback {
    public String channelInfo;
    public Context context;
    /**
     * Set once a value exists, from the cache or a read result; until then requests just wait in
     * the queue.
     */
    public boolean channelInfoReady;
    // 0: not verified, 1: verified, 2: rejected
    public int channelState = 0;
    public Handler mainHandler;
    /**
     * A Vector, a synchronized list, because requesters, result handlers and the main-thread
     * dispatcher all touch it.
     */
    public List<StringCallback> pendingCallbacks;

    public static class InstanceHolder {
        public static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return INSTANCE;
        }
    }

    public interface VerifyCallback {
        void onVerified(int resultCode);
    }

    public ChannelInfoManager() {
        // Main-looper handler, so callbacks are answered on the UI thread whichever thread
        // finished verification.
        mainHandler = new Handler(Looper.getMainLooper());
        pendingCallbacks = new Vector<StringCallback>();
    }

    public static ChannelInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        channelInfo = ChannelPrefs.getInstance(this.context).getChannelInfo();
        if (TextUtils.isEmpty(channelInfo)) {
            ChannelInfoInitializer.readChannelInfo(this.context, this);
        } else {
            channelInfoReady = true;
            channelState = ChannelPrefs.getInstance(this.context).getVerifyState();
        }
    }

    public void requestChannelInfo(StringCallback callback) {
        pendingCallbacks.add(callback);
        if (channelInfoReady) {
            // While the state is 0, each request starts a fresh verification; a verified or
            // rejected state answers from the stored result.
            if (channelState == 0)
                verifyChannelInfo();
            else
                notifyCps();
        } else {
            Logger.debug("ChannelInfoManager", "getCpChannelInfo, wait for channel read result");
        }
    }

    @Override
    public void onResult(String result) {
        Logger.debug("ChannelInfoManager", "onReadResult, need verify=" + pendingCallbacks.size());
        channelInfoReady = true;
        channelInfo = result;
        ChannelPrefs.getInstance(context).setChannelInfo(channelInfo);
        callbackToApk();
        // If nobody is waiting, verification is put off until the first requestChannelInfo.
        if (pendingCallbacks.size() > 0)
            verifyChannelInfo();
    }

    public final void notifyCps() {
        if (pendingCallbacks.size() == 0)
            return;

        mainHandler.post(new CallbackDispatcher(this));
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public final void callbackToApk() {
        if (TextUtils.isEmpty(channelInfo) || SwitchPolicyManager.getInstance().isDisabled())
            return;

        ChannelInfoSetter setter = new ChannelInfoSetter();
        setter.setChannelInfo(channelInfo);
        ChannelReporter.getInstance().report(context.getPackageName(), setter);
        Logger.debug("ChannelInfoManager", "callbackToApk, channelInfo=" + channelInfo);
    }

    public final void verifyChannelInfo() {
        // Empty info is not sent for verification; waiters are answered at once with whatever the
        // current state gives.
        if (TextUtils.isEmpty(channelInfo)) {
            notifyCps();
            return;
        }
        ChannelInfoVerifier.fetchChannelInfo(context.getPackageName(), channelInfo,
                new ChannelVerifyResultHandler(this));
    }
}
