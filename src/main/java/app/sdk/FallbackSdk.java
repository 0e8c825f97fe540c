/*
 * Implements SdkApi locally rather than through UnionManager: payments go to PayManager and
 * WebManager, real-name lookups use HttpClient, and several calls answer with fixed values or only
 * log. init must run first: it stores the context, a main-looper handler, the appId (in orderId)
 * and startTime. initPay then builds the ReOrderHelper registry that setChannel and reportOrders
 * use; their work is posted as runnables to the main handler. ExitConfirmListener reads startTime
 * again to report the session length.
 */
package app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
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

import order.reorder.ReOrderHelper;
import app.ad.vivo.AdManager;
import app.pay.PayManager;
import app.union.WebManager;
import vivo.union.command.ActivityLauncher;
import app.supplier.ErrorReporter;
import model.UserInfo;
import account.UserInfoStore;
import net.HttpClient;
import util.Logger;
import util.ParamUtils;
import core.Globals;
import core.TaskExecutor;

/**
 * 不依赖 UnionManager 的 SdkApi 实现。
 */
public class FallbackSdk implements SdkApi {

    public Context context;
    /**
     * Null until initPay runs; while it is null, setChannel throws and reportOrders returns early.
     */
    public ReOrderHelper registry;
    public Handler handler;
    /**
     * Holds the appId from init; OrderResultRunnable and ReportListRunnable pass it to the
     * registry.
     */
    public String orderId;
    public long startTime;

    public FallbackSdk() {
    }

    public FallbackSdk(int flag) {
    }

    @Override
    public void checkAccount() {

    }

    @Override
    public void setChannel(String channel) {
        // This protects the registry that OrderResultRunnable reads later on the main looper.
        if (registry == null) {
            throw new RuntimeException("Must call registerOrderResultEventHandler first");
        }
        // The query runs later on the main looper, while the event report below is sent right
        // away.
        postToHandler(new OrderResultRunnable(this, channel));
        ErrorReporter.reportEvent(this.context, "9028", "1");
    }

    @Override
    public void checkIsAdult(BoolResultCallback callback) {
        // Always answers false with empty strings, without any lookup.
        callback.onResult(false, "", "");
    }

    @Override
    public void openJumpPage(Activity activity) {
        HashMap params = new HashMap();
        params.put("j_type", "1");
        params.put("t_from", activity.getPackageName());
        params.put("pkgName", activity.getPackageName());
        params.put("origin", "841");
        params.put("union_origin", "118");
        ActivityLauncher.launch(activity, "vivogame://game.vivo.com/openjump",
                activity.getPackageName(), params);
    }

    @Override
    public void payWithOrder(Activity activity, String first, String second, String third, String fourth) {

    }



