/*
 * Maps the three SwanGame menu item names to integer ids and holds the keys and action value used
 * when reading menu data.
 */
package com.baidu.swan.games.menu

/**
 * SwanGame MenuItem ID mapping for Swan-App's SwanAppMenu.
 */
object MenuItemIds {

    const val SHARE_MENU_NAME = "menuShare"
    const val ATTENTION_MENU_NAME = "menuAttention"
    const val ADD_TO_LAUNCHER_MENU_NAME = "menuAddToLauncher"

    const val ACTION_KEY = "action"
    const val MENU_ITEM_NAME_KEY = "menuItemName"
    const val HIDE_ACTION = "hide"

    /**
     * Matching is exact and case-sensitive; a null or unknown name gives null.
     */
    @JvmStatic
    fun getMenuItemId(menuItemName: String?): Int? = when (menuItemName) {
        SHARE_MENU_NAME -> 4
        ATTENTION_MENU_NAME -> 38
        ADD_TO_LAUNCHER_MENU_NAME -> 35
        else -> null
    }
}
