/*
 * Offers the twelve minute values 0 to 55 in steps of 5, taken from one static list that every
 * instance shares as its data. A minute is clamped to 0..55 and divided by 5 to find its item.
 * setCurrentMinute reaches that item by scrolling, while setDefaultSelected sets it at once.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 5的倍数选择器
 * 12个item
 */


public class Wheel5MultiplePicker extends WheelCurvedPicker {
    public int currentMinute;
    public List<String> minuteData = minuteItems;
    // 分钟list
    public static final List<String> minuteItems = new ArrayList<>();

    static {
        int m = 0;
        while (m < 12) {
            minuteItems.add(String.valueOf(m * 5));
            m++;
        }
    }

    public Wheel5MultiplePicker(Context context) {
        super(context);
        initData();
    }

    public Wheel5MultiplePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    /**
     * 初始分钟数据
     */
    private void initData() {
        super.setData(minuteData);
        setCurrentMinute(1);
    }

    public void setCurrentMinute(int minute) {
        // For example, 37 stays 37 and maps to position 7, showing "35"; the 1 passed by initData
        // maps to position 0.
        minute = Math.min(Math.max(minute, 0), 55);
        currentMinute = minute;
        setSelectedItemPos(minute / 5);
    }

    /*
     设置被选中的item的position
    */
    private void setSelectedItemPos(int position) {
        // 偏移量为0时无需滚动
        int offset = position - itemIndex;
        if (0 == offset) {
            return;
        }

        // Scrolls by offset items of height unit from the current disY, with the offset's sign
        // negated, and posts this picker as a Runnable to drive the scroll.
        this.scroller.startScroll(0, disY, 0, -offset * unit);
        handler.post(this);
    }

    public void setDefaultSelected(int minute) {
        this.currentMinute = Math.min(Math.max(minute, 0), 55);
        setItemIndex(currentMinute / 5);
    }

    @Override
    public void setData(List<String> data) {
        throw new RuntimeException("Set data will not allow here!");
    }
}
