/*
 * Runnable that starts a payment for PayParams through UnionManager. When the manager is
 * initialized, it optionally shows a toast and checks login if the request needs it. It then asks
 * initHelper.startPay to accept the order. On acceptance it stores the callback by order id and
 * builds a PaymentIntent whose command depends on the agreement numbers and the installed plugin
 * version. It then records the order and reports both the intent and the pay event. When the
 * manager is not initialized, it stores the request, callback, activity and payType on the manager
 * with state 2 and calls waitForInit.
 */
package app.union;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;

import account.UserInfo;
import account.UserInfoManager;
import channel.PayChannel;
import channel.PayChannelWithFlow;
import vivo.union.command.ChannelReporter;
import vivo.union.command.PaymentIntent;
import config.ResourceHelper;
import payment.OrderCallback;
import payment.PayParams;
import app.supplier.ErrorReporter;
import util.SystemUtils;

public class PayTask2 implements Runnable {
    public final UnionManager manager;
    public final PayParams request;
    public final Activity activity;
    public final OrderCallback callback;
    public final int payType;

    public PayTask2(UnionManager unionManager, PayParams payParams, Activity activity, OrderCallback orderCallback, int payType) {
        this.manager = unionManager;
        this.request = payParams;
        this.activity = activity;
        this.callback = orderCallback;
        this.payType = payType;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (UnionManager.isInitialized(this.manager)) {
            this.manager.state = -1;
            if (this.manager.showToast) {
                Toast.makeText(this.manager.context, ResourceHelper.getString(""), 1).show();
            }
            // hasAgreement looks only at agreementNo; the branch below also treats a non-empty CP
            // agreement number as an agreement order.
            boolean hasAgreement = !TextUtils.isEmpty(this.request.getAgreementNo());
            if (this.request.requiresLogin() && !this.manager.initHelper.checkLogin(this.activity)) {
                // A failed login check ends the task without invoking the callback.
                return;
            }
            if (this.manager.initHelper.startPay(this.activity, this.request, this.callback, this.payType, this.manager.appId, hasAgreement)) {
                this.manager.resetState();
                // Keyed by orderId, so a repeated orderId replaces the earlier callback.
                this.manager.orderCallbacks.put(this.request.getOrderId(), this.callback);
                PaymentIntent paymentIntent = null;
                // Plain order path: below plugin version code 1500 it uses command 27, and only
                // when the pay channel is a PayChannelWithFlow, after setting flow 0. From 1500
                // upward it uses command 39. For example, version 1499 with a plain PayChannel
                // leaves paymentIntent null.
                if (TextUtils.isEmpty(this.request.getAgreementNo()) && TextUtils.isEmpty(this.request.getCpAgreementNo())) {
                    if (SystemUtils.getVersionCode(this.manager.context, "com.vivo.sdkplugin") < 1500) {
                        this.request.markStarted();
                        Map map = this.request.toMap();
                        map.put("frontPayType", String.valueOf(this.payType));
                        PayChannel channel = this.manager.channelHolder.getPayChannel();
                        if (channel instanceof PayChannelWithFlow) {
                            ((PayChannelWithFlow) channel).setFlow(0);
                            paymentIntent = new PaymentIntent(this.activity, 27, map);
                        }
                    } else {
                        Map map2 = this.request.toMap();
                        map2.put("frontPayType", String.valueOf(this.payType));
                        paymentIntent = new PaymentIntent(this.activity, 39, map2);
                    }
                } else {
                    // Agreement path: openId, token and sessionId are copied from the current user
                    // into the request before the map is built, and only when a UserInfo exists;
                    // command 40 is used only for a PayChannelWithFlow.
                    UserInfo userInfo = UserInfoManager.getInstance().getUserInfo(this.manager.uid);
                    if (userInfo != null) {
                        this.request.setOpenId(userInfo.getOpenId());
                        this.request.setToken(userInfo.getToken());
                        this.request.setSessionId(userInfo.getSessionId());
                    }
                    PayChannel channel2 = this.manager.channelHolder.getPayChannel();
                    Map map3 = this.request.toMap();
                    map3.put("frontPayType", String.valueOf(this.payType));
                    if (channel2 instanceof PayChannelWithFlow) {
                        paymentIntent = new PaymentIntent(this.activity, 40, map3);
                    }
                }
                // recordOrder, report and reportPay all run even when paymentIntent is still null.
                this.manager.recordOrder(this.request);
                ChannelReporter.getInstance().report(this.activity.getPackageName(), paymentIntent);
                ErrorReporter.reportPay(this.activity, this.request);
                return;
            }
            // When startPay refuses the order, the task ends without resetState and without
            // storing the callback.
            return;
        }
        this.manager.state = 2;
        this.manager.activity = this.activity;
        this.manager.payRequest = this.request;
        this.manager.orderCallback = this.callback;
        this.manager.payType = this.payType;
        this.manager.waitForInit(this.activity);
    }
}
