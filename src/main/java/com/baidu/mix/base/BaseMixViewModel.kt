/*
 * ViewModel base holding its Activity only weakly; getActivity returns null once that Activity has
 * been collected.
 */
package com.baidu.mix.base

import android.app.Activity
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

open class BaseMixViewModel constructor(activity: Activity) : ViewModel() {
    private val activityRef = WeakReference(activity)

    protected fun getActivity(): Activity? {
        return activityRef.get()
    }
}
