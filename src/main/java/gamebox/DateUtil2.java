/*
 * Date helpers on epoch milliseconds: formatting, testing for the same local day, and counting the
 * calendar days a span touches.
 */
package gamebox;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil2 {
    private static SimpleDateFormat dateFormat;
    private static SimpleDateFormat dateTimeFormat;
    private static SimpleDateFormat timeFormat;

    public static String formatTime(long timeMillis) {
        if (dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return dateTimeFormat.format(new Date(timeMillis));
    }

    public static boolean isSameDay(long date1, long date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfDay1 = calendar.getTimeInMillis();
        // True when date2 falls within 24 hours of local midnight on date1's day. For example,
        // date1 at 23:00 and date2 two hours later gives false.
        return startOfDay1 <= date2 && date2 < startOfDay1 + 86400000;
    }

    public static long daysBetween(long date1, long date2) {
        // Counts days inclusively. Example: date1 on day 1 at 23:00 and date2 on day 2 at 01:00
        // give days = 1. Shifting by 0 leaves day-of-month 1, which is not 2, so the result is 2.
        long days = Math.abs(date1 - date2) / 86400000 + 1;
        Date d1 = new Date(date1 + (date1 <= date2 ? 1 : -1) * (days - 1) * 86400000);
        return d1.getDate() == new Date(date2).getDate() ? days : days + 1;
    }
}
