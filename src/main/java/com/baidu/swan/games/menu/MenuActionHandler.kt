/*
 * Records menu item ids requested by name and replays them onto a SwanAppMenu. handleMenuData
 * reads the action and item name from the data object and hands them to handleAction, which
 * returns false without acting. addMenuItemByName stores ids in pendingMenuIds, and applyMenuItems
 * later passes every stored id to the menu's ww.
 */
package com.baidu.swan.games.menu

import com.baidu.swan.games.binding.model.d
import com.baidu.swan.menu.SwanAppMenu

/**
 * Handles SwanGame menu actions.
 */
class MenuActionHandler {

    /**
     * Holds each id at most once, because addMenuItemByName checks before adding, so
     * applyMenuItems passes each id a single time.
     */
    private val pendingMenuIds = ArrayList<Int>()

    fun handleMenuData(menuData: d?) {
        if (menuData != null) {
            val action = menuData.optString(MenuItemIds.ACTION_KEY)
            val menuItemName = menuData.optString(MenuItemIds.MENU_ITEM_NAME_KEY)
            handleAction(action, menuItemName)
        }
    }

    /**
     * Returns true whenever the name maps to an id, even when menu is null; for example
     * "menuShare" records 4. Unknown or null names return false and record nothing.
     */
    private fun addMenuItemByName(menu: SwanAppMenu?, menuItemName: String?): Boolean {
        val menuId = MenuItemIds.getMenuItemId(menuItemName)
        if (menuId != null) {
            if (!pendingMenuIds.contains(menuId)) {
                pendingMenuIds.add(menuId)
            }
            menu?.ww(menuId)
            return true
        }
        return false
    }

    fun applyMenuItems(menu: SwanAppMenu?) {
        // With nothing recorded, the menu is left untouched.
        if (pendingMenuIds.isEmpty()) return
        for (menuId in pendingMenuIds) {
            menu?.ww(menuId)
        }
    }

    private fun handleAction(action: String?, menuItemName: String?): Boolean {
        return false
    }
}
