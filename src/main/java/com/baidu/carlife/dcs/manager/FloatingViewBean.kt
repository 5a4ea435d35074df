/*
 * Immutable holder that pairs a view with optional layout parameters and its presentation view
 * type.
 */
package com.baidu.carlife.dcs.manager

import android.view.View
import android.view.ViewGroup

data class FloatingViewBean(
        val view: View,
        val layoutParams: ViewGroup.LayoutParams?,
        val viewType: PresentationWindowManager.ViewType
)
