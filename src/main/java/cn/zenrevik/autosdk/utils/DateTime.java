package cn.zenrevik.autosdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time (milliseconds), read from and written as text in a SimpleDateFormat pattern.
 */
public final class DateTime {
    private long time;

    /** Now. */
    public DateTime() {
        time = System.currentTimeMillis();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean before(DateTime other) {
        return time < other.time;
    }

    public String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** Sets the time from text in that pattern; false (time unchanged) when it does not match. */
    public boolean parseTime(String text, String pattern) {
        try {
            time = new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
