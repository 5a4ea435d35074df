package com.baidu.swan.apps.res.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the mini-app runtime's time wheel view (the runtime's UI kit is not here): two plain number wheels
 * (hour, minute) kept inside the start/end times.
 */
public class BdTimePicker extends LinearLayout {

    private final NumberPicker hour;
    private final NumberPicker minute;
    private Date startDate;
    private Date endDate;

    public BdTimePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        hour = wheel(context, 23);
        minute = wheel(context, 59);
        hour.setOnValueChangedListener((picker, oldVal, newVal) -> updateDatas());
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setScrollCycle(boolean cycle) {
        hour.setWrapSelectorWheel(cycle);
        minute.setWrapSelectorWheel(cycle);
    }

    public void setStartDate(Date date) {
        startDate = date;
    }

    public void setmEndDate(Date date) {
        endDate = date;
    }

    public void setHour(int value) {
        hour.setValue(value);
    }

    public void setMinute(int value) {
        minute.setValue(value);
    }

    /** Sets the wheels' ranges from the start/end times and the chosen hour, keeping the values inside. */
    public void updateDatas() {
        int startHour = startDate == null ? 0 : field(startDate, Calendar.HOUR_OF_DAY);
        int endHour = endDate == null ? 23 : field(endDate, Calendar.HOUR_OF_DAY);
        int h = Math.max(startHour, Math.min(endHour, hour.getValue()));
        range(hour, startHour, endHour, h);
        int minMinute = startDate != null && h == startHour ? field(startDate, Calendar.MINUTE) : 0;
        int maxMinute = endDate != null && h == endHour ? field(endDate, Calendar.MINUTE) : 59;
        range(minute, minMinute, maxMinute, Math.max(minMinute, Math.min(maxMinute, minute.getValue())));
    }

    public void setDisabled(boolean disabled) {
        hour.setEnabled(!disabled);
        minute.setEnabled(!disabled);
    }

    public int getHour() {
        return hour.getValue();
    }

    public int getMinute() {
        return minute.getValue();
    }

    private static int field(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }

    private static void range(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(Math.min(picker.getMinValue(), min));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
    }
}
