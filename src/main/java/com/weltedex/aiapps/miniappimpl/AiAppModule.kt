/*
 * Sets up the map engine, the Swan mini-app runtime and wallet login for the app process.
 * initAiApp initialises the map engine and its 2D, no-overlook settings on the caller's thread,
 * then queues AppStartupTask on the shared executor for the slower Swan work. initWallet registers
 * WalletLoginProvider with the pay helper, so wallet login requests go through a Passport SMS
 * login whose result is passed back to the wallet listener.
 */
package com.weltedex.aiapps.miniappimpl

import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.view.Window
import galdera.multi.MultiScreenManager
import com.baidu.carlife.GaldeRaPayHelper
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.core.thread.ThreadManager
import com.baidu.carlife.pay.login.LoginLauncher
import com.baidu.galdera.sdk.GaldeRaSdk as GalderaCoreSDK
import com.baidu.carlife.util.DisplayCutoutUtil
import com.baidu.iov.aiapps.common.util.ScreenAdapter
import com.baidu.iov.miniapp.swanui.WindowEventDispatcher
import com.baidu.mapframework.common.config.GlobalConfig
import com.baidu.platform.comapi.JNIInitializer
import com.baidu.platform.comjni.engine.NAEngine
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccount
import com.baidu.sapi2.dto.WebLoginDTO
import com.baidu.sapi2.shell.listener.WebAuthListener
import com.baidu.sapi2.shell.result.WebAuthResult
import com.baidu.swan.facade.init.SwanAppInitHelper
import com.baidu.wallet.api.ILoginBackListener
import com.baidu.wallet.utils.JsonUtil
import com.baidu.webkit.sdk.WebKitFactory
import com.example.lib_iov_aes.IovAesManager

/**
 * 当前模块为 app小程序 模块
 */
object AiAppModule {
    private const val TAG = "AiAppModule"

    /*初始化地图等相关接口*/
    fun initAiApp(application: Application, curProcessName: String?) {
        LogUtil2.debug("GalderaInit", "initAiApp curProcessName >>> $curProcessName")
        // These engine calls run synchronously on the caller's thread; only AppStartupTask is
        // deferred.
        JNIInitializer.initEngine()
        JNIInitializer.initEngineResource()
        NAEngine.startSocketProc()
        val globalConfig = GlobalConfig.getInstance()
        // 设置2D地图模式
        globalConfig.setmOpen3D(false)
        //关闭地图俯视图
        GlobalConfig.getInstance().setOpenOverlook(false)
        // Runs later on a pool thread, so initAiApp returns before the Swan modules are
        // initialised.
        ThreadManager.getInstance().getExecutor().execute(AppStartupTask(application))
    }

    fun initWallet(context: Context, processName: String?) {
        LogUtil2.debug("GalderaInit", "initWallet curProcessName >>> $processName")
        // Each call creates a fresh provider; the process name is only logged.
        GaldeRaPayHelper.instance.initPay(WalletLoginProvider(), context)
    }

    /**
     * 初始化小程序-百度
     */
    private fun initSwanApp(application: Application) {
        // Density is adapted before the multi-screen service is bound. The isVivoBuild flag is
        // passed on to bindMultiService.
        ScreenAdapter.getInstance().adaptDensity(application)
        LogUtil2.debug(TAG, "initSwanApp")
        val multiScreenManager = MultiScreenManager.getInstance()
        multiScreenManager.bindMultiService(application, GalderaCoreSDK.getInstance().isVivoBuild())
    }

    /**
     * 登录信息提供给钱包
     */
    private class WalletLoginProvider : LoginLauncher {
        /**
         * The login type is fixed to SMS. extraData is parsed into extraParams only when it is
         * non-empty, so an empty string adds no extra parameters.
         */
        override fun startLogin(context: Context, loginBackListener: ILoginBackListener, extraData: String) {
            PassportSDK.getInstance().let {
                val webLoginDTO = WebLoginDTO()
                webLoginDTO.loginType = "extra_login_with_sms"
                if (!TextUtils.isEmpty(extraData)) {
                    JsonUtil.jsonStringToNameValuePairList(extraData, webLoginDTO.extraParams)
                }
                it.startLogin(context, WalletLoginListener(loginBackListener), webLoginDTO)
            }
        }

        class WalletLoginListener(private val loginBackListener: ILoginBackListener) : WebAuthListener() {
            /**
             * Set in beforeSuccess and read in onSuccess. If onSuccess arrives without a prior
             * beforeSuccess, null is reported to the wallet.
             */
            var bduss: String? = null
            override fun beforeSuccess(sapiAccount: SapiAccount) {
                LogUtil2.debug(TAG, "LoginWalletImpl >>> beforeSuccess")
                bduss = sapiAccount.bduss
            }

            override fun onSuccess(webAuthResult: WebAuthResult) {
                LogUtil2.debug(TAG, "LoginWalletImpl >>> onSuccess")
                loginBackListener.onSuccess(webAuthResult.resultCode, bduss)
            }

            override fun onFailure(webAuthResult: WebAuthResult) {
                LogUtil2.debug(TAG, "LoginWalletImpl >>> onFailure")
                // The Passport result code and message are forwarded unchanged to the wallet
                // listener.
                loginBackListener.onFail(webAuthResult.resultCode, webAuthResult.resultMsg)
            }
        }
    }

    /**
     * 初始化小程序
     */
    private class AppStartupTask(private val application: Application) : Runnable {
        override fun run() {
            // Crashpad is turned off and AES is set up before any Swan initialisation in this
            // task.
            WebKitFactory.setEnableIntegratedCrashpad(false)
            IovAesManager.getInstance().init(application)

            // Set current application thread priority to 10
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            // Multi-screen and density setup run before SwanAppInitHelper.initModules.
            initSwanApp(application)
            SwanAppInitHelper.initModules(application)
            // Full-screen cutout is enabled for the window on every window event the dispatcher
            // reports.
            WindowEventDispatcher.setListener(object : WindowEventDispatcher.WindowListener {
                override fun onWindowEvent(context: Context?, window: Window) {
                    DisplayCutoutUtil.enableFullScreenCutout(context, window)
                }
            })
        }
    }
}
