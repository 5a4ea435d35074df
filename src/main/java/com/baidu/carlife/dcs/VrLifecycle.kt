/*
 * Registers this singleton with LifecycleDispatcher and ties phone voice recording to the
 * lifecycle: onResume asks VrModuleManager to start recording and onStop asks it to stop, while
 * the other callbacks only log. mContext is lateinit, so reading it before init throws.
 */
package com.baidu.carlife.dcs

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.baidu.carlife.LifecycleDispatcher
import com.baidu.carlife.LifecycleListener
import com.baidu.carlife.core.LogUtil2

object VrLifecycle : LifecycleListener {
	val TAG: String = VrLifecycle::class.java.simpleName
	lateinit var mContext: Context

	fun init(context: Context) {
		this.mContext = context
		LifecycleDispatcher.getInstance().addListener(this)
	}

	private fun showLog(msg: String) {
		LogUtil2.debug(TAG, msg)
	}

	override fun onCreate() {
		showLog("onCreate")
	}

	override fun onStart() {
		showLog("onStart")
	}

	override fun onResume() {
		showLog("onResume")
		// Recording starts only if the guards in VrModuleManager.startVoiceRecord pass.
		VrModuleManager.startVoiceRecord()
	}

	override fun onPause() {
		showLog("onPause")
	}

	override fun onStop() {
		showLog("onStop")
		VrModuleManager.stopVoiceRecord()
	}

	override fun onDestroy() {
		showLog("onDestroy")
	}

	override fun onNewIntent(intent: Intent?) {
		showLog("onNewIntent")
	}

	override fun onConfigurationChanged(newConfig: Configuration?) {
		showLog("onConfigurationChanged")
	}
}
