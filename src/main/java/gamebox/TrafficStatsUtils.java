package gamebox;

import android.net.TrafficStats;
import android.os.Build;

/**
 * This class is used to aggregate the encapsulation of {@link TrafficStats}
 * parameter passing, help judge the version of mobile phone API, conditions set.
 */
public final class TrafficStatsUtils {
    /**
     * Clears any parameters set for every {@link TrafficStats#setThreadStatsTag(int)}.
     */
    public static void clearThreadStatsTag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            TrafficStats.clearThreadStatsTag();
        }
    }
}
