/*
 * Shows a grid of service slots from a ServiceGroup, splitting installed apps, which get
 * add/remove toggles, from uninstalled ones, which get a download placeholder and an install
 * action. A click flips a slot's added flag through setItemAdded. That method saves the whole
 * group to SamsungSpHelper under a key chosen by serviceType, posts a delayed "update_cache" event
 * and rebinds every row. addedItems holds uninstalled slots the user tapped. On a later bind where
 * such a slot is installed and added, the "added" toast shows once and the slot is dropped from
 * the list.
 */
package com.baidu.mix.samsung.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.baidu.galdera.R
import com.baidu.carlife.SplashStart
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.galdera.sdk.GaldeRaSdk
import com.baidu.galdera.util.ToastUtil2
import com.baidu.galdera.view.dialog.CommonDialog
import com.baidu.mix.base.BaseMixRecycleAdapter
import com.baidu.mix.base.BaseMixViewHolder
import com.baidu.mix.samsung.common.AppInfoUtil
import com.baidu.mix.samsung.ui.data.AppItemDetail
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.data.ServiceGroup
import com.baidu.mix.samsung.ui.data.ServiceSlot
import com.baidu.mix.samsung.ui.ext.isHttpUrl
import com.baidu.mix.samsung.ui.ext.sendActionData
import com.baidu.mix.samsung.ui.fragment.SamsungAppManagerFragment
import com.baidu.navi.util.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus

