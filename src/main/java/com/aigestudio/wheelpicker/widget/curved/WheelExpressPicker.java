/*
 * Curved picker whose items can be replaced through setData or applyData, and each shows the new
 * list from index 0.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Curved picker whose data can be replaced; selection resets to the first item
 */

public class WheelExpressPicker extends WheelCurvedPicker {

    public WheelExpressPicker(Context context) {
        this(context, null);
    }

    public WheelExpressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayList<String> items = new ArrayList<>();
        // Starts with one empty-string item so the wheel has data before any list is supplied.
        items.add("");
        super.setData(items);
        setItemIndex(0);
    }


    public final void applyData(List<String> data) {
        super.setData(data);
        setItemIndex(0);
    }

    @Override
    public void setData(List<String> data) {
        applyData(data);
    }
}
