/*
 * Shows month numbers for currentYear, limited by the year and month bounds from setRange, with an
 * optional "请选择" placeholder as the first item and an optional "月" suffix on displayed text.
 * setRange stores the start month under the hash code of startYear followed by "start", and the
 * end month under the hash of endYear followed by "end". setYearMonth clamps the requested year
 * and month into those bounds. updateMonthData then looks up currentYear's keys to choose the list
 * and reselect currentMonth. setRange should come before setYearMonth, because the clamping reads
 * the range fields.
 */
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 月份选择器
 */

public class ShoppingWheelMonthPicker extends WheelCurvedPicker {
    // 月份List
    public List<String> monthItems = new ArrayList<>();
    // 当前选中年份/月份
    public int currentYear;
    public int currentMonth;

    // 年份范围
    public int startYear, endYear;
    // 月份范围
    public int startMonth, endMonth;
    // 是否启用选择器后缀显示
    public boolean showMonthSuffix;
    // 是否在首位显示"请选择"
    public boolean hasPlaceholder;

    public ShoppingWheelMonthPicker(Context context) {
        this(context, null, false, false);
    }

    public ShoppingWheelMonthPicker(Context context, AttributeSet attrs) {
        this(context, attrs, false, false);
    }

    /**
     * hasPlaceholder is set before initMonths, which reads it when building the first list; the
     * shorter constructors pass false for both flags.
     */
    public ShoppingWheelMonthPicker(Context context, AttributeSet attrs, boolean showSuffix, boolean hasPlaceholder) {
        super(context, attrs);
        this.showMonthSuffix = showSuffix;
        this.hasPlaceholder = hasPlaceholder;
        // 初始状态
        initMonths();
    }

    /**
     * 初始月份数据
     */
    private void initMonths() {
        int index = 1;
        while (index <= 12) {
            monthItems.add(String.valueOf(index));
            index++;
        }

        if (hasPlaceholder)
            monthItems.add(0, "请选择");

        // monthItems itself goes to the wheel, and updateMonthData later clears and refills this
        // same list.
        super.setData(monthItems);
        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to get a month from 1 to 12.
        int month = calendar.get(Calendar.MONTH);
        setCurrentMonth(month + 1);
    }

    public void setCurrentMonth(int month) {
    }

    /**
     * 刷新月份数据
     */
    private void updateMonthData() {
        // The list is rebuilt in place with month numbers, and the placeholder from initMonths is
        // put back first when enabled.
        monthItems.clear();
        int month = 1;
        StringBuilder temp = new StringBuilder();
        String startKey = "" + currentYear + "start";
        int startCode = startKey.hashCode();
        int endCode = temp.append(currentYear).append("end").toString().hashCode();
        // With start month 3 and end month 8, the start year lists 3 to 12 and the end year lists
        // 1 to 8. A year between them matches neither key and lists 1 to 12. A range inside one
        // year matches both keys and lists 3 to 8.
        if (rangeBoundsCache.containsKey(startCode) && rangeBoundsCache.containsKey(endCode)) {
            int rangeStartItem = rangeBoundsCache.get(startCode);
            int rangeEndItem = rangeBoundsCache.get(endCode);
            while (rangeStartItem <= rangeEndItem) {
                monthItems.add(String.valueOf(rangeStartItem));
                rangeStartItem++;
            }
        } else {
            if (rangeBoundsCache.containsKey(startCode)) {
                int rangeStartItem = rangeBoundsCache.get(startCode);
                while (rangeStartItem <= 12) {
                    monthItems.add(String.valueOf(rangeStartItem));
                    rangeStartItem++;
                }
            } else {
                if (rangeBoundsCache.containsKey(endCode)) {
                    int rangeEndItem = rangeBoundsCache.get(endCode);
                    while (month <= rangeEndItem) {
                        monthItems.add(String.valueOf(month));
                        month++;
                    }
                } else {
                    // Reached when currentYear has neither key; if the range lies in one year, its
                    // start and end months still bound the list.
                    if (startYear == endYear) {
                        int rangeStartItem = startMonth;
                        int rangeEndItem = endMonth;
                        while (rangeStartItem <= rangeEndItem) {
                            monthItems.add(String.valueOf(rangeStartItem));
                            rangeStartItem++;
                        }
                    } else {
                        while (month <= 12) {
                            monthItems.add(String.valueOf(month));
                            month++;
                        }
                    }
                }
            }
        }
        if (hasPlaceholder)
            monthItems.add(0, "请选择");
        super.setData(monthItems);
        // Each rebuild selects currentMonth, or the first item if it is not listed.
        setItemIndex(Math.max(0, monthItems.indexOf(String.valueOf(currentMonth))));
    }

    /**
     * 设置月份的起止范围
     */
    public void setRange(final int startYear, final int endYear, final int startMonth, final int endMonth) {
        this.startYear = startYear;
        this.endYear = endYear;
        this.startMonth = startMonth;
        this.endMonth = endMonth;

        // Clears only the month bounds; the shown list is rebuilt on the next setYearMonth.
        rangeBoundsCache.clear();
        StringBuilder temp = new StringBuilder();
        temp.append(this.startYear).append("start");
        rangeBoundsCache.put(temp.toString().hashCode(), this.startMonth);

        temp.delete(0, temp.toString().length());

        temp.append(this.endYear).append("end");
        rangeBoundsCache.put(temp.toString().hashCode(), this.endMonth);
    }

    /**
     * Set default date(year & month) to selected
     */
    public void setYearMonth(int year, int month) {
        int currentYear_ = year;
        int currentMonth_ = month;
        // A year before the range moves to the start year and raises the month to at least
        // startMonth. A year after it moves to the end year and caps the month at endMonth. For
        // example, with start month 3, a year before the range and month 1 give the start year and
        // month 3.
        if (currentYear_ == startYear && currentYear_ == endYear) {
            currentYear = startYear;
            if (currentMonth_ < startMonth) {
                currentMonth = startMonth;
            } else {
                currentMonth = Math.min(currentMonth_, endMonth);
            }
        } else if (currentYear_ <= startYear) {
            currentYear = startYear;
            if (currentMonth_ < startMonth) {
                currentMonth = startMonth;
            } else {
                currentMonth = currentMonth_;
            }
        } else if (currentYear_ >= endYear) {
            currentYear = endYear;
            if (currentMonth_ > endMonth) {
                currentMonth = endMonth;
            } else {
                currentMonth = currentMonth_;
            }
        } else {
            currentYear = currentYear_;
            currentMonth = currentMonth_;
        }
        updateMonthData();
    }

    // 年份对应起止月份的缓存
    public final HashMap<Integer, Integer> rangeBoundsCache = new HashMap<>();
    @Override
    public String getItemText(int position) {
        // With the suffix on, "3" is shown as "3月", while the placeholder keeps its text.
        if(showMonthSuffix) {
            String toString = super.getItemText(position);
            if(!"请选择".equals(toString))
              toString += "月";
            return toString;
        }
        return super.getItemText(position);
    }


    /**
     * The list is supplied only internally through super.setData, so outside data is refused with
     * an exception.
     */
    @Override
    public void setData(List<String> data) {
        throw new RuntimeException("Set data will not allow here!");
    }
}
