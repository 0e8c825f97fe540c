/*
 * Offers two fixed items, "上午" and "下午", from one static list that every instance shares, starting
 * on the first.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 上午/下午选择器
 */

public class WheelDayHalfPicker extends WheelCurvedPicker {
    public int currentHalf;

    public List<String> halfItems = halfDayItems;

    public static final List<String> halfDayItems = new ArrayList<>();

    static {
        halfDayItems.add("上午");
        halfDayItems.add("下午");
    }

    public WheelDayHalfPicker(Context context) {
       super(context);
        initData();
    }

    public WheelDayHalfPicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      initData();
    }

    /**
     * 初始item数据
     */
    private void initData() {
        super.setData(halfItems);
        setItemIndex(0);
    }

    @Override
    public String getItemText(int position) {
        return super.getItemText(position);
    }

    /**
     * set exterior defalut item in curved picker
     */
    public void setCurentHalf(int currentHalf) {
        // Any value is clamped to 0 or 1, so 5 selects "下午" and -1 selects "上午"; the clamped value
        // is stored in currentHalf.
        currentHalf = Math.min(Math.max(currentHalf, 0), 1);
        this.currentHalf = currentHalf;
        setItemIndex(currentHalf);
    }

    @Override
    public void setData(List<String> data) {
        // The two items are fixed, so replacing the data is refused with an exception.
        throw new RuntimeException("Set data will not allow here!");
    }
}
