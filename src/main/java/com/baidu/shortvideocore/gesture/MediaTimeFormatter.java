/*
 * Formats a media position in milliseconds as mm:ss, or h:mm:ss from one hour up.
 */
package com.baidu.shortvideocore.gesture;

import java.util.Formatter;

public class MediaTimeFormatter {

    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // unset time (Long.MIN_VALUE + 1) is shown as zero
        if (timeMs == -9223372036854775807L) {
            timeMs = 0;
        }
        // Adding 500 rounds half up: 3,599,600 ms gives 3600 seconds and prints 1:00:00.
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Clearing the builder only drops earlier output when formatter writes into it.
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

}
