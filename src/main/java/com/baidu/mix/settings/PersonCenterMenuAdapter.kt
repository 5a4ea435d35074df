/*
 * Menu adapter that builds the ordered list of string resource IDs for the personal center
 * settings screen. The order in which items are added is the order they are shown.
 */
package com.baidu.mix.settings

import android.content.Context
import com.baidu.carlife.R
import com.baidu.galdera.adpter.SettingListAdapter2
import com.baidu.galdera.core.mix.MixModeChecker

class PersonCenterMenuAdapter(context: Context) : SettingListAdapter2(context) {

    /**
     * Builds a new list on every call. It holds 14 fixed entries, plus one optional entry.
     */
    override fun buildMenuItems(): ArrayList<Int> {
        val menuItems = ArrayList<Int>()

        menuItems.add(R.string.samsung_title_app_manager)
        menuItems.add(R.string.menu_app_navi_set)
        menuItems.add(R.string.speak_setting)
        // The vehicle entry is added only when v2xEnabled is true and the mix-mode checker's
        // isMix4Samsung flag is false.
        if(v2xEnabled){
            val mixModeChecker = MixModeChecker.getInstance()
            if (!mixModeChecker.isMix4Samsung) {
                menuItems.add(R.string.wit_vehicle)
            }
        }
        menuItems.add(R.string.galdera_person_ctrl_rate)
        menuItems.add(R.string.galdera_person_ctrl_car_info)
        menuItems.add(R.string.galdera_person_ctrl_push_setting)
        menuItems.add(R.string.samsung_title_support_connect)
        menuItems.add(R.string.samsung_title_connect_wireless_help)
        menuItems.add(R.string.more_service_connect_help)
        menuItems.add(R.string.galdera_person_ctrl_clear_cache)
        menuItems.add(R.string.galdera_person_ctrl_help)

        menuItems.add(R.string.galdera_person_ctrl_close_account)

        menuItems.add(R.string.galdera_person_ctrl_about)
        // Logout is always the last entry.
        menuItems.add(R.string.user_logout)

        return menuItems
    }
}
