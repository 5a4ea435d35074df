/*
 * Reads and writes named values in the "gamebox_config" store. Counters go through the
 * `StatsReporter` singleton. Account auth and the exception flag choose per call between the app's
 * private `SharedPreferences` and `SharedPrefsProvider`, depending on
 * `reporter.useAlternateStore`. Per-item keys are formed by `buildKeyWithSuffix`, so each name
 * gets its own counter.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

public final class GameBoxPrefs {
    public static void setPlayCount(Context context, int count) {
        StatsReporter.getInstance().reportInt(context, "gamebox_config", "play_count", count);
    }

    public static int getPlayCount(Context context) {
        return StatsReporter.getInstance().getInt(context, "gamebox_config", "play_count");
    }

    /**
     * Stores the `time` argument as a long under the per-name "download_count" key.
     */
    public static void setDownloadCount(Context context, String soName, long time) {
        StatsReporter.getInstance().reportLong(context, "gamebox_config", buildKeyWithSuffix("download_count", soName), time);
    }

    public static void saveAccountAuth(Context context, String authToken) {
        StatsReporter reporter = StatsReporter.getInstance();
        if (!TextUtils.isEmpty("account_auth")) {
            if (reporter.useAlternateStore) {
                // `apply` commits the edit in the background without reporting success.
                context.getSharedPreferences("gamebox_config", Context.MODE_PRIVATE).edit().putString("account_auth", authToken).apply();
            } else {
                SharedPrefsProvider.putString2(context, "gamebox_config", "account_auth", authToken);
            }
        }
    }

    public static String getAccountAuth(Context context) {
        StatsReporter reporter = StatsReporter.getInstance();
        if (TextUtils.isEmpty("account_auth")) {
            return "";
        }
        if (reporter.useAlternateStore) {
            return context.getSharedPreferences("gamebox_config", Context.MODE_PRIVATE).getString("account_auth", "");
        }
        return SharedPrefsProvider.getString(context, "gamebox_config", "account_auth", "");
    }

    public static int getDownloadShowCount(Context context, String soName) {
        return StatsReporter.getInstance().getInt(context, "gamebox_config", buildKeyWithSuffix("download_show_count", soName));
    }

    public static int getUserShareCount(Context context, String soName) {
        return StatsReporter.getInstance().getInt(context, "gamebox_config", buildKeyWithSuffix("user_share_count", soName));
    }

    public static boolean isAccountExceptionReported(Context context, String key) {
        StatsReporter reporter = StatsReporter.getInstance();
        String exceptionKey = buildKeyWithSuffix("account_exception_reported", key);
        if (TextUtils.isEmpty(exceptionKey)) {
            return false;
        }
        // The alternate store reads the private preferences directly, defaulting to false when the
        // key is absent.
        if (reporter.useAlternateStore) {
            return context.getSharedPreferences("gamebox_config", Context.MODE_PRIVATE).getBoolean(exceptionKey, false);
        }
        return SharedPrefsProvider.getBoolean(context, "gamebox_config", exceptionKey);
    }

    /**
     * For example, ("user_share_count", "abc") gives "user_share_count__abc". A null or empty
     * suffix returns the base key unchanged, so all such calls share one key.
     */
    public static String buildKeyWithSuffix(String baseKey, String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return baseKey;
        }
        return String.format("%s__%s", new Object[]{baseKey, suffix});
    }
}