class AppManagerAdapter(
        private val fragment: SamsungAppManagerFragment,
        private val serviceData: ServiceGroup?,
        private val serviceType: String = "RECOMMEND") :
        BaseMixRecycleAdapter<ServiceSlot, BaseMixViewHolder>(
                R.layout.samsung_app_manager_grid_item_layout, serviceData?.itemList) {

    /**
     * Slots tapped while uninstalled. An entry stays until the first bind that finds that slot
     * both installed and added.
     */
    private val addedItems = mutableListOf<ServiceSlot>()

    /**
     * The branch is chosen again on every bind, so a slot moves to the installed layout once its
     * app reports installed.
     */
    override fun convert(holder: BaseMixViewHolder, i: Int, item: ServiceSlot) {
        val isInstalled = item.itemDetail.isInstalled()
        if (isInstalled) {
            bindInstalledItem(holder, i, item)
        } else {
            bindUninstalledItem(holder, i, item)
        }
    }

    private fun bindInstalledItem(holder: BaseMixViewHolder, i: Int, item: ServiceSlot) {
        val itemDetail = item.itemDetail
        holder.setText(R.id.title, itemDetail.appName)
        val addBtn = holder.getView<ImageView>(R.id.add_btn)
        val removeBtn = holder.getView<ImageView>(R.id.remove_btn)
        val maskImage = holder.getView<ImageView>(R.id.icon_mask)
        // Visibilities are set on every bind because a holder may still carry state from another
        // slot.
        maskImage.visibility = View.GONE
        addBtn.visibility = if (itemDetail.isAdded()) View.GONE else View.VISIBLE
        removeBtn.visibility = if (itemDetail.isAdded()) View.VISIBLE else View.GONE

        // remove returns true only for a slot that was tapped while uninstalled, so the toast
        // shows once per install.
        if (itemDetail.isAdded() && addedItems.remove(item)) {
            ToastUtil2.showToast(R.string.samsung_title_app_added)
        }

        val trackMap = hashMapOf(
                "packageName" to itemDetail.packageName,
                "appName" to itemDetail.appName!!
        )
        holder.itemView.setOnClickListener {
            // The current state is read from the add button's visibility. The bind and both click
            // branches always set it together with the remove button.
            if (addBtn.visibility == View.VISIBLE) {
                StatisticManager.onEvent("app_0003", "app_0003", trackMap)
                ToastUtil2.showToast(R.string.samsung_title_app_added)
                // setItemAdded already triggers a full rebind. The direct visibility changes below
                // update the tapped views at once.
                setItemAdded(i, true)
                addBtn.visibility = View.GONE
                removeBtn.visibility = View.VISIBLE
            } else {
                // 点击移除按钮
                StatisticManager.onEvent("app_0004", "app_0004", trackMap)
                ToastUtil2.showToast(R.string.samsung_title_app_removed)
                setItemAdded(i, false)
                addBtn.visibility = View.VISIBLE
                removeBtn.visibility = View.GONE
            }
        }
        var iconDrawable: Drawable? = itemDetail.iconDrawable
        // The looked-up icon is cached on itemDetail, so later binds skip the package lookup.
        // launch_du_ic is used when no package icon is found.
        if (iconDrawable == null) {
            itemDetail.iconDrawable = AppInfoUtil.getAppIcon(itemDetail.packageName)
                    ?: res.getDrawable(R.drawable.launch_du_ic)
            iconDrawable = itemDetail.iconDrawable
        }

        val iconUrl = itemDetail.iconUrl
        holder.loadImageBitmap(R.id.icon, iconUrl, iconDrawable!!)
    }

    private fun bindUninstalledItem(holder: BaseMixViewHolder, i: Int, item: ServiceSlot) {
        val itemDetail = item.itemDetail
        holder.setText(R.id.title, itemDetail.appName)

        val maskImage = holder.getView<ImageView>(R.id.icon_mask)
        // The mask shows only when isHttpUrl accepts the slot's iconUrl.
        maskImage.visibility = if (isHttpUrl(itemDetail.iconUrl)) View.VISIBLE else View.GONE

        holder.loadImageBitmap(R.id.icon, itemDetail.iconUrl,
                R.drawable.samsung_app_manager_download)
        holder.itemView.setOnClickListener {
            // The dialog opens only when connected and not in Samsung mix mode. Tracking, marking
            // the slot added and installApp still run after it either way.
            if (GaldeRaSdk.getInstance().isConnected) {
                if (!MixModeChecker.getInstance().isMix4Samsung) {
                    // 提示下载
                    val dialog = CommonDialog(GaldeRaContext.getInstance().applicationContext)
                    dialog.setTitleText("请到手机端下载后使用")
                    dialog.setFirstBtnEnabled(true)
                    dialog.setFirstBtnText(R.string.alert_close)
                    dialog.setFirstBtnTextColorHighLight()
                    dialog.setShowSecondBtn(false)
                    fragment.showDialog(dialog)
                }
            }

            // 点击安装按钮
            val trackMap = hashMapOf(
                    "packageName" to itemDetail.packageName,
                    "appName" to itemDetail.appName!!
            )
            StatisticManager.onEvent("app_0005", "app_0005", trackMap)

            // The slot is marked added before the install. Once the app is installed, the slot
            // binds with the remove button showing and triggers the one-time toast.
            setItemAdded(i, true)

            installApp(itemDetail)
            // The contains check keeps a single entry when the same slot is tapped again.
            if (!addedItems.contains(item)) {
                addedItems.add(item)
            }

        }
        val removeBtn = holder.getView<ImageView>(R.id.remove_btn)
        removeBtn.visibility = View.GONE
        val addBtn = holder.getView<ImageView>(R.id.add_btn)
        addBtn.visibility = View.GONE
    }

    private fun installApp(itemDetail: AppItemDetail) {
        // When mix mode is supported, only the quick-install action is sent. Otherwise SplashStart
        // is launched with the package name.
        if (MixModeChecker.getInstance().isMixSupported) {
            // 发送数据
            sendActionData("samsung_app_quick_installation_popup",
                    "download_package_name", itemDetail.packageName)
            return
        }

        // 打开应用
        SplashStart.launch(fragment.activity, itemDetail.packageName, true)
    }

    private fun setItemAdded(i: Int, isAdded: Boolean) {
        // With no group, nothing is changed, saved or redrawn.
        if (serviceData == null) {
            return
        }
        // i is a position in serviceData.itemList. Each toggle saves the whole group, not just
        // this slot.
        val itemSlot = serviceData.itemList[i] as ServiceSlot
        itemSlot.itemDetail.setAdded(isAdded)
        persistItems()
        notifyDataSetChanged()
    }

    private fun persistItems() {
        // Any serviceType other than "RECOMMEND" saves under the experience key.
        val key = if (serviceType == "RECOMMEND")
            SamsungSpHelper.getRecommendKey()
        else
            SamsungSpHelper.getExperienceKey()
        SamsungSpHelper.putValue(serviceData, key)
        // The event carries a null payload and is posted 200 ms later.
        LiveEventBus.get<Any>("update_cache").postDelay(null, 200)
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
}
