/*
 * Coordinates the voice assistant's floating window on a secondary display by listening to
 * VrStateDispatcher, which it joins in init. A display change is handed to an executor that
 * records the display id, sets up PresentationWindowManager for that display and creates the
 * floating dialog used by VrDialogProxy. Start and stop requests are debounced, then turned into
 * exit and open tasks queued on one shared executor, so a previous session is closed before a new
 * one opens. Mode changes become fixed queries, and focus listeners are told about focus updates
 * on request. init must run before any display or start callback, because those read mContext.
 */
package com.baidu.carlife.dcs.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.RemoteException
import android.view.Display
import android.widget.Toast
import com.baidu.carlife.R
import com.baidu.galdera.core.AppContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.common.CallStateUtil
import com.baidu.carlife.core.common.CommonMsgReceiver
import com.baidu.carlife.core.common.NoPermissionView
import com.baidu.carlife.arch.util.AppExecutors
import com.baidu.carlife.core.vivo.VivoCarLinkManager
import com.baidu.carlife.dcs.dialog.VrDialogProxy
import com.baidu.carlife.dcs.dialog.VrFloatingDialogView
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter
import com.baidu.galdera.util.PermissionHelper
import com.baidu.che.codriver.module.PresenterManager
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.che.codriver.util.GalderaDateUtil as DateUtil
import com.baidu.che.codriver.vr.WakeUpProxy
import com.baidu.galdera.dcs.manager.VrStateDispatcher
import com.baidu.navi.util.StatisticManager

/**
 * 关于屏幕的各种事情
 */
@SuppressLint("StaticFieldLeak")
object  DisplayWindowManager : VrStateDispatcher.VrStateListener {

        private var TAG = "DisplayWindowManager"

        /**
         * Assigned only in init; as a lateinit, reading it before init (in initVr or
         * OpenVoiceTask) throws.
         */
        private lateinit var mContext: Context


        /**
         * Id of the display most recently passed to initVr; stays 0 until the first display change
         * is processed.
         */
        var displayId : Int = 0
            private set

        /**
         * Replaced with a new dialog on every processed display change; null before the first one,
         * so isVrDialogShowing returns false.
         */
        private var vrDialog: VrFloatingDialogView? = null


        private val mHandler = Handler()

        /**
         * Null until init or addFocusListener runs; init replaces it with an empty list, which
         * drops listeners added before init.
         */
        private var listeners: ArrayList<FocusListener>? = null

        /**
         * Time of the last accepted onStart, used for the 800 ms debounce; starts at 0, so the
         * first call passes.
         */
        private var lastClickTime: Long = 0

        fun init(context: Context) {
            mContext = context
            listeners = ArrayList()
            // Registration makes this object receive display, mode, start, stop and enable
            // callbacks.
            VrStateDispatcher.getInstance().addListener(this)

        }

        /**
         * Creates the list lazily, so listeners can be added before init; duplicates are kept and
         * are notified twice.
         */
        fun addFocusListener(listener: FocusListener) {
            if (listeners == null) {
                listeners = ArrayList()
            }

            listeners!!.add(listener)
        }

        fun notifyFocusUpdate() {
            LogUtil2.d(TAG, "notifyFocusUpdate")
            // The field is read once, so the null check and the loop use the same list; listeners
            // run in insertion order on the caller's thread.
            val currentListeners = listeners
            if (currentListeners != null) {
                for (listener in currentListeners) {
                    listener.onFocusUpdate()
                }
            }
        }

        /**
         * Runs only from DisplayCreatedTask; PresentationWindowManager is initialised for the
         * display before the new dialog is handed to VrDialogProxy.
         */
        private fun initVr(display: Display) {
            LogUtil2.d(TAG, "initVr")
            displayId = display.displayId
            PresentationWindowManager.init(mContext, display)
            vrDialog = VrFloatingDialogView()
            VrDialogProxy.getInstance().setMixDialog(vrDialog)
        }

        fun isVrDialogShowing(): Boolean {
            return vrDialog?.isActive ?: false
        }

        /**
         * Queued on the same executor as OpenVoiceTask and CommandTask, so these tasks run in the
         * order they were submitted.
         */
        fun exitVoiceModule() {
            AppExecutors.getInstance().singleExecutor.execute(ExitVoiceTask)
        }

        val isInVivoLauncher: Boolean
            get() = GalderaCoreUtil.isShowVivoLauncher()

        /**
         * Null displays are ignored; setup work is moved off the callback thread onto an executor.
         */
        override fun onDisplayChanged(display: Display?) {
            LogUtil2.d(TAG, "onDisplayCreated display = $display" )
            if (display == null) {
                return
            }

            val appExecutors = AppExecutors.getInstance()
            appExecutors.vivoExecutor.execute(DisplayCreatedTask(display))
        }

        override fun onDisconnect() {
            LogUtil2.d(TAG, "onDisconnect")
            // Views are unloaded before the display is cleared.
            PresentationWindowManager.unloadView()
            PresentationWindowManager.clearDisplay()
        }

        fun sendCommandToGaldera(command: Int, param: String) {
            StatisticManager.onEvent("VIVO_TO_GALDERA_0008")
            CommonMsgReceiver.getInstance().openGalderaPage(command,param)

        }

