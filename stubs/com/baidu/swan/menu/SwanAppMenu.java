// Stand-in for the mini-app menu library's menu (the library is not here): the items a mini app's menu shows, by id.
package com.baidu.swan.menu;

import java.util.ArrayList;
import java.util.List;

public class SwanAppMenu {
    private final List<Integer> itemIds = new ArrayList<>();
    private boolean nightMode;

    /** Shows the item with this id (once). */
    public void ww(int itemId) {
        if (!itemIds.contains(itemId)) {
            itemIds.add(itemId);
        }
    }

    /** The menu shows only through its popup panel, which this stand-in never opens. */
    public boolean isShowing() {
        return false;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
