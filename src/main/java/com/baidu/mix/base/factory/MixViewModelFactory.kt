/*
 * Builds ViewModels by reflection, calling each class's public one-Activity constructor with this
 * factory's Activity; classes without one fail in create.
 */
package com.baidu.mix.base.factory

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MixViewModelFactory(private val activity: Activity) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass
            .getConstructor(Activity::class.java)
            .newInstance(activity)
    }
}
