/*
 * Binds and handles clicks for a grid that mixes app slots with fixed service entries. convert
 * dims the icons of items that are restricted while driving, and onItemClick closes the voice
 * conversation before routing to handleServiceItem or handleAppItem. handleAppItem runs its checks
 * in order: the driving block, then focus or touch support, then a one-time experience-zone
 * dialog, then the scene type against the mix connection state. Only after all of these does it
 * call startApp, which merges the driving rule into the item's JSON "other" string and sends a
 * start action. The zone dialog's confirm button sets AppInfoUtil.ready, and its checkbox writes
 * the "show_experience_zone_tips" preference; handleAppItem reads both.
 */
package com.baidu.mix.samsung.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.galdera.core.screen.input.TouchManager as GalderaTouchManager
import com.baidu.galdera.core.screen.presentation.PresentationManager as FragmentManagerCallbackProxy
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager
import com.baidu.galdera.custom.LexusManager as LexusCustom
import com.baidu.galdera.view.dialog.CommonDialog
import com.baidu.che.codriver.module.PresenterManager
import com.baidu.mix.base.BaseMixRecycleAdapter
import com.baidu.mix.base.BaseMixViewHolder
import com.baidu.mix.base.MixMarker
import com.baidu.mix.samsung.common.AppInfoUtil
import com.baidu.mix.samsung.ui.data.AppItemDetail
import com.baidu.mix.samsung.ui.data.NormalServiceItem
import com.baidu.mix.samsung.ui.data.NormalServiceType
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.data.ServiceSlot
import com.baidu.mix.samsung.ui.ext.sendGaldeRaAction
import com.baidu.mix.samsung.ui.ext.sendOtherFunc
import com.baidu.mix.samsung.ui.ext.startGaldeRaMusic
import com.baidu.navi.util.StatisticManager
import org.json.JSONObject

