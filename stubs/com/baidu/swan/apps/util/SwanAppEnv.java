// Stand-in for the mini-app runtime's environment: the package manager's update helper. The host has none, so a
// request uses the local package version whenever one is stored.
package com.baidu.swan.apps.util;

import com.baidu.swan.pms.utils.DialogShowHideListener;

public final class SwanAppEnv {

    private SwanAppEnv() {
    }

    public static DialogShowHideListener getPmsEnv() {
        return null;
    }
}
