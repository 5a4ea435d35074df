/*
 * Builds the three cascading columns of a year/month/day picker from optional min, max and current
 * dates given as dash-separated strings. The setters split each string into parts once, and
 * getColumnData reparses those parts on every call. When a part is missing or not numeric it falls
 * back to 1900–2100, months 1–12, and the shared Calendar's year, month and day. The caller asks
 * for one column at a time and passes the labels already picked in earlier columns: none yields
 * years, one yields months, two yields days. Bounds narrow only when the picked year or month sits
 * at a min or max edge.
 */
package com.baidu.atomlibrary.customview.picker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerProvider implements PickerDataProvider {

    /**
     * Created with the provider. Its fields supply the default current year, month and day, and a
     * clone of it is used to count the days in a month, so this instance itself is not moved.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Date parts in year, month, day order, null until the matching setter runs; getColumnData
     * catches the resulting exception and uses its default, the same as for a missing part.
     */
    List<String> minDate;
    List<String> maxDate;
    List<String> currentDate;

    public void setMaxDate(String maxDate) {
        this.maxDate = splitDate(maxDate);
    }

    public void setMinDate(String minDate) {
        this.minDate = splitDate(minDate);
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = splitDate(currentDate);
    }

    /**
     * Splits on '-' without trimming or checking, so "2020-05-09" gives ["2020", "05", "09"]; a
     * shorter string only makes later index lookups fail over to defaults.
     */
    private List<String> splitDate(String date) {
        String[] all = date.split("-");
        List<String> dates = new ArrayList<>();
        for (String one : all) {
            dates.add(one);
        }
        return dates;
    }

    /**
     * Strips the 年, 月 and 日 suffixes so both raw parts and picker labels parse: "05" and "5月" both
     * give 5.
     */
    private int parseDatePart(String datePart) throws NumberFormatException {
        return Integer.parseInt(datePart.replace("年", "").replace("月", "").replace("日", ""));
    }

    @Override
    public PickerColumn getColumnData(List<String> currentPicked) {
        // Each bound is parsed in its own try, so one bad part resets only itself to its default.
        int minYear = 1900;
        try {
            minYear = parseDatePart(minDate.get(0));
        } catch (Exception e) {
        }
        int maxYear = 2100;
        try {
            maxYear = parseDatePart(maxDate.get(0));
        } catch (Exception e) {
        }
        int nowYear;
        try {
            nowYear = parseDatePart(currentDate.get(0));
        } catch (Exception e) {
            nowYear = calendar.get(Calendar.YEAR);
        }
        int minMonth = 1;
        try {
            minMonth = parseDatePart(minDate.get(1));
        } catch (Exception e) {
        }
        int maxMonth = 12;
        try {
            maxMonth = parseDatePart(maxDate.get(1));
        } catch (Exception e) {
        }
        int nowMonth;
        try {
            nowMonth = parseDatePart(currentDate.get(1));
        } catch (Exception e) {
            nowMonth = calendar.get(Calendar.MONTH) + 1;
        }
        // First column: every year from minYear to maxYear inclusive; with minYear 2000 and a
        // current year of 2020 the selected index is 20.
        if (currentPicked == null || currentPicked.size() == 0) {
            List<String> years = new ArrayList<>();
            for (int i = minYear; i <= maxYear; i++) {
                years.add(i + "年");
            }
            PickerColumn column = new PickerColumn();
            column.items = years;
            column.selectedIndex = nowYear - minYear;
            return column;
        } else if (currentPicked.size() == 1) {
            // Only 年 is removed before parsing, so the picked year must be in the label form this
            // method produced for the first column.
            int currentYear = Integer.parseInt(currentPicked.get(0).replace("年", ""));
            // Min month applies only at or before minYear and max month only at or after maxYear:
            // with min 2020-03 and max 2022-10, picking 2020 gives months 3–12 and 2021 gives
            // 1–12.
            minMonth = currentYear <= minYear ? minMonth : 1;
            maxMonth = currentYear >= maxYear ? maxMonth : 12;
            List<String> months = new ArrayList<>();
            for (int i = minMonth; i <= maxMonth; i++) {
                months.add(i + "月");
            }
            PickerColumn column = new PickerColumn();
            column.items = months;
            // Clamped to the list, so a current month outside the range selects the nearest end:
            // months 3–12 with current month 1 give index 0.
            column.selectedIndex = Math.max(0, Math.min(nowMonth - minMonth, months.size() - 1));
            return column;
        } else if (currentPicked.size() == 2) {
            int currentYear = Integer.parseInt(currentPicked.get(0).replace("年", ""));
            int currentMonth = Integer.parseInt(currentPicked.get(1).replace("月", ""));
            minMonth = currentYear <= minYear ? minMonth : 1;
            maxMonth = currentYear >= maxYear ? maxMonth : 12;
            // The clone keeps the shared calendar unchanged, so the default current day read below
            // is still today's.
            Calendar calendar = (Calendar) this.calendar.clone();
            // Setting day 1 avoids rolling into the next month before the month length is read;
            // February 2024 gives maxDay 29.
            calendar.set(currentYear, currentMonth - 1, 1);
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int minDay = 1;
            try {
                minDay = parseDatePart(minDate.get(2));
            } catch (Exception e) {
            }
            int maxDayLimit;
            try {
                maxDayLimit = parseDatePart(maxDate.get(2));
            } catch (Exception e) {
                maxDayLimit = maxDay;
            }
            int nowDay;
            try {
                nowDay = parseDatePart(currentDate.get(2));
            } catch (Exception e) {
                nowDay = this.calendar.get(Calendar.DAY_OF_MONTH);
            }
            // With min 2020-03-15, picking 2020年3月 starts days at 15 while 2020年4月 starts at 1;
            // the max-day test mirrors this, otherwise days run to the month's length.
            minDay = (currentMonth <= minMonth && (currentMonth != minMonth || currentYear <= minYear)) ? minDay : 1;
            maxDay = (currentMonth >= maxMonth && (currentMonth != maxMonth || currentYear >= maxYear)) ? maxDayLimit : maxDay;
            List<String> days = new ArrayList<>();
            for (int i = minDay; i <= maxDay; i++) {
                days.add(i + "日");
            }
            PickerColumn column = new PickerColumn();
            column.items = days;
            column.selectedIndex = Math.max(0, Math.min(nowDay - minDay, days.size() - 1));
            return column;
        }
        // getColumns reports 3, so a fourth column request gets null.
        return null;
    }

    @Override
    public int getColumns() {
        return 3;
    }

}
