package com.baidu.navisdk.util.common;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

/** Text helpers of the navigation SDK: emptiness, distances and byte sizes for display. */
public class StringUtils {
    public enum UnitLangEnum {
        ZH, EN
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static void showToastText(Context context, String text) {
        if (context != null && !isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    private static String number(int metres) {
        if (metres < 1000) {
            return String.valueOf(Math.max(0, metres));
        }
        if (metres < 100000) {
            String s = String.format(Locale.US, "%.1f", metres / 1000.0);
            return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
        }
        return String.valueOf(metres / 1000);
    }

    private static String unit(int metres, UnitLangEnum lang) {
        if (lang == UnitLangEnum.EN) {
            return metres < 1000 ? "m" : "km";
        }
        return metres < 1000 ? "米" : "公里";
    }

    /** Puts the number into out and returns the unit (Chinese). */
    public static String formatDistance(int metres, StringBuffer out) {
        if (out != null) {
            out.append(number(metres));
        }
        return unit(metres, UnitLangEnum.ZH);
    }

    /** Appends number and unit to out. */
    public static void formatDistance(int metres, UnitLangEnum lang, StringBuffer out) {
        if (out != null) {
            out.append(number(metres)).append(unit(metres, lang));
        }
    }

    public static String formatDistanceToChineseString(int metres) {
        return number(metres) + unit(metres, UnitLangEnum.ZH);
    }

    public static String ByteSizeToStringForLong(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.1fGB", bytes / (1024.0 * 1024 * 1024));
    }

    /** The contents' texts joined in order ("null" for a null element, "" for no array). */
    public static String wrapObjectToString(Object... contents) {
        if (contents == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object object : contents) {
            sb.append(object);
        }
        return sb.toString();
    }

    /** The straight-line (great-circle) distance in metres between two points given in degrees. */
    public static double lineDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
