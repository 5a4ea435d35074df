/*
 * Shows two confirmation dialogs through DialogManager, each cached in a field of this object so
 * repeated calls reuse the same CommonDialog. The create methods set a dialog's texts only when
 * first building it, but rebind its click callbacks on every call, so the listener from the latest
 * show call wins. Every button callback notifies the listener and then clears the cached field, so
 * the next show builds a new dialog.
 */
package com.baidu.galdera.music.utils

import android.app.Activity
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager
import com.baidu.galdera.view.dialog.CommonDialog

object MusicTipsDialogHelper {
    val TAG: String = MusicTipsDialogHelper::class.java.simpleName
    /**
     * Null until the first show, and null again after any button of that dialog is clicked; only
     * this object sets or clears it.
     */
    private var qq4gDialog: CommonDialog? = null
    private var trafficDialog: CommonDialog? = null

    fun showQq4gDialog(activity: Activity, listener: DialogActionListener?) {
        LogUtil2.debug(TAG, "showQQ4GDialog")
        val dialog: CommonDialog? = createQq4gDialog(activity, listener)
        dialog?.let {
            DialogManager.getInstance().showDialog(it)
        }
    }

    private fun createQq4gDialog(
        activity: Activity,
        listener: DialogActionListener?
    ): CommonDialog? {
        // The dialog is built from the application context.
        val context = BaiduNaviApplication.getContext()
        if (qq4gDialog == null) {
            qq4gDialog =
                CommonDialog(context)
            qq4gDialog?.setTitleText(R.string.galdera_qq_4g_title)
            qq4gDialog?.setFirstBtnText(R.string.galdera_qq_4g_title_cancel)
            qq4gDialog?.setSecondBtnText(R.string.galdera_qq_4g_title_ok)
            qq4gDialog?.setSecondBtnTextColorHighLight()
        }
        // These are rebound even when the dialog is reused, so an earlier listener is replaced
        // rather than also notified.
        qq4gDialog?.setOnFirstBtnClickListener(Qq4gCancelClickListener(listener))
        qq4gDialog?.setOnSecondBtnClickListener(Qq4gConfirmClickListener(listener))

        return qq4gDialog
    }

    private fun resetQq4gDialog() {
        qq4gDialog = null
    }

    fun showTrafficDialog(listener: DialogActionListener?) {
        LogUtil2.debug(TAG, "showTrafficDialog")
        val dialog: CommonDialog? = createTrafficDialog(listener)
        dialog?.let {
            DialogManager.getInstance().showDialog(dialog)
        }
    }

    private fun createTrafficDialog(listener: DialogActionListener?): CommonDialog? {
        val context = BaiduNaviApplication.getContext()
        if (trafficDialog == null) {
            trafficDialog =
                CommonDialog(context)
            trafficDialog?.setTitleText(R.string.pls_confirm_traffic_in_phone)
            trafficDialog?.setFirstBtnText(R.string.music_scan_dialog_bt)
            // Only the first button is shown, and its click goes to onCancel, so onConfirm is
            // never called for this dialog.
            trafficDialog?.setShowSecondBtn(false)
        }
        trafficDialog?.setOnFirstBtnClickListener(TrafficCancelClickListener(listener))

        return trafficDialog
    }

    private fun resetTrafficDialog() {
        trafficDialog = null
    }

    interface DialogActionListener {
        fun onConfirm()
        fun onCancel()
    }

    private class Qq4gCancelClickListener internal constructor(val listener: DialogActionListener?) :
        ClickCallback {
        /**
         * The listener runs before the reset, so the cached field is still set during onCancel;
         * afterwards, the next showQq4gDialog creates a fresh dialog.
         */
        override fun onClick() {
            listener?.onCancel()
            resetQq4gDialog()
        }
    }

    private class Qq4gConfirmClickListener internal constructor(val listener: DialogActionListener?) :
        ClickCallback {
        override fun onClick() {
            listener?.onConfirm()
            resetQq4gDialog()
        }
    }

    private class TrafficCancelClickListener internal constructor(val listener: DialogActionListener?) :
        ClickCallback {
        override fun onClick() {
            listener?.onCancel()
            resetTrafficDialog()
        }
    }
}
