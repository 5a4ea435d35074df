/*
 * Posts a CloseEvent that names the caller's class and the pages to close.
 */
package com.baidu.galdera.music.basic.eventbus

import com.baidu.galdera.music.basic.event.EventNames
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.reflect.jvm.jvmName

/**
 * 发送关闭事件
 */
fun Any.postClose(vararg target: String) {
    // The sender is the runtime class of the receiver, not its declared type.
    LiveEventBus.get<Any>(EventNames.eventClose).post(
        CloseEvent(this::class.jvmName, *target)
    )
}
