/*
 * Keeps one shared manager that controls device-identifier generation. configure stores the
 * context and provider in IdentifierBridge and sets initialized; only after that does init set up
 * SdkClient with its endpoint and channel, add default request params, and queue a load. loadData
 * hands an InitTask to the SdkClient executor, and results go to both the per-call listener and
 * the listener field.
 */
package app.ad.vivo;

import android.content.Context;
import android.text.TextUtils;

import app.dfp.GeneratorManager;
import app.identifier.DeviceIdProvider;
import app.identifier.IdentifierBridge;
import app.identifier.RequestParamsHelper;
import app.provider.DefaultParamsProvider;
import app.sdk.SdkClient;

/**
 * 管理器类
 * 
 * 功能：
 * - SDK初始化
 * - 环境配置
 * - 数据加载
 * - 单例模式实现
 */
public class AdManager {
    // 标记是否已配置
    public boolean initialized = false;
    // 数据加载回调监听器
    public DeviceIdProvider.DeviceIdCallback listener;

    public boolean isAvailable() {
        // Reads through IdentifierBridge.context, which is set only by configure.
        return !TextUtils.isEmpty(GeneratorManager.SingletonHolder.instance.getCache(IdentifierBridge.context));
    }

    /**
     * 初始化SDK
     * 功能：配置并初始化，未配置时不做任何事
     * 
     * @param context Android上下文
     */
    public void init(Context context) {
        // Until configure has run, init returns here and nothing later retries it.
        if (!this.initialized) return;
        
        SdkClient.Holder.instance.init(context);
        SdkClient.Holder.instance.setUrl("https://dfp.vivo.com.cn/public/generate/post");
        SdkClient.Holder.instance.setChannel("union");
        
        // Keeps any params provider already installed and only fills in a default when none is
        // set.
        if (RequestParamsHelper.provider == null) {
            RequestParamsHelper.provider = new DefaultParamsProvider();
        }
        
        // The null listener means only the manager's listener field hears about this load.
        loadData(context, null);
    }

    public void configure(final Context context, final IdentifierBridge.IdentifierProvider provider) {
        IdentifierBridge.provider = provider;
        IdentifierBridge.context = context;
        this.initialized = true;
    }

    public void loadData(Context context, final DeviceIdProvider.DeviceIdCallback listener) {
        // If the context is null or there is no executor, the request is dropped and no callback
        // fires.
        if (context != null && SdkClient.Holder.instance.getExecutor() != null) {
            SdkClient.Holder.instance.getExecutor().execute(new InitTask(this, context, listener));
        }
    }

    public static AdManager getInstance() {
        return AdManagerHolder.instance;
    }

    public static DeviceIdProvider.DeviceIdCallback getListener(AdManager owner) {
        return owner.listener;
    }

    public static class AdManagerHolder {
        public static AdManager instance = new AdManager();
    }
}
