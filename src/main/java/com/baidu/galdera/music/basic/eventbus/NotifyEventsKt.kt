package com.baidu.galdera.music.basic.eventbus

import com.baidu.galdera.music.basic.event.EventNames
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 默认发送ObjectEvent
 */
fun Any.postNotify(target: Array<String>, obj: Any? = null) {
    // arrayOf(*target) copies the array, so later changes to the caller's array never reach
    // receivers.
    LiveEventBus.get<Any>(EventNames.eventNotify).post(
        ObjectEvent(this::class, arrayOf(*target), obj)
    )
}

fun Any.postNotifyDelay(target: Array<String>, obj: Any? = null, delay: Long) {
    LiveEventBus.get<Any>(EventNames.eventNotify).postDelay(
        ObjectEvent(this::class, arrayOf(*target), obj), delay
    )
}
