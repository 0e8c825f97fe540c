/*
 * Common interface for the SDK calls: SdkImpl forwards each method to UnionManager, while
 * FallbackSdk handles them itself, so callers depend only on this type.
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

/**
 * SDK 接口
 */
public interface SdkApi {

    void checkAccount();

    void setChannel(String channel);

    /**
     * FallbackSdk always answers false without a lookup.
     */
    void checkIsAdult(final BoolResultCallback callback);

    void openJumpPage(Activity activity);

    void payWithOrder(Activity activity, String first, String second, String third, String fourth);


    void showUnsupportedTip(UnsupportedCallback unSupport);

    void queryOrderResult(Context context, String orderId, String orderToken, OrderResultCallback callback);

    void registerListener(SdkListener listener);

    void syncCookie(final Activity activity);


    void queryRealName(final Activity activity, final StatusCallback callback);


    void startDirectPay(final Activity activity, PayParams params, final OrderCallback callback, int payMode);

    void startPay(final Activity activity, PayParams params, final OrderCallback callback);

    void registerPayCallback(Activity activity, final PayCallback callback);


    /**
     * In FallbackSdk, this needs init to have run first, and it must precede setChannel, which
     * throws without the registry built here.
     */
    void initPay(Context context, ListCallback handler);

    /**
     * In FallbackSdk, init must come first: it stores the context, handler, appId and start time
     * that the other calls read.
     */
    void init(Context context, String appId, boolean debug, StateHolder callback);


    /**
     * FallbackSdk casts each element to String and ignores the call until initPay has run.
     */
    void reportOrders(final List orders, boolean success);

    void showExitConfirm(Activity activity, final LifecycleCallback callback);


    void checkFeature(Activity activity, final FeatureCallback callback);


    void payWithhold(final Activity activity, PayParams params, final OrderCallback callback);

    void paySign(final Activity activity, SignRequest request, final CodeMessageCallback callback);


    void bindAccount(Activity activity, AuthRequest request, OrderCallback callback);

}
