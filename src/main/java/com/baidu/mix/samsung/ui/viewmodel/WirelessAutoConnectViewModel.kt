/*
 * Exposes a single shared checked-change listener for a wireless auto-connect switch. Each toggle
 * dispatches the new state as a mix action, saves it in SamsungSpHelper preferences and records a
 * statistics event.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import android.widget.CompoundButton
import com.baidu.galdera.core.mix.MixActionDispatcher
import com.baidu.mix.base.BaseMixViewModel
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.navi.util.StatisticManager

class WirelessAutoConnectViewModel(activity: Activity) : BaseMixViewModel(activity) {

    companion object {
        const val TAG = "WirelessAutoConnectViewModel"
        const val VALUE_CLOSE = 0
        const val VALUE_OPEN = 1
    }

    /**
     * AutoConnectCheckListener is a singleton object, so every instance of this view model hands
     * out the same listener.
     */
    val wirelessAutoChangeListener: CompoundButton.OnCheckedChangeListener = AutoConnectCheckListener

    private object AutoConnectCheckListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            MixActionDispatcher.getInstance().dispatchActionWithKeyValue(
                "samsung_connect_wireless_auto_connect_setting_status",
                "wireless_auto_connect_setting_status",
                isChecked
            )
            // apply() writes the preference asynchronously; the dispatch above has already run by
            // this point, so it does not wait for the write.
            val editor = SamsungSpHelper.sp.edit()
            editor.putBoolean("wireless_connect_open", isChecked)
            editor.apply()
            // assist_connect_0004 is recorded when the switch is turned on, and
            // assist_connect_0005 when it is turned off.
            if (isChecked) {
                StatisticManager.onEvent("assist_connect_0004")
            } else {
                StatisticManager.onEvent("assist_connect_0005")
            }
        }
    }
}
