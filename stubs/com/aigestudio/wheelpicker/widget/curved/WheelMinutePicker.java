// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a curved wheel of the minutes 0 to 59, with one or two digits.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.IDigital;
import java.util.ArrayList;
import java.util.List;

public class WheelMinutePicker extends WheelCurvedPicker implements IDigital {
    public WheelMinutePicker(Context context) {
        super(context);
        setDigitType(1);
    }

    @Override
    public void setDigitType(int type) {
        List<String> minutes = new ArrayList<>();
        for (int m = 0; m < 60; m++) minutes.add(type == 2 ? String.format("%02d", m) : String.valueOf(m));
        super.setData(minutes);
    }

    public void setCurrentMinute(int minute) {
        setItemIndex(minute);
    }
}
