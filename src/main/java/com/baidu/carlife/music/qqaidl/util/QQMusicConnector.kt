package com.baidu.carlife.music.qqaidl.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.tencent.qqmusic.third.api.contract.IQQMusicApi

/**
 * Binds the phone music app's API service and hands out its [IQQMusicApi]. [connect] reports
 * true once bound, false when the app is missing or the service goes away.
 */
class QQMusicConnector(private val context: Context, private val platformType: String) {

    private var api: IQQMusicApi? = null
    private var callback: ((Boolean) -> Unit)? = null
    private var bindRequested = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            api = IQQMusicApi.Stub.asInterface(service)
            callback?.invoke(api != null)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            api = null
            callback?.invoke(false)
        }
    }

    fun connect(callback: (Boolean) -> Unit) {
        this.callback = callback
        val intent = Intent(ACTION_API_SERVICE).setPackage(MUSIC_PACKAGE)
        intent.putExtra("platformType", platformType)
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        bindRequested = bindRequested || bound
        if (!bound) {
            callback(false)
        }
    }

    fun disconnect() {
        if (bindRequested) {
            context.unbindService(connection)
            bindRequested = false
        }
        api = null
    }

    fun isBound(): Boolean = api != null

    fun getApi(): IQQMusicApi? = api

    companion object {
        const val MUSIC_PACKAGE = "com.tencent.qqmusic"
        const val ACTION_API_SERVICE = "com.tencent.qqmusic.third.api.QQMusicApiService"
    }
}
