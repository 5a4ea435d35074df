// Stand-in for the mini-app runtime's running-app holder (obfuscated name kept as the mini-game code calls it): no
// mini app runs here, so there is none to hand out.
package com.baidu.swan.apps.runtime;

import com.baidu.swan.apps.network.k;

public class g {
    /** The running app, or null. */
    public static g cbU() {
        return null;
    }

    /** The running app's web-socket manager. */
    public k cck() {
        return null;
    }
}
