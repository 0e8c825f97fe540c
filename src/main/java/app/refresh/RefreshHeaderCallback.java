package app.refresh;

import android.view.View;

import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 刷新头部回调接口
 *
 * 定义刷新头部需要实现的各种回调方法
 */
public interface RefreshHeaderCallback {
    /**
     * 获取视图
     *
     * @return 头部视图
     */
    View getView();


    /**
     * 下拉回调
     *
     * @param y 第一个偏移值
     * @param y2 第二个偏移值
     */
    void onPull(float y, float y2);


    /**
     * 移动回调
     *
     * @param y 第一个偏移值
     * @param y2 第二个偏移值
     * @param fraction 第三个偏移值
     */
    void onMove(float y, float y2, float fraction);


    /**
     * 释放回调
     *
     * @param y 第一个偏移值
     * @param y2 第二个偏移值
     * @param fraction 第三个偏移值
     */
    void onRelease(float y, float y2, float fraction);


    /**
     * 结束回调
     *
     * @param result 结束时传入的对象
     */
    void onFinish(OnAnimEndListener result);

    /**
     * 重置回调
     */
    void reset();
}
