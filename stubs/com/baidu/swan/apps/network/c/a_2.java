// Stand-in for the mini-app runtime's scope helper (obfuscated name kept as the host calls it): Ge splits a
// comma-separated scope list ("scope.vin,scope.engine,") into its scopes.
package com.baidu.swan.apps.network.c;

import android.text.TextUtils;

import java.util.ArrayList;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 bUC() {
        return INSTANCE;
    }

    public ArrayList<String> Ge(String scopes) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(scopes)) {
            for (String scope : scopes.split(",")) {
                if (!TextUtils.isEmpty(scope)) {
                    list.add(scope);
                }
            }
        }
        return list;
    }
}
