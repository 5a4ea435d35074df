/*
 * Settings screen fragment: it gives the base fragment its layout id, makes the back_text view
 * call back() on click, and gets a SettingViewModel from a ViewModelProvider scoped to this
 * fragment, using a factory built from the host activity.
 */
package com.baidu.mix.samsung.ui.fragment

import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.baidu.galdera.R
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.ui.viewmodel.SettingViewModel
import com.baidu.galdera.databinding.SamsungSettingLayoutBinding

class SamsungSettingFragment : BaseMixVMFragment<SamsungSettingLayoutBinding, SettingViewModel>(){

    private val layoutId = R.layout.samsung_setting_layout

    override fun getLayoutId(): Int = layoutId

    override fun initView(root: View?) {
        contentView.findViewById<TextView>(R.id.back_text).setOnClickListener{

            back()
        }
    }

    override fun createViewModel(): SettingViewModel {
        // requireActivity throws if the fragment is not attached, so this must only run while it
        // is attached to an activity.
        return ViewModelProvider(this, MixViewModelFactory(requireActivity())).get(SettingViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
