/*
 * Helpers that send UI navigation and commands through the shared MixActionDispatcher singleton,
 * either as Intents or as action names, and that run view-model requests. A request launches in
 * viewModelScope and catches any exception from its block. Data goes to success only when the
 * response reports success; otherwise error receives -1.
 */
package com.baidu.mix.samsung.ui.ext

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.baidu.galdera.core.mix.MixActionDispatcher
import com.baidu.mix.base.BaseMixResponse
import com.baidu.mix.base.BaseMixViewModel
import com.baidu.mix.base.factory.MixViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

// 解析VM 泛型
fun <VM> resolveViewModelType(obj: Any): VM {
    // Reads the first type argument of the object's direct generic superclass. It throws
    // ClassCastException when that superclass is not parameterized, and the cast to VM is
    // unchecked.
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}


inline fun <reified VM : BaseMixViewModel> Fragment.getViewModel(): VM {
    // The factory is built from the hosting activity, so requireActivity throws if the fragment is
    // not attached.
    return ViewModelProvider(this, MixViewModelFactory(requireActivity())).get(VM::class.java)
}

// 使用action跳转
fun sendIntent(intent: Intent) {
    MixActionDispatcher.getInstance().dispatchAction(intent)
}

fun sendActionData(action: String, key: String, value: Any) {
    MixActionDispatcher.getInstance().dispatchActionWithKeyValue(action, key, value)
}

fun sendActionData(action: String) {
    MixActionDispatcher.getInstance().dispatchActionByName(action)
}

fun sendGaldeRaAction(action: String, params: String? = null) {
    MixActionDispatcher.getInstance().dispatchAction(Intent().apply {
        this.action = action
        // The "params" extra is written even when params is null.
        putExtra("params", params)
    })
}

/** The same action sent with the action name as receiver (`"galdera_music_control".sendGaldeRaAction(value)`). */
@JvmName("sendGaldeRaActionNamed")
fun String.sendGaldeRaAction(params: String? = null) = com.baidu.mix.samsung.ui.ext.sendGaldeRaAction(this, params)

fun sendOtherFunc(pageId: Int) {
    sendIntent(Intent().apply {
        action = "galdera_other_func"
        putExtra("pageid", pageId)
        // Every call sends the same "from" value, and only the page id varies, for example 4, 5 or
        // 1 from the wrappers below.
        putExtra("from", 96)
    })
}

fun Activity.startGaldeRaMusic() {
    sendOtherFunc(4) // 开启车机音乐播放
}

fun Activity.startGaldeRaMap() {
    sendOtherFunc(5) // 打开车机地图
}

fun Activity.startLauncherHome() {
    sendOtherFunc(1) // 回到车机默认主页
}

// 判断response 请求成功
suspend fun <T> runIfSuccess(response: BaseMixResponse<T>, success: suspend CoroutineScope.(T) -> Unit) {
    coroutineScope {
        if (response.isSuccess()) {
            success(response.getData2() as T)
        }
    }
}

/**
 * 请求的扩展函数
 * @param block 请求体方法，必须要是suspend方法
 * @param success 成功回调
 * @param error 失败回调（请求抛出异常或响应不成功），参数为 -1
 */
fun <T> BaseMixViewModel.request(block: suspend () -> BaseMixResponse<T>,
                                 success: (T) -> Unit,
                                 error: (Int) -> Unit,
                                 isShowDialog: Boolean = false,
                                 loadingMessage: String = "") = viewModelScope.launch {
    // 异常捕获
    runCatching {
        block()
    }.onFailure {
        // 出问题的时候
        error.invoke(-1)
    }.onSuccess {
        // 请求返回的时候
        runIfSuccess(it) { data -> success(data) }
        // This check runs after runIfSuccess, so each completed response reaches exactly one of
        // success or error. An exception thrown by success itself escapes, because onSuccess runs
        // outside runCatching.
        if (!it.isSuccess()) error.invoke(-1)
    }
}
