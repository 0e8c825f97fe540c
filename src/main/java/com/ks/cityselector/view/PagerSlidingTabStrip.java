package com.ks.cityselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.addresspicker.ItemClickCallback;

/**
 * tab栏: one text tab per entry of setTabsText, the current one in the selected colour; follows the
 * ViewPager it listens to (the layout dialog_city_selector_layout holds it as pagerTab).
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

    private String[] tabs = new String[0];
    private int currentPosition;
    private int textSize;
    private int selectedColor;
    private int textColor;
    private ItemClickCallback tabOnClickListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public String[] getTabs() {
        return tabs;
    }

    public void setTabsText(String[] tabs) {
        this.tabs = tabs;
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(textSize, 0, textSize, 0);
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tabOnClickListener != null) {
                        tabOnClickListener.onItemClick(view, position);
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentPosition(currentPosition);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentPosition ? selectedColor : textColor);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTabOnClickListener(ItemClickCallback tabOnClickListener) {
        this.tabOnClickListener = tabOnClickListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
