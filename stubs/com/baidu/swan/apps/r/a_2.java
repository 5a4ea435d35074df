// Stand-in for the mini-app runtime's context holder (obfuscated name kept as called): bOx() is the app context.
package com.baidu.swan.apps.r;

import android.content.Context;

import com.baidu.swan.apps.context.AppContextProvider;

public final class a_2 {

    private a_2() {
    }

    public static Context bOx() {
        return AppContextProvider.getAppContext();
    }
}
