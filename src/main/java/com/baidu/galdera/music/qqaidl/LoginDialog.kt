package com.baidu.galdera.music.qqaidl

import android.content.Context
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.galdera.R
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager
import com.baidu.galdera.view.dialog.CommonDialog
import com.baidu.navisdk.util.common.StringUtils
import com.tencent.qqmusic.third.api.contract.CommonCmd

/**
 * 引导用户登陆qq音乐的弹框
 */
public object LoginDialog {

    private var dialog: CommonDialog? = null

    public fun handleLogin() {
        DialogManager.getInstance().showDialog(buildDialog())
    }

    private fun buildDialog(): CommonDialog? {
        val context: Context = BaiduNaviApplication.getContext()
        // While a dialog is still cached it is returned unchanged, so repeated calls before any
        // button press show the same instance.
        if (dialog == null) {
            dialog = CommonDialog(context)
            dialog?.setTitleText(R.string.login_to_use)
            dialog?.setFirstBtnText(R.string.cancel_action)
            dialog?.setSecondBtnText(R.string.to_login)
            dialog?.setSecondBtnTextColorHighLight()
            dialog?.setOnFirstBtnClickListener { clearDialog() }
            dialog?.setOnSecondBtnClickListener( addToFavClick@  {
                clearDialog()
                CommonCmd.loginQQMusic(context,
                        StringUtils.wrapObjectToString("qqmusicapidemo://login", "?", "action", "=", "add_to_fav"))
            })
        }
        return dialog
    }

    private fun clearDialog() {
        dialog = null
    }

}
