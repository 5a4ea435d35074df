/*
 * Shows a welfare ad dialog at most once per day and keeps a daily cache of navigation TTS ad
 * items. start calls initAds and then launch. initAds reads the server switches and the cached
 * preferences (date, raw response JSON, showed flag) and builds the dialog and an auto-dismiss
 * Handler. launch either marks today's cached data as ready or requests fresh data on a background
 * executor. A later call to openWelfareDialog runs its gates, parses the cached JSON, loads the
 * image with Glide and shows the dialog on the UI thread. All state lives in the object's fields,
 * which background callbacks and the UI thread both write.
 */
package com.baidu.carlife.thirdpart.welfare

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import com.baidu.galdera.GalderaActivity
import com.baidu.carlife.config.ConfigManager2 as ConfigManager
import com.baidu.carlife.core.AppInfo as GalderaUtil
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig
import com.baidu.galdera.core.screen.DialogMarginInfo
import com.baidu.galdera.core.screen.presentation.PresentationManager as FragmentManagerCallbackProxy
import com.baidu.carlife.core.thread.ThreadManager
import com.baidu.carlife.core.vivo.VivoCarLinkManager as VivoScreenManager
import com.baidu.galdera.core.GaldeRaSettings as FeatureConfigManager
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil
import com.baidu.galdera.thirdpart.admanager.ads.AdClient
import com.baidu.galdera.thirdpart.admanager.ads.model.AdCategory
import com.baidu.galdera.thirdpart.admanager.ads.model.AdData2
import com.baidu.galdera.thirdpart.admanager.ads.model.AdResponse
import com.baidu.galdera.thirdpart.utils.GlideUtils
import com.baidu.galdera.thirdpart.utils.NetworkUtils2
import com.baidu.galdera.util.PermissionHelper
import com.baidu.carlife.util.PreferenceUtil2
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.galdera.thirdpart.welfare.NaviTtsUtils
import com.baidu.galdera.thirdpart.welfare.WelfareDialog
import com.baidu.galdera.thirdpart.welfare.WelfareListener
import com.baidu.che.codriver.util.GalderaDateUtil as DateUtil
import com.baidu.navi.util.StatisticManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltedex.aiapps.entry.AiAppLauncher
import org.json.JSONObject

/**
 * Being an object, this state lasts for the whole process, not one activity, so onDestroy has to
 * drop the activity and dialog references itself.
 */
object WelfarePresenter : WelfareListener {

    private val TAG = WelfarePresenter::class.java.simpleName
    /**
     * Preference keys. The TTS pair stores the JSON list of AdCategory and the day it was fetched.
     * The welfare trio stores the raw response JSON, its day, and whether it was already shown
     * that day.
     */
    const val SP_NAVI_TTS_INFO = "sp_naviTTS_info"
    const val SP_NAVI_TTS_DATE = "sp_naviTts_date"
    private const val SP_WELFARE_INFO = "sp_welfare_info"
    private const val SP_WELFARE_DATE = "sp_welfare_date"
    private const val SP_HAD_SHOWED = "sp_had_showed"

    private const val MSG_AUTO_DISMISS_DIALOG = 0 // 自动消失dialog弹窗

    /**
     * Evaluated once, when the object is first initialized. isShowedToday and isSpDataValid
     * compare against this fixed value, while saves stamp getToday() at the moment of saving.
     */
    private val currentDate = getToday()

    /**
     * Mirrors of the three welfare preferences, loaded by initWelfareAd. A successful fetch also
     * updates welfareInfo and hadShowed.
     */
    private var spWelfareDate: String? = null
    private var welfareInfo: String? = null
    private var hadShowed = false

    private var adData: AdData2? = null  // 本地解析字段
    private var mActivity: GalderaActivity? = null
    private var mHandler: Handler? = null

    private var phoneJumpUrl: String? = null
    private var vehicleJumpUrl: String? = null
    private val mGson = Gson()

