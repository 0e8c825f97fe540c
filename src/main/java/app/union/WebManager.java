/*
 * Singleton that holds the application context, the activity currently in front, and PayCallback
 * objects keyed by activity class name. init stores the application context once and registers
 * WebLifecycleCallbacks, which maintain activity and initialized. registerCallback adds callbacks,
 * and dispatchCallbacks sends one result to all of them, reporting an event except on the error
 * code. openWebPage launches a jump to a network URL through ActivityLauncher.
 */
package app.union;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import account.UserInfo;
import vivo.union.command.ActivityLauncher;
import params.ReportParamFactory;
import payment.PayCallback;
import payment.StateHolder;
import app.supplier.ErrorReporter;
import report.ReportSender;
import util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebManager {
    public static WebManager instance;

    /**
     * Despite its name, holds a UserInfo, set through setCallback and read through getCallback.
     */
    public UserInfo callback;
    public boolean initialized = false;

    /**
     * Created by the first registerCallback and null before that; WebLifecycleCallbacks removes
     * entries when activities are destroyed.
     */
    public HashMap callbacks;
    public Context context;
    public Activity activity = null;
    public String packageName;
    public int appType;

    public final void reportEvent(int code, String openId, String token) {
        // custom1 is "0" for code 0, null for code 2 and "1" for any other code; dispatchCallbacks
        // never passes code 2 here.
        HashMap reportData = ReportParamFactory.create("key", "197", "custom1", code != 0 ? code != 2 ? "1" : null : "0");
        reportData.put("custom2", "5");
        ReportSender.send(reportData, this.context, this.appType, this.packageName, openId, token, true);
    }

    public UserInfo getCallback() {
        return this.callback;
    }

    /**
     * Code 0 with a UserInfo calls onPayResult with user id, token and auth code, then reports.
     * Code 2 calls onError without reporting. Anything else, including code 0 with a null
     * UserInfo, calls onStart and reports with no openId or token. Null callbacks are skipped.
     */
    public void dispatchCallbacks(int code, UserInfo userInfo, int errorCode) {
        HashMap hashMap = this.callbacks;
        if (hashMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                PayCallback payCallback = (PayCallback) entry.getValue();
                if (payCallback == null) {
                    continue;
                } else {
                    if (entry.getKey() != null && (entry.getKey() instanceof String)) {
                        Logger.debug("WebManager", "callbackKey = " + ((String) entry.getKey()));
                    }
                    Logger.debug("WebManager", "callback = " + payCallback.toString());
                    if (code == 0 && userInfo != null) {
                        payCallback.onPayResult(userInfo.getUserId(), userInfo.getToken(), userInfo.getAuthCode());
                        reportEvent(code, userInfo.getOpenId(), userInfo.getToken());
                    } else if (code == 2) {
                        payCallback.onError(errorCode);
                    } else {
                        payCallback.onStart();
                        reportEvent(code, null, null);
                    }
                }
            }
        }
    }

    public static synchronized WebManager getInstance() {
        WebManager webManager;
        synchronized (WebManager.class) {
            if (instance == null) {
                instance = new WebManager();
            }
            webManager = instance;
        }
        return webManager;
    }

    public void init(Context context, String appId, boolean flag, StateHolder vivoConfigInfo) {
        // Only the first call takes effect; later calls just log a warning, even with a different
        // context or config.
        if (this.context == null) {
            Context applicationContext = context.getApplicationContext();
            this.context = applicationContext;
            this.packageName = applicationContext.getPackageName();
            this.appType = vivoConfigInfo.getCode();
            Logger.info("WebManager", "CP invoke init, pkg = " + this.packageName + "  appType = " + this.appType);
            // The cast throws ClassCastException if the application context is not an Application.
            registerLifecycle((Application) this.context);
            return;
        }
        Logger.warn("WebManager", "vivo sdk has initailed!");
    }

    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new WebLifecycleCallbacks(this));
    }

    public void openWebPage(Activity activity, String url, int pageType) {
        // URLs that are not network URLs are ignored without any callback or log.
        if (URLUtil.isNetworkUrl(url)) {
            HashMap hashMap = new HashMap();
            hashMap.put("j_type", String.valueOf(1001));
            hashMap.put("webUrl", url);
            hashMap.put("pageType", String.valueOf(pageType));
            // Launches from the tracked front activity when one is set, but always passes the
            // caller's package name.
            Activity target = this.activity;
            if (target == null) {
                target = activity;
            }
            ActivityLauncher.launch(target, "vivounion://union.vivo.com/openjump", activity.getPackageName(), hashMap);
        }
    }

    public void setCallback(UserInfo userInfo) {
        this.callback = userInfo;
    }

    public void registerCallback(Activity activity, PayCallback payCallback) {
        if (activity != null) {
            if (this.callbacks == null) {
                this.callbacks = new HashMap();
            }
            // Keyed by class name, so a second activity of the same class replaces the first
            // callback.
            this.callbacks.put(activity.getClass().getCanonicalName(), payCallback);
        }
    }

    public void reportSwitch(String openId) {
        ErrorReporter.report(this.context, "9034", TextUtils.isEmpty(openId) ? "1" : "0");
    }
}
