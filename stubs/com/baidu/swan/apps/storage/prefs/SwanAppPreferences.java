// Stand-in for the mini-app runtime's preference store: the host's shared preferences file "swan_app_prefs".
package com.baidu.swan.apps.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.swan.apps.context.AppContextProvider;

public final class SwanAppPreferences {

    private static final SwanAppPreferences INSTANCE = new SwanAppPreferences();

    private SwanAppPreferences() {
    }

    public static SwanAppPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getAppContext().getSharedPreferences("swan_app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
