package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 天/号/日选择器
 */

public class ShoppingWheelDayPicker extends WheelCurvedPicker {
    // 天数List
    public List<String> dayData = new ArrayList<>();
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    public int maxDay;

    // 日期范围
    public int startYear, endYear;
    public int startMonth, endMonth;
    public int startDayValue, endDayValue;

    /**
     * Each day picker has its own calendar. setYear and setMonth move the month that
     * getActualMaximum reads in this picker only.
     */
    public final Calendar calendar = Calendar.getInstance();
    // 所有日期列表缓存
    public final HashMap<String, List<String>> dayListCache = new HashMap<>();
    // 第一天, 第末天缓存
    public final HashMap<Integer, Integer> rangeBoundsCache = new HashMap<>();


    /**
     * Starts on today's date taken from this picker's calendar, then builds the day list for that
     * month.
     */
    public ShoppingWheelDayPicker(Context context) {
        super(context);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);
        updateDayData();
    }

    public ShoppingWheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);
        updateDayData();
    }

    private void refreshDays() {
        updateDayData();
    }

    /**
     * Refresh day data
     */
    public final void updateDayData() {
        // This is the number of days in the month this picker's calendar is on, e.g. 29 for a
        // leap-year February. It is only right once setYear and setMonth have moved the calendar
        // to currentYear and currentMonth.
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        StringBuilder start = new StringBuilder();
        StringBuilder end = new StringBuilder();
        StringBuilder normalStr = new StringBuilder();

        // Year and month are joined without a separator, e.g. 2024 and 3 give "20243start". The
        // bounds map is keyed by that text's hashCode, matching what setRange writes. dayListCache
        // is keyed by the plain text.
        start.append(currentYear).append(currentMonth).append("start");
        int rangeStartKey = start.toString().hashCode();
        end.append(currentYear).append(currentMonth).append("end");
        int rangeStartEnd = end.toString().hashCode();

        // Start and end both fall in this month, so the list runs startDay to endDay inclusive,
        // e.g. 10 and 20 give 11 items. This list is not stored in dayListCache.
        if (rangeBoundsCache.containsKey(rangeStartKey) && rangeBoundsCache.containsKey(rangeStartEnd)) {
            // 存在起止区间
            dayData = new ArrayList<>();
            Integer startDay = rangeBoundsCache.get(rangeStartKey);
            Integer endDay = rangeBoundsCache.get(rangeStartEnd);
            for (int index = startDay; index <= endDay; index++) {
                dayData.add(String.valueOf(index));
            }
            maxDay = actualMaximum;
        } else {
            // Only a start bound falls in this month, so the list runs from startDay to the last
            // day of the month.
            if (rangeBoundsCache.containsKey(rangeStartKey)) {
                if (dayListCache.containsKey(start.toString())) {
                    dayData = dayListCache.get(start.toString());
                    maxDay = actualMaximum;
                } else {
                    dayData = new ArrayList<>();
                    Integer startDay = rangeBoundsCache.get(rangeStartKey);
                    for (int i = startDay; i <= actualMaximum; i++) {
                        dayData.add(String.valueOf(i));
                    }
                    dayListCache.put(start.toString(), dayData);
                    maxDay = actualMaximum;
                }
            } else {
                // Only an end bound falls in this month, so the list runs from 1 to endDay.
                if (rangeBoundsCache.containsKey(rangeStartEnd)) {
                    if (dayListCache.containsKey(end.toString())) {
                        dayData = dayListCache.get(end.toString());
                    } else {
                        dayData = new ArrayList<>();
                        Integer endDay = rangeBoundsCache.get(rangeStartEnd);
                        for (int i = 1; i <= endDay; i++) {
                            dayData.add(String.valueOf(i));
                        }
                        dayListCache.put(end.toString(), dayData);
                        maxDay = endDay;
                    }
                } else {
                    // 无起止区间
                    normalStr.append(currentYear).append(currentMonth).append("normal");
                    // A cached list longer than this month is rebuilt, e.g. 31 entries reused for
                    // a 30-day month become 30. The result replaces the cache entry below.
                    if (dayListCache.containsKey(normalStr.toString())) {
                        dayData = dayListCache.get(normalStr.toString());
                        if (dayData.size() > actualMaximum) {
                            dayData = new ArrayList<>();
                            for (int i = 1; i <= actualMaximum; i++) {
                                dayData.add(String.valueOf(i));
                            }
                        }
                    } else {
                        dayData = new ArrayList<>();
                        for (int i = 1; i <= actualMaximum; i++) {
                            dayData.add(String.valueOf(i));
                        }
                    }
                    dayListCache.put(normalStr.toString(), dayData);
                    maxDay = actualMaximum;
                }
            }
        }
        // Goes to the superclass because this class's own setData always throws.
        super.setData(dayData);
    }

    /**
     * Reset the selected index to 0.
     */
    public final void resetIndex() {
        setItemIndex(0);
    }

    /**
     * Set default date(year & month) to selected.
     * The year is limited to the range given by setRange.
     *
     * @param year  Selected year
     * @param month Ranges from 1(January) to 12(December)
     */
    public void setYearMonth(final int year, final int month) {
        // Years outside the range are pulled to startYear or endYear before the calendar is moved.
        int year_ = year;
        int month_ = month;
        currentMonth = month_;

        if (year_ == startYear && year_ == endYear) {
            if (month_ < startMonth) {
                currentMonth = startMonth;
            } else {
                currentMonth = Math.min(month_, endMonth);
            }
        } else if (year_ <= startYear) {
            if (month_ < startMonth) {
                currentMonth = startMonth;
            } else {
                currentMonth = month_;
            }
            year_ = startYear;
        } else if (year_ >= endYear) {
            if (month_ > endMonth) {
                currentMonth = endMonth;
            } else {
                currentMonth = month_;
            }
            year_ = endYear;
        }

        setYear(year_);
        setMonth(currentMonth);
        updateDayData();
        requestLayout();
    }

    /**
     * 设置日期的起止范围
     */
    public void setRange(final int startYear, final int endYear,
                         final int startMonth, final int endMonth,
                         final int startDay, final int endDay) {

        this.startYear = startYear;
        this.endYear = endYear;
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.startDayValue = startDay;
        this.endDayValue = endDay;

        // Both bounds go into this picker's map, replacing the bounds and cached lists of any
        // earlier call.
        rangeBoundsCache.clear();
        dayListCache.clear();
        StringBuilder temp = new StringBuilder();
        temp.append(this.startYear).append(this.startMonth).append("start");
        rangeBoundsCache.put(temp.toString().hashCode(), this.startDayValue);

        // Empties the builder so it can be reused for the end key.
        temp.delete(0, temp.toString().length());

        temp.append(this.endYear).append(this.endMonth).append("end");
        rangeBoundsCache.put(temp.toString().hashCode(), this.endDayValue);
    }

    /**
     * Set selected day.<br>
     * NOTE: Call this method will reset index to 0
     *
     * @param day Valid day
     */
    public void setCurrentDay(int day) {
        currentDay = day;
        // Stores the day but always selects the first item, whatever the day is.
        setItemIndex(0);
    }

    /**
     * Set selected month
     *
     * @param month Ranges from 1 to 12
     */
    public void setCurrentMonth(int month) {
        setMonth(month);
        updateDayData();
    }

    /**
     * Set selected year.
     *
     * @param year Valid number
     */
    public void setCurrentYear(int year) {
        setYear(year);
        updateDayData();
    }

    private void setYear(int year) {
        // Keeps the year at 1 or more before it reaches the calendar.
        year = Math.min(Math.max(year, 1), Integer.MAX_VALUE - 1);
        currentYear = year;
        calendar.set(Calendar.YEAR, year);
    }

    private void setMonth(int month) {
        // Clamps to 1..12, then converts to Calendar's zero-based month, e.g. 12 is stored as 11.
        month = Math.min(Math.max(month, 1), 12);
        currentMonth = month;
        calendar.set(Calendar.MONTH, month - 1);
    }

    @Override
    public void setData(List<String> data) {
        // Items come only from the range and the calendar, so outside data is refused.
        throw new RuntimeException("Set data will not allow here!");
    }
}
