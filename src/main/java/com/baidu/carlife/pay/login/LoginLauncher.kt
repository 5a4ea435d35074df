/*
 * Declares one hook that starts a login from a Context and reports the outcome to an
 * ILoginBackListener.
 */
package com.baidu.carlife.pay.login

import android.content.Context
import com.baidu.wallet.api.ILoginBackListener

interface LoginLauncher {
    fun startLogin(context: Context, listener: ILoginBackListener, s: String)
}
