/*
 * Holds the signed-in user's display name and portrait URL as observable fields for data binding,
 * and handles taps on the user icon. The constructor registers with the default EventBus and
 * onCleared unregisters it, so any FocusArea event posted in between refreshes the user through
 * updateUser on the main thread. updateUser fills the name right away. The icon comes either from
 * the cached portrait URL or from an asynchronous UserInfoCallback, which writes userIconUrl
 * later.
 */
package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import androidx.databinding.ObservableField
import com.baidu.galdera.R
import com.baidu.carlife.core.AppInfo
import com.baidu.galdera.core.mix.MixModeChecker
import com.baidu.galdera.custom.LexusManager
import com.baidu.galdera.focus.FocusArea
import com.baidu.carlife.util.PreferenceUtil2
import com.baidu.galdera.util.ToastUtil2
import com.baidu.mix.base.BaseMixViewModel
import com.baidu.mix.samsung.common.SamsungLogger
import com.baidu.navi.controller.AccountController
import com.baidu.navi.util.NaviAccountUtils
import com.baidu.sapi2.result.GetUserInfoResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppDisplayViewModel(activity: Activity) : BaseMixViewModel(activity) {

    /**
     * Text shown when no account is signed in: it is the initial userName, and updateUserName
     * resets to it at the start of every refresh.
     */
    private val defaultUserName = activity?.resources?.getString(R.string.samsung_title_user_not_login)

    /**
     * Starts empty and is set to null when signed out, so bound views can clear the icon.
     */
    val userIconUrl = ObservableField<String>()
    val userName: ObservableField<String> = ObservableField(defaultUserName)

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread because it writes observable fields that bound views read; the event
     * payload itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(event: FocusArea?) {
        SamsungLogger.d(TAG, "logout")
        updateUser()
    }

    fun userIconClick() {
        val isLogin = NaviAccountUtils.getInstance().isLogin
        val isNight = LexusManager.getInstance().isDriving
        val isNetWorkEnable = AppInfo.getInstance().isNetworkAvailable

        // The checks run in a fixed order, and the driving restriction applies only to a signed-in
        // user, so a signed-out user who is driving still reaches the network check and the login
        // flow.
        if (isNight && isLogin) {
            LexusManager.getInstance().showDrivingToast()
            return
        }
        if (!isNetWorkEnable) {
            ToastUtil2.showToast(R.string.network_unconnected)
            return
        }
        if (!isLogin) {
            // The extra prompt appears only while mix-connected; the login request below starts
            // either way.
            if (MixModeChecker.getInstance().isMixConnected) {
                ToastUtil2.showToast(R.string.need_login_first)
            }
            AccountController.getInstance().loginIn(object : AccountController.IAccountListener {
                // A failed login leaves the displayed user unchanged.
                override fun onLogResult(isSuccessd: Boolean) {
                    if (isSuccessd) {
                        updateUser()
                    }
                }
            })
        } else {
            NaviAccountUtils.getInstance().openAccountPage()
        }
    }

    fun updateUser() {
        updateUserName()
        updateUserIcon()
    }

    private fun updateUserName() {
        try {
            // The reset comes before the login check, so a signed-out state or a failing lookup
            // shows the default text rather than the previous user's name.
            userName.set(defaultUserName)
            if (NaviAccountUtils.getInstance().isLogin) {
                userName.set(NaviAccountUtils.getInstance().userName)
            }
        } catch (e: Throwable) {
            // Any error is logged and swallowed, so a refresh does not throw into the event bus or
            // the login callback.
            SamsungLogger.error(TAG, "updateUserName, failure=${e.message}")
        }
    }

    private fun updateUserIcon() {
        try {
            if (NaviAccountUtils.getInstance().isLogin) {
                val userPortrait = NaviAccountUtils.getInstance().portraitUrl
                if (userPortrait != null) {
                    userIconUrl.set(userPortrait)
                } else {
                    val callBack = UserInfoCallback()
                    NaviAccountUtils.getInstance().asyncGetUserInfo(callBack)
                }
            } else {
                SamsungLogger.d(TAG, "updateUserIcon, login false")
                userIconUrl.set(null)
            }
        } catch (e: Throwable) {
            SamsungLogger.error(TAG, "updateUserIcon, failure=${e.message}")
        }
    }

    /**
     * An inner class so it can write the enclosing userIconUrl; both callbacks touch only that
     * field.
     */
    inner class UserInfoCallback : NaviAccountUtils.AccountCallBack {
        override fun onSuccess(userInfo: GetUserInfoResult?) {
            SamsungLogger.d(TAG, "onSuccess")
            userInfo?.let { userIconUrl.set(it.portraitHttps) }
        }

        override fun onFail() {
            SamsungLogger.d(TAG, "onFail")
            // On failure it falls back to a portrait URL stored in preferences; when the key is
            // absent, the empty-string default is set rather than null.
            val portrait = PreferenceUtil2.getInstance().getString("account_portrait_url", "")
            portrait?.let { userIconUrl.set(it) }
        }
    }

    override fun onCleared() {
        SamsungLogger.d(TAG, "onCleared")
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val TAG = "AppDisplayViewModel"
    }
}
