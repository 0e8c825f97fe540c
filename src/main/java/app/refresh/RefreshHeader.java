package app.refresh;

import android.view.View;

/**
 * 下拉刷新头部接口
 *
 * 定义自定义刷新头部需要实现的方法
 */
public interface RefreshHeader {

    /**
     * 获取头部视图
     *
     * @return 刷新头部的视图
     */
    View getView();

    /**
     * 下拉回调
     *
     * @param height       第一个高度值
     * @param extendHeight 第二个高度值
     */
    void onPull(float height, float extendHeight);

    /**
     * 移动回调
     *
     * @param height       第一个高度值
     * @param extendHeight 第二个高度值
     * @param maxHeight    第三个高度值
     */
    void onMove(float height, float extendHeight, float maxHeight);

    /**
     * 释放回调
     *
     * @param height       第一个高度值
     * @param extendHeight 第二个高度值
     * @param maxHeight    第三个高度值
     */
    void onRelease(float height, float extendHeight, float maxHeight);

    /**
     * 结束时调用
     */
    void onFinish();

    /**
     * 重置头部状态
     */
    void reset();
}
