// Stand-in for the mini-app runtime's storage manager: getDefaultSp() = the default key-value store, kept in the
// host's shared preferences file "swan_default_sp".
package com.baidu.swan.apps.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.swan.apps.context.AppContextProvider;

public final class StorageManager {

    private static final StorageManager DEFAULT = new StorageManager();

    private StorageManager() {
    }

    public static StorageManager getDefaultSp() {
        return DEFAULT;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = AppContextProvider.getAppContext()
                .getSharedPreferences("swan_default_sp", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).apply();
    }
}
