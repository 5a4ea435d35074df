// Stand-in for the mini-app menu library's menu listener (the library is not here): told when a menu shows.
package com.baidu.swan.menu;

public interface MenuListener {
    void onMenuShow(BaseMenuView menu);
}
