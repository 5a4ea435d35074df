/*
 * Wireless auto-connect setting screen. initView reads the wireless_connect_open boolean (false if
 * absent) from SamsungSpHelper.sp into mIsChecked and shows the matching on or off switch image.
 * Each click flips mIsChecked, dispatches the new value through MixActionDispatcher under the
 * auto-connect status key, swaps the image and logs an analytics event. initView then builds one
 * focus area holding the back icon and the switch.
 */
package com.baidu.mix.samsung.ui.fragment

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.baidu.galdera.R
import com.baidu.galdera.core.mix.MixActionDispatcher
import com.baidu.galdera.databinding.SamsungWirelessConnectMoreFragmentLayoutBinding
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.viewmodel.WirelessAutoConnectViewModel
import com.baidu.navi.util.StatisticManager

/**
 * 无线连接更多
 */
class SamsungWirelessConnectMoreFragment :
    BaseMixVMFragment<SamsungWirelessConnectMoreFragmentLayoutBinding, WirelessAutoConnectViewModel>() {

    private val layoutId = R.layout.samsung_wireless_connect_more_fragment_layout
    /**
     * Current switch state. Its start value comes from sp, and each click changes only this field,
     * the image and the dispatched value.
     */
    private var mIsChecked: Boolean = false
    private var backIcon: ImageView? = null


    override fun getLayoutId(): Int = layoutId

    override fun initView(root: View?) {
        setCommonTitleBar(
            root,
            resources.getString(R.string.samsung_title_connect_wireless_more)
        )
        databing.vm = viewModel
        backIcon = databing.titleBar.findViewById(R.id.ib_left)
        backIcon?.setOnClickListener {
            back()
        }

        // A missing key gives false, so with no stored value the switch starts off.
        mIsChecked = SamsungSpHelper.sp.getBoolean("wireless_connect_open", false)
        if (mIsChecked) {
            databing.switchAutoConnect.setImageDrawable(resources.getDrawable(R.drawable.com_ic_samsung_switch_on))
        } else {
            databing.switchAutoConnect.setImageDrawable(resources.getDrawable(R.drawable.com_ic_samsung_switch_off))
        }
        databing.switchAutoConnect.setOnClickListener {
            mIsChecked = !mIsChecked
            // Dispatched with the already flipped value before the image is swapped. Example:
            // going from off to on dispatches true, shows switch_on and logs assist_connect_0005.
            MixActionDispatcher.getInstance()
                .dispatchActionWithKeyValue("samsung_connect_wireless_auto_connect_setting_status", "wireless_auto_connect_setting_status", mIsChecked)
            if (mIsChecked) {
                databing.switchAutoConnect.setImageDrawable(resources.getDrawable(R.drawable.com_ic_samsung_switch_on))
                StatisticManager.onEvent("assist_connect_0005")
            } else {
                databing.switchAutoConnect.setImageDrawable(resources.getDrawable(R.drawable.com_ic_samsung_switch_off))
                StatisticManager.onEvent("assist_connect_0004")
            }
        }

        // Called at the end of initView, so backIcon is already set when the focus area adds it.
        onInitFocusAreas()
    }

    override fun onInitFocusAreas() {
        try {
            val focusArea =
                FocusArea(databing.root, 2)
            focusArea.addSubView(backIcon)
                .addSubView(databing.switchAutoConnect)
            FocusManager.getInstance().setFocusAreas(focusArea)
            FocusManager.getInstance().requestFocus(focusArea)
        } catch (e: Throwable) {
        }
        // Runs whether or not the try block threw.
        super.onInitFocusAreas()
    }

    override fun createViewModel(): WirelessAutoConnectViewModel {
        // The view model is scoped to this fragment, and the factory is built from the host
        // activity, which must be attached.
        return ViewModelProvider(
            this,
            MixViewModelFactory(requireActivity())
        ).get(WirelessAutoConnectViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
