package app.refresh;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 下拉刷新监听器
 *
 * 定义刷新操作需要实现的回调方法
 */
public interface RefreshListener {

    /**
     * 开始刷新时回调
     */
    void onRefreshStart();

    /**
     * 刷新时回调
     * @param refreshLayout RefreshLayout对象
     */
    void onRefresh(TwinklingRefreshLayout refreshLayout);


    /**
     * 下拉时回调
     * @param refreshLayout RefreshLayout对象
     * @param height 下拉高度
     */
    void onPullingDown(TwinklingRefreshLayout refreshLayout, float height);

    /**
     * 上拉时回调
     * @param refreshLayout RefreshLayout对象
     * @param height 上拉高度
     */
    void onPullingUp(TwinklingRefreshLayout refreshLayout, float height);

    /**
     * 加载更多时回调
     * @param refreshLayout RefreshLayout对象
     */
    void onLoadMore(TwinklingRefreshLayout refreshLayout);

    /**
     * 下拉释放时回调
     * @param refreshLayout RefreshLayout对象
     * @param height 高度
     */
    void onPullDownRelease(TwinklingRefreshLayout refreshLayout, float height);

    /**
     * 上拉释放时回调
     * @param refreshLayout RefreshLayout对象
     * @param height 高度
     */
    void onPullUpRelease(TwinklingRefreshLayout refreshLayout, float height);

    /**
     * 完成刷新时回调
     */
    void onRefreshComplete();

    /**
     * 完成加载时回调
     */
    void onLoadComplete();

    /**
     * 刷新动画结束时回调
     */
    void onRefreshAnimationEnd();

}
