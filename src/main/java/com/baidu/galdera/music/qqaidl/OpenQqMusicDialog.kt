package com.baidu.galdera.music.qqaidl

import android.app.Activity
import android.content.Context
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.galdera.R
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager
import com.baidu.carlife.music.qqaidl.util.QPlayController
import com.baidu.galdera.view.dialog.CommonDialog

/**
 * 引导用户打开QQ音乐
 */
public object OpenQqMusicDialog {

    private var dialog: CommonDialog? = null

    public fun show(titleId: Int, activity: Activity, resetListener: ClickCallback? = null) {
        DialogManager.getInstance().showDialog(buildDialog(titleId, activity, resetListener))
    }

    private fun buildDialog(titleId: Int, activity: Activity, resetListener: ClickCallback?): CommonDialog? {
        val context: Context = BaiduNaviApplication.getContext()
        // The arguments are used only when a new dialog is built; if one is still cached, a later
        // show with a different titleId, activity or listener reuses the old dialog and its old
        // values.
        if (dialog == null) {
            dialog = CommonDialog(context)
            dialog?.setTitleText(titleId)
            dialog?.setFirstBtnText(R.string.cancel_action)
            dialog?.setSecondBtnText(R.string.dialog_to_open)
            dialog?.setSecondBtnTextColorHighLight()
            // Cancel runs the caller's reset callback, if one was given, before dropping the
            // cached dialog.
            dialog?.setOnFirstBtnClickListener( closeClick@ {
                resetListener?.onClick()
                clearDialog()
            })
            dialog?.setOnSecondBtnClickListener( handleClick@ {
                clearDialog()
                QPlayController.openQQMusic(activity)
            })
        }
        return dialog
    }

    private fun clearDialog() {
        dialog = null
    }

}
