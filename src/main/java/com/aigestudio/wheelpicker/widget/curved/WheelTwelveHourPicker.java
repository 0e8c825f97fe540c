/*
 * A curved wheel of the twelve clock hours, shown as "1"–"12" or "01"–"12". It opens on the
 * current hour of the day. Outside code cannot replace its items: only setDigitType swaps between
 * the two fixed lists, going through the parent's setData.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.IDigital;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择小时的轮播控件 <br />
 */
public class WheelTwelveHourPicker extends WheelCurvedPicker implements IDigital {

    public static final List<String> HOURS = new ArrayList<>();
    public static final List<String> PADDED_HOURS = new ArrayList<>();

    static {
        // Both lists are built once, statically, so index i always means hour i + 1.
        for (int i = 1; i <= 12; i++) HOURS.add(String.valueOf(i));
        for (int i = 1; i <= 12; i++) {
            String hour = String.valueOf(i);
            if (hour.length() == 1) hour = "0" + hour;
            PADDED_HOURS.add(hour);
        }
    }

    public List<String> currentData = HOURS;
    public int currentHour;

    public WheelTwelveHourPicker(Context context) {
        super(context);
        init();
    }

    public WheelTwelveHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setData(currentData);
        // Calendar.HOUR runs 0–11, with 0 standing for twelve o'clock. Adding 11 and taking mod 12
        // maps it onto this wheel's index. For example, HOUR 0 gives index 11, shown as "12", and
        // HOUR 3 gives index 2, shown as "3".
        setCurrentHour((Calendar.getInstance().get(Calendar.HOUR) + 11) % 12);
    }

    /**
     * 选中的下标限制在 0 到 11 之间
     */
    public void setCurrentHour(int hour) {
        // Used directly as the item index. Called from init with the index of the current
        // twelve-hour clock hour.
        currentHour = Math.min(Math.max(hour, 0), 11);
        setItemIndex(currentHour);
    }

    @Override
    public void setData(List<String> data) {
        // Outside data is refused, so the wheel always holds one of the two twelve-item lists.
        throw new RuntimeException("Set data will not allow here!");
    }

    /**
     * 设置数值显示为01或1
     *
     * @param digitType 01/1
     */
    @Override
    public void setDigitType(int digitType) {
        // Only 1 selects the unpadded list, and any other value selects the padded one. The
        // parent's setData is called directly, bypassing this class's override, which throws.
        currentData = digitType == 1 ? HOURS : PADDED_HOURS;
        super.setData(currentData);
    }
}
