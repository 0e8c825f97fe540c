// Stand-in for BannerViewPager (com.zhpan.bannerview, not served): a ViewPager2 that pages its adapter's
// views, with auto-play (looping back to the first page), page margin / reveal width / scaled side
// pages, rounded corners, and a lifecycle that pauses the auto-play.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    /** Page style whose side pages are shown scaled down. */
    public static final int MULTI_PAGE_SCALE = 8;
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener clickListener;
    private boolean autoPlay = true, canLoop = true;
    private int interval = 3000, pageMargin, revealWidth, pageStyle;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int item = viewPager.getCurrentItem() + 1;
                // With looping on, the library pages on smoothly from the last page to the first
                // through its extended item count; this stub jumps back to page 0 without
                // animation.
                if (item >= count) item = canLoop ? 0 : count - 1;
                viewPager.setCurrentItem(item, item != 0);
            }
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = clickListener;
        return this;
    }

    public void create() {
        create(null);
    }

    public void create(List<? extends T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        if (data != null) adapter.setData(data);
        applyPageLayout();
        viewPager.setAdapter(adapter);
        startLoop();
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        adapter.setData(data);
        if (viewPager.getAdapter() == null) create(null);
        viewPager.setCurrentItem(0, false);
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
            postDelayed(next, interval);
        }
    }

    public void stopLoop() {
        removeCallbacks(next);
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /**
     * The argument is ignored because this stub draws no indicator, whereas the library's method
     * shows or hides its page indicator.
     */
    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    public BannerViewPager<T, VH> setOffScreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public BannerViewPager<T, VH> setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
        return this;
    }

    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
        });
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    private void applyPageLayout() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle == MULTI_PAGE_SCALE) {
            transformer.addTransformer((page, position) -> {
                float scale = 0.85f + (1 - Math.min(1f, Math.abs(position))) * 0.15f;
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
        RecyclerView inner = (RecyclerView) viewPager.getChildAt(0);
        int reveal = revealWidth + (pageStyle == MULTI_PAGE_SCALE ? pageMargin : 0);
        inner.setPadding(reveal, 0, reveal, 0);
        inner.setClipToPadding(reveal == 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
