package gamebox;

/**
 * Prints a time stamp for logs: the date and time, or the fallback text when no time is set (0 or less).
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long timeMillis, String fallback) {
        return timeMillis > 0 ? DateUtil2.formatTime(timeMillis) : fallback;
    }
}
