// Stand-in for the mini-app menu library's menu (the library is not here): the items a mini app's menu shows, by id.
package com.baidu.swan.menu;

import java.util.ArrayList;
import java.util.List;

public class SwanAppMenu {
    private final List<Integer> itemIds = new ArrayList<>();

    /** Shows the item with this id (once). */
    public void ww(int itemId) {
        if (!itemIds.contains(itemId)) {
            itemIds.add(itemId);
        }
    }
}
