/*
 * Combines an hour wheel and a minute wheel side by side in a horizontal layout, with a centered
 * label drawn on each wheel. Each wheel's own listener writes its scroll state and selected text
 * into shared fields. Those fields are merged into one scroll state and one selection for the
 * single outer listener. A selection is reported only after both wheels have reported one, and it
 * arrives as a total number of seconds. The styling and layout setters pass the same value on to
 * both wheels.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.R;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.core.IWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCrossPicker;
import com.aigestudio.wheelpicker.core.AbstractWheelDecor;

import java.util.List;

/**
 * 选择小时于分钟的组合控件 <br />
 */
public class WheelHourAnd5MultipleMinutePicker extends LinearLayout implements IWheelPicker {

    public WheelHourPicker hourPicker;
    public Wheel5MultiplePicker minutePicker;
    public int labelColor = Color.BLACK;

    /**
     * These hold the last scroll state reported by each wheel, and checkState reads them. Both
     * start at 0, so the combined state counts as idle until a wheel reports something else.
     */
    public int hourIndex, minuteIndex;
    /**
     * This starts at the WheelPadding dimension in pixels (set in initViews). The label decor
     * reads it each time it draws.
     */
    public float labelTextSize;
    public AbstractWheelPicker.OnWheelChangeListener wheelListener;
    /**
     * These hold the last selected text of each wheel. Each stays null until its wheel first
     * reports a selection, and until then no combined selection is sent.
     */
    public String hour, minute;

    public WheelHourAnd5MultipleMinutePicker(Context context) {
        super(context);
        initViews();
    }

    public WheelHourAnd5MultipleMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WheelHourAnd5MultipleMinutePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static boolean isSelectionComplete(WheelHourAnd5MultipleMinutePicker v) {
        return v.hasHourAndMinute();
    }

    public static void dispatchState(WheelHourAnd5MultipleMinutePicker v, AbstractWheelPicker.OnWheelChangeListener listener) {
        v.checkState(listener);
    }

    /**
     * Merges the two wheel states into one outer callback. It sends 0 when both wheels are 0 and 2
     * when either is 2. It sends 1 only when the sum is exactly 1, which means one wheel is 1 and
     * the other is 0. With states (1, 1) the sum is 2 and none of the three checks fires.
     */
    private void checkState(AbstractWheelPicker.OnWheelChangeListener listener) {
        if (hourIndex == 0 && minuteIndex == 0) listener.onWheelScrollStateChanged(0);
        if (hourIndex == 2 || minuteIndex == 2) listener.onWheelScrollStateChanged(2);
        if (hourIndex + minuteIndex == 1) listener.onWheelScrollStateChanged(1);
    }

