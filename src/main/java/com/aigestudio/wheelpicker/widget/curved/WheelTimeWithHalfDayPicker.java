/*
 * Lays out a half-day wheel, a twelve-hour wheel and a minute wheel side by side. Their callbacks
 * feed shared state and text fields, which are merged for one outer listener. The half-day text is
 * seeded from that wheel's starting item, so only the hour and minute wheels must report a
 * selection before a combined "half:hour:minute" string is sent. Scroll states from all three
 * wheels merge into one state with the same rules as the two-wheel picker. The styling setters
 * pass the same value to all three wheels, and setData is refused.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.graphics.Color;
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
import com.aigestudio.wheelpicker.widget.IDigital;

import java.util.List;

/**
 * 选择时份的组合控件 <br />
 */
public class WheelTimeWithHalfDayPicker extends LinearLayout implements IWheelPicker, IDigital {

    public WheelDayHalfPicker halfDayPicker;
    public WheelTwelveHourPicker hourPicker;
    public WheelMinutePicker minutePicker;
    public int labelColor = Color.BLACK;

    /**
     * These hold the last scroll state reported by the half-day, hour and minute wheels. All start
     * at 0.
     */
    public int halfDayIndex, hourIndex, minuteIndex;
    public AbstractWheelPicker.OnWheelChangeListener wheelListener;
    public String halfDay, hour, minute;

    public WheelTimeWithHalfDayPicker(Context context) {
        super(context);
        initViews();
    }

    public WheelTimeWithHalfDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public static boolean isSelectionComplete(WheelTimeWithHalfDayPicker v) {
        return v.hasHourAndMinute();
    }

    public static void dispatchState(WheelTimeWithHalfDayPicker v, AbstractWheelPicker.OnWheelChangeListener listener) {
        v.checkState(listener);
    }

    /**
     * With three wheels, 1 is sent only when exactly one wheel is 1 and the others are 0. If two
     * wheels are both 1 at once, the sum is 2 and nothing is sent.
     */
    private void checkState(AbstractWheelPicker.OnWheelChangeListener listener) {
        if (hourIndex == 0 && minuteIndex == 0 && halfDayIndex == 0)
            listener.onWheelScrollStateChanged(0);
        if (hourIndex == 2 || minuteIndex == 2 || halfDayIndex == 2)
            listener.onWheelScrollStateChanged(2);
        if (hourIndex + minuteIndex + halfDayIndex == 1)
            listener.onWheelScrollStateChanged(1);
    }

    private void initViews() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        int padding = getResources().getDimensionPixelSize(R.dimen.WheelPadding);
        int paddingRight = padding * 2;
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        halfDayPicker = new WheelDayHalfPicker(getContext());
        // The half-day text is read straight from the wheel's current item, before any listener
        // exists, so the output string has a half-day even if that wheel is never moved.
        halfDay = halfDayPicker.halfItems.get(halfDayPicker.currentHalf);
        hourPicker = new WheelTwelveHourPicker(getContext());
        minutePicker = new WheelMinutePicker(getContext());

        // Any digit type other than 1 picks the zero-padded hour texts "01"–"12" in
        // WheelTwelveHourPicker.
        hourPicker.setDigitType(2);
        minutePicker.setDigitType(2);

        halfDayPicker.setPadding(0, padding, paddingRight, padding);
        hourPicker.setPadding(0, padding, paddingRight, padding);
        minutePicker.setPadding(0, padding, paddingRight, padding);

        addView(halfDayPicker, lp);
        addView(hourPicker, lp);
        addView(minutePicker, lp);

        // The indices 0, 1 and 2 route the callbacks of the half-day, hour and minute wheels into
        // their matching fields.
        bindWheelListener(halfDayPicker, 0);
        bindWheelListener(hourPicker, 1);
        bindWheelListener(minutePicker, 2);
    }

    private void bindWheelListener(WheelCrossPicker target, final int index) {
        target.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float offset, float offsetPixels) {
                if (wheelListener != null) wheelListener.onWheelScrolling(offset, offsetPixels);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                if (index == 0) halfDayIndex = state;
                if (index == 1) hourIndex = state;
                if (index == 2) minuteIndex = state;
                if (wheelListener != null)
                    WheelTimeWithHalfDayPicker.dispatchState(WheelTimeWithHalfDayPicker.this, wheelListener);
            }

            @Override
            public void onWheelSelected(int position, String content) {
                if (index == 0) halfDay = content;
                if (index == 1) hour = content;
                if (index == 2) minute = content;
                // halfDay starts on the half-day wheel's shown item, so it is never null here.
                if (WheelTimeWithHalfDayPicker.isSelectionComplete(WheelTimeWithHalfDayPicker.this) &&
                        wheelListener != null) {
                    // With hour "07" and minute "05" the content is the half-day text followed by
                    // ":07:05". The position is always -1.
                    wheelListener.onWheelSelected(-1, halfDay + ":" + hour + ":" + minute);
                }
            }
        });
    }

    private boolean hasHourAndMinute() {
        return !TextUtils.isEmpty(hour) && !TextUtils.isEmpty(minute);
    }

    @Override
    public void clearCache() {
        halfDayPicker.clearCache();
        hourPicker.clearCache();
        minutePicker.clearCache();
    }

    @Override
    public void setWheelDecor(boolean drawInFront, AbstractWheelDecor drawer) {
        halfDayPicker.setWheelDecor(drawInFront, drawer);
        hourPicker.setWheelDecor(drawInFront, drawer);
        minutePicker.setWheelDecor(drawInFront, drawer);
    }

    public void setCurrentTime(int halfDay, int hour, int minute) {
        // Each value is passed to its own wheel's setter.
        halfDayPicker.setCurentHalf(halfDay);
        hourPicker.setCurrentHour(hour);
        minutePicker.setCurrentMinute(minute);
    }

    @Override
    public void setData(List<String> data) {
        throw new RuntimeException("Set data will not allow here!");
    }

    @Override
    public void setCurrentTextColor(int color) {
        halfDayPicker.setCurrentTextColor(color);
        hourPicker.setCurrentTextColor(color);
        minutePicker.setCurrentTextColor(color);
    }

    /**
     * 设置数值显示为01或1
     */
    @Override
    public void setDigitType(int digitType) {
        // The half-day wheel is left alone, since it shows no numbers.
        hourPicker.setDigitType(digitType);
        minutePicker.setDigitType(digitType);
    }

    @Override
    public void setItemCount(int count) {
        halfDayPicker.setItemCount(count);
        hourPicker.setItemCount(count);
        minutePicker.setItemCount(count);
    }

    @Override
    public void setItemIndex(int index) {
        // The same index is applied to all three wheels, including the half-day wheel.
        halfDayPicker.setItemIndex(index);
        hourPicker.setItemIndex(index);
        minutePicker.setItemIndex(index);
    }

    @Override
    public void setItemSpace(int space) {
        halfDayPicker.setItemSpace(space);
        hourPicker.setItemSpace(space);
        minutePicker.setItemSpace(space);
    }

    @Override
    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        wheelListener = listener;
    }

    @Override
    public void setTextColor(int color) {
        halfDayPicker.setTextColor(color);
        hourPicker.setTextColor(color);
        minutePicker.setTextColor(color);
    }

    @Override
    public void setTextSize(int size) {
        halfDayPicker.setTextSize(size);
        hourPicker.setTextSize(size);
        minutePicker.setTextSize(size);
    }
}
