/*
 * Launches coroutines in the owner's lifecycleScope.
 */
package com.baidu.galdera.music.basic.extend

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 *
 * 在协程中运行，绑定生命周期，即声明周期结束的时候里面的操作也自动取消
 *
 */
fun LifecycleOwner.defaultLaunch(
    context: CoroutineContext = Dispatchers.Default,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The default Dispatchers.Default runs block off the main thread, so view updates inside it
    // need a switch to Dispatchers.Main.
    return lifecycleScope.launch(context, start, block)
}
