// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout, not served): a FrameLayout around
// one content view. Pulling the content down (when it can't scroll up) moves it and shows the header
// (the app's RefreshHeaderCallback); released past the header height it calls onRefresh until
// finishRefreshing(). Pulling up at the end calls onLoadMore when load-more is enabled.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import app.refresh.RefreshHeaderCallback;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private RefreshHeaderCallback header;
    private boolean enableLoadmore = true, refreshing, loadingMore;
    private final float headHeight, maxHeadHeight;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(RefreshHeaderCallback header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * Empty in this stub, so the content never bounces past its ends after a fling, whichever
     * value is passed; in the library this switch turns that over-scroll on or off.
     */
    public void setEnableOverScroll(boolean enable) {
    }

    /**
     * Ignored here as well, since no over-scroll happens in this stub.
     */
    public void setOverScrollRefreshShow(boolean show) {
    }

    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        moveContent(headHeight);
        if (header != null) header.onPull(maxHeadHeight, headHeight);
        if (listener != null) listener.onRefresh(this);
    }

    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        if (header == null) {
            moveContent(0);
            return;
        }
        header.onFinish(() -> {
            header.reset();
            moveContent(0);
        });
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) return child;
        }
        return null;
    }

    private void moveContent(float y) {
        View content = content();
        if (content != null) content.setTranslationY(y);
        if (header != null) header.getView().setVisibility(y > 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) dragging = true;
                // Only the listener is called and a flag set; this stub shows no footer view while
                // loading more, unlike the library's bottom loading view.
                if (dy < -touchSlop && enableLoadmore && !loadingMore && !content.canScrollVertically(1)) {
                    loadingMore = true;
                    if (listener != null) listener.onLoadMore(this);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        float pulled = Math.min(maxHeadHeight, Math.max(0, (ev.getY() - downY) / 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(pulled);
                if (header != null) header.onRelease(pulled / headHeight, maxHeadHeight, headHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled >= headHeight) {
                    startRefresh();
                } else {
                    if (header != null) header.onMove(pulled / headHeight, maxHeadHeight, headHeight);
                    moveContent(0);
                }
                return true;
        }
        return true;
    }
}
