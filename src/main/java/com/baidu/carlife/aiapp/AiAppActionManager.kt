/*
 * Starts route guidance to a point of interest passed in an intent. startNavi reads the address
 * and coordinates, navigateToPoi queues a PoiNavigateTask on the shared executor, and the task
 * builds the route node, stops any running guidance and 600 ms later asks the route controller to
 * navigate to it.
 */
package com.baidu.carlife.aiapp

import android.content.Intent
import com.baidu.baidunavis.control.NaviRouteController
import com.baidu.baidunavis.dcs.NavigationController
import com.baidu.carlife.arch.util.AppExecutors
import com.baidu.navi.BaiduNaviSDKManager
import com.baidu.navi.teamtrip.utils.LogUtil
import com.baidu.navisdk.model.datastruct.RoutePlanNode
import com.baidu.nplatform.comapi.basestruct.GeoPoint

object AiAppActionManager {

    const val TAG = "AiAppActionManager"


    fun startNavi(intent: Intent?) {
        LogUtil.d(TAG, "startNavi")
        if (intent != null) {
            val address = intent.getStringExtra("aiapp_poi_address")
            // Missing coordinates default to 0.0, which is still sent on as a point.
            val longitude = intent.getDoubleExtra("aiapp_poi_longitude", 0.0)
            val latitude = intent.getDoubleExtra("aiapp_poi_latitude", 0.0)
            navigateToPoi(address, longitude, latitude)
        }
    }

    /**
     * 导航到POI
     */
    fun navigateToPoi(address: String?, longitude: Double, latitude: Double) {
        AppExecutors.getInstance().getExecutor().execute(PoiNavigateTask(longitude, latitude, address))
    }

    /**
     * 导航到POI线程
     */
    private class PoiNavigateTask(private val longitude: Double
                                  , private val latitude: Double
                                  , private val address: String?) : Runnable {
        override fun run() {
            // Degrees are scaled to integer units of 1e-5 degree and truncated toward zero, e.g.
            // 116.407396 gives 11640739.
            val x: Int = (longitude * 1E5).toInt()
            val y: Int = (latitude * 1E5).toInt()
            val geoPoint = GeoPoint(x, y)
            val node = RoutePlanNode()
            node.setName(address)
            node.setDescription(address)
            node.setGeoPoint(geoPoint)
            val navi = BaiduNaviSDKManager.getInstance()
            if (navi.isNaviBegin()) {
                NavigationController.getInstance().stopNavigation()
            }
            // The route call runs 600 ms after the stop, and is delayed the same way when nothing
            // was stopped.
            AppExecutors.getInstance().getExecutor().postDelayed(object : Runnable {
                override fun run() {
                    NaviRouteController.getInstance().navigateTo(node)
                }
            }, 600)
        }

    }
}
