// Stand-in for the mini-app runtime's ad-type check (outside code: the maker's ad SDK, not here): nothing to refresh.
package com.baidu.swan.apps.util;

public final class AdTypeChecker {

    private AdTypeChecker() {
    }

    public static void refresh() {
    }
}
