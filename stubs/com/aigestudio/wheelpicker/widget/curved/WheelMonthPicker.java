// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a curved wheel of the months 1 to 12 (shown with a 月 suffix if
// asked, optionally after a 请选择 placeholder).
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthPicker extends WheelCurvedPicker {
    private final boolean showSuffix, hasPlaceholder;

    public WheelMonthPicker(Context context, AttributeSet attrs, boolean showSuffix, boolean hasPlaceholder) {
        super(context, attrs);
        this.showSuffix = showSuffix;
        this.hasPlaceholder = hasPlaceholder;
        List<String> months = new ArrayList<>();
        if (hasPlaceholder) months.add("请选择");
        for (int m = 1; m <= 12; m++) months.add(String.valueOf(m));
        super.setData(months);
        setCurrentMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public void setCurrentMonth(int month) {
        setItemIndex(Math.max(1, Math.min(12, month)) - 1 + (hasPlaceholder ? 1 : 0));
    }

    @Override
    public String getItemText(int position) {
        String text = super.getItemText(position);
        return showSuffix && !(hasPlaceholder && position == 0) ? text + "月" : text;
    }
}
