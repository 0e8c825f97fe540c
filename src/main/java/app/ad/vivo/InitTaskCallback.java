/*
 * Passes the result of the SdkClient fetch to two listeners in turn: first the one given to
 * loadData, then the manager's listener field, skipping either one if it is null. A failure passes
 * on the error message. A success only calls onReady and drops the returned data.
 */
package app.ad.vivo;

import app.identifier.DeviceIdProvider;
import app.request.RequestCallback;

/**
 * 初始化任务回调类
 *
 * 实现RequestCallback接口，用于处理请求的结果
 *
 * 主要职责：
 * - 处理成功回调
 * - 处理失败回调
 * - 通知任务监听器和管理器监听器
 */
public class InitTaskCallback implements RequestCallback {
    public final InitTask task;

    /**
     * 构造函数
     *
     * @param task 外部类实例
     */
    public InitTaskCallback(InitTask task) {
        this.task = task;
    }

    /**
     * 失败回调
     *
     * @param errorMsg 错误信息
     */
    @Override
    public void onFailure(String errorMsg) {
        DeviceIdProvider.DeviceIdCallback taskListener = this.task.listener;
        if (taskListener != null) {
            taskListener.onFailed(errorMsg);
        }
        // Read at callback time, so a listener set after the task was queued still hears the
        // result. If it is the same object as the task listener, it is called twice.
        DeviceIdProvider.DeviceIdCallback ownerListener = task.owner.listener;
        if (ownerListener != null) {
            ownerListener.onFailed(errorMsg);
        }
    }

    /**
     * 成功回调
     *
     * @param data 成功数据
     */
    @Override
    public void onSuccess(String data) {
        DeviceIdProvider.DeviceIdCallback taskListener = this.task.listener;
        if (taskListener != null) {
            taskListener.onReady();
        }
        DeviceIdProvider.DeviceIdCallback ownerListener = task.owner.listener;
        if (ownerListener != null) {
            ownerListener.onReady();
        }
    }
}
