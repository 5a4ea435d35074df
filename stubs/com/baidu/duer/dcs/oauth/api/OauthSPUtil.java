// Stand-in for the DuerOS SDK's sign-in preference store (the maker's SDK, not served): values in the app's own
// preferences. It makes no token: it keeps only what the app stores.
package com.baidu.duer.dcs.oauth.api;

import android.content.Context;
import android.content.SharedPreferences;

public class OauthSPUtil {
    private static final String FILE = "dcs_oauth";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else {
            e.putString(key, value == null ? null : value.toString());
        }
        e.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences p = prefs(context);
        if (!p.contains(key)) {
            return defaultValue;
        }
        Object v = p.getAll().get(key);
        if (defaultValue != null && !defaultValue.getClass().isInstance(v)) {
            return defaultValue;
        }
        return (T) v;
    }

    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }
}
