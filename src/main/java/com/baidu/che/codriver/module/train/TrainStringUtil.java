package com.baidu.che.codriver.module.train;

import com.baidu.che.codriver.util.GalderaDateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the train and plane cards: the server's times, weekdays, durations.
 */
public class TrainStringUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** "yyyy-MM-dd HH:mm:ss" (or without seconds) to a date; null when it is no such time. */
    public static Date strToDate(String text) {
        if (text == null) {
            return null;
        }
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(text.trim());
            } catch (Exception e) {
                // next format
            }
        }
        return null;
    }

    /** Day of the week as Date.getDay() gives it (0 = Sunday). */
    public static String weekNumToZn(int day) {
        return day >= 0 && day < WEEK.length ? WEEK[day] : "";
    }

    /** Minutes as hours and minutes. */
    public static String minToHour(long min) {
        return GalderaDateUtil.getHourAndMini((int) min);
    }
}
