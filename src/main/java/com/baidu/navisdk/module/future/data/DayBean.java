/*
 * Mutable holder for one selectable day in a date list: the Date itself, three display strings, an
 * enable flag marking whether it can be chosen, and an integer offset. It has no logic beyond
 * getters, setters and toString, so any formatting or offset rule lives with the code that fills
 * it.
 */
package com.baidu.navisdk.module.future.data;

import java.util.Date;

/**
 * 日期数据，用于显示
 */
public class DayBean {
    private Date date;
    private String dayInfo;
    private String dayDesc;
    private String dateDesc;
    private boolean enable;    //是否可选
    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getDayInfo() {
        return dayInfo;
    }

    public void setDayInfo(String dayInfo) {
        this.dayInfo = dayInfo;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDayDesc() {
        return dayDesc;
    }

    public void setDayDesc(String dayDesc) {
        this.dayDesc = dayDesc;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    @Override
    public String toString() {
        // Lists all six fields; the three strings are wrapped in single quotes, and a null one
        // prints as null.
        return "DayBean{" +
                "date=" + date +
                ", dayInfo='" + dayInfo + '\'' +
                ", dayDesc='" + dayDesc + '\'' +
                ", dateDesc='" + dateDesc + '\'' +
                ", enable=" + enable +
                ", offset=" + offset +
                '}';
    }
}
