/*
 * Keeps app-list data as Gson JSON strings in a private SharedPreferences file, and reads or
 * writes the connection setting through a Samsung content provider. The config file name and the
 * recommend and experience keys are chosen once, when the object is first initialised, from
 * MixModeChecker's isMix4Samsung flag. Callers such as SamsungPackageReceiver therefore get keys
 * through the getters rather than the raw constants. Writes go through the private edit helper,
 * which applies them asynchronously, while reads see the in-memory value at once.
 */
package com.baidu.mix.samsung.ui.data

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.navi.teamtrip.utils.LogUtil
import com.google.gson.Gson

/**
 * Samsung 数据库操作辅助类
 */
object SamsungSpHelper {
    const val TAG = "SamsungSP"

    fun getConfigFileName(): String {
        return CONFIG_FILE_NAME
    }

    fun getRecommendKey(): String {
        return RECOMMEND_KEY
    }

    fun getExperienceKey(): String {
        return EXPERIENCE_KEY
    }

    /**
     * The file name is the running package name, so every user of sp in this process shares one
     * file.
     */
    private val SP_NAME: String = GaldeRaContext.getInstance().packageName

    /**
     * This value is fixed for the life of the process, so a change of mix mode after first access
     * is not seen.
     */
    private val CONFIG_FILE_NAME: String =
        if (MixModeChecker.getInstance().isMix4Samsung) "samsung_launcher_app_display_config.json"
        else "galdera_launcher_app.json"
    private val RECOMMEND_KEY: String =
        if (MixModeChecker.getInstance().isMix4Samsung) APP_SAMSUNG_RECOMMEND_KEY else APP_RECOMMEND_KEY
    private val EXPERIENCE_KEY: String =
        if (MixModeChecker.getInstance().isMix4Samsung) APP_SAMSUNG_EXPERIENCE_KEY else APP_EXPERIENCE_KEY

    /**
     * sp数据库实例化
     */
    val sp : SharedPreferences by lazy {
        GaldeRaContext.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 读取数据
     * @param key
     * @return value
     */
    inline fun <reified T : Any> getValue(key: String): T? {
        // A missing key gives null rather than a default object, and JSON that does not match T
        // makes Gson throw to the caller.
        val json = sp.getString(key, null)
        return json?.let { Gson().fromJson(json, T::class.java) }
    }

    /**
     * 存储数据, 异步写入SharedPreferences
     * @param key
     * @param value
     */
    fun <T> putValue(value: T, key: String) {
        // A null value is stored as the JSON text "null", which getValue turns back into null.
        sp.edit { putString(key, Gson().toJson(value)) }
    }

    /**
     * 清空数据库
     */
    fun clear() {
        // Inside the lambda, clear() binds to the Editor receiver, not to this helper's clear, so
        // it empties the whole file once without recursion.
        sp.edit { clear() }
    }

    /**
     * 在Editor上执行修改后异步提交
     */
    private fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        editor.action()
        // apply updates memory at once and writes to disk in the background, so no write failure
        // is reported to the caller.
        editor.apply()
    }


    const val ON_VALUE = "on"

    const val OFF_VALUE = "off"

    const val OPEN_PROVIDER_URI = "content://com.samsung.android.carlink.galdera.openprovider"

    const val GET_CONNECTION_SETTING_METHOD = "get_connection_setting"

    const val SET_CONNECTION_SETTING_METHOD = "set_connection_setting"

    /***
     * 更新缓存方法名
     */
    const val UPDATE_CACHE_METHOD = "update_cache"

    /**
     * 是否在Samsung主界面操作过
     */
    const val IS_HOME_CLICK_KEY = "is_home_click"
    /**
     * 用来存储carlife推荐应用列表
     */
    const val APP_RECOMMEND_KEY = "app_recommend"

    const val APP_SAMSUNG_RECOMMEND_KEY = "app_samsung_recommend"
    /**
     * 用来存储carlife体验应用列表
     */
    const val APP_EXPERIENCE_KEY = "app_experience"

    const val APP_SAMSUNG_EXPERIENCE_KEY = "app_samsung_experience"
    /**
     * 请求carlife数据的时间戳
     */
    const val REQUEST_TIME_KEY = "request_time"

    /**
     * 是否支持Connect状态
     */
    const val SUPPORT_CONNECT_OPEN_KEY = "support_connect_open"

    const val SUPPORT_CONNECT_DIALOG_ALLOWED_KEY = "support_connect_dialog_allowed"
    /**
     * 无线连接是否打开
     */
    const val WIRELESS_CONNECT_OPEN_KEY = "wireless_connect_open"

    const val DISCONNECT_TIME_KEY = "disconnect_time"

    const val SHOW_EXPERIENCE_ZONE_TIPS_KEY = "show_experience_zone_tips"

    const val KEY_SHOW_NO_CARLINK_TIPS = "key_show_no_carlink_tips"

    const val IS_ON_KEY = "is_on"

    /**
     * The provider is asked each time this property is read. A null bundle, an is_on other than 1,
     * or any exception from the call all give false.
     */
    val isConnectSettingOn: Boolean
        get() {
            val result = runCatching {
                val uri = Uri.parse(OPEN_PROVIDER_URI)
                val time = System.currentTimeMillis()
                val res = GaldeRaContext
                    .getInstance().applicationContext
                    .contentResolver.call(
                        uri, GET_CONNECTION_SETTING_METHOD, null, Bundle()
                    )
                // getInt returns 0 for a missing is_on key, so a bundle without it counts as off.
                val isConnectSettingStatus = res != null && res.getInt(IS_ON_KEY) == 1
                LogUtil.d(
                    TAG,
                    "get, connect_setting_status=$isConnectSettingStatus, spend = ${System.currentTimeMillis() - time}"
                )
                return@runCatching res
            }
            val e: Throwable? = result.exceptionOrNull()
            if (e != null) {
                LogUtil.e(TAG, "get, exception=${e.message}")
                return false
            }
            val res: Bundle? = result.getOrNull()
            return res != null && res.getInt(IS_ON_KEY) == 1
        }

    /**
     * Sends "on" or "off" as the call argument. Failures are logged and swallowed, so callers get
     * no sign that the setting was not changed.
     */
    fun setConnectSettingOn(isOn: Boolean) {
        val result: Result<Bundle?> = runCatching {
            LogUtil.d(TAG, "set, connect_setting_status=$isOn")
            val uri = Uri.parse(OPEN_PROVIDER_URI)
            GaldeRaContext.getInstance().applicationContext.contentResolver.call(
                uri, SET_CONNECTION_SETTING_METHOD, if (isOn) ON_VALUE else OFF_VALUE, Bundle()
            )
        }
        if (result.isSuccess) {
            val res: Bundle? = result.getOrNull()
            LogUtil.d(TAG, "set, connect_setting_status=$isOn, result=${res?.getString("set_result")}")
        }
        val it: Throwable? = result.exceptionOrNull()
        if (it != null) {
            LogUtil.e(TAG, "set, it=${it.message}")
        }
    }
}
