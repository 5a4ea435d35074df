/*
 * Fetches hot-icon data through a HotIconModel and pushes either the list or a failure message to
 * the attached view, then binds clicks that hide the red point, record statistics and the icon's
 * update time, and open an H5 page, mini app or native fragment. attachView must precede refresh,
 * since it creates the model and registers this presenter as the model's listener. Its H5 click
 * path shows the driving toast while connected and driving, and violation_drive while connected
 * but not driving. Connection changes reach listeners added with addConnectListener, which has no
 * removal counterpart here.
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
import com.baidu.navi.teamtrip.utils.LogUtil
import com.baidu.navi.util.StatisticManager
import com.weltedex.aiapps.entry.AiAppLauncher

/**
 * Follows the same flow as HotIconPresenter. Because every getInstance call returns the same object,
 * the view, model and listeners are shared by all callers.
 */
class MoreServiceHotIconPresenter private constructor() : HotIconListeners.HotIconModelListener {

    companion object {
        /**
         * Keys matched against HotIcon.iconPos at click time to choose HOT_ICON_0004 or
         * HOT_ICON_0006. They hold the same values as in HotIconPresenter but are separate fields.
         */
        var firstIconKey = "icon_4"
            private set
        var secondIconKey = "icon_6"
            private set

        /** The position of the activity hot icon (the "more" page's ACTIVITY card). */
        val activityIconPos: String
            get() = firstIconKey

        /**
         * Null until the first getInstance call, and written only by assignInstance from inside
         * the synchronized getInstance.
         */
        private var instance: MoreServiceHotIconPresenter? = null

        private fun assignInstance(presenter: MoreServiceHotIconPresenter) {
            instance = presenter
        }

        /**
         * Only getInstance calls this, and only while instance is null, so one presenter is built.
         */
        private fun createInstance(): MoreServiceHotIconPresenter {
            return MoreServiceHotIconPresenter()
        }

        // Creates the presenter on first call and returns the cached one afterwards.
        @Synchronized
        fun getInstance(): MoreServiceHotIconPresenter {
            if (instance == null) {
                assignInstance(createInstance())
            }
            return instance!!
        }
    }

    /**
     * Set by attachView. refresh, onHotIconsLoaded and onHotIconsFailed use !! on them and throw
     * NullPointerException if attachView has not run.
     */
    private var hotIconView: HotIconListeners.HotIconDataListener? = null
    private var hotIconModel: HotIconModel? = null

    /**
     * Backing field for isConnected; updateConnect does not write it.
     */
    private var connected = false
    var isConnected: Boolean
        get() = connected
        set(value) {
            connected = value
        }
    private val TAG = "MoreServiceHotIconPresenter"

    /**
     * Replaces any earlier view and model. The new model reports to this presenter, so callbacks
     * reach only the latest view.
     */
    fun attachView(hotIconView: HotIconListeners.HotIconDataListener) {
        this.hotIconView = hotIconView
        this.hotIconModel = HotIconModel()
        this.hotIconModel!!.setModelListener(this)
    }

    fun refresh() {
        hotIconModel!!.fetchHotIcons()
    }

    fun getNonNullString(originStr: String): String {
        return if (TextUtils.isEmpty(originStr)) "" else originStr
    }

    /**
     * Listeners are only ever added; duplicates are kept and notified once per entry.
     */
    val connectListeners: MutableList<HotIconListeners.ConnectListener> = ArrayList()

    fun addConnectListener(listener: HotIconListeners.ConnectListener) {
        connectListeners.add(listener)
    }

    /**
     * Calls each listener in insertion order with the same flag. Changing the list from inside a
     * callback makes the loop throw ConcurrentModificationException.
     */
    fun updateConnect(isConnect: Boolean) {
        LogUtil.d(TAG, "connect state: $isConnect")
        for (listener in connectListeners) {
            listener.updateConnect(isConnect)
        }
    }

