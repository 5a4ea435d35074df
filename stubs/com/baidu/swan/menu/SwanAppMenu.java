// Stand-in for the mini-app menu library's menu (the library is not here): its popup panel, which shows the items
// a mini app adds by id, never opens here, so neither the items nor the night mode are kept.
package com.baidu.swan.menu;

public class SwanAppMenu {
    public void ww(int itemId) {
    }

    public boolean isShowing() {
        return false;
    }

    public void setNightMode(boolean nightMode) {
    }
}
