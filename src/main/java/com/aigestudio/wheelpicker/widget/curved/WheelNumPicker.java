/*
 * A single curved wheel offering the numbers 1 to 20 as text. It starts on 4, and any requested
 * number is clamped into that range before being turned into an item index.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择 1 到 20 之间数字的滚轮控件 <br />
 */
public class WheelNumPicker extends WheelCurvedPicker {

    /**
     * The list is filled once, statically, with "1" to "20", so item index i shows the number i +
     * 1.
     */
    public static final List<String> NUMBERS = new ArrayList<>();

    static {
        for (int i = 1; i < 21; i++) {
            NUMBERS.add(String.valueOf(i));
        }
    }

    public List<String> currentData = NUMBERS;
    public int currentNum;

    public WheelNumPicker(Context context) {
        super(context);
        init();
    }

    public WheelNumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setData(currentData);
        setCurrentNum(4);
    }

    public void setCurrentNum(int num) {
        // The value is clamped to 1–20 and then shifted to a zero-based index. For example, 25
        // becomes 20 and selects index 19, and 0 becomes 1 and selects index 0.
        currentNum = Math.min(Math.max(num, 1), 20);
        setItemIndex(currentNum - 1);
    }

    @Override
    public void setData(List<String> data) {
        // Unlike the hour wheels, replacing the data is allowed here. setCurrentNum still clamps
        // against 20, whatever the new list length is.
        super.setData(data);
    }
}