    /**
     * Returns without binding when view is null. The normalized strings are captured for the
     * click, while the statistics switch alone reads hotIconBean.iconPos when the click happens.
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
                // Card views hide their own red point with GONE. For other views, redPointView, if
                // given, becomes INVISIBLE and keeps its space.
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
                // Records the update time under the icon's position key on each click, before any
                // jump decision, so it is stored even when the jump is refused.
                PreferenceUtil2.getInstance().putString(iconPos, updateTime)

                if (jumpType == HotIcon.h5JumpType()) {
                    // While connected, the H5 jump never starts, and the toast depends on driving
                    // state. Once reached, jumpToH5 checks driving and connection again.
                    if (GaldeRaSdk.getInstance().isConnected) {
                        if (LexusManager.getInstance().isDriving) {
                            LexusManager.getInstance().showDrivingToast()
                        } else {
                            ToastUtil2.showToast(R.string.violation_drive)
                        }
                    } else {
                        LogUtil2.debug(TAG, "hot icon jump to h5: $jumpUrl")
                        jumpToH5(context, jumpUrl, title,type,fragmentId)
                    }
                } else if (jumpType == HotIcon.miniAppJumpType()) {
                    // Mini apps are refused while connected, with no driving check.
                    if (GaldeRaSdk.getInstance().isConnected) {
                        ToastUtil2.showToast(R.string.violation_drive)
                    } else {
                        LogUtil2.debug(TAG, "hot icon jump to mini app")
                        jumpToMiniApp(jumpUrl, title)
                    }
                } else if (jumpType == HotIcon.nativeAppJumpType()) {
                    LogUtil2.debug(TAG, "hot icon jump to native app")
                    // Native targets open even while connected. jumpUrl must be a decimal Int
                    // fragment id, or toInt throws NumberFormatException.
                    jumpToNativeApp(jumpUrl.toInt(), null)
                } else {
                    LogUtil2.debug(TAG, "hot icon jump have not jump type")
                }
            }
        })
    }

    /**
     * Driving takes precedence over connection: a driving state shows its toast and returns before
     * the connection check. Both checks are needed here because the method is public.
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
            // Replaces every literal ${version_code} with AppInfo's version code; for example,
            // "p?v=${version_code}" with 57 becomes "p?v=57".
            if (iconJumpUrl1.contains("\${version_code}")) {
                iconJumpUrl2 = iconJumpUrl1.replace("\${version_code}", AppInfo.getVersionCode().toString())
            }
            LogUtil2.debug(TAG, "hot icon jump to new url: $iconJumpUrl2")
            // An http URL containing "itms-apps" is handed to AppLauncher.openUrl. Any other URL
            // opens in-app as fragmentId, with bundle_type, bundle_title_key and bundle_url_key
            // set.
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

    /**
     * Called with the icon's jumpUrl as the id and its title as the name.
     */
    fun jumpToMiniApp(aiappId: String, aiappName: String){
        AiAppLauncher.enterAiAppsByKey(aiappId,aiappName)
    }

    /**
     * bundle may be null; bindHotIcon always passes null.
     */
    fun jumpToNativeApp(fragmentId: Int,bundle: Bundle?){
        PresentationManager.getInstance().showFragment(fragmentId,bundle)
    }

    /**
     * Empty data is reported through updateHotIconFailure with a fixed message, so updateHotIcon
     * only sees non-empty lists. Each icon is logged only when CLCoDriverUtil reports debug.
     */
    override fun onHotIconsLoaded(hotIconData: List<HotIcon>) {
        LogUtil.d(TAG, "HotIconData size = ${hotIconData.size}")
        if (CLCoDriverUtil.isDebug()){
            for(hotIcon in hotIconData){
                LogUtil.d(TAG, hotIcon.toString())
            }
        }
        if (hotIconData.isEmpty()) {
            hotIconView!!.updateHotIconFailure("hotIcon data is empty")
        } else {
            hotIconView!!.updateHotIcon(hotIconData)
            LogUtil.d(TAG,"execupdateHotIcon")
        }
    }

    /**
     * Passes the model's error text to the view unchanged.
     */
    override fun onHotIconsFailed(error: String) {
        LogUtil.d(TAG, "error = $error")
        hotIconView!!.updateHotIconFailure(error)
    }


}
