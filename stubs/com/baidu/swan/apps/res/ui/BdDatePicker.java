package com.baidu.swan.apps.res.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the mini-app runtime's date wheel view (the runtime's UI kit is not here): three plain number wheels
 * (year, month, day) kept inside the start/end dates. The fields "year" and "month" hide the finer wheels.
 */
public class BdDatePicker extends LinearLayout {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private Date startDate;
    private Date endDate;

    public BdDatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        year = wheel(context);
        month = wheel(context);
        day = wheel(context);
        NumberPicker.OnValueChangeListener relimit = (picker, oldVal, newVal) -> updateDatas();
        year.setOnValueChangedListener(relimit);
        month.setOnValueChangedListener(relimit);
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setScrollCycle(boolean cycle) {
        year.setWrapSelectorWheel(cycle);
        month.setWrapSelectorWheel(cycle);
        day.setWrapSelectorWheel(cycle);
    }

    public void setStartDate(Date date) {
        startDate = date;
    }

    public void setEndDate(Date date) {
        endDate = date;
    }

    public void setYear(int value) {
        year.setMinValue(Math.min(year.getMinValue(), value));
        year.setMaxValue(Math.max(year.getMaxValue(), value));
        year.setValue(value);
    }

    public void setMonth(int value) {
        month.setMaxValue(12);
        month.setValue(value);
    }

    public void setDay(int value) {
        day.setMaxValue(31);
        day.setValue(value);
    }

    /** Sets each wheel's range from the start/end dates and the chosen year and month, keeping the values inside. */
    public void updateDatas() {
        Calendar start = calendar(startDate, 1900, 0, 1);
        Calendar end = calendar(endDate, 2099, 11, 31);
        int y = clamp(year.getValue(), start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        range(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), y);
        int minMonth = y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        int m = clamp(month.getValue(), minMonth, maxMonth);
        range(month, minMonth, maxMonth, m);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        boolean first = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1;
        boolean last = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1;
        int minDay = first ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = last ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        range(day, minDay, maxDay, clamp(day.getValue(), minDay, maxDay));
    }

    public void setFields(String fields) {
        month.setVisibility("year".equals(fields) ? GONE : VISIBLE);
        day.setVisibility("year".equals(fields) || "month".equals(fields) ? GONE : VISIBLE);
    }

    public void setDisabled(boolean disabled) {
        year.setEnabled(!disabled);
        month.setEnabled(!disabled);
        day.setEnabled(!disabled);
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDay() {
        return day.getValue();
    }

    public boolean isWheelViewVisible(String key) {
        switch (key) {
            case "year":
                return year.getVisibility() == VISIBLE;
            case "month":
                return month.getVisibility() == VISIBLE;
            case "day":
                return day.getVisibility() == VISIBLE;
            default:
                return false;
        }
    }

    private static Calendar calendar(Date date, int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (date != null) {
            c.setTime(date);
        } else {
            c.set(y, m, d);
        }
        return c;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static void range(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(Math.min(picker.getMinValue(), min));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
    }
}
