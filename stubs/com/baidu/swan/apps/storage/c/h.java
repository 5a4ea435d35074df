// Stand-in for the mini-app runtime's named key-value store (obfuscated name kept): JO(name) = the store of that
// name, kept in the host's shared preferences file "swan_sp_<name>".
package com.baidu.swan.apps.storage.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.swan.apps.context.AppContextProvider;

public final class h {

    private final SharedPreferences prefs;

    private h(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static h JO(String name) {
        return new h(AppContextProvider.getAppContext().getSharedPreferences("swan_sp_" + name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
