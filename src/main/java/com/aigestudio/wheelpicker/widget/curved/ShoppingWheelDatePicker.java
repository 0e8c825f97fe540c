/*
 * A horizontal row of year, month and day wheels, each with a fixed character label drawn over its
 * selected item, that reports a combined dash-separated date string to one outer listener.
 * bindWheel tags each wheel's listener with an index; the listener stores that wheel's scroll
 * state and selection in shared fields, merges states through checkState and, once all three
 * selections exist, pushes year and month into the month and day wheels before reporting. Range
 * setters forward bounds to single wheels; styling setters apply to all three.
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

import java.util.List;

/**
 * Date wheel picker
 */
public class ShoppingWheelDatePicker extends LinearLayout implements IWheelPicker {
    public WheelYearPicker yearPicker;
    public ShoppingWheelMonthPicker monthPicker;
    public ShoppingWheelDayPicker dayPicker;

    /**
     * Outer listener; null until setOnWheelChangeListener, and every forwarding path checks it.
     */
    public AbstractWheelPicker.OnWheelChangeListener listener;

    /**
     * Last selection text per wheel, null until that wheel first reports; all three must be
     * numeric strings once set, since they are parsed with Integer.valueOf.
     */
    public String year;
    public String month;
    public String day;

    /**
     * Last scroll state per wheel, starting at 0, merged by checkState.
     */
    public int yearState;
    public int monthState;
    public int dayState;

    public float labelTextSize;
    public int labelColor = 0xFF000000;

    public ShoppingWheelDatePicker(Context context) {
        super(context);
        initView();
    }

    public ShoppingWheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // Merges the scroll states of the three wheels into one
    private void checkState(AbstractWheelPicker.OnWheelChangeListener listener) {
        // Sends at most one merged state per call: 0 when all wheels are idle, 2 when any is at 2,
        // and 1 when exactly one wheel is at 1 and the rest at 0; states like (1,1,0) send
        // nothing.
        if (yearState == 0 && monthState == 0 && dayState == 0) {
            listener.onWheelScrollStateChanged(0);
        }

        if (yearState == 2 || monthState == 2 || dayState == 2) {
            listener.onWheelScrollStateChanged(2);
        }

        if (yearState + monthState + dayState == 1) {
            listener.onWheelScrollStateChanged(1);
        }
    }