    private var welfareDialog: WelfareDialog? = null
    /**
     * Set by launch when today's cache is valid, or by PreloadAdTask after a valid response;
     * openWelfareDialog returns early while it is false.
     */
    private var isDataReady = false // 数据未就绪时为false，导致dialog无法弹窗

    /**
     * 日志工具
     */
    private fun log(msg: String?) {
        msg?.let { LogUtil2.d(TAG, it) }
    }

    /**
     * Stored dates are compared with this value by string equality, so the same day always has to
     * produce the same text.
     */
    fun getToday() = DateUtil.getTimeByCalendar(DateUtil.getCurrentTimeMillis())

    @SuppressLint("HandlerLeak")
    fun initAds(activity: GalderaActivity) {
        initTtsAd()
        initWelfareAd(activity)
    }

    /**
     * first step
     * get sp and initData
     * 异步预先加载语音广告 => SP_NAVI_TTS_INFO
     */
    private fun initTtsAd() {
        // In Samsung mix mode a separate server switch decides the TTS feature.
        val allowFromServer: Boolean =
            MixConfig.getInstance().isMix4Samsung.run {
                if (this) ConfigManager.getInstance().isNaviAdTtsAllowedSamsung
                else ConfigManager.getInstance().isNaviAdTtsAllowed
            }
        log("initTTSAd allowFromServer = $allowFromServer")
        if (!allowFromServer) {
            return
        }

        val spTtsDate = PreferenceUtil2.getInstance().getString(SP_NAVI_TTS_DATE, "")
        // The cached list is loaded when the stored date is today or missing. Example: stored
        // today, so the cache is loaded and no request is made; stored yesterday, so the list is
        // left alone and preloadTtsAds runs; nothing stored, so the list is cleared and a request
        // is made.
        if (TextUtils.isEmpty(spTtsDate) || spTtsDate == getToday()) {
            val spTtsInfo = PreferenceUtil2.getInstance().getString(SP_NAVI_TTS_INFO, "")
            val ttsAds =
                Gson().fromJson<List<AdCategory>>(spTtsInfo, object : TypeToken<List<AdCategory>>() {}.type)
            NaviTtsUtils.adItems.clear()
            ttsAds?.let { NaviTtsUtils.adItems.addAll(ttsAds) }
        }
        // A request is made only when there is no stored date or it is not today; PreloadTtsTask
        // rewrites the date only on success, so a failed fetch is retried on the next init.
        if (TextUtils.isEmpty(spTtsDate) || spTtsDate != getToday()) {
            preloadTtsAds()
        }
    }

