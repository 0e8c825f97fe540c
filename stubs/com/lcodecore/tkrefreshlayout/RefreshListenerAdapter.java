// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): refresh / load-more
// listener with empty defaults.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