        override fun onModeChanged(mode: Int) {
            // The mode is interpreted later by CommandTask; only 1 and 2 have an effect.
            AppExecutors.getInstance().singleExecutor.execute(CommandTask(mode))
        }

        /**
         * Mode 1 sends a fixed "go home" query and mode 2 a fixed "go to the company" query to
         * CodriverAdapter; any other value does nothing.
         */
        private class CommandTask(private val command: Int) : Runnable {
            override fun run() {
                when (command) {
                    1 -> {
                        CodriverAdapter.getInstance().sendQuery("我要回家")
                    }
                    2 -> {
                        CodriverAdapter.getInstance().sendQuery("我要去公司")
                    }
                }
            }
        }



        //打开弹窗式语音
        override fun onStart() {
            LogUtil2.d(TAG, "onClickDuerVr")
            // Example: with lastClickTime 10000, a call at 10500 gives a difference of 500 and
            // returns; a call at 10900 gives 900, so it proceeds and stores 10900.
            val currentTime = DateUtil.getCurrentTimeMillis()
            // 800毫秒内的重复点击不处理
            if (currentTime - lastClickTime <= 800) {
                return
            } else {
                lastClickTime = currentTime
            }
            // The exit task is queued before the open task, so any running session is closed
            // before the new one starts.
            exitVoiceModule()
            AppExecutors.getInstance().singleExecutor.execute(OpenVoiceTask)
        }


        /**
         * Checks run in order: microphone support, then an active phone call, then the
         * record-audio permission. Voice opens only when all three pass; otherwise a toast or the
         * permission view is shown.
         */
        private object OpenVoiceTask : Runnable {
            override fun run() {

                val context = mContext
                val proxy = CarLifeModuleProxy.getInstance()
                // 当前车机不支持语音功能
                if (!proxy.micIsSupported) {
                    Toast.makeText(PresentationWindowManager.getAppContext(), "当前车机不支持语音功能", Toast.LENGTH_SHORT).show()
                } else if (CallStateUtil.isTelephonyCalling()) {//电话通话中不支持语音功能
                    LogUtil2.d(TAG, "onClickDuerVr >>> telephony calling")
                    Toast.makeText(PresentationWindowManager.getAppContext(), AppContext.getInstance().resources
                            .getString(R.string.phone_status_busy_voice), Toast.LENGTH_SHORT).show()
                }else{
                   if(PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.RECORD_AUDIO)){
                       LogUtil2.d(TAG, "onClickDuerVr >>> open")
                       StatisticManager.onEvent("VIVO_VOICE_0005")
                       // 开启语音
                       PresenterManager.getInstance().conversationPresenter.openVrAndDialog("")
                   }else{
                       LogUtil2.d(TAG, "show permisson setting ui")
                       // The argument 2 is passed to NoPermissionView as given, and the text comes
                       // from the stored context's resources.
                       NoPermissionView(2).show(PresentationWindowManager.getAppContext(),context.resources.getString(R.string.no_record_permisson_txt))
                   }



                }



            }
        }

        //退出意图和语音之类的
        override fun onStop() {
            LogUtil2.d(TAG, "onCloseDuerVr")
            // Stopping only queues the exit task; nothing is closed on the caller's thread.
            exitVoiceModule()
        }




        /**
         * Stops the voice engine, closes a conversation handled by the assistant with code 1, then
         * reports the page state to WakeUpProxy. A RemoteException is only printed, and the
         * finally block always reports the dialog as closed, even when the call fails. Other
         * exceptions propagate once the finally block has run.
         */
        override fun onEnabledChanged(isEnabled: Boolean) {
            LogUtil2.d(TAG, "onShowGaldera>>>>>$isEnabled")
            try {
                LogUtil2.d(TAG, "VivoScreenManager.getCarEventCallbackProxy().stopVoiceEngine()")
                VivoCarLinkManager.getInstance().stopVoiceEngine()
                if (PresenterManager.getInstance().conversationPresenter.isXiaoduVrHandler) {
                    PresenterManager.getInstance().conversationPresenter.closeConversation(1)
                }

                WakeUpProxy.getInstance().onPageChanged(isEnabled)
            } catch (e: RemoteException) {
                e.printStackTrace()
            } finally {
                CarLifeModuleProxy.getInstance().onVoiceDialogStateChanged(false, false)
            }
        }

    /**
     * 初始化显示
     */
    private class DisplayCreatedTask(private val display: Display) : Runnable {
        override fun run() {
            // Runs initVr on the executor chosen in onDisplayChanged.
            initVr(display)
        }
    }

    /**
     * Closes the conversation with code 3 only when the assistant handles it; exiting the device
     * module and unloading presentation views happen every time.
     */
    private object ExitVoiceTask : Runnable {
        override fun run() {

            if (PresenterManager.getInstance().conversationPresenter.isXiaoduVrHandler) {
                PresenterManager.getInstance().conversationPresenter.closeConversation(3)
            }
            PresenterManager.getInstance().conversationPresenter.exitSystemDeviceModule()
            PresentationWindowManager.unloadView()

        }
    }

        /**
         * Notified by notifyFocusUpdate for each registered instance.
         */
        interface FocusListener {
            fun onFocusUpdate()
        }
}
