/*
 * Process-wide singleton that validates SDK initialization and chooses the SDK implementation.
 * initSdk must run on the main thread with a config and an appId, and it does nothing in a process
 * other than the one the config names. It then initializes the supporting stores, settles h5Model
 * from stored model-list flags and the config code, configures identifier access for AdManager,
 * and initializes the chosen SdkApi. getPolicy creates that implementation lazily: FallbackSdk
 * when h5Model is true, SdkImpl otherwise. The class also offers time-window guards against
 * repeated clicks and checks.
 */
package app.union;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;

import app.ad.vivo.AdManager;
import app.channel2.ChannelInfoManager;
import common.ChannelPrefs;
import config.ConfigStore;
import payment.StateHolder;
import app.sdk.FallbackSdk;
import app.sdk.SdkApi;
import app.sdk.SdkImpl;
import app.constants.DeviceInfo;
import util.Logger;
import util.PackageInfoHelper;
import util.SystemUtils;

public class SwitchPolicyManager {
    public static SwitchPolicyManager instance;
    /**
     * Built once, on the first getPolicy call, and never rebuilt, so h5Model must be settled
     * before that call; initSdk keeps that order.
     */
    public SdkApi policy;
    public boolean h5Model;
    public boolean initSkipped;
    public long lastCheckMillis = 0;
    public long lastClickMillis = 0;

    public static synchronized SwitchPolicyManager getInstance() {
        SwitchPolicyManager switchPolicyManager;
        synchronized (SwitchPolicyManager.class) {
            if (instance == null) {
                instance = new SwitchPolicyManager();
            }
            switchPolicyManager = instance;
        }
        return switchPolicyManager;
    }

    public SdkApi getPolicy() {
        if (this.policy == null) {
            this.policy = this.h5Model ? new FallbackSdk(0) : new SdkImpl(0);
        }
        return this.policy;
    }

    /**
     * Returns true for a call within 1000 ms of the last accepted click. A true result leaves
     * lastClickMillis unchanged, so the window counts from the accepted click. Example: clicks at
     * t, t+600 and t+1100 give false, true, false. A clock reading not later than the stored time
     * counts as a new click.
     */
    public boolean isDuplicateClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis > this.lastClickMillis && currentTimeMillis - this.lastClickMillis < 1000) {
            return true;
        }
        this.lastClickMillis = currentTimeMillis;
        return false;
    }

    /**
     * Same rule as isDuplicateClick, with a 2000 ms window and its own timestamp.
     */
    public boolean isDuplicateCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis > this.lastCheckMillis && currentTimeMillis - this.lastCheckMillis < 2000) {
            return true;
        }
        this.lastCheckMillis = currentTimeMillis;
        return false;
    }

    public boolean isH5Model() {
        return this.h5Model;
    }

    public boolean isInitSkipped() {
        return this.initSkipped;
    }

    public void initSdk(Context context, String appId, boolean flag, StateHolder vivoConfigInfo) {
        String errorMessage;
        // The thread check comes first, so a call off the main thread throws even when the config
        // or appId is also missing.
        if (Looper.myLooper() == context.getMainLooper()) {
            if (vivoConfigInfo != null) {
                String message = vivoConfigInfo.getMessage();
                // An empty config message falls back to the package name, which then serves as the
                // expected process name.
                if (TextUtils.isEmpty(message)) {
                    message = context.getPackageName();
                }
                // A code of -1 is rewritten to 1, so initModelSwitch and the policy see 1.
                if (vivoConfigInfo.getCode() == -1) {
                    vivoConfigInfo.setCode(1);
                }
                String processName = SystemUtils.getProcessName(context);
                // Any other process returns without throwing, even with an empty appId, and only
                // sets initSkipped, leaving h5Model and policy untouched.
                if (!message.equals(processName)) {
                    StringBuilder builder = androidx.appcompat.view.a_2.a("initSdk, processName = ", message, "currentProcessName = ");
                    builder.append(SystemUtils.getProcessName(context));
                    Logger.debug("SwitchPolicyManager", builder.toString());
                    this.initSkipped = true;
                    return;
                }
                if (!TextUtils.isEmpty(appId)) {
                    Wave.init();
                    DeviceInfo.init(context);
                    PackageInfoHelper.init(context);
                    ConfigStore.init(context);
                    ChannelInfoManager.InstanceHolder.get().initialize(context);
                    com.vivo.unionsdk.b.a_2.b_2.a().h(context);
                    initModelSwitch(context, vivoConfigInfo);
                    initPolicy(context);
                    getPolicy().init(context, appId, flag, vivoConfigInfo);
                    return;
                }
                errorMessage = "appId must not be null!";
            } else {
                errorMessage = "VivoConfigInfo must be not null";
            }
            throw new IllegalArgumentException(errorMessage);
        }
        throw new IllegalArgumentException("initSdk must in main thread!");
    }

    /**
     * When SystemUtils reports the vendor's own device, h5Model is the stored H5ModelList flag; on
     * other devices it is the inverse of the stored APKModelList flag. The flag is read before
     * checkModelList registers the callback that refreshes it, so it comes from an earlier store.
     * A config code of 2 forces h5Model false in all cases.
     */
    public final void initModelSwitch(Context context, StateHolder vivoConfigInfo) {
        if (SystemUtils.isVivoMobile()) {
            this.h5Model = ChannelPrefs.getInstance(context).getBoolean("H5ModelList");
            checkModelList(context, "H5ModelList");
        } else {
            this.h5Model = !ChannelPrefs.getInstance(context).getBoolean("APKModelList");
            checkModelList(context, "APKModelList");
        }
        Logger.debug("SwitchPolicyManager", "isVivoMobile:" + SystemUtils.isVivoMobile() + "   H5Model:" + this.h5Model);
        if (vivoConfigInfo.getCode() == 2) {
            this.h5Model = false;
        }
    }

    /**
     * A null context skips registration, so the stored flag is not refreshed.
     */
    public final void checkModelList(Context context, String key) {
        if (context != null) {
            com.vivo.unionsdk.b.a_2.b_2.a().j(context.getPackageName(), new ShareStateCallback(this, key, context));
        }
    }

    public final void initPolicy(Context context) {
        AdManager.AdManagerHolder.instance.configure(context, new RequestDelegate(this, context));
    }
}
