/*
 * Runs one payment session at a time through a web cashier page. startPay or startDirectPay resets
 * the state, stores the order and callback, builds the cashier URL from the order's parameter map
 * and opens it through WebManager. While the page is open, onPayResult records the outcome as an
 * OrderInfo. onPayFinished then delivers that outcome, or a status -1 result if none arrived, to
 * the callback, reports it and clears the session. resumePay reopens the stored URL and raises
 * resumeCount so that one later finish call is skipped; all of this state lives in one lazily
 * created shared instance.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import payment.OrderCallback;
import payment.OrderInfo;
import payment.PayParams;
import app.supplier.ErrorReporter;
import user.UserInfoStore;
import util.Logger;
import util.UrlUtils;
import app.union.WebManager;

public class PayManager {

    /**
     * The shared instance, created on the first getInstance call.
     */
    public static PayManager instance;

    /**
     * Sent as hasAccessLose "1" or "0" in each cashier URL built after it is set; clearState
     * leaves it unchanged.
     */
    public boolean accessLose;

    /**
     * Receives the final result in onPayFinished; each start method sets it, and clearState does
     * not clear it.
     */
    public OrderCallback callback;

    /** Number of upcoming finish callbacks to skip after the cashier page was reopened. */
    public int resumeCount;

    /**
     * The result recorded by onPayResult; null means no result arrived, and onPayFinished then
     * substitutes status -1.
     */
    public OrderInfo payResult;

    /**
     * True from the moment a start method opens the cashier until clearState runs.
     */
    public boolean isPaying;

    /**
     * The current order; onPayResult ignores results while it is null, and onPayFinished reads it
     * directly, so a start call must come before a finish.
     */
    public PayParams payParams;
    /**
     * The cashier URL of the current session, kept so that resumePay can reopen the same page.
     */
    public String payUrl;

    /**
     * Parsed from JSON by setUserInfoJson; when it is non-null, its openid, extuid and token go
     * into the cashier parameters. It survives clearState and is dropped only by release.
     */
    public UserInfo userInfo;

    /**
     * Both the synchronized modifier and the inner block lock PayManager.class, so the null check
     * and the creation happen as one step.
     */
    public static synchronized PayManager getInstance() {
        PayManager payManager;
        synchronized (PayManager.class) {
            if (instance == null) {
                instance = new PayManager();
            }
            payManager = instance;
        }
        return payManager;
    }

    /**
     * Resetting resumeCount keeps skips left over from an earlier session from swallowing the next
     * session's finish call.
     */
    public final void clearState() {
        this.isPaying = false;
        this.payResult = null;
        this.payUrl = null;
        this.payParams = null;
        this.resumeCount = 0;
    }

    /**
     * Adds nothing when the map or userInfo is null; otherwise it replaces any existing openid,
     * extuid and token keys.
     */
    public final void putUserInfo(Map map) {
        if (map != null && this.userInfo != null) {
            map.put("openid", this.userInfo.getOpenId());
            map.put("extuid", this.userInfo.getExtUid());
            map.put("token", this.userInfo.getToken());
        }
    }

    public final void reportPayResult(Context context, int resultCode, String orderNumber) {
        // Tracking event "199" carries the result code as text, together with the order number.
        ErrorReporter.trackEvent(context, "199", "1", String.valueOf(resultCode), orderNumber);
    }

    public final void trackPayStart(Context context) {
        ErrorReporter.trackEvent(context, "198", "1");
    }

    public boolean isPaying() {
        return this.isPaying;
    }

    /**
     * Example: after one resumePay call, resumeCount is 1, so the first finish call only lowers it
     * to 0 and returns, and the second call delivers the result.
     */
    public void onPayFinished(Context context) {
        int pending = this.resumeCount;
        if (pending > 0) {
            this.resumeCount = pending - 1;
            return;
        }
        // No result was reported, so one is built from the stored order with status -1, and the
        // callback still receives an OrderInfo.
        if (this.payResult == null) {
            OrderInfo.Builder builder = new OrderInfo.Builder();
            builder.orderNumber = this.payParams.getOrderNumber();
            builder.cpOrderNumber = this.payParams.getCpOrderNumber();
            builder.orderAmount = this.payParams.getOrderAmount();
            builder.statusCode = -1;
            this.payResult = new OrderInfo(builder);
        }
        // Callback, reporting and logging all run before clearState, because clearState nulls the
        // payParams and payResult they read.
        this.callback.onResult(this.payResult.getStatusCode(), this.payResult);
        reportPayResult(context, this.payResult.getStatusCode(), this.payParams.getOrderNumber());
        Logger.log("PayManager", "onPayFinished, result=" + this.payResult.getStatusCode() + ", t=" + this.payResult.getOrderNumber());
        clearState();
    }

    public void onPayResult(int resultCode, String cpOrderNumber, String orderNumber) {
        // Drops the result when no session or callback is set; a later result replaces an earlier
        // one, and the amount always comes from the stored order.
        if (this.payParams != null && this.callback != null) {
            Logger.log("PayManager", "onPayResult, result=" + resultCode + ", cpt=" + cpOrderNumber + ", t=" + orderNumber);
            OrderInfo.Builder builder = new OrderInfo.Builder();
            builder.orderNumber = orderNumber;
            builder.cpOrderNumber = cpOrderNumber;
            builder.orderAmount = this.payParams.getOrderAmount();
            builder.statusCode = resultCode;
            this.payResult = new OrderInfo(builder);
        }
    }

    public void release() {
        // Clears the session and the stored user info; the callback and accessLose are left as
        // they are.
        clearState();
        this.userInfo = null;
    }

    public void resumePay(Activity activity) {
        // Does nothing unless both a URL and an order are stored; each call adds one pending
        // finish call to skip.
        if (!TextUtils.isEmpty(this.payUrl) && this.payParams != null) {
            this.resumeCount++;
            WebManager.getInstance().openWebPage(activity, this.payUrl, 1);
        }
    }

    public void setAccessLose(boolean accessLose) {
        this.accessLose = accessLose;
    }

    public void setUserInfoJson(String json) {
        this.userInfo = UserInfoStore.fromJson(json);
    }

    /**
     * Same flow as startPay, except that isDirectPay is "1" and the chosen payChannel is added as
     * text.
     */
    public void startDirectPay(Activity activity, PayParams payParams, OrderCallback callback, int payChannel) {
        // Resetting first keeps a stale result, URL or skip count from an earlier session out of
        // this one.
        clearState();
        this.callback = callback;
        this.payParams = payParams;
        ErrorReporter.trackOrder(activity, payParams);
        // The keys below are put into the map from getParams before it becomes the URL, replacing
        // any key of the same name.
        Map params = payParams.getParams();
        params.put("isDirectPay", "1");
        params.put("payChannel", String.valueOf(payChannel));
        params.put("orderAmount", payParams.getOrderAmount());
        params.put("productDesc", payParams.getProductDesc());
        params.put("signMethod", "MD5");
        // pushBySdk is "1" when the order number is null or empty, otherwise "0".
        if (TextUtils.isEmpty(payParams.getOrderNumber())) {
            params.put("pushBySdk", "1");
        } else {
            params.put("pushBySdk", "0");
        }
        putUserInfo(params);
        params.put("sdkVersion", "sdk_4.6.0.1");
        params.put("apkVersion", "apk_default");
        params.put("hasAccessLose", this.accessLose ? "1" : "0");
        // The URL is stored before the page opens so that resumePay can reopen it.
        this.payUrl = UrlUtils.buildUrl("https://pay.vivo.com.cn/vcoin/wap/cashier#", params);
        this.isPaying = true;
        WebManager.getInstance().openWebPage(activity, this.payUrl, 1);
        // Start tracking uses the application context rather than the activity.
        trackPayStart(activity.getApplicationContext());
    }

    /**
     * Opens the cashier with isDirectPay "0" and no payChannel; otherwise it matches
     * startDirectPay step for step.
     */
    public void startPay(Activity activity, PayParams payParams, OrderCallback callback) {
        clearState();
        this.callback = callback;
        this.payParams = payParams;
        ErrorReporter.trackOrder(activity, payParams);
        Map params = payParams.getParams();
        params.put("isDirectPay", "0");
        params.put("orderAmount", payParams.getOrderAmount());
        params.put("productDesc", payParams.getProductDesc());
        params.put("signMethod", "MD5");
        if (TextUtils.isEmpty(payParams.getOrderNumber())) {
            params.put("pushBySdk", "1");
        } else {
            params.put("pushBySdk", "0");
        }
        putUserInfo(params);
        params.put("sdkVersion", "sdk_4.6.0.1");
        params.put("apkVersion", "apk_default");
        params.put("hasAccessLose", this.accessLose ? "1" : "0");
        this.payUrl = UrlUtils.buildUrl("https://pay.vivo.com.cn/vcoin/wap/cashier#", params);
        this.isPaying = true;
        WebManager.getInstance().openWebPage(activity, this.payUrl, 1);
        trackPayStart(activity.getApplicationContext());
    }
}
