/*
 * Runnable that starts a recharge from an AuthRequest. When the manager is initialized, it assigns
 * a fresh transaction number from generateRequestId and registers the callback under it. It then
 * either reports a PaymentIntent with command 13 and an isRecharge flag or, when the plugin's
 * version code is below 622, fails the order at once with result -1. When not initialized, it
 * stores the activity, request and callback on the manager and calls waitForInit, leaving the
 * manager state unchanged, unlike the other tasks.
 */
package app.union;

import android.app.Activity;

import java.util.Map;

import vivo.union.command.ChannelReporter;
import vivo.union.command.PaymentIntent;
import payment.AuthRequest;
import payment.OrderCallback;
import payment.OrderInfo;
import util.SystemUtils;

public class RechargeTask implements Runnable {
    public final UnionManager manager;
    public final AuthRequest request;
    public final OrderCallback callback;
    public final Activity activity;

    public RechargeTask(UnionManager unionManager, AuthRequest authRequest, OrderCallback orderCallback, Activity activity) {
        this.manager = unionManager;
        this.request = authRequest;
        this.callback = orderCallback;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (UnionManager.isInitialized(this.manager)) {
            this.manager.state = -1;
            this.request.setTransNo(String.valueOf(UnionManager.generateRequestId()));
            // The map is built after setTransNo, so it carries the new transaction number.
            Map map = this.request.toMap();
            this.manager.orderCallbacks.put(this.request.getTransNo(), this.callback);
            map.put("isRecharge", String.valueOf(true));
            if (SystemUtils.getVersionCode(this.activity, "com.vivo.sdkplugin") < 622) {
                // Old plugin: builds an OrderInfo holding only the transaction number, notifies -1
                // to the callback looked up by that number, then removes the entry so nothing
                // stays registered.
                String transNo = this.request.getTransNo();
                OrderInfo.Builder builder = new OrderInfo.Builder(0);
                builder.orderNumber = transNo;
                this.manager.notifyOrderResult(-1, new OrderInfo(builder), (OrderCallback) this.manager.orderCallbacks.get(transNo));
                this.manager.orderCallbacks.remove(transNo);
                return;
            }
            PaymentIntent paymentIntent = new PaymentIntent(this.activity, 13, map);
            ChannelReporter.getInstance().report(this.activity.getPackageName(), paymentIntent);
            return;
        }
        this.manager.activity = this.activity;
        this.manager.authRequest = this.request;
        this.manager.orderCallback = this.callback;
        this.manager.waitForInit(this.activity);
    }
}
