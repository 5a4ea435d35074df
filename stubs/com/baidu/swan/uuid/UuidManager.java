// Stand-in for the mini-app runtime's device UUID store (the runtime is not here): one random UUID per install,
// kept in the app's preferences.
package com.baidu.swan.uuid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class UuidManager {

    private static volatile UuidManager sInstance;
    private final SharedPreferences prefs;

    private UuidManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("swan_uuid", Context.MODE_PRIVATE);
    }

    public static UuidManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UuidManager.class) {
                if (sInstance == null) {
                    sInstance = new UuidManager(context);
                }
            }
        }
        return sInstance;
    }

    public synchronized String getUUID() {
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
