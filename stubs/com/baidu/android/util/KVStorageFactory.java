package com.baidu.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.swan.apps.context.AppContextProvider;

/**
 * Stand-in for the search-box SDK's key-value storage factory: the app's shared preferences file of that name.
 */
public final class KVStorageFactory {

    private KVStorageFactory() {
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return AppContextProvider.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
