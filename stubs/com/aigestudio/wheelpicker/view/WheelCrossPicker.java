// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a flat vertical wheel.
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.util.AttributeSet;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCrossPicker extends AbstractWheelPicker {
    public WheelCrossPicker(Context context) {
        super(context);
    }

    public WheelCrossPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
