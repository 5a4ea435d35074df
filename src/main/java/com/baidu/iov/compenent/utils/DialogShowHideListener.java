package com.baidu.iov.compenent.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Locale;

/**
 * The component library's time-format helper: the system 12/24-hour setting and the AM/PM labels.
 */
public final class DialogShowHideListener {
    private DialogShowHideListener() {
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /** Latin AM/PM labels, except for a Chinese default locale. */
    public static boolean usesAmPmLabels() {
        return !Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
