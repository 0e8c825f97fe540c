/*
 * Callback registered by SwitchPolicyManager.checkModelList that turns a fetched string into a
 * stored boolean. The field named appId holds the list key, H5ModelList or APKModelList. The flag
 * is true when the string is non-empty and contains "all" or the share key, and it is saved in
 * ChannelPrefs under that key.
 */
package app.union;

import android.content.Context;
import android.text.TextUtils;

import common.ChannelPrefs;
import util.ShareConfigHelper;

public class ShareStateCallback implements com.vivo.unionsdk.b.a_2.a_3 {
    public final SwitchPolicyManager manager;
    public final String appId;
    public final Context context;

    public ShareStateCallback(SwitchPolicyManager switchPolicyManager, String appId, Context context) {
        this.manager = switchPolicyManager;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void a() {
        String value = com.vivo.unionsdk.b.a_2.b_2.a().f(this.appId, "");
        boolean enabled = !TextUtils.isEmpty(value) && (value.contains("all") || value.contains(ShareConfigHelper.getShareKey()));
        ChannelPrefs.getInstance(this.context).putBoolean(this.appId, enabled);
    }
}
