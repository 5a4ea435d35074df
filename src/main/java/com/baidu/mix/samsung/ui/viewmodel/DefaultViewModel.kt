/*
 * Subclasses BaseMixViewModel with no added state or behaviour.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import com.baidu.mix.base.BaseMixViewModel

class DefaultViewModel(activity: Activity) : BaseMixViewModel(activity)
