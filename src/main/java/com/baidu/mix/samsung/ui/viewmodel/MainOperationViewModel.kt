/*
 * Keeps a home screen's weather, route guidance and shortcut state in data-bound observable
 * fields. A WeatherRequest calls back into onSuccess or onError, which fill city, temperature,
 * scene and icon and switch the loading and refresh visibilities. Guidance arrives as Message
 * objects through a listener that is registered with MapMsgHandler during construction. The
 * go-home and go-company clicks choose between dispatching a JSON action through
 * TouchMessageDispatcher and sending an action string, depending on isHandlerAction and on whether
 * the address is set.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.databinding.ObservableField
import com.baidu.baidunavis.NaviManager
import com.baidu.carlife.R
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.carlife.core.common.MapMsgHandler
import com.baidu.galdera.core.screen.presentation.PresentationManager
import com.baidu.carlife.logic.home.DrivingBean
import com.baidu.carlife.mvp.observable.ObservableValue
import com.baidu.galdera.util.PermissionHelper
import com.baidu.mix.base.BaseMixViewModel
import com.baidu.mix.samsung.common.SamsungLogger
import com.baidu.mix.samsung.ui.ext.sendActionData
import com.baidu.mix.weather.WeatherRequest
import com.baidu.navi.cruise.BCruiser
import com.baidu.navi.cruise.BHomeCruiser
import com.baidu.navi.util.StatisticManager
import com.baidu.navisdk.model.AddressSettingModel
import com.baidu.navisdk.util.jar.JarUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedHashMap

class MainOperationViewModel(activity: Activity) : BaseMixViewModel(activity), WeatherRequest.Callback2 {

    companion object {
        private const val TAG: String = "MainOperationViewModel"
    }

    // 当前城市
    var city: ObservableField<String?>? = ObservableField<String?>()

    // 当前天气情况
    var weatherScene: ObservableField<String?>? = ObservableField<String?>()

    // 当前温度
    var weatherTemperature: ObservableField<String?>? = ObservableField<String?>()

    // 当前天气情况Icon
    var weatherIcon: ObservableField<Drawable?>? = ObservableField<Drawable?>()

    /**
     * Remaining distance taken from the DrivingBean in message 1001; it is separate from
     * remainDist, which comes from message 1002.
     */
    var remianingDistance: ObservableField<String?>? = ObservableField()
    /**
     * Set together with remainDist from the string extras of message 1002.
     */
    var estimateTime: ObservableField<String?>? = ObservableField()
    var remainDist: ObservableField<String?>? = ObservableField()

    /**
     * Last DrivingBean received with message 1001.
     */
    var mDrivingBean = ObservableField<DrivingBean?>()

    /**
     * True after a successful weather response and false after onError; this class does not set it
     * before the first callback.
     */
    var weatherLiveData = ObservableValue<Boolean>()

    /**
     * Next-turn icon; it is replaced only when the incoming resource id is non-zero, so a zero id
     * leaves the previous icon showing.
     */
    var mDrawable = ObservableField<Drawable?>()

    /**
     * False after message 10001 and true after 10002; indicatorStatus always moves the opposite
     * way.
     */
    var navigationStatus = ObservableValue<Boolean>()

    val click: ClickHandler

    /**
     * These hold View visibility constants. Loading starts visible and refresh starts hidden, and
     * no path in this class sets both to VISIBLE.
     */
    val refreshStatus = ObservableField<Int?>(View.GONE)
    val loadingStatus = ObservableField<Int?>(View.VISIBLE)
    val indicatorStatus = ObservableField<Int?>(View.VISIBLE)

    /**
     * Registration happens once per instance. ClickHandler is an inner class, so it is tied to
     * this instance and writes its status fields directly.
     */
    init {
        registerMapListener()
        click = ClickHandler()
    }

    /**
     * Reads result[0] of the response: city and current_temp come from that object, and weather
     * comes from its nested weather object. The opt accessors give null for a missing array or
     * object, so later lookups are skipped through ?. instead of failing. A body that is not JSON
     * makes the JSONObject constructor throw JSONException, which is not caught here. A null
     * response changes nothing.
     */
    override fun onSuccess(response: String?) {
        SamsungLogger.debug(TAG, "天气数据 $response")
        if (null != response) {
            val rootJsonObj = JSONObject(response)
            val resultJsonArr = rootJsonObj?.optJSONArray("result")
            val index0JsonObj = resultJsonArr?.optJSONObject(0)
            val weatherJsonObj = index0JsonObj?.optJSONObject("weather")

            val weather = weatherJsonObj?.optString("weather")
            city?.set(index0JsonObj?.optString("city"))
            weatherTemperature?.set(index0JsonObj?.optString("current_temp"))
            weatherScene?.set(weather)
            weatherIcon?.set(resolveWeatherIcon(weather))

            weatherLiveData.value = true

            refreshStatus.set(View.GONE)
            loadingStatus.set(View.GONE)
        }
    }

    /**
     * Maps a weather description to a drawable in two passes. The first pass looks for an exact
     * name in a table, and the second pass checks for keywords. It returns null for a null
     * description, for an unrecognised one, or when no activity is available.
     */
    private fun resolveWeatherIcon(weather: String?): Drawable? {
        weather?.apply {
            var iconResId: Int
            // Only the text after the first 转 is matched. For example, 多云转晴 becomes 晴 and maps to
            // samsung_sunshine.
            val tmpWeatherStr = if (this.contains("转")) {
                this.substring(this.indexOf("转") + 1)
            } else {
                this
            }
            iconResId = when (tmpWeatherStr) {
                "晴" -> {
                    R.drawable.samsung_sunshine
                }
                "多云" -> {
                    R.drawable.samsung_much_cloud
                }
                "阴" -> {
                    R.drawable.samsung_overcast
                }
                "阵雨" -> {
                    R.drawable.samsung_shower
                }
                "小雪" -> {
                    R.drawable.samsung_small_snow
                }
                "中雪" -> {
                    R.drawable.samsung_mid_snow
                }
                "大雪" -> {
                    R.drawable.samsung_big_snow
                }
                "暴雪" -> {
                    R.drawable.samsung_super_big_snow
                }
                else -> {
                    null
                }
            } ?: when {
                tmpWeatherStr.contains("强") && (tmpWeatherStr.contains("尘") || tmpWeatherStr.contains("沙")) -> {
                    R.drawable.ic_weather_big_sandstorm
                }
                tmpWeatherStr.contains("尘") || tmpWeatherStr.contains("沙") -> {
                    R.drawable.ic_weather_sandstorm
                }
                tmpWeatherStr.contains("雨") -> {
                    if (tmpWeatherStr.contains("雷")) R.drawable.ic_weather_thunder_rain else R.drawable.ic_weather_rain
                }
                tmpWeatherStr.contains("雪") -> {
                    R.drawable.ic_weather_snow
                }
                tmpWeatherStr.contains("雾") || tmpWeatherStr.contains("霾") -> {
                    R.drawable.ic_weather_smog
                }
                else -> {
                    // 0 marks an unrecognised description; it leads to a null drawable below.
                    0
                }
            }
            val activity = getActivity()
            var drawable: Drawable? = null
            // With no activity or an id of 0, null is returned, and onSuccess then clears
            // weatherIcon.
            if (null != activity && iconResId != 0) {
                drawable = activity.resources.getDrawable(iconResId)
            }
            return drawable
        }
        return null
    }

    /**
     * Installs one anonymous listener on the MapMsgHandler singleton. Each callback checks the
     * message code and ignores codes that it does not handle.
     */
    private fun registerMapListener() {
        MapMsgHandler.getInstance().setSamsungIRGInfoListener(object : MapMsgHandler.GuideInfoListener {
            override fun onSimpleGuideInfoUpdate(message: Message) {
                if (message.what == 1001) {
                    // Message 1001 carries a Bundle with a parcelable DrivingBean under the key
                    // "DrivingBean".
                    val bundle = message.obj as Bundle
                    val drivingInstance: DrivingBean? = bundle.getParcelable("DrivingBean")
                    mDrivingBean.set(drivingInstance);
                    remianingDistance?.set(drivingInstance?.remainingDist)
                    // If the bundle holds no DrivingBean, !! throws NullPointerException after
                    // mDrivingBean and remianingDistance have already been set to null.
                    val iconResId = drivingInstance!!.imgResOfNextTurn
                    if(iconResId != 0){
                        // Turn icons are loaded from JarUtils resources, not from the activity's
                        // resources.
                        val drawable = JarUtils.getResources().getDrawable(iconResId)
                        this@MainOperationViewModel.mDrawable.set(drawable)
                    }
                }
            }

            override fun onTotalRemainDistTimeUpdate(message: Message) {
                if (message.what == 1002) {
                    val bundle = message.obj as Bundle
                    // Both values are strings in the bundle; a missing key gives null, and null is
                    // stored.
                    val estimateTimeS = bundle.getString("estimateTime")
                    val remainDistS = bundle.getString("remainDist")
                    this@MainOperationViewModel.remainDist?.set(remainDistS)
                    estimateTime?.set(estimateTimeS)
                }
            }

            override fun onNavigationStatus(message: Message) {
                // Every navigation-status message is logged, but only codes 10001 and 10002 change
                // state.
                LogUtil2.debug(TAG, "onNavigationStatus  Message:", message)
                if (message.what == 10001) {
                    this@MainOperationViewModel.navigationStatus.value = false
                    this@MainOperationViewModel.indicatorStatus.set(View.VISIBLE)
                }else if(message.what == 10002){
                    this@MainOperationViewModel.navigationStatus.value = true
                    this@MainOperationViewModel.indicatorStatus.set(View.GONE)
                }
            }
        })
    }

    /**
     * Marks the weather as failed and shows the refresh control so that refreshWeather can be
     * tried again; the existing weather values are kept.
     */
    override fun onError(errorType: Int) {
        SamsungLogger.error(TAG, "查询天气数据异常：$errorType")
        weatherLiveData.value = false

        refreshStatus.set(View.VISIBLE)
        loadingStatus.set(View.GONE)
    }

    inner class ClickHandler {

        /**
         * Sends a GO_HOME JSON action with an empty data array only when isHandlerAction is true
         * and a home address is set. In every other case, including active navigation with no home
         * address, it records a statistics event and sends galdera_map_go_home.
         */
        fun goHome() {
            val isSetHomeAddr =
                AddressSettingModel.hasSetHomeAddr(GaldeRaContext.getInstance() as Context?)
            // 判断巡航状态
            if (isHandlerAction() && isSetHomeAddr) {
                val dataJsonArray = JSONArray()
                val resultJsonObj: JSONObject =
                    JSONObject().apply {
                        put("action", "GO_HOME")
                        put("data", dataJsonArray)
                    }
                val jsonStr = resultJsonObj.toString()
                TouchMessageDispatcher.dispatchWithObject(
                    4181,
                    21,
                    99,
                    jsonStr
                )
            } else {
                StatisticManager.onEvent("launcher_go_home_0001")
                sendActionData("galdera_map_go_home")
            }
        }

        fun enterMap() {
            sendActionData("galdera_map_enter")
        }

        /**
         * Uses the same branching as goHome, with the company address, GO_COMPANY and
         * galdera_map_go_company.
         */
        fun goCompany() {
            val hasSetCompAddr = AddressSettingModel.hasSetCompAddr(GaldeRaContext.getInstance() as Context?)
            // 判断巡航状态
            if (isHandlerAction() && hasSetCompAddr) {
                val dataJsonArray = JSONArray()
                val resultJsonObj: JSONObject =
                    JSONObject().apply {
                        put("action", "GO_COMPANY")
                        put("data", dataJsonArray)
                    }
                val jsonStr = resultJsonObj.toString()
                TouchMessageDispatcher.dispatchWithObject(
                    4181,
                    21,
                    99,
                    jsonStr
                )
            } else {
                StatisticManager.onEvent("launcher_company_0001")
                sendActionData("galdera_map_go_company")
            }
        }

        fun openAssistConnect() {
            // A LinkedHashMap keeps the inserted order of the statistics parameters.
            val params = LinkedHashMap<String, String>()
            params["assistConnectSource"] = "assistConnectSource4Home"
            StatisticManager.onEvent("assist_connect_0001", "assist_connect_0001", params)
            PresentationManager.getInstance().showFragment(625, null)
        }

        /**
         * Each tap creates a new WeatherRequest, and its result comes back later through onSuccess
         * or onError. Without the base permissions no request is made, and the refresh control is
         * shown at once.
         */
        fun refreshWeather() {
            val hasGranted = PermissionHelper.getInstance().checkAllGranted(*PermissionHelper.BASE_PERMISSIONS)
            if (hasGranted) {
                refreshStatus.set(View.GONE)
                loadingStatus.set(View.VISIBLE)
                val weatherRequest = WeatherRequest(this@MainOperationViewModel)
                weatherRequest.toPostRequest()
            } else {
                SamsungLogger.debug(TAG, "没有定位权限")
                refreshStatus.set(View.VISIBLE)
                loadingStatus.set(View.GONE)
            }
        }

    }

    /**
     * True when the navigation fragment manager reports current type 52, or when the home cruiser,
     * either BCruiser or BNavigator reports that it has begun; false otherwise. The null check on
     * getFragmentManager keeps getNaviCurrentType from being called on a missing manager.
     */
    fun isHandlerAction(): Boolean {
        val isRouteGuider =
            NaviManager.getInstance().getFragmentManager() != null && NaviManager.getInstance().getFragmentManager()
                .getNaviCurrentType() == 52
        return if (isRouteGuider || BHomeCruiser.getInstance().isCruiseBegin
            || BCruiser.getInstance().isCruiseBegin || com.baidu.navisdk.ui.cruise.BCruiser.getInstance().isCruiseBegin
            || com.baidu.navisdk.ui.routeguide.BNavigator.isNaviBegin()
        ) {
            true
        } else isRouteGuider
    }
}
