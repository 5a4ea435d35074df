// Stand-in for the mini-game runtime's view helper (outside code: the maker's SDK; no mini game runs here): a core
// upgrade has no game view to reset.
package com.baidu.swan.games.view;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void onCoreUpgrade() {
    }
}
