/*
 * Screen that shows and toggles a connection-support setting. initView reads the stored flag from
 * SamsungSpHelper into connectEnabled and labels the button from it. Each click flips the flag,
 * sends two action messages carrying 1 or 0, relabels the button, stores the flag and logs an
 * analytics event. onInitFocusAreas builds one focus area from the title-bar back button, the two
 * scroll buttons and the toggle. A LiveEventBus event named LexusStartDrive shows a block toast
 * and closes the screen, but only while the screen is visible.
 */
package com.baidu.mix.samsung.ui.fragment

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.baidu.galdera.R
import com.baidu.galdera.custom.LexusManager
import com.baidu.galdera.databinding.SamsungSupportConnectFragmentLayoutBinding
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.ext.sendActionData
import com.baidu.mix.samsung.ui.viewmodel.SupportConnectViewModel
import com.baidu.navi.util.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus

class SamsungSupportConnectFragment :
    BaseMixVMFragment<SamsungSupportConnectFragmentLayoutBinding, SupportConnectViewModel>() {

    /**
     * Local copy of the stored setting. initView reads it once, and each click flips it, so the
     * label, the sent value and the stored value all follow this field.
     */
    private var connectEnabled = false
    private val layoutId = R.layout.samsung_support_connect_fragment_layout
    override fun getLayoutId(): Int = layoutId

    /**
     * True selects the ..._turn_off string and false the ..._turn_on string.
     */
    fun setButtonText(isOpen: Boolean) {
        databing.btChangeSupportConnect.setText(
            if (isOpen) R.string.samsung_title_support_connect_button_turn_off
            else R.string.samsung_title_support_connect_button_turn_on
        )
    }

    override fun onInitFocusAreas() {
        try {
            val focusArea = FocusArea(databing.root, 4)
            val view = databing.titleBar.findViewById<View>(R.id.ib_left)
            focusArea.addSubView(view)
            focusArea.addSubView(databing.rvBtUp)
            focusArea.addSubView(databing.rvBtDown)
            val btChangeSupportConnect = databing.btChangeSupportConnect
            btChangeSupportConnect.tag = "focus_handle_self"
            focusArea.addSubView(btChangeSupportConnect)
            FocusManager.getInstance().setFocusAreas(focusArea)
            FocusManager.getInstance().requestFocus(focusArea)
        } catch (e: Throwable) {
        }
        // Runs even when building the focus area threw, because the catch swallows any Throwable.
        super.onInitFocusAreas()
    }

    override fun initView(root: View?) {
        setCommonTitleBar(root, resources.getString(R.string.samsung_title_support_connect))
        databing.vm = viewModel
        connectEnabled = SamsungSpHelper.isConnectSettingOn
        setButtonText(connectEnabled)


        databing.btChangeSupportConnect.setOnClickListener {
            connectEnabled = !connectEnabled
            // Example: turning the setting on sends 1 in both messages, and turning it off sends
            // 0.
            val setting = if (connectEnabled) 1 else 0
            sendActionData("samsung_other_set_carlink_settings", "connection_strategy", setting)
            sendActionData("galdera_other_notify_connect_setting_status","connect_settings_status",setting)
            //改变文本框信息
            setButtonText(connectEnabled)
            // Stored after both messages are sent; the next initView reads this value back to set
            // the label.
            SamsungSpHelper.setConnectSettingOn(connectEnabled)
            if (connectEnabled)
                StatisticManager.onEvent("assist_connect_0002")
            else
                StatisticManager.onEvent("assist_connect_0003")

        }

        // Each click scrolls the scroll view by 50 pixels; a negative y moves the content up.
        databing.rvBtUp.setOnClickListener { databing.scrollView.scrollBy(0, -50) }
        databing.rvBtDown.setOnClickListener { databing.scrollView.scrollBy(0, 50) }

        // observe(this) ties the observer to this fragment's lifecycle. The isVisible check keeps
        // a hidden instance from toasting and popping itself.
        LiveEventBus.get<Any>("LexusStartDrive").observe(this) {
            if (isVisible) {
                LexusManager.getInstance().showBlockToast()
                back()
            }
        }
    }

    override fun createViewModel(): SupportConnectViewModel {
        return ViewModelProvider(
            this,
            MixViewModelFactory(requireActivity())
        ).get(SupportConnectViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
