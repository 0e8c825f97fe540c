/*
 * Runnable that starts a signing request through UnionManager. When the manager is initialized, it
 * validates the request and checks the auth environment. It then registers the callback under the
 * request's CP agreement number, fills a missing uid from the current user's openId, and reports a
 * PaymentIntent with command 49 to ChannelReporter. Otherwise it stores the activity, request and
 * callback on the manager, sets state 5 and calls waitForInit, so the pending work is held on the
 * manager until initialization completes.
 */
package app.union;

import android.app.Activity;
import android.text.TextUtils;

import account.UserInfo;
import account.UserInfoManager;
import vivo.union.command.ChannelReporter;
import vivo.union.command.PaymentIntent;
import payment.CodeMessageCallback;
import payment.SignRequest;
import util.Logger;

public class AuthTask implements Runnable {
    public final UnionManager manager;
    public final SignRequest request;
    public final CodeMessageCallback callback;
    public final Activity activity;

    public AuthTask(UnionManager unionManager, SignRequest signRequest, CodeMessageCallback codeMessageCallback, Activity activity) {
        this.manager = unionManager;
        this.request = signRequest;
        this.callback = codeMessageCallback;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (UnionManager.isInitialized(this.manager)) {
            // On the initialized path the manager state becomes -1; the deferred path below sets 5
            // instead.
            this.manager.state = -1;
            if (!this.request.isValid()) {
                Logger.debug("UnionManager", this.request.toString());
                // An invalid request reports code -3 with no message and registers nothing on the
                // manager.
                this.callback.onResult(-3, null);
                return;
            }
            if (!this.manager.initHelper.checkAuthEnv(this.activity)) {
                // A rejected auth environment reports -1 before the callback is stored in
                // codeCallbacks.
                this.callback.onResult(-1, null);
                return;
            }
            // The callback is keyed by the CP agreement number, so a second request with the same
            // number replaces the earlier callback.
            this.manager.codeCallbacks.put(this.request.getCpAgreementNo(), this.callback);
            // Only an empty uid is filled; if no UserInfo exists for manager.uid, the request is
            // sent with the empty uid.
            if (TextUtils.isEmpty(this.request.getUid())) {
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo(this.manager.uid);
                if (userInfo != null) {
                    this.request.setUid(userInfo.getOpenId());
                }
            }
            PaymentIntent paymentIntent = new PaymentIntent(this.activity, 49, this.request.toMap());
            ChannelReporter.getInstance().report(this.activity.getPackageName(), paymentIntent);
            return;
        }
        this.manager.state = 5;
        this.manager.activity = this.activity;
        this.manager.signRequest = this.request;
        this.manager.signCallback = this.callback;
        this.manager.waitForInit(this.activity);
    }
}