    public void initView() {
        // Init container
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        // Init labelTextSize
        int defPadding = getResources().getDimensionPixelSize(R.dimen.WheelPadding);
        // The WheelPadding dimension serves both as the base label size, later scaled by 1.3, and
        // as the wheel padding below.
        labelTextSize = (float) defPadding;

        // Init layout param
        final int yearWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70F, getResources()
                .getDisplayMetrics());
        final int monthWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, getResources()
                .getDisplayMetrics());
        // The 70 dp width goes to the month and day wheels and the 100 dp width to the year wheel,
        // as the addView calls below show.
        final LayoutParams stdParams = new LayoutParams(yearWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LayoutParams longParams = new LayoutParams(monthWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Init wheel pickers
        yearPicker = new WheelYearPicker(getContext());
        monthPicker = new ShoppingWheelMonthPicker(getContext());
        dayPicker = new ShoppingWheelDayPicker(getContext());

        // Each wheel gets no left padding, defPadding top and bottom and twice that on the right;
        // with an 8 px dimension that is 0, 8, 16, 8.
        yearPicker.setPadding(0, defPadding, 2 * defPadding, defPadding);
        monthPicker.setPadding(0, defPadding, 2 * defPadding, defPadding);
        dayPicker.setPadding(0, defPadding, 2 * defPadding, defPadding);

        // Years from 1970 to 2200
        yearPicker.setYearRange(1970, 2200);

        // Each label is drawn by the wheel's decor at the center of its selected item.
        styleLabel(yearPicker, "年");
        styleLabel(monthPicker, "月");
        styleLabel(dayPicker, "日");

        // Add wheel picker to container
        addView(yearPicker, longParams);
        addView(monthPicker, stdParams);
        addView(dayPicker, stdParams);

        // The index decides which fields the wheel's listener writes: 0 year, 1 month, 2 day.
        bindWheel(yearPicker, 0);
        bindWheel(monthPicker, 1);
        bindWheel(dayPicker, 2);
    }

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

                if (ShoppingWheelDatePicker.isComplete(ShoppingWheelDatePicker.this)) {
                    // The month wheel is given year and month only when the year or month wheel
                    // changed; the day wheel gets them on every complete selection.
                    if (index == 0 || index == 1) {
                        monthPicker.setYearMonth(Integer.valueOf(year), Integer.valueOf(month));
                    }
                    dayPicker.setYearMonth(Integer.valueOf(year), Integer.valueOf(month));
                    if (null != listener) {
                        // Exactly one of the four branches runs, and a value under 10 gets a
                        // leading 0: month 3 and day 12 give the year followed by -03-12, month 11
                        // and day 5 the year followed by -11-05. The position is -1 because the
                        // text combines all three wheels.
                        if (Integer.valueOf(month) < 10 && Integer.valueOf(day) < 10) {
                            listener.onWheelSelected(-1, year + "-0" + month + "-0" + day);
                        } else if (Integer.valueOf(month) < 10 && Integer.valueOf(day) >= 10) {
                            listener.onWheelSelected(-1, year + "-0" + month + "-" + day);
                        } else if (Integer.valueOf(month) >= 10 && Integer.valueOf(day) < 10) {
                            listener.onWheelSelected(-1, year + "-" + month + "-0" + day);
                        } else if (Integer.valueOf(month) >= 10 && Integer.valueOf(day) >= 10) {
                            listener.onWheelSelected(-1, year + "-" + month + "-" + day);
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
     * Installs a decor that draws this fixed label at the center of the wheel's data area at 1.3
     * times labelTextSize, reading labelColor and labelTextSize at each draw.
     */
    private void styleLabel(WheelCrossPicker picker, final String label) {
        picker.setWheelDecor(true, new AbstractWheelDecor() {
            @Override
            public void drawDecor(Canvas canvas, Rect area, Rect data, Paint paint) {
                paint.setColor(labelColor);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(labelTextSize * 1.3F);

                String showTxt = label;
                float posX = (float) data.centerX();
                float posY = (float) data.centerY();
                // Ascent is negative, so with ascent -20 and descent 5 the offset is -7.5 and the
                // baseline lands 7.5 px below the item's center.
                float ascent = paint.ascent();
                // Center the label vertically on the selected item
                float dstY = posY - (paint.descent() + ascent) / 2.0F;

                canvas.drawText(showTxt, posX, dstY, paint);
            }
        });
    }

    /**
     * Positions the wheels directly; the month and day wheels receive year and month before the
     * day is set, matching the order used on selection.
     */
    public void setCurrentDate(int year, int month, int day) {
        yearPicker.setCurrentYear(year);
        monthPicker.setYearMonth(year, month);
        dayPicker.setYearMonth(year, month);
        dayPicker.setCurrentDay(day);
    }

    /**
     * Bounds only the month wheel, by a minimum and maximum year and month pair.
     */
    public void setMonthRange(int minYear, int minMonth, int maxYear, int maxMonth){
        monthPicker.setRange(minYear,minMonth,maxYear,maxMonth);
    }

    /**
     * Forwards the minimum and maximum year, month and day to the day wheel only.
     */
    public void setCurrentDateTime(int  minYear, int  minMonth, int  minDay,
                                   int  maxYear, int  maxMonth, int  maxDay){
        dayPicker.setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay);
    }

    /**
     * Replaces the 1970 to 2200 range set in initView.
     */
    public void setYearRange(int minYear,int maxYear){
        yearPicker.setYearRange(minYear,maxYear);
    }

    @Override
    public void setCurrentTextColor(int color) {
        yearPicker.setCurrentTextColor(color);
        monthPicker.setCurrentTextColor(color);
        dayPicker.setCurrentTextColor(color);
    }

    @Override
    public void setData(List<String> data) {
        // Always throws; wheel contents come from ranges and setCurrentDate, not from a list.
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

    /**
     * Each wheel is invalidated so its own decor redraws with the new value; setLabelTextSize
     * below does the same.
     */
    public void setLabelColor(int color) {
        labelColor = color;
        yearPicker.invalidate();
        monthPicker.invalidate();
        dayPicker.invalidate();
    }

    public void setLabelTextSize(float size) {
        labelTextSize = size;
        yearPicker.invalidate();
        monthPicker.invalidate();
        dayPicker.invalidate();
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

    /**
     * Static access to the private completeness check and state merge.
     */
    public static boolean isComplete(ShoppingWheelDatePicker picker) {
        return picker.hasAllParts();
    }

    public static void dispatchState(ShoppingWheelDatePicker picker, AbstractWheelPicker.OnWheelChangeListener listener) {
        picker.checkState(listener);
    }
}
