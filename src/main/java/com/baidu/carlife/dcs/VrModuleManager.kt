/*
 * Wires up the voice module and controls phone recording. init sets up the display window manager,
 * this lifecycle hook, the codriver audio and message tools, the event handler and the load
 * listener, then prepares VrManager. initVrService initializes VrManager and posts a task that
 * starts InitService only if privacy is agreed. startVoiceRecord and stopVoiceRecord gate the
 * phone recorder on consent and recorder state. onLoadSuccess from VoiceControlPresenter triggers
 * NavDataInitializer.
 */
package com.baidu.carlife.dcs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.baidu.galdera.GalderaActivity
import com.baidu.galdera.core.GaldeRaSettings
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.arch.util.AppExecutors
import com.baidu.carlife.dcs.audio.AudioFocusToolImpl
import com.baidu.carlife.dcs.audio.AudioRecordToolImpl
import com.baidu.carlife.dcs.audio.ITtsToolImpl
import com.baidu.galdera.dcs.audio.recorder.PhoneRecorderManager as PhoneRecorder
import com.baidu.carlife.dcs.dispatch.DcsMsgDispatcherImpl
import com.baidu.carlife.dcs.manager.DisplayWindowManager
import com.baidu.carlife.logic.voice.VrManager
import com.baidu.carlife.playback.NavDataInitializer
import com.baidu.galdera.sdk.GaldeRaSdk as GalderaCoreSDK
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool
import com.baidu.che.codriver.carlife.msgcenter.CarLifeMsgTool
import com.baidu.che.codriver.dcs.InitService
import com.baidu.che.codriver.dcs.JoviProxy

@SuppressLint("StaticFieldLeak")
object VrModuleManager : DcsCallbacks.LoadListener {
	private val TAG: String = VrModuleManager::class.java.simpleName
	private lateinit var mContext: Context

	fun init(context: Context) {
		this.mContext = context
		DisplayWindowManager.init(context)
		VrLifecycle.init(context)
		setupCodriverTools()
		VoiceViewBus.getInstance().init()
		JoviProxy.getInstance().setViVoEventImpl(JoviVrEventHandler())
		VoiceControlPresenter.getInstance().addLoadListener(this)
		VrManager.getInstance().prepare()
	}

	fun initVrService(context: Context, isDelayInit: Boolean) {
		LogUtil2.debug(TAG, "initVrService")
		// Logs the stack trace of a new Throwable to record which caller reached initVrService;
		// nothing is thrown.
		LogUtil2.debug(TAG, Log.getStackTraceString(Throwable()))
		VrManager.getInstance().init(context)
		startServiceDelayed(context, isDelayInit)
	}

	fun startVoiceRecord() {
		// Starts only when no car is connected through the SDK, consent is given and no recording
		// is running, so repeated onResume calls do not restart it.
		if (!GalderaCoreSDK.getInstance().isConnected &&
			GaldeRaSettings.getInstance().isPrivacyAgreed &&
			!PhoneRecorder.getInstance().isRecording) {
			PhoneRecorder.getInstance().start()
			LogUtil2.debug(GalderaActivity.TAG, "startVoiceRecord")
		}
	}

	fun stopVoiceRecord() {
		// Same guard as startVoiceRecord without the connection check, so end() runs while phone
		// recording is active even if a car has connected since.
		if (GaldeRaSettings.getInstance().isPrivacyAgreed &&
			PhoneRecorder.getInstance().isRecording) {
			LogUtil2.debug(GalderaActivity.TAG, "stopVoiceRecord")
			PhoneRecorder.getInstance().end()
		}
	}

	private fun setupCodriverTools() {
		CarLifeAudioTool.getInstance().setTtsTool(ITtsToolImpl.getInstance())
		CarLifeAudioTool.getInstance().setAudioRecordToolImpl(AudioRecordToolImpl.getInstance())
		CarLifeAudioTool.getInstance().setAudioFocusTool(AudioFocusToolImpl.getInstance())
		CarLifeMsgTool.getInstance().setMsgDispatcher(DcsMsgDispatcherImpl.getInstance())
	}

	private fun startServiceDelayed(context: Context, isDelayInit: Boolean) {
		val handler = AppExecutors.getInstance().taskHandler
		// For example, isDelayInit true runs ServiceStarter 1000 ms later, and false posts it with
		// no delay; it still runs later on the handler's thread, not inline.
		val delay = if (isDelayInit) 1000L else 0L
		handler.postDelayed(ServiceStarter(context), delay)
	}

	/**
	 * Consent is checked when the task runs, not when it is posted, so a change during the delay
	 * is honoured.
	 */
	private class ServiceStarter(private val context: Context) : Runnable {
		override fun run() {
			if (GaldeRaSettings.getInstance().isPrivacyAgreed) {
				val intent = Intent(context, InitService::class.java)
				// From Android 8.0, apps in the background must use startForegroundService; when
				// needsVivoWorkaround() returns true, startService is used even there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !GalderaCoreSDK.getInstance().needsVivoWorkaround()) {
					LogUtil2.debug(TAG, "startForegroundService(intent)")
					context.startForegroundService(intent)
				} else {
					LogUtil2.debug(TAG, "startService(intent)")
					context.startService(intent)
				}
			}
		}
	}

	override fun onLoadSuccess() {
		LogUtil2.debug(TAG, "onLoadSuccess")
		NavDataInitializer.init()
	}

	/**
	 * A failure is only logged; nothing is retried here.
	 */
	override fun onLoadFailure() {
		LogUtil2.debug(TAG, "onLoadFailure")
	}
}
