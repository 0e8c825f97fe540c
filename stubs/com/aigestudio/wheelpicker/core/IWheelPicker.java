// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): what every wheel (and every composite of wheels) offers.
package com.aigestudio.wheelpicker.core;

import java.util.List;

public interface IWheelPicker {
    void clearCache();

    void setData(List<String> data);

    void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener);

    void setItemIndex(int index);

    void setItemSpace(int space);

    void setItemCount(int count);

    void setTextColor(int color);

    void setTextSize(int size);

    void setCurrentTextColor(int color);

    void setWheelDecor(boolean ignorePadding, AbstractWheelDecor decor);
}
