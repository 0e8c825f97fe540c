/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page is added to the container
 * when instantiated and the same view is removed when destroyed, so the page object and its view
 * are the same instance.
 */
package com.ks.cityselector.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 弹窗内的viewpager的adapter
 */
public class AddressViewPagerAdapter extends PagerAdapter {

    public List<View> views;

    public AddressViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    /**
     * 获取当前窗体界面数
     */
    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserting at index 0 and returning the view itself lets isViewFromObject match pages by
        // identity.
        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
