// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a curved wheel of years (items are the year numbers; the shown
// text may carry a 年 suffix, and the list may start with a 请选择 placeholder).
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelCurvedPicker {
    private final boolean showSuffix, hasPlaceholder;
    private int start = 1900, end = 2100;

    public WheelYearPicker(Context context) {
        this(context, null, false, false);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        this(context, attrs, false, false);
    }

    public WheelYearPicker(Context context, AttributeSet attrs, boolean showSuffix, boolean hasPlaceholder) {
        super(context, attrs);
        this.showSuffix = showSuffix;
        this.hasPlaceholder = hasPlaceholder;
        fill();
        setCurrentYear(Calendar.getInstance().get(Calendar.YEAR));
    }

    private void fill() {
        List<String> years = new ArrayList<>();
        if (hasPlaceholder) years.add("请选择");
        for (int y = start; y <= end; y++) years.add(String.valueOf(y));
        super.setData(years);
    }

    public void setYearRange(int start, int end) {
        this.start = start;
        this.end = end;
        fill();
    }

    public void setCurrentYear(int year) {
        setItemIndex(Math.max(start, Math.min(end, year)) - start + (hasPlaceholder ? 1 : 0));
    }

    @Override
    public String getItemText(int position) {
        String text = super.getItemText(position);
        return showSuffix && !(hasPlaceholder && position == 0) ? text + "年" : text;
    }
}