    @Override
    public void showUnsupportedTip(UnsupportedCallback unSupport) {
        // The callback is not called; only a short toast is shown, using the context that init
        // saved.
        Toast.makeText(context, "非vivo手机暂不支持此功能", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryOrderResult(Context context, String orderId, String orderToken, OrderResultCallback callback) {

    }

    @Override
    public void registerListener(SdkListener listener) {

    }

    @Override
    public void syncCookie(Activity activity) {
        // Hands AccountLoginRunnable to TaskExecutor; the runnable checks the account and then
        // opens the login page on the activity's UI thread.
        TaskExecutor.execute(new AccountLoginRunnable(this, activity));
    }

    @Override
    public void queryRealName(Activity activity, StatusCallback callback) {
        HashMap params = new HashMap();
        UserInfo userInfo = UserInfoStore.get(Globals.context);
        // If no user is stored, the request is sent with only the common params.
        if (userInfo != null) {
            params.put("openid", userInfo.getOpenId());
            params.put("vivotoken", userInfo.getToken());
        }
        ParamUtils.addCommonParams(activity, params);
        // RealNameParser turns the JSON into a RealNameResult, and RealNameCallback maps that
        // result onto the StatusCallback.
        HttpClient.request("https://usrsysjoint.vivo.com.cn/realNameAuth/isAuthed", params,
                new RealNameCallback(this, callback), new RealNameParser(this));
    }

    @Override
    public void startDirectPay(Activity activity, PayParams params, OrderCallback callback, int payMode) {
        PayManager.getInstance().startDirectPay(activity, params, callback, payMode);
    }

    @Override
    public void startPay(Activity activity, PayParams params, OrderCallback callback) {
        PayManager.getInstance().startPay(activity, params, callback);
    }

    @Override
    public void registerPayCallback(Activity activity, PayCallback callback) {
        WebManager.getInstance().registerCallback(activity, callback);
    }

    @Override
    public void initPay(Context context, ListCallback handler) {
        // Order check: init must have stored a context before the registry can be built.
        if (this.context == null) {
            throw new RuntimeException("Must call initSdk first");
        }
        if (Logger.enabled) {
            Toast.makeText(this.context, "该游戏掉单补单功能接入正确，此提示仅在Log打开时展示，用于联运游戏上架功能点检。", Toast.LENGTH_LONG)
                    .show();
        }
        this.registry = new ReOrderHelper(this.context, handler);
        PayManager.getInstance().setAccessLose(true);
    }

    @Override
    public void init(Context context, String appId, boolean debug, StateHolder callback) {
        WebManager.getInstance().init(context, appId, debug, callback);
        this.context = context;
        // A handler on the main looper; postToHandler uses it so registry work runs on the UI
        // thread.
        this.handler = new Handler(this.context.getMainLooper());
        this.orderId = appId;
        AdManager.INSTANCE.init(context.getApplicationContext());
        // Session start time, which ExitConfirmListener uses to compute elapsed time.
        this.startTime = System.currentTimeMillis();
        HashMap params = new HashMap();
        params.put("startTime", String.valueOf(this.startTime));
        params.put("key", "108");
        params.put("value", "--");
        ErrorReporter.reportData(params, this.context, 1, this.context.getPackageName(), null);
    }

    @Override
    public void reportOrders(List orders, boolean success) {
        if (this.registry == null) {
            return;
        }
        // The runnable is posted even when the list is empty; only the event report below is
        // skipped then.
        postToHandler(new ReportListRunnable(this, orders));
        StringBuilder sb = new StringBuilder();
        // Joins the orders with commas, so [a, b] becomes "a,b"; each element must be a String, or
        // the cast throws.
        for (int i = 0; i < orders.size(); i++) {
            sb.append((String) orders.get(i));
            if (i < orders.size() - 1) {
                sb.append(",");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            ErrorReporter.reportEvent(this.context, "9030", success ? "1" : "0", sb.toString());
        }
    }

    @Override
    public void showExitConfirm(Activity activity, LifecycleCallback callback) {
        // With a null activity or callback, nothing is shown and nothing is called.
        if (activity == null || callback == null) {
            return;
        }
        Dialog alertDialog = new AlertDialog.Builder(activity).setTitle("确定要退出游戏吗？").setNegativeButton(
                "取消", new ExitCancelListener(this, callback)).setPositiveButton("确认退出",
                new ExitConfirmListener(this, callback)).setCancelable(false).create();
        // The dialog is not cancelable and is not cancelled by outside taps, so it closes only
        // through its two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void checkFeature(Activity activity, FeatureCallback callback) {
        // Always answers 5, after reporting that value.
        ErrorReporter.reportEvent(this.context, "236", String.valueOf(5));
                callback.onResult(5);
    }

    @Override
    public void payWithhold(Activity activity, PayParams params, OrderCallback callback) {
        Logger.e("WebConnector", "payWithhold, unsupport operator");
    }

    @Override
    public void paySign(Activity activity, SignRequest request, CodeMessageCallback callback) {
        Logger.e("WebConnector", "paySign, unsupport operator");
    }

    @Override
    public void bindAccount(Activity activity, AuthRequest request, OrderCallback callback) {
        // Always answers with code -11 and a null second argument.
        callback.onResult(-11, null);
    }

    public final void postToHandler(Runnable runnable) {
        // Before init, the handler is null and the runnable is dropped without notice.
        if (this.handler != null) {
            this.handler.post(runnable);
        }
    }
}
