/*
 * Adds only a log tag and two integer constants, 0 for close and 1 for open, to BaseMixViewModel.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import com.baidu.mix.base.BaseMixViewModel

class SupportConnectViewModel(activity: Activity) : BaseMixViewModel(activity) {

    companion object {
        const val TAG = "SupportConnectViewModel"
        const val VALUE_CLOSE = 0
        const val VALUE_OPEN = 1
    }

}
