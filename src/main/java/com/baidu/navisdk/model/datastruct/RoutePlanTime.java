package com.baidu.navisdk.model.datastruct;

/**
 * A departure time picked for a future trip (year, month, day, hour, minute) and whether it is set. The setters
 * chain, e.g. new RoutePlanTime().setYear(2026).setMonth(12)...setValid(true).
 */
public class RoutePlanTime implements Cloneable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public boolean valid;

    public RoutePlanTime setYear(int year) {
        this.year = year;
        return this;
    }

    public RoutePlanTime setMonth(int month) {
        this.month = month;
        return this;
    }

    public RoutePlanTime setDay(int day) {
        this.day = day;
        return this;
    }

    public RoutePlanTime setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public RoutePlanTime setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public RoutePlanTime setValid(boolean valid) {
        this.valid = valid;
        return this;
    }

    @Override
    public RoutePlanTime clone() {
        return new RoutePlanTime().setYear(year).setMonth(month).setDay(day).setHour(hour).setMinute(minute)
                .setValid(valid);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d %02d:%02d%s", year, month, day, hour, minute,
                valid ? "" : " (not set)");
    }
}
