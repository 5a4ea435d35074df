/*
 * Turns hot-icon data from a HotIconModel into updates on an attached HotIconDataListener, and
 * wires clicks on hot-icon views to H5 pages, mini apps or native fragments. One lazily created
 * instance is shared through getInstance. attachView must run first: it creates the model,
 * registers this presenter as the model's listener, and stores the view that both result callbacks
 * use. refresh then asks the model to fetch, and the answer comes back through onHotIconsLoaded or
 * onHotIconsFailed. Connection changes fan out to the ConnectListener list held by the same
 * instance.
 */
package com.baidu.galdera.thirdpart.hoticon

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.baidu.galdera.R
import com.baidu.carlife.core.AppInfo
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.screen.presentation.PresentationManager
import com.baidu.galdera.custom.LexusManager
import com.baidu.galdera.sdk.GaldeRaSdk
import com.baidu.carlife.thirdpart.hoticon.listener.HotIconListeners
import com.baidu.carlife.thirdpart.hoticon.model.HotIcon
import com.baidu.carlife.thirdpart.hoticon.model.HotIconModel
import com.baidu.galdera.util.AppLauncher
import com.baidu.carlife.util.PreferenceUtil2
import com.baidu.galdera.util.ToastUtil2
import com.baidu.carlife.view.MoreServiceCardView
import com.baidu.che.codriver.util.CLCoDriverUtil
import com.baidu.navi.util.StatisticManager
import com.weltedex.aiapps.entry.AiAppLauncher

class HotIconPresenter private constructor() : HotIconListeners.HotIconModelListener {

    companion object {
        /**
         * Position keys compared against HotIcon.iconPos when an icon is clicked, to pick the
         * statistics event: "icon_4" yields HOT_ICON_0004 and "icon_6" yields HOT_ICON_0006. Their
         * setters are private and this class never reassigns them.
         */
        var firstIconKey = "icon_4"
            private set
        var secondIconKey = "icon_6"
            private set

        /** The position of the mall's hot icon (the "more" page's MALL card). */
        val mallIconPos: String
            get() = secondIconKey

        private var instance: HotIconPresenter? = null

        private fun assignInstance(presenter: HotIconPresenter) {
            instance = presenter
        }

        private fun getOrCreateInstance(): HotIconPresenter {
            if (instance == null) {
                assignInstance(HotIconPresenter())
            }

            return instance!!
        }

        @Synchronized
        fun getInstance(): HotIconPresenter {
            return getOrCreateInstance()
        }
    }

    /**
     * Both stay null until attachView runs. refresh and the model callbacks dereference them with
     * !!, so calling those first throws NullPointerException.
     */
    private var hotIconView: HotIconListeners.HotIconDataListener? = null
    private var hotIconModel: HotIconModel? = null

    private var connected: Boolean = false
    var isConnected: Boolean
        get() = connected
        set(value) {
            connected = value
        }
    private val TAG = "HotIconPresenter"

    /**
     * Each call replaces the view and builds a fresh HotIconModel that reports back to this
     * presenter, so later refresh results go to the newest view.
     */
    fun attachView(hotIconView: HotIconListeners.HotIconDataListener) {
        this.hotIconView = hotIconView
        this.hotIconModel = HotIconModel()
        this.hotIconModel!!.setModelListener(this)
    }

    fun refresh() {
        hotIconModel!!.fetchHotIcons()
    }

    /**
     * Returns "" when TextUtils.isEmpty treats the input as empty, and the input itself otherwise.
     */
    fun getNonNullString(originStr: String): String {
        return if (TextUtils.isEmpty(originStr)) "" else originStr
    }

    /**
     * Shared by every caller of getInstance. ArrayList keeps duplicates, so a listener added twice
     * is notified twice, and remove drops only the first match.
     */
    val connectListeners: MutableList<HotIconListeners.ConnectListener> = ArrayList()

    fun addConnectListener(listener: HotIconListeners.ConnectListener) {
         LogUtil2.debug(TAG,"moreIconupdata addConnectListener")
        connectListeners.add(listener)
    }

    fun removeConnectListener(listener: HotIconListeners.ConnectListener) {
        LogUtil2.debug(TAG,"moreIconupdata removeConnectListener")

        connectListeners.remove(listener)
    }

    /**
     * Notifies listeners in insertion order. A listener that adds or removes listeners during this
     * loop makes the iterator throw ConcurrentModificationException.
     */
    fun updateConnect(isConnect: Boolean) {
        LogUtil2.debug(TAG,"moreIconupdata connect state:", isConnect," mConnectListenerList size:",connectListeners.size)
        for (listener in connectListeners) {
            listener.updateConnect(isConnect)
        }
    }

