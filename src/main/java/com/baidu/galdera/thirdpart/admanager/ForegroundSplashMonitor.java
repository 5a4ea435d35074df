/*
 * Decides whether to show a splash ad when the app returns from the background, and caps how many
 * are shown each day. When the app has really gone to the background, is not connected and is
 * under the daily cap, onEnterBackground marks a show as pending, records the time and requests an
 * ad in advance. onEnterForeground launches SplashAdActivity only if a show is pending, the app is
 * still not connected, the absence outlasted the configured interval and isLimitReached allows it.
 * The daily count and its reset time live in the "splash_monitor" preferences. The pending flag
 * and background time live in the instance, so both calls must reach the same object.
 */
package com.baidu.galdera.thirdpart.admanager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.galdera.foreground.ForegroundChecker;
import com.baidu.navi.util.StatisticManager;

import java.util.Calendar;
import java.util.Date;

@Deprecated
public class ForegroundSplashMonitor {
    public static final String KEY_LAST_SHOW_TIME = "LAST_SHOW_TIME";
    public static final String KEY_SHOW_TIMES = "SHOW_TIMES";

    /**
     * Only onEnterBackground sets this, and every onEnterForeground clears it, so a foreground
     * with no qualifying background before it never shows an ad.
     */
    private boolean pendingShow = false;
    private long backgroundTimeMillis = 0;
    private SharedPreferences prefs;

    public ForegroundSplashMonitor(Context context) {
        prefs = context.getSharedPreferences("splash_monitor", Context.MODE_PRIVATE);
    }

    /**
     * Checks the cap and, when it returns false, also counts the show, so call it only just before
     * showing. With a cap of 3, a stored count of 2 becomes 3 and false is returned; the next call
     * sees 3 and returns true. A cap of 0 always blocks.
     */
    private boolean isLimitReached() {
        long lastShowTime = prefs.getLong(KEY_LAST_SHOW_TIME, 0);
        int times = prefs.getInt(KEY_SHOW_TIMES, 0);
        int maxTimes = ConfigManager2.getInstance().getMaxSplashAdShowTimes();
        if (maxTimes == 0) {
            return true;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // The stored time is the start of the next day; once passed, the count starts over
        if (currentTimeMillis > lastShowTime) {
            prefs.edit()
                    .putLong(KEY_LAST_SHOW_TIME, nextDayStart(currentTimeMillis))
                    .putInt(KEY_SHOW_TIMES, 1)
                    .apply();
            return false;
        }

        if (times < maxTimes) {
            prefs.edit()
                    .putInt(KEY_SHOW_TIMES, times + 1)
                    .apply();
            return false;
        }
        return true;
    }

    public void onEnterBackground(Activity activity) {
        if (ForegroundChecker.getInstance() != null && !ForegroundChecker.getInstance().isForeground()) {
            // Mirrors the reset in isLimitReached without writing: once the stored reset time has
            // passed, the day's count is treated as 0.
            int times = System.currentTimeMillis() > prefs.getLong(KEY_LAST_SHOW_TIME, 0) ? 0 : prefs.getInt(KEY_SHOW_TIMES, 0);
            int maxTimes = ConfigManager2.getInstance().getMaxSplashAdShowTimes();
            LogUtil2.debug("ForegroundSplashAdMonitor", "detect go to background, splash show times: " + times + "  max times: " + maxTimes);
            if (!ConnectManager.getInstance().isConnected() && times < maxTimes) {
                pendingShow = true;
                backgroundTimeMillis = System.currentTimeMillis();
                MixinSplashAd.requestSplashAd(activity);
            }
            StatisticManager.onEvent("OTHER_0011");
        }
    }

    public void onEnterForeground(Activity activity) {
        if (pendingShow) {
            StatisticManager.onEvent("OTHER_0012");
            if (!ConnectManager.getInstance().isConnected()) {
                if (System.currentTimeMillis() - backgroundTimeMillis > ConfigManager2.getInstance().getSplashAdShowInterval()) {
                    if (!isLimitReached()) {
                        LogUtil2.debug("ForegroundSplashAdMonitor", "detect foreground splash ad");
                        SplashAdActivity.launch(activity);
                    }
                }
            }
        }
        // Both fields reset on every foreground, so an old background time cannot trigger a later
        // show.
        backgroundTimeMillis = 0;
        pendingShow = false;
    }

    public long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private long nextDayStart(long millis) {
        // Adds 86,400,000 ms to the local midnight from startOfDay, giving the moment the daily
        // count starts over.
        return startOfDay(millis) + 24 * 60 * 60 * 1000;
    }
}