    private fun initWelfareAd(activity: GalderaActivity) {
        val allowFromServer: Boolean =
            MixConfig.getInstance().isMix4Samsung.run {
                if (this) ConfigManager.getInstance().isWelfareSwitchOnSamsung
                else ConfigManager.getInstance().isWelfareSwitchOn
            }
        log("initWelfareAd allowFromServer = $allowFromServer")
        if (!allowFromServer) {
            return
        }

        mActivity = activity
        // A new dialog is built on every init, with this object as its listener for clicks and
        // close events.
        welfareDialog = WelfareDialog(activity, this)
        welfareDialog!!.setCanceledOnTouchOutside(true)

        // load ad with sp
        spWelfareDate = PreferenceUtil2.getInstance().getString(SP_WELFARE_DATE, "")
        welfareInfo = PreferenceUtil2.getInstance().getString(SP_WELFARE_INFO, "")
        hadShowed    = PreferenceUtil2.getInstance().getBoolean(SP_HAD_SHOWED, false)
        // Handler() with no Looper argument binds to the calling thread's Looper, so initWelfareAd
        // must run on a thread that has one (the UI thread). The handler's only job is the delayed
        // auto-dismiss.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                if (msg != null && msg.what == MSG_AUTO_DISMISS_DIALOG) {
                    log("MSG_AUTO_DISMISS_DIALOG")
                    closeWelfareDialog()
                }
            }
        }
    }

    /**
     * The checks run in order: already shown today ends it; a valid cache only marks data ready;
     * no network ends it; otherwise a network fetch starts. This relies on initWelfareAd having
     * loaded the cached fields first.
     */
    fun launch() {
        log("launch >>> isShowedInToday = ${isShowedToday()}")
        if (isShowedToday()) {
            // 当天已显示
            return
        }

        log("launch >>> isSpDataValid = ${isSpDataValid()}")
        if (isSpDataValid()) {
            isDataReady = true
            return
        }

        if (!GalderaUtil.getInstance().isNetworkAvailable) {
            log("launch >>> isNetworkAvailable = false")
            return
        }
        fetchWelfareAd()
    }

    /**
     * load ad with http
     */
    private fun fetchWelfareAd() {
        // The statistics event is recorded before every welfare request, whatever its outcome.
        StatisticManager.onEvent("NAVI_AD_0001")
        ThreadManager.getInstance().getBackgroundExecutor().execute(PreloadAdTask())
    }

    /**
     * save
     */
    private fun saveWelfareSp(s: String?, showed: Boolean) {
        // app存储新的数据 => data和info
        if (s != null) {
            PreferenceUtil2.getInstance().putString(SP_WELFARE_INFO, s)
            PreferenceUtil2.getInstance().putString(SP_WELFARE_DATE, getToday())
        }
        PreferenceUtil2.getInstance().putBoolean(SP_HAD_SHOWED, showed)
    }

    /**
     * check obj
     */
    private fun hasValidAd(category: AdCategory?): Boolean {
        // An ad counts as usable only if it has both an image (creativeMaterial) and a jumpUrl;
        // otherwise the response is not cached.
        return (category != null)
                && (category.ad != null)
                && !TextUtils.isEmpty(category.ad.creativeMaterial)
                && !TextUtils.isEmpty(category.ad.jumpUrl)
    }

    /**
     * 判断当天是否已经show广告
     */
    private fun isShowedToday(): Boolean {
        log("SpDate = $spWelfareDate\ncurrentDate = $currentDate\nisToday = ${spWelfareDate == currentDate}\nisHadShowed = $hadShowed")
        // All three conditions must hold: a stored date, equal to the day fixed at init, with the
        // flag set.
        return !TextUtils.isEmpty(spWelfareDate) && (spWelfareDate == currentDate) && hadShowed
    }

    /**
     * 判断现在的sp数据是否有效
     * 必须同日日期、info非空
     */
    private fun isSpDataValid(): Boolean {
        log("SpDate = $spWelfareDate\ncurrentDate = $currentDate\nisToday = ${spWelfareDate == currentDate}")
        log("SpWelfareInfo = $welfareInfo")
        // Valid means a stored date equal to the init day and non-empty response JSON; the showed
        // flag is not part of this check.
        return !TextUtils.isEmpty(spWelfareDate)
                && !TextUtils.isEmpty(welfareInfo)
                && (spWelfareDate == currentDate)
    }

    fun start(activity: GalderaActivity) {
        // While the vivo service is ready, neither the TTS cache nor the welfare dialog is set up.
        if (VivoScreenManager.getInstance().isVivoServiceReady) {
            // 如果是vivo服务进行中，则不显示任何福利提示
            return
        }

        initAds(activity)       // init params
        launch()                // load ads
    }

    fun onDestroy() {
        // Removes any pending auto-dismiss message. isDataReady, hadShowed and the cached JSON are
        // left as they are.
        mHandler?.removeCallbacksAndMessages(null)
        mActivity = null
        welfareDialog = null
    }

    fun getDialog() = welfareDialog

    /**
     * open dialog
     */
    fun openWelfareDialog() {
        // Each gate returns silently. Passing all of them still shows nothing until the image
        // loads and the current fragment type matches in showWelfareImage.
        val networkAvailable = GalderaUtil.getInstance().isNetworkAvailable
        log("openWelfareDialog >>> isNetworkAvailable = $networkAvailable")
        if (!networkAvailable) {
            return
        }

        log("openWelfareDialog >>> isHadShowed = ${isShowedToday()}")
        // Only the in-memory flag is checked here. It is set when the dialog is shown and cleared
        // by a successful fetch.
        if (hadShowed) {
            return
        }

        log("openWelfareDialog >>> isDataReady = $isDataReady")
        if (!isDataReady) {
            return
        }

        if (mActivity == null) {
            log("loadAndShowWelfareDialog >>> mActivity is null")
            return
        }

        // Requires every permission in BASE_PERMISSIONS, not just location.
        val hasLocPermission = PermissionHelper.getInstance().checkPermissionsVarargs(mActivity!!, *PermissionHelper.BASE_PERMISSIONS)
        log("openWelfareDialog >>> hasLocPermission = $hasLocPermission")
        if (!hasLocPermission) { // 没有连投位置信息权限
            return
        }

        // 在导航状态不弹出
        if (isInNaviOrCruise()) {
            // 巡航或者导航状态时不显示
            log("openWelfareDialog >>> isInNaviOrCruise = true")
            return
        }

        if (GalderaCoreUtil.isShowVivoLauncher()) {
            log("openWelfareDialog >>> isShowVivoLauncher")
            return
        }

        // alreadyLoad
        if (welfareInfo != null) {
            // The JSON is parsed fresh on every call; empty or malformed JSON gives null, and then
            // nothing is shown.
            adData = parseAdData(welfareInfo!!)
            log("openWelfareDialog >>> mAdData = $adData")
            adData?.let ad@{ ad ->
                parseJumpUrls(ad) // 解析phone & car 的跳转连接
                // With no vehicle jump URL and a connection already up, the dialog is skipped;
                // return@ad leaves only this let block.
                if (TextUtils.isEmpty(vehicleJumpUrl) && GalderaCoreUtil.isConnected()) {

                    log("already connect and should not to show on connecting")
                    return@ad
                }

                val imgUrl: String? = ad.creativeMaterial
                log("openWelfareDialog >>> imgUrl = $imgUrl")
                showWelfareImage(imgUrl) // 展示dialog
            }
        }
    }

    /**
     *  福利弹窗开关
     */
    private fun isFeatureEnabled(): Boolean {
        return FeatureConfigManager.getInstance().isWelfareOn
    }

    private fun isInNaviOrCruise(): Boolean {
        // Any status value other than 1 counts as navigating or cruising.
        return DriveStatsUtil.getNaviStatus() != 1
    }

    private fun parseJumpUrls(ad: AdData2) {
        // jumpUrl must be JSON object text; the JSONObject constructor throws JSONException
        // otherwise. optString returns an empty string for a missing key.
        val jumpUrl = ad.jumpUrl
        val jo = JSONObject(jumpUrl)
        phoneJumpUrl = jo.optString("phone_jump_url")
        vehicleJumpUrl = jo.optString("vehicle_jump_url")
    }

    /**
     * The image is requested at 1080x960. Showing happens in the Glide callback, on the UI
     * executor, so the show state is changed only after the image is ready.
     */
    private fun showWelfareImage(url: String?) {
        url?.let {
            GlideUtils.preloadWithSize(
                mActivity!!,
                1080,
                960,
                url,
                object : GlideUtils.PreloadListener {
                    override fun onImageLoaded(resource: Drawable) {
                        log("glide resource ready")
                        ThreadManager.getInstance().getUiExecutor().execute {
                            val pm = FragmentManagerCallbackProxy.getInstance()
                            // The dialog is shown only when the presentation manager reports
                            // fragment type 17; for any other type the loaded image is dropped and
                            // no state changes.
                            if (17 == pm.currentFragmentType) {
                                welfareDialog?.apply {
                                    this.setImageDrawable(resource)

                                    // Anchored at the bottom with all offsets zero.
                                    val margin = DialogMarginInfo(
                                        Gravity.BOTTOM,
                                        0,
                                        0,
                                        0
                                    )
                                    //添加弹窗事件——展示
                                    mActivity!!.mViewWrapper?.showDialog(this, margin)
                                    // The flag is set, the dismiss timer is started and the flag
                                    // is saved together, so both openWelfareDialog and a later
                                    // launch see it as shown.
                                    hadShowed = true
                                    startAutoDismissTimer()
                                    saveWelfareSp(null, true)
                                }

                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * dissMissTimer
     */
    private fun startAutoDismissTimer() {
        // displayTime is in seconds. Example: 5 gives a delay of 5000 ms, after which mHandler
        // calls closeWelfareDialog. With no displayTime, the dialog stays until it is closed or
        // clicked.
        val timeToDismiss = adData?.displayTime
        if (timeToDismiss != null) {
            mHandler?.sendEmptyMessageDelayed(MSG_AUTO_DISMISS_DIALOG, timeToDismiss.toLong() * 1000)
        }
    }

    /**
     * Only the ad of the first category in dataList is used. Any parse exception is logged and
     * turns into null.
     */
    private fun parseAdData(data: String?): AdData2? {
        try {
            if (!TextUtils.isEmpty(data)) {
                val adResponse = mGson.fromJson<AdResponse?>(data, AdResponse::class.java)
                val dataList = adResponse?.dataList
                if (dataList != null && !dataList.isEmpty()) {
                    val category: AdCategory? = dataList[0]
                    if (category != null) {
                        return category.ad
                    }
                }
            }
        } catch (e: Exception) {
            log("strToObject >>> e = $e")
        }
        return null
    }

    /**
     * Warms the Glide cache with the first ad's image so that the later preloadWithSize can finish
     * faster. It does nothing when there is no image URL or the activity has already been
     * released.
     */
    private fun preloadImage(data: String?) {
        try {
            if (!TextUtils.isEmpty(data)) {
                val adResponse = mGson.fromJson<AdResponse?>(data, AdResponse::class.java)
                val dataList = adResponse?.dataList
                if (dataList != null && !dataList.isEmpty()) {
                    var imgUrl: String? = ""
                    val category: AdCategory? = dataList[0]
                    if (category != null) {
                        val ad = category.ad
                        if (ad != null) {
                            imgUrl = ad.creativeMaterial
                        }
                    }
                    if (!TextUtils.isEmpty(imgUrl)) {
                        log("getImgUrl >>> imgUrl = $imgUrl")
                        ThreadManager.getInstance().getUiExecutor().execute {
                            if (null != mActivity) {
                                GlideUtils.preload(mActivity!!, imgUrl!!)
                            }
                        }

                    }
                }
            }
        } catch (e: Exception) {
            log("getImgUrl >>> e = $e")
        }
    }

    /**
     *  close
     */
    fun closeWelfareDialog() {
        log("closeWelfareDialog")
        // remove dialog
        welfareDialog?.let {
            mActivity?.mViewWrapper?.apply {
                dismissDialog(it)
            }
        }
        // 清空定时器
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * impl dialog listener
     */
    override fun onShowDialog() {
        log("onShowDialog")
    }

    /**
     * impl dialog listener
     */
    override fun onCloseClicked() {
        log("onCloseDialog")
        closeWelfareDialog()
    }

    /**
     * impl dialog listener
     */
    override fun onImageClicked() {
        log("onClickToJump = $phoneJumpUrl")
        // The dialog is closed before jumping, whichever kind of link it is.
        closeWelfareDialog()
        phoneJumpUrl?.let {
            if (it.startsWith("aiapps://")) {
                //应用内跳转
                val aiappKey =
                    it.substring(it.indexOf("/") + 2, it.length)
                log("onClickToJump >>> aiappkey = " + aiappKey)
                // Falls back to a fixed title when the ad has no name.
                val aiappName = adData?.name ?: "福利活动"
                launchAiapp(aiappKey, aiappName)
            } else {
                //应用外跳转
                NetworkUtils2.handleIconJump(
                    mActivity!!,
                    it,
                    (adData?.name ?: "福利活动"),
                    3,
                    657
                )
            }
        }
    }

    /**
     * 启动aiapp应用内跳转
     */
    fun launchAiapp(aiappId: String, aiappName: String) {
        AiAppLauncher.enterAiAppsByKey(aiappId, aiappName)
    }

    /**
     *  Tts异步请求，获取语音
     */
    private fun preloadTtsAds() {
        ThreadManager.getInstance().getBackgroundExecutor().execute(PreloadTtsTask())
    }

    private class PreloadTtsTask : Runnable {
        /**
         * On a non-empty result, the whole list is saved as JSON, replaces the shared NaviTtsUtils
         * list, and only then is the date stamped. Empty results and errors are only logged.
         */
        override fun run() {
            AdClient.getInstance()
                .requestNaviTtsAd(object : AdClient.AdCallback {
                    override fun onSplashLoaded(categories: List<AdCategory>?) {} // 不处理
                    override fun onAdsLoaded(resp: String?, categories: List<AdCategory>?) {
                        categories?.let {
                            if (!categories.isEmpty()) {
                                val category: AdCategory? = categories[0]
                                log("getVaviTTSAd onRequestSuccess category = $category")
                                log("getVaviTTSAd onRequestSuccess resp = $resp")

                                PreferenceUtil2.getInstance().putString(SP_NAVI_TTS_INFO, Gson().toJson(categories))

                                NaviTtsUtils.adItems.clear()
                                NaviTtsUtils.adItems.addAll(categories)
                                PreferenceUtil2.getInstance().putString(SP_NAVI_TTS_DATE, getToday())
                            }
                        }
                    }

                    override fun onBizError(resp: String?) {
                        log("getVaviTTSAd onRequestFailure = $resp")
                    }

                    override fun onError(errMsg: String?) {
                        log("getVaviTTSAd onRequestFailure = $errMsg")
                    }
                })
        }
    }

    /**
     *  网络请求任务
     */
    private class PreloadAdTask : Runnable {
        /**
         * Only the first category is validated. A valid one marks data ready, resets the showed
         * flag, saves the raw response with showed false and preloads its image. Any other outcome
         * leaves all state unchanged, so openWelfareDialog keeps returning early.
         */
        override fun run() {
            AdClient
                .getInstance()
                .requestWelfareAd(object : AdClient.AdCallback {
                    override fun onSplashLoaded(categories: List<AdCategory>?) {} // 不处理
                    override fun onAdsLoaded(resp: String?, categories: List<AdCategory>?) {
                        categories?.let {
                            if (!categories.isEmpty()) {
                                val category: AdCategory? = categories.get(0)
                                log("onRequestSuccess category = $category")
                                log("onRequestSuccess resp = $resp")

                                if (hasValidAd(category)) {
                                    isDataReady = true
                                    hadShowed = false
                                    // resp is stored as received and may be null. parseAdData and
                                    // preloadImage then treat it as empty.
                                    welfareInfo = resp      // 有可能是null
                                    saveWelfareSp(resp, false)

                                    // 预加载
                                    preloadImage(welfareInfo)
                                }
                            }
                        }
                    }

                    override fun onBizError(resp: String?) {
                        log("onRequestFailure = $resp")
                    }

                    override fun onError(errMsg: String?) {
                        log("onRequestFailure = $errMsg")
                    }
                })
        }
    }
}
