/*
 * Hosts one WheelNumPicker in a centered horizontal LinearLayout and draws a fixed "个" label over
 * it through a wheel decor. The decor reads labelColor and labelTextSize each time it draws, so
 * the label setters only store a value and invalidate the inner picker. Listener events from the
 * inner picker go unchanged to changeListener when one is set. Text, count, index, spacing, decor
 * and cache calls pass straight through. setData does nothing, and setDefaultNum sets the starting
 * number on the inner picker.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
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
 * Number picker with a "个" suffix label
 */

public class WheelCustomNumPicker extends LinearLayout implements IWheelPicker {

    /**
     * Built in initView, which all three constructors run.
     */
    public WheelNumPicker numPicker;

    public AbstractWheelPicker.OnWheelChangeListener changeListener;

    public int labelColor = Color.BLACK;
    public float labelTextSize;

    public WheelCustomNumPicker(Context context) {
        super(context);
        initView();
    }

    public WheelCustomNumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WheelCustomNumPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Init the initial View
     */
    private void initView() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        numPicker = new WheelNumPicker(getContext());
        // One dimension serves as both padding and initial label size; the right padding is twice
        // the others.
        int pad = getResources().getDimensionPixelSize(R.dimen.WheelPadding);
        labelTextSize = pad;
        numPicker.setPadding(pad, pad, pad * 2, pad);

        // Wrapped width and height keep the picker at its measured size inside the centered row.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        drawSuffix(numPicker, "个");

        addView(numPicker, params);

        bindListener(numPicker);
    }

    @Override
    public void clearCache() {
        numPicker.clearCache();
    }

    @Override
    public void setWheelDecor(boolean isDrawBg, AbstractWheelDecor bgCallback) {
        // Passes a caller's decor to the inner picker through the same setter that drawSuffix uses
        // to install the "个" label.
        numPicker.setWheelDecor(isDrawBg, bgCallback);
    }

    /**
     * Draw suffix string
     *
     * @param picker  The picker
     * @param suffixStr The suffix
     */
    private void drawSuffix(final WheelCrossPicker picker, final String suffixStr) {
        picker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas c, Rect indicatorRect, Rect itemRect, Paint p) {
                p.setColor(labelColor);
                p.setTextAlign(Paint.Align.CENTER);
                // The text is drawn at 1.5 times labelTextSize, the WheelPadding dimension until
                // setLabelTextSize is called.
                p.setTextSize(labelTextSize * 1.5f);
                // The text is centered on the item rect. Subtracting the mean of ascent and
                // descent centers the glyphs vertically; for example, ascent -30 and descent 8 put
                // the baseline 11 pixels below centerY.
                c.drawText(suffixStr, itemRect.centerX(), itemRect.centerY() - ((p.ascent() + p
                        .descent()) / 2), p);
            }
        });
    }

    /**
     * Wraps the given picker's listener so events reach whichever changeListener is set at that
     * moment, which lets setOnWheelChangeListener be called after construction.
     */
    public final void bindListener(final WheelCrossPicker picker) {
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float scrollOffsetY, float itemHeight) {
                if (changeListener != null) {
                    changeListener.onWheelScrolling(scrollOffsetY, itemHeight);
                }
            }
            @Override
            public void onWheelScrollStateChanged(int state) {
                // States pass through one to one, with no merging across columns.
                if (changeListener != null) {
                    changeListener.onWheelScrollStateChanged(state);
                }
            }

            @Override
            public void onWheelSelected(int position, String data) {
                if (changeListener != null) {
                    changeListener.onWheelSelected(position, data);
                }
            }
        });
    }

    /**
     * Set the color of labels.
     *
     * @param color The color value. Such as "0xFF008800"
     */
    public void setLabelColor(int color) {
        labelColor = color;
        // The inner picker is invalidated because the decor that draws the label runs there.
        numPicker.invalidate();
    }

    /**
     * Set the label size
     *
     * @param size The text size
     */
    public void setLabelTextSize(float size) {
        labelTextSize = size;
        numPicker.invalidate();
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

    public void setDefaultNum(int defaultNum) {
        numPicker.setCurrentNum(defaultNum);
    }

    /**
     * Ignored, the items come from the number picker
     *
     * @param data The items
     */
    @Override
    public void setData(List<String> data) {
    }

    /**
     * Set the color of selected item
     *
     * @param textColor Color value. Such as "0xFF008800"
     */
    @Override
    public void setCurrentTextColor(int textColor) {
        numPicker.setCurrentTextColor(textColor);
    }

    @Override
    public void setTextColor(int textColor) {
        numPicker.setTextColor(textColor);
    }

    @Override
    public void setTextSize(int textSize) {
        numPicker.setTextSize(textSize);
    }

    @Override
    public void setItemCount(int itemCount) {
        numPicker.setItemCount(itemCount);
    }

    @Override
    public void setItemIndex(int index) { numPicker.setItemIndex(index); }

    @Override
    public void setItemSpace(int itemSpace) {
        numPicker.setItemSpace(itemSpace);
    }
}
