/*
 * A horizontal row of three wheels, for year, month and day, that acts as one picker and relays
 * their events to a single outer listener. bindWheel gives each wheel a listener tagged with its
 * index; that listener stores the wheel's scroll state and selected text in shared fields, then
 * merges the states through checkState or, once all three texts are set, passes year and month to
 * the day wheel and reports the formatted date. Styling setters fan out to all three wheels.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.R;
import com.aigestudio.wheelpicker.core.AbstractWheelDecor;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.core.IWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCrossPicker;

import java.util.Calendar;
import java.util.List;

/**
 * Date wheel picker
 */
public class OnlyYearMonthWheelDatePicker extends LinearLayout implements IWheelPicker {
    public WheelYearPicker yearPicker;
    public WheelMonthPicker monthPicker;
    public WheelDayPicker dayPicker;

    /**
     * Outer listener; null until setOnWheelChangeListener, and each forwarding path checks for
     * null first.
     */
    public AbstractWheelPicker.OnWheelChangeListener listener;

    /**
     * Last text each wheel reported as selected; null until that wheel's first onWheelSelected,
     * and parsed with Integer.valueOf once all three are set.
     */
    public String year;
    public String month;
    public String day;

    /**
     * Formatted date last sent to the listener; stays null until a complete selection happens
     * while a listener is set.
     */
    public String currentDate;

    /**
     * Last scroll state reported by each wheel, starting at 0, combined by checkState into one
     * state.
     */
    public int yearState;
    public int monthState;
    public int dayState;

    /**
     * Label size comes from the WheelPadding dimension in initView; size and color are read by the
     * decor from styleLabel at draw time.
     */
    public float labelTextSize;
    public int labelColor = 0xFF000000;

    public OnlyYearMonthWheelDatePicker(Context context) {
        super(context);
        initView();
    }

    public OnlyYearMonthWheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // Merges the scroll states of the three wheels into one
    private void checkState(AbstractWheelPicker.OnWheelChangeListener listener) {
        // At most one state is sent per call: 0 only when all are idle, 2 if any is at 2, and 1
        // only when the sum is 1, one wheel at 1 and the rest at 0. States (1,0,0) send 1, (2,1,0)
        // send 2, and (1,1,0) send nothing.
        if (yearState == 0 && monthState == 0 && dayState == 0) {
            listener.onWheelScrollStateChanged(0);
        }

        if (yearState == 2 || monthState == 2 || dayState == 2) {
            listener.onWheelScrollStateChanged(2);
        }

        if (yearState + monthState +dayState == 1) {
            listener.onWheelScrollStateChanged(1);
        }
    }

