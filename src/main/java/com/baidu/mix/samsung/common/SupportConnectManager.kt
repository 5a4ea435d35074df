/*
 * Shows a one-time prompt that suggests turning on the support-connect setting when the device is
 * charging over USB but no mix connection forms. onStart registers a USB-state listener.
 * Qualifying messages make checkSupportConnect schedule checkConnectTask five seconds later. The
 * task re-reads the setting, connection and charging state before showing the shared dialog.
 * isDialogShowing is set by the task and cleared only in onStop, so after one showing nothing more
 * is scheduled until the component stops and starts again.
 */
package com.baidu.mix.samsung.common

import android.content.SharedPreferences
import android.os.Message
import androidx.core.content.edit
import com.baidu.carlife.LifecycleComponent
import com.baidu.carlife.R
import com.baidu.galdera.core.CommonParams
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.MessageHandler
import com.baidu.carlife.core.TouchMessageDispatcher
import com.baidu.carlife.core.thread.ThreadManager
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.galdera.core.screen.presentation.PresentationManager
import com.baidu.carlife.core.screen.presentation.mvp.BaseMvpView
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager
import com.baidu.galdera.view.dialog.CommonDialog
import com.baidu.galdera.wrong.UsbWrongManager
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.ext.sendActionData
import com.baidu.navi.util.StatisticManager

class SupportConnectManager private constructor() : LifecycleComponent() {

    companion object {
        private const val TAG = "SupportConnectManager"

        /**
         * Wait, in milliseconds, between a qualifying USB state message and the re-check in
         * checkConnectTask.
         */
        private const val CHECK_DELAY_MS: Long = 5000

        /**
         * One shared instance, created on first access under a lock so that concurrent first
         * callers get the same object.
         */
        val instance: SupportConnectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SupportConnectManager()
        }
    }

    /**
     * Dialog host taken once at construction; checkConnectTask clears whatever it holds before
     * showing the prompt.
     */
    private val container: BaseMvpView = DialogManager.getInstance().delegate
    private val connectStateListener: ConnectStateListener = ConnectStateListener()
    private val sp: SharedPreferences = SamsungSpHelper.sp
    /**
     * Set once the prompt is shown and reset only in onStop; while it is true, checkSupportConnect
     * schedules nothing, even after the user cancels the dialog.
     */
    private var isDialogShowing: Boolean = false

    /**
     * Receives MSG_USB_STATE_CHANGED after onStart registers it with TouchMessageDispatcher;
     * msg.arg1 carries the USB state.
     */
    private inner class ConnectStateListener : MessageHandler() {
        override fun careAbout() {
            addMsg(CommonParams.MSG_USB_STATE_CHANGED)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LogUtil2.debug(TAG, "handleMessage, state=${msg.arg1}")
            // 1032 starts a delayed check and 1033 cancels a pending one, so the prompt can only
            // appear if 1033 does not arrive within the delay; other values are ignored.
            when (msg.arg1) {
                1032 -> checkSupportConnect()
                1033 ->
                    ThreadManager.getInstance().scheduler.removeCallbacks(checkConnectTask)
            }
        }
    }

    /**
     * Built on first use, including by the dismiss call in onStop.
     */
    private val dialog: CommonDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonDialog(GaldeRaContext.getInstance().applicationContext).apply {
            setTitleText(R.string.samsung_title_support_connect)
            setContentMessage(R.string.samsung_title_support_connect_dialog)
            setCheckBoxTitle(R.string.do_not_show_next)
            setFirstBtnText(R.string.samsung_title_enter)
            setSecondBtnText(R.string.alert_cancel)
            setFirstBtnTextColorHighLight()
            setOnSecondBtnClickListener { dismiss() }
            // Confirm logs a statistics event and opens presentation fragment 625.
            setOnFirstBtnClickListener {
                StatisticManager.onEvent(
                    "assist_connect_0001", "assist_connect_0001",
                    linkedMapOf("assistConnectSource" to "assistConnectSource4Dialog")
                )

                PresentationManager.getInstance().showFragment(625, null)
            }
            // Ticking the box stores false under the allowed key, so later checkSupportConnect
            // calls skip scheduling; unticking stores true again.
            setOnCheckedChangeListener { _, isChecked ->
                SamsungSpHelper.sp.edit {
                    putBoolean("support_connect_dialog_allowed", !isChecked)
                }
            }
        }
    }

    /**
     * A missing allowed key counts as allowed, so the prompt is on by default until the checkbox
     * is ticked.
     */
    private fun checkSupportConnect() {
        val support = SamsungSpHelper.isConnectSettingOn
        val dialogAllow: Boolean = sp.getBoolean(
            "support_connect_dialog_allowed",
            true
        )
        val isCharging = UsbWrongManager.isCharging()

        LogUtil2.debug(TAG, "checkConnect, support=$support, " +
                "dialogAllowed=$dialogAllow,isCharging=$isCharging"
        )
        if (!support && dialogAllow && isCharging && !isDialogShowing) {
            // Removing before posting keeps at most one pending task, so repeated state messages
            // restart the 5000 ms wait instead of queueing several prompts.
            ThreadManager.getInstance().scheduler.removeCallbacks(checkConnectTask)
            ThreadManager.getInstance().scheduler.postDelayed(checkConnectTask, CHECK_DELAY_MS)
        }
    }

    /**
     * Runs on the scheduler after the delay and reads the state again, because a mix connection
     * may have formed or charging may have stopped in the meantime; the prompt appears only if the
     * setting is still off, the connect type is not 11, nothing is mix-connected and charging
     * continues.
     */
    private val checkConnectTask = Runnable {
        val support = SamsungSpHelper.isConnectSettingOn
        val connected: Boolean = MixModeChecker.getInstance().isMixConnected
        val usbType: Int = MixModeChecker.getInstance().connectType
        val isCharging = UsbWrongManager.isCharging()

        LogUtil2.debug(TAG, "checkConnect, support=$support, connected=$connected," +
                "usbType=$usbType, isCharging=$isCharging"
        )

        if (!support && usbType != 11 && !connected && isCharging) {
            container.dismissDialog()
            container.showDialog(dialog)
            isDialogShowing = true
        }
    }

    /**
     * The listener is added before the early return, so USB state messages still arrive while a
     * mix connection already exists.
     */
    override fun onStart() {
        LogUtil2.debug(TAG, "onStart")
        TouchMessageDispatcher.addListener(connectStateListener)

        if (MixModeChecker.getInstance().isMixConnected) {
            return
        }

        // With the setting on, strategy 1 is sent and no prompt is checked; otherwise a check runs
        // at once on the current state.
        if (SamsungSpHelper.isConnectSettingOn) {
            setConnectStrategy(1)
        } else {
            checkSupportConnect()
        }
    }

    /**
     * Undoes onStart and also clears isDialogShowing, so the next start can prompt again.
     */
    override fun onStop() {
        LogUtil2.debug(TAG, "onStop")
        TouchMessageDispatcher.removeListener(connectStateListener)
        ThreadManager.getInstance().scheduler.removeCallbacks(checkConnectTask)
        dialog.dismiss()
        setConnectStrategy(0)
        isDialogShowing = false
    }

    // Sends the connection strategy value to the carlink settings.
    private fun setConnectStrategy(value: Int) {
        LogUtil2.debug(TAG, "connectStrategy, value=$value")
        sendActionData(
            "samsung_other_set_carlink_settings",
            "connection_strategy",
            value
        )
    }
}
