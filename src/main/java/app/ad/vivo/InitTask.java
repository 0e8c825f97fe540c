/*
 * Runs on the SdkClient executor. It first collects features from the context and hands them to
 * GeneratorManager, then starts the SdkClient fetch. The fetch's callback reports the result
 * through this task's listener and through its owner's listener.
 */
package app.ad.vivo;

import android.content.Context;

import app.dfp.GeneratorManager;
import app.identifier.DeviceIdProvider;
import app.sdk.SdkClient;

/**
 * 初始化任务类
 *
 * 实现Runnable接口，由执行器在后台执行
 *
 * 主要职责：
 * - 配置数据生成器的自定义特征
 * - 发起请求
 * - 通过回调通知监听器结果
 */
public class InitTask implements Runnable {
    /**
     * The owner's listener is read when the request finishes, not when this task is built.
     */
    public final AdManager owner;
    public final Context context;
    /**
     * The listener for this one call; it may be null, and then only the owner's listener is told.
     */
    public final DeviceIdProvider.DeviceIdCallback listener;

    /**
     * 构造函数
     *
     * @param owner    外部类实例
     * @param context  Android上下文
     * @param listener 数据加载回调监听器
     */
    public InitTask(AdManager owner, Context context, DeviceIdProvider.DeviceIdCallback listener) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
    }

    /**
     * 执行任务
     *
     * 配置特征并发起请求
     */
    @Override
    public void run() {
        // 设置自定义特征
        GeneratorManager.SingletonHolder.instance.setCustomFeatures(true, GeneratorManager.SingletonHolder.instance.collectFeatures(this.context));
        // 发起请求
        SdkClient.Holder.instance.fetch(new InitTaskCallback(this), false);
    }
}
