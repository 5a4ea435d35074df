// Stand-in for a mini-game runtime class known here only by its anonymised name (outside code: the maker's SDK): its
// nested helper is told of a core upgrade; no mini game runs here, so there is nothing to do.
package com.baidu.swan.games.utils.so;

public final class DialogDismissListener {

    private DialogDismissListener() {
    }

    public static final class DialogShowHideListener {
        private DialogShowHideListener() {
        }

        public static void onCoreUpgrade() {
        }
    }
}