    /**
     * Does nothing for a null view. The normalized strings are captured by the click listener now;
     * only the statistics switch reads hotIconBean.iconPos at click time. type and fragmentId pass
     * through to jumpToH5.
     */
    fun bindHotIcon(context: Context, hotIconBean: HotIcon, view: View?, redPointView: View?,type:Int,fragmentId:Int) {
        if (view == null) {
            return
        }

        val jumpType = getNonNullString(hotIconBean.jumpType)
        val jumpUrl = getNonNullString(hotIconBean.jumpUrl)
        val iconPos = getNonNullString(hotIconBean.iconPos)
        val updateTime = getNonNullString(hotIconBean.updateTime)
        val title = getNonNullString(hotIconBean.title)

        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // A MoreServiceCardView hides its own red point with GONE. Otherwise the separate
                // redPointView, if given, becomes INVISIBLE, which keeps its layout space.
                if (view is MoreServiceCardView){
                    view.setRedPointVisibility(View.GONE)
                }else{
                    if (redPointView != null) {
                        redPointView!!.visibility = View.INVISIBLE
                    }
                }
                when(hotIconBean.iconPos){
                    firstIconKey ->{
                        StatisticManager.onEvent("HOT_ICON_0004")
                    }
                    secondIconKey ->{
                        StatisticManager.onEvent("HOT_ICON_0006")
                    }
                }
                // Stores the icon's update time under its position key on every click, before the
                // jump decision, so it is saved even when the jump is refused.
                PreferenceUtil2.getInstance().putString(iconPos, updateTime)

                // H5 and mini-app targets are refused with the violation_drive toast while
                // GaldeRaSdk reports a connection; native targets open regardless.
                if (jumpType == HotIcon.h5JumpType()) {
                    if (GaldeRaSdk.getInstance().isConnected) {
                        ToastUtil2.showToast(R.string.violation_drive)
                    } else {
                        LogUtil2.debug(TAG, "hot icon jump to h5: $jumpUrl")
                        jumpToH5(context, jumpUrl, title,type,fragmentId)
                    }
                } else if (jumpType == HotIcon.miniAppJumpType()) {
                    if (GaldeRaSdk.getInstance().isConnected) {
                        ToastUtil2.showToast(R.string.violation_drive)
                    } else {
                        LogUtil2.debug(TAG, "hot icon jump to mini app")
                        jumpToMiniApp(jumpUrl, title)
                    }
                } else if (jumpType == HotIcon.nativeAppJumpType()) {
                    LogUtil2.debug(TAG, "hot icon jump to native app")
                    // For native targets, jumpUrl holds a fragment id. A value that is not a
                    // decimal Int makes toInt throw NumberFormatException inside the click
                    // handler.
                    jumpToNativeApp(jumpUrl.toInt(), null)
                } else {
                    LogUtil2.debug(TAG, "hot icon jump have not jump type")
                }
            }
        })
    }

    /**
     * Driving is checked before connection, so while driving only the driving toast shows. The
     * connection check repeats the one in bindHotIcon because this public method can also be
     * called directly.
     */
    fun jumpToH5(context: Context, iconJumpUrl: String, iconTitle: String,type: Int,fragmentId: Int){
        var iconJumpUrl1 = iconJumpUrl
        var iconJumpUrl2 = iconJumpUrl
        LogUtil2.debug(TAG, "hot icon jump to h5: $iconJumpUrl1")
        if (LexusManager.getInstance().isDriving){
            LexusManager.getInstance().showDrivingToast()
            return
        }
        if (GaldeRaSdk.getInstance().isConnected) {
            ToastUtil2.showToast(R.string.violation_drive)
        } else {
            // Replaces every literal ${version_code} with the app's version code; for example,
            // "page?v=${version_code}" with version code 120 becomes "page?v=120". A URL without
            // the placeholder is used unchanged.
            if (iconJumpUrl1.contains("\${version_code}")) {
                iconJumpUrl2 = iconJumpUrl1.replace("\${version_code}", AppInfo.getVersionCode().toString())
            }
            LogUtil2.debug(TAG, "hot icon jump to new url: $iconJumpUrl2")
            // Only URLs that start with "http" and contain "itms-apps" go to AppLauncher.openUrl.
            // Any other URL is shown in-app as fragmentId, with type, title and URL in the bundle.
            if (iconJumpUrl2.startsWith("http") && iconJumpUrl2.contains("itms-apps")) {
                AppLauncher.openUrl(context, iconJumpUrl2)
            } else {
                val bundle = Bundle()
                bundle.putInt("bundle_type", type)
                bundle.putString("bundle_title_key", iconTitle)
                bundle.putString("bundle_url_key", iconJumpUrl2)
                PresentationManager.getInstance().showFragment(fragmentId, bundle)
            }
        }
    }

    fun jumpToMiniApp(aiappId: String, aiappName: String){
        AiAppLauncher.enterAiAppsByKey(aiappId,aiappName)
    }

    fun jumpToNativeApp(fragmentId: Int,bundle: Bundle?){
        PresentationManager.getInstance().showFragment(fragmentId,bundle)
    }

    /**
     * An empty list goes to updateHotIconFailure with a fixed message, so updateHotIcon only
     * receives non-empty data. Per-icon logging runs only when CLCoDriverUtil reports debug.
     */
    override fun onHotIconsLoaded(hotIconData: List<HotIcon>) {
        LogUtil2.debug(TAG, "HotIconData size = ${hotIconData.size}")
        if (CLCoDriverUtil.isDebug()){
            for(hotIcon in hotIconData){
                LogUtil2.debug(TAG, hotIcon.toString())
            }
        }
        if (hotIconData.isEmpty()) {
            hotIconView!!.updateHotIconFailure("hotIcon data is empty")
        } else {
            hotIconView!!.updateHotIcon(hotIconData)
        }
    }

    override fun onHotIconsFailed(error: String) {
        LogUtil2.debug(TAG, "error = $error")
        hotIconView!!.updateHotIconFailure(error)
    }


}
