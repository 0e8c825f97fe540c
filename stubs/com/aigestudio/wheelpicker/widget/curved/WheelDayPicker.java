// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a curved wheel of the days of a given year and month.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelCurvedPicker {
    public WheelDayPicker(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        setCurrentYearAndMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        setCurrentDay(now.get(Calendar.DAY_OF_MONTH));
    }

    public void setCurrentYearAndMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) days.add(String.valueOf(d));
        if (!days.equals(data)) super.setData(days);
    }

    public void setCurrentDay(int day) {
        setItemIndex(day - 1);
    }
}
