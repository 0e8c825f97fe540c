/*
 * Gives every RefreshListener callback an empty body, so a subclass overrides only the events it
 * cares about and the rest do nothing.
 */
package app.refresh;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 刷新监听器基类
 *
 * 提供刷新监听器的默认空实现
 */
public abstract class SimpleRefreshListener implements RefreshListener {
    public SimpleRefreshListener() {}

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {

    }

    /**
     * The parameter is named fraction here, but the interface calls it height; the value passed in
     * is the same either way.
     */
    @Override
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

    }

    @Override
    public void onPullDownRelease(TwinklingRefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onPullUpRelease(TwinklingRefreshLayout refreshLayout, float fraction) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRefreshAnimationEnd() {

    }

    /**
     * The int argument is unused; this builds the same object as the no-argument constructor.
     */
    public SimpleRefreshListener(int i) {}
}
