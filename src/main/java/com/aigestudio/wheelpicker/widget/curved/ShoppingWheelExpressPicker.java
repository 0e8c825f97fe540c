/*
 * Hosts one WheelExpressPicker in a centered horizontal LinearLayout and passes data, colors,
 * sizes, item count, index, spacing, decor and cache calls straight to it. The inner picker's
 * listener is wrapped so this class records the column's scroll state, and for column 0 the
 * selected text, before forwarding events to the outside listener. Scroll states are kept per
 * column in firstState, secondState and thirdState, and checkState merges them into one reported
 * state. initView must have run before any delegating call, and both constructors run it.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.R;
import com.aigestudio.wheelpicker.core.AbstractWheelDecor;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.core.IWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCrossPicker;

import java.util.List;

/**
 * Single column picker wrapping a WheelExpressPicker
 */

public class ShoppingWheelExpressPicker extends LinearLayout implements IWheelPicker {

    /**
     * Created in initView; every IWheelPicker method here forwards to it.
     */
    public WheelExpressPicker expressPicker;

    // state
    public int firstState, secondState, thirdState;

    /**
     * Outer listener, which may be null; then wrapped events are dropped, but scroll states are
     * still recorded.
     */
    public AbstractWheelPicker.OnWheelChangeListener changeListener;

    /**
     * Updated from onWheelSelected of column 0 with the item text last reported as selected.
     */
    public String selectedText;
    public String hintText;
    public String labelText;

    public int labelColor = Color.BLACK;
    public float labelTextSize;

    /**
     * initView is run here, so expressPicker is set before any use. Every
     * delegating method needs it.
     */
    public ShoppingWheelExpressPicker(Context context) {
        super(context);
        initView();
    }

    public ShoppingWheelExpressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Init the initial View
     */
    public void initView() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // The label size starts at the WheelPadding dimension in pixels until setLabelTextSize
        // changes it.
        labelTextSize = getResources().getDimensionPixelSize(R.dimen.WheelPadding);
        // Full width and wrapped height let the single column span the row.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        expressPicker = new WheelExpressPicker(getContext());
        addView(expressPicker, params);
        // Binding as column 0 makes the wrapped listener store its state in firstState and track
        // selectedText.
        bindColumn(expressPicker, 0);
    }

    @Override
    public void clearCache() {
        expressPicker.clearCache();
    }

    @Override
    public void setWheelDecor(boolean isDrawBg, AbstractWheelDecor bgCallback) {
        expressPicker.setWheelDecor(isDrawBg, bgCallback);
    }

    private void bindColumn(final WheelCrossPicker picker, final int column) {
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float scrollOffsetY, float itemHeight) {
                if (changeListener != null) {
                    changeListener.onWheelScrolling(scrollOffsetY, itemHeight);
                }
            }
            @Override
            public void onWheelScrollStateChanged(int state) {
                // 判断状态
                if (column == 0) {
                    firstState = state;
                }
                if (column == 1) {
                    secondState = state;
                }
                if (column == 2) {
                    thirdState = state;
                }
                // The merged state is computed only when a listener exists, while the per-column
                // state above is stored either way.
                if (changeListener != null) {
                    applyState(ShoppingWheelExpressPicker.this, changeListener);
                }
            }

            @Override
            public void onWheelSelected(int position, String data) {
                if(column == 0)
                  selectedText = data;
                if (changeListener != null) {
                    changeListener.onWheelSelected(position, data);
                }
            }
        });
    }

    /**
     * check state
     */
    public static void applyState(ShoppingWheelExpressPicker picker, AbstractWheelPicker.OnWheelChangeListener listener) {
        // Static entry point that runs the given instance's checkState against the given listener.
        picker.checkState(listener);
    }

    private void checkState(AbstractWheelPicker.OnWheelChangeListener listener) {
        // All columns idle reports 0, any column at 2 reports 2, and a sum of exactly 1 (one
        // column at 1, the rest at 0) reports 1. For example (1,0,0) reports 1, while (1,1,0)
        // matches no rule and reports nothing.
        if (firstState == 0 && secondState == 0 && thirdState == 0) {
            listener.onWheelScrollStateChanged(0);
        }
        if (firstState == 2 || secondState == 2 || thirdState == 2) {
            listener.onWheelScrollStateChanged(2);
        }

        if ((firstState + secondState + thirdState) == 1) {
            listener.onWheelScrollStateChanged(1);
        }
    }

    /**
     * Set the color of labels.
     *
     * @param color The color value. Such as "0xFF008800"
     */
    public void setLabelColor(int color) {
        labelColor = color;
        invalidate();
    }

    /**
     * Set the label size
     * @param size The text size
     */
    public void setLabelTextSize(float size) {
        labelTextSize = size;
        invalidate();
    }

        /**
     * Set the listener to handle events when selected item changed
     *
     * @param changeListener The listener
     */
    @Override
    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Set data to the express picker
     *
     * @param data The items
     */
    @Override
    public void setData(List<String> data) {
        // Goes through WheelExpressPicker.applyData, so each new list selects index 0.
        expressPicker.setData(data);
    }

    /**
     * Set the color of selected item
     * @param textColor Color value. Such as "0xFF008800"
     */
    @Override
    public void setCurrentTextColor(int textColor) {
        expressPicker.setCurrentTextColor(textColor);
    }

    @Override
    public void setTextColor(int textColor) {
        expressPicker.setTextColor(textColor);
    }

    @Override
    public void setTextSize(int textSize) {
        expressPicker.setTextSize(textSize);
    }

    @Override
    public void setItemCount(int itemCount) {
        expressPicker.setItemCount(itemCount);
    }

    @Override
    public void setItemIndex(int index) {
        expressPicker.setItemIndex(index);
    }

    @Override
    public void setItemSpace(int itemSpace) {
        expressPicker.setItemSpace(itemSpace);
    }
}