class AppDisplayAdapter(private var activity: Activity?, data: ArrayList<MixMarker>) :
    BaseMixRecycleAdapter<MixMarker, BaseMixViewHolder>(
        R.layout.samsung_app_display_item_layout,
        data
    ) {

    companion object {
        private const val TAG = "AppDisplayAdapter"
    }

    /**
     * The presentation manager singleton is fetched once per adapter and used to open the setting
     * and app manager fragments.
     */
    private val fragmentCallbackProxy: FragmentManagerCallbackProxy = FragmentManagerCallbackProxy.getInstance()

    /**
     * This dialog is shared by several tip cases, so each caller sets its content message right
     * before showing it; otherwise the last message set would be displayed.
     */
    private val tipDialog by lazy {
        CommonDialog(activity).apply {
            setFirstBtnText(R.string.ok)
            setOnFirstBtnClickListener(object : ClickCallback {
                override
                fun onClick() {
                    dismiss()
                }
            })
        }
    }

    /**
     * The confirm button only sets the ready flag and does not launch the app, so the user has to
     * tap the item again after confirming.
     */
    private val zoneTypeTipsDialog by lazy {
        CommonDialog(activity).apply {
            setTitleText(R.string.alert_notification)
            setContentMessage(R.string.samsung_title_experience_zone_tips)
            setCheckBoxTitle(R.string.aiapps_no_more_reminder)
            setFirstBtnText(R.string.alert_confirm)
            setFirstBtnTextColorHighLight()
            setOnFirstBtnClickListener(object : ClickCallback {
                override fun onClick() {
                    AppInfoUtil.ready = true
                }
            })
            // The preference tracks the checkbox state, so unchecking it writes false again and
            // the dialog can reappear.
            setOnCheckedChangeListener { _, isChecked ->
                SamsungSpHelper.sp.edit { putBoolean("show_experience_zone_tips", isChecked) }
            }
        }
    }

    override fun convert(holder: BaseMixViewHolder, position: Int, item: MixMarker) {
        if (item is ServiceSlot) {
            // app
            val itemDetail = item.itemDetail
            holder.setText(R.id.name, itemDetail.appName)
            var iconDrawable = itemDetail.iconDrawable
            // The looked-up icon, or the launch_du_ic fallback when the lookup returns null, is
            // stored on itemDetail so that later binds of the same item skip the lookup.
            if (iconDrawable == null) {
                itemDetail.iconDrawable = AppInfoUtil.getAppIcon(itemDetail.packageName)
                    ?: res.getDrawable(R.drawable.launch_du_ic)
                iconDrawable = itemDetail.iconDrawable
            }
            val iconUrl = itemDetail.iconUrl
            // The cached drawable is passed together with the item's icon URL.
            holder.loadImageBitmap(R.id.icon, iconUrl, iconDrawable!!)
            // 驾驶限制
            val isDriving = LexusCustom.getInstance().isDriving
            // Both branches set alpha explicitly so that a reused holder does not keep the dimmed
            // 0.2 value from an earlier item.
            if (isDriving && item.itemDetail.isDrivingRules()) {
                holder.setAlpha(R.id.icon, 0.2f)
            } else {
                holder.setAlpha(R.id.icon, 1.0f)
            }

        } else if (item is NormalServiceItem) {
            // normal single Item
            holder.setText(R.id.name, item.title)
            holder.setIcon(R.id.icon, item.getIconRes())
            // 驾驶限制
            val isDriving = LexusCustom.getInstance().isDriving
            // Only APP_MANAGER and SETTING are dimmed, which matches the two service types that
            // handleServiceItem blocks while driving.
            if (isDriving && (item.getType() == NormalServiceType.APP_MANAGER || item.getType() == NormalServiceType.SETTING)) {
                // 驾驶中
                holder.setAlpha(R.id.icon, 0.2f)
            } else {
                holder.setAlpha(R.id.icon, 1.0f)
            }


        }


    }

    override fun onItemClick(view: View, position: Int) {
        val instance = PresenterManager.getInstance()
        // The conversation is closed on every item click, before the item type is checked.
        instance.conversationPresenter.closeConversation(2)
        val mixMarker = getItem(position)
        if (mixMarker is NormalServiceItem) {
            // normal single Item
            handleServiceItem(mixMarker)
        } else if (mixMarker is ServiceSlot) {
            handleAppItem(mixMarker.itemDetail)
        }
    }

    /**
     *  点击app
     */
    private fun handleAppItem(item: AppItemDetail) {
        // 判断驾驶限制
        val isDriving = LexusCustom.getInstance().isDriving
        // A driving-restricted app is rejected with a toast before any connection or dialog logic
        // runs.
        if (isDriving && item.isDrivingRules()) {
            LexusCustom.getInstance().showBlockToast()
            return
        }

        val connecting = MixConfig.getInstance().isMixConnected
        // The unsupported tip appears only when all three conditions hold: connected, the item
        // lacks focus support, and touch input is unsupported.
        if (connecting && !item.isSupportFocus() && !GalderaTouchManager.getInstance().isTouchSupported()) {
            tipDialog.setContentMessage(R.string.samsung_title_not_support_foucs_ui)
            DialogManager.getInstance().showDialog(tipDialog)
            return
        }

        val showExperienceZoneTips = SamsungSpHelper.sp.getBoolean("show_experience_zone_tips", false)
        LogUtil2.d(
            TAG, "connecting = ", connecting, " hadShowZoneTypeDialog = ",
            AppInfoUtil.ready, " showExperienceZoneTips = ", showExperienceZoneTips
        )
        // Example: an EXPERIENCE item while connected, with ready false and the preference false,
        // shows the zone dialog and returns without starting the app. After the user confirms,
        // ready is true, so the next tap reaches the scene check.
        if (item.getZoneType() == "EXPERIENCE" && connecting && !AppInfoUtil.ready && !showExperienceZoneTips) {
            DialogManager.getInstance().showDialog(zoneTypeTipsDialog)
        } else {
            // CONNECTED needs an active mix connection, SINGLE needs none, and ALL starts
            // unconditionally. Any other scene value does nothing.
            when (item.getSceneType()) {
                "CONNECTED" -> {
                    if (!connecting) {
                        tipDialog.setContentMessage(R.string.samsung_title_app_connect_tip)
                        DialogManager.getInstance().showDialog(tipDialog)
                    } else {
                        // 启动应用
                        startApp(item)
                    }
                }
                "SINGLE" -> {
                    if (connecting) {
                        tipDialog.setContentMessage(R.string.samsung_title_app_disconnect_tip)
                        DialogManager.getInstance().showDialog(tipDialog)
                    } else {
                        // 启动应用
                        startApp(item)
                    }
                }
                "ALL" -> {
                    startApp(item)
                }
            }
        }
    }


    /**
     * 点击预制列表
     */
    private fun handleServiceItem(item: NormalServiceItem) {
        // Only SETTING and APP_MANAGER are blocked while driving. GALDERA_MUSIC does nothing when
        // activity is null.
        when (item.getType()) {
            NormalServiceType.SETTING -> {
                val isDriving = LexusCustom.getInstance().isDriving
                if (isDriving) {
                    LexusCustom.getInstance().showBlockToast()
                    return
                }
                StatisticManager.onEvent("discover_view_0001")
                // The statistics event is recorded before the fragment is opened.
                fragmentCallbackProxy.showFragment(593, Bundle())
            }
            NormalServiceType.NONE -> {} // donothing
            NormalServiceType.GALDERA_MUSIC -> {
                activity?.startGaldeRaMusic()
            }
            NormalServiceType.HOME_PAGE -> backToCarLauncher()
            NormalServiceType.APP_MANAGER -> {
                val isDriving = LexusCustom.getInstance().isDriving
                if (isDriving) {
                    LexusCustom.getInstance().showBlockToast()
                    return
                }
                // The event is recorded only after the driving check passes, so blocked taps are
                // not counted.
                StatisticManager.onEvent("discover_view_0002", "discover_view_0002", hashMapOf("discover_view" to "discoverView4discover"))
                fragmentCallbackProxy.showFragment(633, Bundle())
            }
        }
    }

    /**
     * 司机服务
     */
    private fun openDriverService() {
        // The dock service event is recorded before the other-function request is sent.
        StatisticManager.onEvent("dock_service_0001", "dock_service_0001", hashMapOf("driverService" to "driverService4Discover"))
        sendOtherFunc(2)
    }

    private fun backToCarLauncher() {
        // Returning home is a single broadcast action with no payload.
        sendGaldeRaAction("galdera_back_to_car_launcher")
    }

    /**
     * 启动应用
     */
    private fun startApp(item: AppItemDetail) {
        // If "other" is valid JSON, it is rewritten with a driving_rules flag; for example {"a":1}
        // becomes {"a":1,"driving_rules":true}. If parsing fails, the failure is logged and the
        // original string is sent unchanged.
        runCatching {
            val info = JSONObject(item.getOther().trim())
            item.setOther(info.put("driving_rules", item.isDrivingRules()).toString())
        }.onFailure {
            LogUtil2.d(TAG, "format other failed, item.other = ", item.getOther())
        }
        // recommend_app is true only for the RECOMMEND zone. "other" is read after the rewrite
        // above, so the payload carries the updated string.
        val data = JSONObject().apply {
            put("package_name", item.packageName)
            put("recommend_app", item.getZoneType() == "RECOMMEND")
            put("other", item.getOther())
        }.toString()
        sendGaldeRaAction("samsung_app_start_app_on_galdera_display", data)
        // The start action has already been sent when this event is recorded.
        StatisticManager.onEvent(
            "app_0006", "app_0006", hashMapOf(
                "packageName" to item.packageName,
                "appName" to item.appName!!
            )
        )
    }
}
