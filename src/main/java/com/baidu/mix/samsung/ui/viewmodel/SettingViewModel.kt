/*
 * Declares no members; all of its behaviour comes from BaseMixViewModel.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import com.baidu.mix.base.BaseMixViewModel

class SettingViewModel(activity: Activity) : BaseMixViewModel(activity) {
}
