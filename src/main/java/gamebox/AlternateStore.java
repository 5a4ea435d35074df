package gamebox;

import android.content.Context;

/**
 * The game box's in-process value store: the app's own preferences file of that name (the other
 * store, SharedPrefsProvider, goes through the content provider). Absent values read as 0.
 */
public final class AlternateStore {

    private AlternateStore() {
    }

    public static void putInt(Context context, String name, String key, int value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String name, String key, long value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static long getLong(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, 0);
    }
}
