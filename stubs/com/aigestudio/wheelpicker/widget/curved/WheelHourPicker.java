// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a curved wheel of the hours 0 to 23.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import java.util.ArrayList;
import java.util.List;

public class WheelHourPicker extends WheelCurvedPicker {
    public WheelHourPicker(Context context) {
        super(context);
        List<String> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) hours.add(String.valueOf(h));
        super.setData(hours);
    }

    public void setCurrentHour(int hour) {
        setItemIndex(hour);
    }
}