    private void initView() {
        // Init container
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        // Init labelTextSize
        labelTextSize = (float) getResources().getDimensionPixelSize(R.dimen.WheelPadding);

        // Init layout param
        final int yearWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110F, getResources()
                .getDisplayMetrics());
        final int monthWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80F, getResources()
                .getDisplayMetrics());
        final int dayWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80F, getResources()
                .getDisplayMetrics());
        // Fixed widths of 110, 80 and 80 dp are converted to pixels and truncated; at density 2.0
        // that is 220, 160 and 160 px, with height wrapping the wheel.
        final LayoutParams yearParams = new LayoutParams(yearWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LayoutParams monthParams = new LayoutParams(monthWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LayoutParams dayParams = new LayoutParams(dayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Init wheel pickers
        yearPicker = new WheelYearPicker(getContext(), null, true, false);
        monthPicker = new WheelMonthPicker(getContext(), null, true,false);
        dayPicker = new WheelDayPicker(getContext());
        // Years from 1980 to the current one
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker.setYearRange(1980, year);

        styleLabel(yearPicker);
        styleLabel(monthPicker);
        styleLabel(dayPicker);

        // Add wheel picker to container
        addView(yearPicker, yearParams);
        addView(monthPicker, monthParams);
        addView(dayPicker, dayParams);

        // The index passed here decides which selection and state fields that wheel's listener
        // writes; 0, 1 and 2 must match year, month and day.
        bindWheel(yearPicker, 0);
        bindWheel(monthPicker, 1);
        bindWheel(dayPicker, 2);
    }

    /**
     * Installs one listener per wheel that writes this view's shared fields and forwards to the
     * outer listener; scrolling offsets pass through unchanged.
     */
    private void bindWheel(final WheelCrossPicker picker, final int index) {
        picker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float downY, float upY) {
                if (null != listener)
                    listener.onWheelScrolling(downY, upY);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                if (index == 0)
                    yearState = state;

                if (index == 1)
                    monthState = state;

                if (index == 2)
                    dayState = state;

                if (null != listener) {
                    checkState(listener);
                }
            }

            @Override
            public void onWheelSelected(int position, String data) {
                if (index == 0)
                    year = data;

                if (index == 1)
                    month = data;

                if (index == 2)
                    day = data;

                // Nothing is reported until every wheel has sent a non-empty selection; after that
                // any wheel's change re-reports the full date.
                if (OnlyYearMonthWheelDatePicker.isComplete(OnlyYearMonthWheelDatePicker.this)) {
                    if (index == 0 || index == 1 || index == 2){
                        // The day wheel gets the current year and month on every complete
                        // selection; the texts must be numeric or Integer.valueOf throws
                        // NumberFormatException.
                        dayPicker.setCurrentYearAndMonth(Integer.valueOf(year), Integer.valueOf(month));
                        if (null != listener) {
                            Integer monthStr = Integer.valueOf(month);
                            Integer dayStr = Integer.valueOf(day);
                            // Month and day are zero-padded to two digits, so month 3 and day 7
                            // give the year followed by 年03月07日; the position sent is always -1
                            // for this combined result.
                            currentDate = year + "年" + String.format("%02d", monthStr) + "月"
                                    + String.format("%02d", dayStr) + "日";
                            listener.onWheelSelected(-1, currentDate);
                        }
                    }
                }
            }

        });
    }

    private boolean hasAllParts() {
        return !TextUtils.isEmpty(year)
                && !TextUtils.isEmpty(month)
                && !TextUtils.isEmpty(day);
    }

    @Override
    public void clearCache() {
        yearPicker.clearCache();
        monthPicker.clearCache();
        dayPicker.clearCache();
    }

    @Override
    public void setWheelDecor(boolean skipNull, AbstractWheelDecor simpleNullParser) {
        yearPicker.setWheelDecor(skipNull, simpleNullParser);
        monthPicker.setWheelDecor(skipNull, simpleNullParser);
        dayPicker.setWheelDecor(skipNull, simpleNullParser);
    }

    /**
     * Configures the paint for this wheel's decor on each draw; labelColor and labelTextSize are
     * read at that moment, so later setter changes apply on the next redraw.
     */
    public final void styleLabel(WheelCrossPicker picker) {
        picker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas canvas, Rect area, Rect data, Paint paint) {
                paint.setColor(labelColor);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(labelTextSize);
            }
        });
    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Positions each wheel directly; the day wheel receives the year and month before the day, as
     * in onWheelSelected.
     */
    public void setCurrentDate(int year, int month, int day) {
        yearPicker.setCurrentYear(year);
        monthPicker.setCurrentMonth(month);
        dayPicker.setCurrentYearAndMonth(year, month);
        dayPicker.setCurrentDay(day);
    }

    @Override
    public void setCurrentTextColor(int color) {
        yearPicker.setCurrentTextColor(color);
        monthPicker.setCurrentTextColor(color);
        dayPicker.setCurrentTextColor(color);
    }

    @Override
    public void setData(List<String> data) {
        // Always throws: wheel contents come from the year range and date setters, not from a
        // list.
        throw new RuntimeException("Set data will not allow here!");
    }

    @Override
    public void setItemCount(int count) {
        yearPicker.setItemCount(count);
        monthPicker.setItemCount(count);
        dayPicker.setItemCount(count);
    }

    @Override
    public void setItemIndex(int index) {
        yearPicker.setItemIndex(index);
        monthPicker.setItemIndex(index);
        dayPicker.setItemIndex(index);
    }

    @Override
    public void setItemSpace(int space) {
        yearPicker.setItemSpace(space);
        monthPicker.setItemSpace(space);
        dayPicker.setItemSpace(space);
    }

    public void setLabelColor(int color) {
        labelColor = color;
        invalidate();
    }

    public void setLabelTextSize(float size) {
        labelTextSize = size;
        invalidate();
    }

    @Override
    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTextColor(int color) {
        yearPicker.setTextColor(color);
        monthPicker.setTextColor(color);
        dayPicker.setTextColor(color);
    }

    @Override
    public void setTextSize(int size) {
        yearPicker.setTextSize(size);
        monthPicker.setTextSize(size);
        dayPicker.setTextSize(size);
    }

    public static boolean isComplete(OnlyYearMonthWheelDatePicker picker) {
        return picker.hasAllParts();
    }

    public static void dispatchState(OnlyYearMonthWheelDatePicker picker, AbstractWheelPicker.OnWheelChangeListener listener) {
        picker.checkState(listener);
    }
}
