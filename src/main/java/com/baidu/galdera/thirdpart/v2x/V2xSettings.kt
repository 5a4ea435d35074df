/*
 * Holds the V2X feature switches in memory and mirrors them to shared preferences through a stored
 * Context. init must run first: until then every switch keeps its default of true, getFlag returns
 * the given default, and saveValue writes nothing. Setting a switch property does not persist it;
 * callers store it separately with saveValue.
 */
package com.baidu.galdera.thirdpart.v2x

import android.content.Context
import com.baidu.che.codriver.util.SharePreferenceUtil

object V2xSettings {

    private var mContext: Context? = null

    // 路况开关
    var trafficEnabled = true
    // 闯红灯开关
    var rushRedEnabled = true
    // 播报开关
    var voiceSwitchEnabled = true
    // 支持/适配城市开关
    var cityEnabled = true


    fun init(context: Context?) {
        mContext = context

        trafficEnabled = getFlag("V2X_TRAFFIC_TAG", true)
        rushRedEnabled = getFlag("V2X_RUSH_RED_TAG", true)
        voiceSwitchEnabled = getFlag("V2X_VOICE_SWITCH_TAG", true)
        cityEnabled = getFlag("V2X_CITY_SUPPORT_TAG", true)
    }

    /**
     * Only Boolean, String, Int and Long values are written; a value of any other type is silently
     * dropped.
     */
    fun <V> saveValue(key: String, v: V) {
        mContext?.let { ct ->
            when(v) {
                is Boolean -> SharePreferenceUtil.setBoolean(ct, key, v)
                is String -> SharePreferenceUtil.setString(ct, key, v)
                is Int -> SharePreferenceUtil.setInt(ct, key, v)
                is Long -> SharePreferenceUtil.setLong(ct, key, v)
            }
        }
    }

    fun getFlag(key: String, default: Boolean): Boolean {
        mContext?.let {
            return SharePreferenceUtil.getBoolean(it, key, default)
        }

        return default
    }
}
