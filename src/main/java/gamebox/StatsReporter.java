package gamebox;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stores and reads int and long values in one of two backing stores.
 */
public class StatsReporter {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static StatsReporter sInstance;
    /**
     * Switches every read and write between the two stores. Values written before a switch are not
     * read from the other store.
     */
    public boolean useAlternateStore;

    /**
     * Get the instance of StatsReporter.
     * @return StatsReporter
     */
    public static StatsReporter getInstance() {
        if (sInstance == null) {
            synchronized (StatsReporter.class) {
                if (sInstance == null) {
                    sInstance = new StatsReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Save int type data.
     * @param context Application context.
     * @param name Store name.
     * @param key Data key.
     * @param value Data value.
     */
    public final void reportInt(Context context, String name, String key, int value) {
        // An empty or null key writes nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (useAlternateStore) {
            AlternateStore.putInt(context, name, key, value);
        } else {
            SharedPrefsProvider.putInt2(context, name, key, value);
        }
    }

    /**
     * Save long type data.
     * @param context Application context.
     * @param name Store name.
     * @param key Data key.
     * @param value Data value.
     */
    public final void reportLong(Context context, String name, String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (useAlternateStore) {
            AlternateStore.putLong(context, name, key, value);
        } else {
            SharedPrefsProvider.putLong2(context, name, key, value);
        }
    }

    /**
     * Get int data.
     * @param context Application context.
     * @param name Store name.
     * @param key Data key.
     * @return int type data.
     */
    public final int getInt(Context context, String name, String key) {
        // An empty or null key reads 0 without touching either store.
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        int result = 0;
        if (useAlternateStore) {
            result = AlternateStore.getInt(context, name, key);
        } else {
            result = SharedPrefsProvider.getInt(context, name, key);
        }

        return result;
    }

    /**
     * Get long type data.
     * @param context Application context
     * @param name Store name.
     * @param key Data key.
     * @return long type data.
     */
    public final long getLong(Context context, String name, String key) {
        // An empty or null key reads 0 without touching either store.
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        long result = 0;
        if (useAlternateStore) {
            result = AlternateStore.getLong(context, name, key);
        } else {
            result = SharedPrefsProvider.getLong(context, name, key);
        }

        return result;
    }
}
