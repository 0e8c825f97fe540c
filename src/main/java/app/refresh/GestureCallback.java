package app.refresh;

import android.view.MotionEvent;

/**
 * 手势回调接口
 *
 * 定义触摸事件处理相关的回调方法
 */
public interface GestureCallback {
    /**
     * 滚动回调
     *
     * @param e1 起始点触摸事件
     * @param e2 当前点触摸事件
     * @param dx X轴滚动距离
     * @param dy Y轴滚动距离
     */
    void onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy);


    /**
     * 按下事件
     *
     * @param event 事件源
     */
    void onDown(MotionEvent event);


    /**
     * 甩动事件
     *
     * @param e1 起始点触摸事件
     * @param e2 当前点触摸事件
     * @param dx X轴分量
     * @param dy Y轴分量
     */
    void onFling(MotionEvent e1, MotionEvent e2, float dx, float dy);


    /**
     * 触摸事件分发
     *
     * @param event 事件源
     * @param down 标志位
     */
    void onTouchDispatch(MotionEvent event, boolean down);

}