    private void addLabel(WheelCrossPicker target, final String label) {
        // The decor closure reads labelColor and labelTextSize when it draws, not when it is
        // created. That is why the label setters only need to invalidate.
        target.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas canvas, Rect area, Rect rect, Paint paint) {
                paint.setColor(labelColor);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(labelTextSize);
                // The baseline is moved so the glyphs sit centered on the rect. Ascent is
                // negative, so with ascent -30 and descent 8 the y value becomes centerY + 11.
                canvas.drawText(label,
                        rect.centerX(),
                        rect.centerY() - ((paint.descent() + paint.ascent()) / 2),
                        paint);
            }
        });
    }

    private void initViews() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        // One dimension drives three things: the top and bottom padding, a right padding twice as
        // large, and the starting label text size.
        int padding = getResources().getDimensionPixelSize(R.dimen.WheelPadding);
        int paddingRight = padding * 2;
        labelTextSize = padding;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        hourPicker = new WheelHourPicker(getContext());
        minutePicker = new Wheel5MultiplePicker(getContext());

        hourPicker.setPadding(0, padding, paddingRight, padding);
        minutePicker.setPadding(0, padding, paddingRight, padding);

        addLabel(hourPicker, "时");
        addLabel(minutePicker, "分");

        addView(hourPicker, lp);
        addView(minutePicker, lp);

        // The index passed in decides which state and text fields a wheel's callbacks write into:
        // 0 for the hour wheel, 1 for the minute wheel.
        bindWheelListener(hourPicker, 0);
        bindWheelListener(minutePicker, 1);
    }

    private void bindWheelListener(WheelCrossPicker target, final int index) {
        target.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float offset, float offsetPixels) {
                if (wheelListener != null) wheelListener.onWheelScrolling(offset, offsetPixels);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                // The state is recorded before dispatching, so checkState sees the new value
                // together with the other wheel's last value.
                if (index == 0) hourIndex = state;
                if (index == 1) minuteIndex = state;
                if (wheelListener != null)
                    WheelHourAnd5MultipleMinutePicker.dispatchState(WheelHourAnd5MultipleMinutePicker.this, wheelListener);
            }

            @Override
            public void onWheelSelected(int position, String content) {
                if (index == 0) hour = content;
                if (index == 1) minute = content;
                // For hour "3" and minute "25" the result is (3*60 + 25)*60 = 12300 seconds.
                // Integer.valueOf throws NumberFormatException on text that is not numeric.
                if (WheelHourAnd5MultipleMinutePicker.isSelectionComplete(WheelHourAnd5MultipleMinutePicker.this) &&
                        wheelListener != null) {
                    // 选中的时间换算为秒
                    int seconds = Integer.valueOf(hour) * 60;
                    seconds = (seconds + Integer.valueOf(minute)) * 60;
                    // The position is always -1, so listeners must read the seconds from the
                    // content string.
                    wheelListener.onWheelSelected(-1, String.valueOf(seconds));
                }
            }
        });
    }

    private boolean hasHourAndMinute() {
        return !TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute);
    }

    @Override
    public void clearCache() {
        hourPicker.clearCache();
        minutePicker.clearCache();
    }

    @Override
    public void setWheelDecor(boolean drawInFront, AbstractWheelDecor drawer) {
        hourPicker.setWheelDecor(drawInFront, drawer);
        minutePicker.setWheelDecor(drawInFront, drawer);
    }

    public void setCurrentTime(int hour, int minute) {
        hourPicker.setCurrentHour(hour);
        minutePicker.setCurrentMinute(minute);
    }

    public void setDefaultTime(int hour, int minute) {
        hourPicker.setCurrentHour(hour);
        minutePicker.setDefaultSelected(minute);
    }

    /**
     * The list is ignored, and each wheel keeps its own items.
     */
    @Override
    public void setData(List<String> data) {
    }

    @Override
    public void setCurrentTextColor(int color) {
        hourPicker.setCurrentTextColor(color);
        minutePicker.setCurrentTextColor(color);
    }

    @Override
    public void setItemCount(int count) {
        hourPicker.setItemCount(count);
        minutePicker.setItemCount(count);
    }

    @Override
    public void setItemIndex(int index) {
        // The same index is applied to both wheels.
        hourPicker.setItemIndex(index);
        minutePicker.setItemIndex(index);
    }

    @Override
    public void setItemSpace(int space) {
        hourPicker.setItemSpace(space);
        minutePicker.setItemSpace(space);
    }

    public void setLabelColor(int color) {
        this.labelColor = color;
        // Both wheels are invalidated so their label decor redraws with the new color.
        hourPicker.invalidate();
        minutePicker.invalidate();
        invalidate();
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
        hourPicker.invalidate();
        minutePicker.invalidate();
        invalidate();
    }

    @Override
    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        // Only one outer listener is held, and a new one replaces the old. While it is null, the
        // wheel callbacks still update the fields but send nothing on.
        wheelListener = listener;
    }

    @Override
    public void setTextColor(int color) {
        hourPicker.setTextColor(color);
        minutePicker.setTextColor(color);
    }

    @Override
    public void setTextSize(int size) {
        hourPicker.setTextSize(size);
        minutePicker.setTextSize(size);
    }
}
