/*
 * Forwards every SdkApi call unchanged to UnionManager and looks up its singleton on each call
 * instead of caching it. No state is kept here, so order rules such as init before initPay are
 * whatever UnionManager applies, not the checks that FallbackSdk makes.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import payment.AuthRequest;
import payment.BoolResultCallback;
import payment.CodeMessageCallback;
import payment.FeatureCallback;
import payment.LifecycleCallback;
import payment.ListCallback;
import payment.OrderCallback;
import payment.OrderResultCallback;
import payment.PayCallback;
import payment.PayParams;
import payment.SdkListener;
import payment.SignRequest;
import payment.StateHolder;
import payment.StatusCallback;
import payment.support.UnsupportedCallback;

import app.union.UnionManager;

/**
 * 将所有调用转交给 UnionManager 的实现
 */
public class SdkImpl implements SdkApi {

    public SdkImpl() {
    }

    public SdkImpl(int flag) {
    }

    @Override
    public void checkAccount() {
        UnionManager.getInstance().checkAccount();
    }

    @Override
    public void setChannel(String channel) {
        // FallbackSdk throws here unless initPay has run; this class adds no such check.
        UnionManager.getInstance().setChannel(channel);
    }

    @Override
    public void checkIsAdult(BoolResultCallback callback) {
        // FallbackSdk always answers false here; in this class the answer comes from UnionManager.
        UnionManager.getInstance().checkIsAdult(callback);
    }

    @Override
    public void openJumpPage(Activity activity) {
        UnionManager.getInstance().openJumpPage(activity);
    }

    @Override
    public void payWithOrder(Activity activity, String first, String second, String third, String fourth) {
        // FallbackSdk does nothing for this call; only this class passes the arguments on.
        UnionManager.getInstance().payWithOrder(activity, first, second, third, fourth);
    }

    @Override
    public void showUnsupportedTip(UnsupportedCallback unSupport) {
        UnionManager.getInstance().showUnsupportedTip(unSupport);
    }

    @Override
    public void queryOrderResult(Context context, String orderId, String orderToken, OrderResultCallback callback) {
        // FallbackSdk never calls the callback here; this class leaves that to UnionManager.
        UnionManager.getInstance().queryOrderResult(context, orderId, orderToken, callback);
    }

    @Override
    public void registerListener(SdkListener listener) {
        // FallbackSdk ignores listeners; here they reach UnionManager.
        UnionManager.getInstance().registerListener(listener);
    }

    @Override
    public void syncCookie(Activity activity) {
        // FallbackSdk instead runs its own account check and then opens a login page.
        UnionManager.getInstance().syncCookie(activity);
    }

    @Override
    public void queryRealName(Activity activity, StatusCallback callback) {
        UnionManager.getInstance().queryRealName(activity, callback);
    }

    @Override
    public void startDirectPay(Activity activity, PayParams params, OrderCallback callback, int payMode) {
        UnionManager.getInstance().startDirectPay(activity, params, callback, payMode);
    }

    @Override
    public void startPay(Activity activity, PayParams params, OrderCallback callback) {
        UnionManager.getInstance().startPay(activity, params, callback);
    }

    @Override
    public void registerPayCallback(Activity activity, PayCallback callback) {
        UnionManager.getInstance().registerPayCallback(activity, callback);
    }

    @Override
    public void initPay(Context context, ListCallback handler) {
        // Unlike FallbackSdk, which throws when init has not run, this class checks nothing here.
        UnionManager.getInstance().initPay(context, handler);
    }

    @Override
    public void init(Context context, String appId, boolean debug, StateHolder callback) {
        // Nothing is kept locally, whereas FallbackSdk also records the context, handler, appId
        // and start time.
        UnionManager.getInstance().init(context, appId, debug, callback);
    }

    @Override
    public void reportOrders(List orders, boolean success) {
        UnionManager.getInstance().reportOrders(orders, success);
    }

    @Override
    public void showExitConfirm(Activity activity, LifecycleCallback callback) {
        // FallbackSdk builds its own non-cancelable dialog; here the exit flow belongs to
        // UnionManager.
        UnionManager.getInstance().showExitConfirm(activity, callback);
    }

    @Override
    public void checkFeature(Activity activity, FeatureCallback callback) {
        // FallbackSdk always reports 5 here.
        UnionManager.getInstance().checkFeature(activity, callback);
    }

    @Override
    public void payWithhold(Activity activity, PayParams params, OrderCallback callback) {
        // FallbackSdk only logs for this call and for paySign.
        UnionManager.getInstance().payWithhold(activity, params, callback);
    }

    @Override
    public void paySign(Activity activity, SignRequest request, CodeMessageCallback callback) {
        UnionManager.getInstance().paySign(activity, request, callback);
    }

    @Override
    public void bindAccount(Activity activity, AuthRequest request, OrderCallback callback) {
        // FallbackSdk answers -11 directly.
        UnionManager.getInstance().bindAccount(activity, request, callback);
    }

}
