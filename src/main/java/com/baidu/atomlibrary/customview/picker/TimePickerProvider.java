/*
 * Builds the two cascading columns of an hour/minute picker from optional min, max and current
 * times given as colon-separated strings. It works like the date provider: the setters split once,
 * and getColumnData reparses on every call. Missing or non-numeric parts default to hours 0–23,
 * minutes 0–59, and the shared Calendar's current hour and minute. With nothing picked it returns
 * hours; with one picked hour it returns minutes, narrowing them only when that hour is at or
 * beyond a bound.
 */
package com.baidu.atomlibrary.customview.picker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerProvider implements PickerDataProvider {

    Calendar calendar = Calendar.getInstance();

    List<String> minTime;
    List<String> maxTime;
    List<String> currentTime;

    public void setMaxTime(String maxTime) {
        this.maxTime = splitTime(maxTime);
    }

    public void setMinTime(String minTime) {
        this.minTime = splitTime(minTime);
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = splitTime(currentTime);
    }

    private int parseTimePart(String timePart) throws NumberFormatException {
        // Strips the 时 and 分 suffixes, so "08" and the label "8时" both parse to 8.
        return Integer.parseInt(timePart.replace("时", "").replace("分", ""));
    }

    private List<String> splitTime(String time) {
        // "08:30" splits to ["08", "30"]; any third part is never read by getColumnData.
        String[] all = time.split(":");
        List<String> times = new ArrayList<>();
        for (String one : all) {
            times.add(one);
        }
        return times;
    }

    @Override
    public PickerColumn getColumnData(List<String> currentPicked) {
        int minHour = 0;
        try {
            minHour = parseTimePart(minTime.get(0));
        } catch (Exception e) {
        }
        int maxHour = 23;
        try {
            maxHour = parseTimePart(maxTime.get(0));
        } catch (Exception e) {
        }
        int nowHour;
        try {
            nowHour = parseTimePart(currentTime.get(0));
        } catch (Exception e) {
            nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        int minMinute = 0;
        try {
            minMinute = parseTimePart(minTime.get(1));
        } catch (Exception e) {
        }
        int maxMinute = 59;
        try {
            maxMinute = parseTimePart(maxTime.get(1));
        } catch (Exception e) {
        }
        int nowMinute;
        try {
            nowMinute = parseTimePart(currentTime.get(1));
        } catch (Exception e) {
            nowMinute = calendar.get(Calendar.MINUTE);
        }
        if (currentPicked == null || currentPicked.size() == 0) {
            List<String> hours = new ArrayList<>();
            for (int i = minHour; i <= maxHour; i++) {
                hours.add(i + "时");
            }
            PickerColumn column = new PickerColumn();
            column.items = hours;
            // The current hour is capped at maxHour and the index floored at 0: with hours 8–18
            // and current hour 20 the index is 10, the last item.
            column.selectedIndex = Math.max(0, Math.min(nowHour, maxHour) - minHour);
            return column;
        } else if (currentPicked.size() == 1) {
            int currentHour = Integer.parseInt(currentPicked.get(0).replace("时", ""));
            // With min 08:30 and max 18:15, picking 8时 gives minutes 30–59, 18时 gives 0–15, and
            // any other hour gives 0–59.
            minMinute = currentHour <= minHour ? minMinute : 0;
            maxMinute = currentHour >= maxHour ? maxMinute : 59;
            List<String> minutes = new ArrayList<>();
            for (int i = minMinute; i <= maxMinute; i++) {
                minutes.add(i + "分");
            }
            PickerColumn column = new PickerColumn();
            column.items = minutes;
            // Capped the same way as hours: current minute 45 with minutes 0–15 selects index 15.
            column.selectedIndex = Math.max(0, Math.min(nowMinute, maxMinute) - minMinute);
            return column;
        }
        // getColumns reports 2, so a third column request gets null.
        return null;
    }

    @Override
    public int getColumns() {
        return 2;
    }

}
