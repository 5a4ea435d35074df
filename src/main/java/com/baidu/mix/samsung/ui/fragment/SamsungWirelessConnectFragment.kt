/*
 * Wireless connection help screen. initView sets the title, caches the back icon and the "more"
 * text, makes them call back() and showFragment(627, null), and then checks isFeatureEnabled on
 * the GaldeRaSettings instance. When the check is true, it shows the scroll-button group, wires
 * 50-pixel scrolling of content and builds the focus area. When it is false, it hides the group
 * and does not call onInitFocusAreas itself.
 */
package com.baidu.mix.samsung.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.baidu.galdera.R
import com.baidu.galdera.databinding.SamsungWirelessConnectFragmentLayoutBinding
import com.baidu.galdera.focus2.FocusArea
import com.baidu.carlife.focus2.FocusManager
import com.baidu.galdera.core.GaldeRaSettings as FeatureConfigManager
import com.baidu.mix.base.BaseMixVMFragment
import com.baidu.mix.base.factory.MixViewModelFactory
import com.baidu.mix.samsung.ui.viewmodel.SupportConnectViewModel

/**
 * 无线连接
 */
class SamsungWirelessConnectFragment :
    BaseMixVMFragment<SamsungWirelessConnectFragmentLayoutBinding, SupportConnectViewModel>() {

    private val layoutId = R.layout.samsung_wireless_connect_fragment_layout
    /**
     * Null until initView looks them up. onInitFocusAreas passes them to addSubView as they are,
     * so they must be set before it runs.
     */
    private var backIcon: ImageView? = null
    private var moreText: TextView? = null

    override fun getLayoutId(): Int = layoutId

    override fun initView(root: View?) {
        setCommonTitleBar(
            root,
            resources.getString(R.string.samsung_title_connect_wireless_help)
        )
        backIcon = databing.titleBar.findViewById(R.id.ib_left)
        moreText = databing.wirelessMore.findViewById(R.id.wireless_more)
        backIcon?.setOnClickListener {
            back()
        }
        moreText?.setOnClickListener {
            showFragment(627, null)
        }
        // With the check false, the up and down buttons get no listeners, and their container is
        // GONE rather than INVISIBLE, so it takes no layout space.
        if (FeatureConfigManager.getInstance().isFeatureEnabled) {
            databing.rvBtOp.visibility = View.VISIBLE
            databing.rvBtUp.setOnClickListener { databing.content.scrollBy(0, -50) }
            databing.rvBtDown.setOnClickListener { databing.content.scrollBy(0, 50) }
            // Called after backIcon and moreText are assigned, which the focus area depends on.
            onInitFocusAreas()

        } else {
            databing.rvBtOp.visibility = View.GONE
        }
    }

    override fun onInitFocusAreas() {
        try {
            val focusArea =
                FocusArea(databing.root, 2)
            // addSubView returns the area, so the calls chain; the views are added in the order
            // back icon, more text, up, down.
            focusArea.addSubView(backIcon).addSubView(moreText)
            focusArea.addSubView(databing.rvBtUp)
                .addSubView(databing.rvBtDown)
            FocusManager.getInstance().setFocusAreas(focusArea)
            FocusManager.getInstance().requestFocus(focusArea)
        } catch (e: Throwable) {
        }
        // Reached even if the focus setup threw, since the catch is empty.
        super.onInitFocusAreas()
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
