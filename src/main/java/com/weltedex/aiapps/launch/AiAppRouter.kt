/*
 * Builds the swan scheme URI and mini-app page paths, launches mini apps by their launch scheme,
 * and switches from a Swan mini app to the GaldeRa activity. The builders only concatenate strings
 * and hold no state. openGaldeRa prefers the live SwanAppActivity as the starting context and
 * closes that Swan app only after GaldeRa has been started.
 */
package com.weltedex.aiapps.launch

import android.content.ComponentName
import android.content.Intent
import com.baidu.galdera.GalderaActivity
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.iov.miniapp.swanui.SwanAppActivity
import com.baidu.iov.voice.impl.SwanLauncher
import com.baidu.searchbox.unitedscheme.f
import com.weltedex.aiapps.entry.GasStationInfo

/**
 * ai小程序页面路由类
 */
object AiAppRouter {

    const val AIAPP_ACTION = "AIAPP_ACTION"

    // swan跳转页面路由
    @JvmStatic
    fun buildSwanPageUri(swanId: String?): String {
        // The scheme comes from f.btp() and the result has the form
        // "<scheme>://swan/<swanId>/?_baiduboxapp=…&callback=_bdbox_js_275&upgrade=0". The
        // _baiduboxapp value is already encoded and is appended as is; a null swanId is appended
        // as "null".
        val uri = StringBuffer().append(f.btp())
                .append("://")
                .append("swan")
                .append("/")
                .append(swanId)
                .append("/?")
                .append("_baiduboxapp=%7B%22from%22%3A%22%22%2C%22ext%22%3A%7B%7D%7D")
                .append("&")
                .append("callback=_bdbox_js_275")
                .append("&")
                .append("upgrade=0")
        return uri.toString()
    }

    /** Opens a mini app by its launch scheme (SwanAppInfo.aps), as the mini-app list does. */
    @JvmStatic
    fun launch(aps: String?) {
        // Passes the scheme straight through with no checks.
        SwanLauncher.launch(aps)
    }

    // 进入小程序页面的参数
    @JvmStatic
    fun buildFuelDetailPath(gasStationBean: GasStationInfo): String {
        // Values are appended without encoding, and a metre suffix is added to distance, so a
        // distance of 350 gives "distance=350m". fromApp is always "true".
        val result = StringBuffer()
                .append("pages/fuelDetailOne/fuelDetailOne")
                .append("?")
                .append("gasId=")
                .append(gasStationBean.getGasId())
                .append("&")
                .append("gasName=")
                .append(gasStationBean.getGasName())
                .append("&")
                .append("distance=")
                .append(gasStationBean.getDistance())
                .append("m")
                .append("&")
                .append("gasAddress=")
                .append(gasStationBean.getGasAddress())
                .append("&")
                .append("longitude=")
                .append(gasStationBean.getLongitude())
                .append("&")
                .append("latitude=")
                .append(gasStationBean.getLatitude())
                .append("&")
                .append("fromApp=")
                .append(true)
        return result.toString()
    }

    @JvmStatic
    fun openGaldeRa(intent: Intent?) {
        if (intent == null) {
            return
        }
        // The explicit component makes the intent resolve to GalderaActivity, in the package of
        // the GaldeRa context.
        intent.putExtra("from", 98)
        intent.component = ComponentName(GaldeRaContext.getInstance(), GalderaActivity::class.java)
        // If SwanAppActivity is still referenced it starts the intent. Otherwise the
        // application-level context starts it, and that path needs FLAG_ACTIVITY_NEW_TASK because
        // Android rejects starts from a non-activity context without it.
        val context = SwanAppActivity.mActivityRef.get()
        if (context != null) {
            context.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            GaldeRaContext.getInstance().startActivity(intent)
        }
        // The Swan app is closed only after GaldeRa has been started, and only if its activity is
        // still referenced.
        SwanAppActivity.mActivityRef?.get()?.closeSwanApp()
    }
}
