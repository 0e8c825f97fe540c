// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a wheel whose numbers can be shown with one or two digits.
package com.aigestudio.wheelpicker.widget;

public interface IDigital {
    void setDigitType(int type);
}
