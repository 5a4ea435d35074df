/*
 * Forwards map clicks and raw map touches as action strings and intents. MapProxyClick handles
 * clicks, and MapTouchListener wraps every MotionEvent into a galdera_map_touch intent.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.baidu.carlife.core.LogUtil2
import com.baidu.mix.base.BaseMixViewModel
import com.baidu.mix.samsung.ui.ext.sendActionData
import com.baidu.mix.samsung.ui.ext.sendIntent
import com.baidu.navi.util.StatisticManager

class MainViewModel(activity: Activity): BaseMixViewModel(activity) {

    companion object {
        const val TAG = "MainViewModel"
    }

    /**
     * Each method sends a fixed action string through sendActionData; map clicks are also logged.
     */
    val mapProxyClick: MapProxyClick = MapProxyClick()

    @SuppressLint("ClickableViewAccessibility")
    val mapTouchListener: View.OnTouchListener = MapTouchListener

    inner class MapProxyClick{

        fun onMapClick(){
            LogUtil2.debug(TAG, "map click")
            sendActionData("galdera_map_enter")
        }

        fun onXiaoDuClick(){
            sendActionData("galdera_other_xiao_du")
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private object MapTouchListener : View.OnTouchListener {
        /**
         * Runs for every touch event, including moves, so each event sends an intent and records
         * launcher_map_0001. Returning true consumes the event, which stops the view's own click
         * handling.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            val intent = Intent()
            intent.action = "galdera_map_touch"
            intent.putExtra("map_touch_event", event)
            StatisticManager.onEvent("launcher_map_0001")
            sendIntent(intent)
            return true
        }

    }
}
