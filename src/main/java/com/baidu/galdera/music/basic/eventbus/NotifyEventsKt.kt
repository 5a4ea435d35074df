/*
 * Posts ObjectEvents on the eventNotify channel, either at once or after a delay; every overload
 * passes its work to the two extensions that take an array.
 */
package com.baidu.galdera.music.basic.eventbus

import com.baidu.galdera.music.basic.event.EventNames
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 默认发送ObjectEvent
 */
fun Any.postNotify(target: Array<String>, obj: Any? = null) {
    // The spread makes a copy of the target array, so later changes by the caller do not reach the
    // event.
    LiveEventBus.get<Any>(EventNames.eventNotify).post(
        ObjectEvent(this::class, arrayOf(*target), obj)
    )
}

fun Any.postNotifyDelay(target: Array<String>, obj: Any? = null, delay: Long) {
    // Builds the same event as postNotify and gives it to the bus to deliver after the delay.
    LiveEventBus.get<Any>(EventNames.eventNotify).postDelay(
        ObjectEvent(this::class, arrayOf(*target), obj), delay
    )
}

// The other forms the callers post in: one target name, or the sender passed first.

fun Any.postNotify(target: String, value: Any? = null) {
    postNotify(arrayOf(target), value)
}

/**
 * Without this name, this function would clash on the JVM with the Array extension, because that
 * extension's receiver compiles to the first parameter.
 */
@JvmName("postNotifyFrom")
fun postNotify(sender: Any, target: Array<String>, obj: Any? = null) {
    sender.postNotify(target, obj)
}

/**
 * This avoids the same clash, here with the String extension.
 */
@JvmName("postNotifyFromOne")
fun postNotify(sender: Any, target: String, obj: Any? = null) {
    sender.postNotify(arrayOf(target), obj)
}

fun Any.postNotifyDelay(target: String, value: Any? = null, delay: Long) {
    postNotifyDelay(arrayOf(target), value, delay)
}

@JvmName("postNotifyDelayFrom")
fun postNotifyDelay(sender: Any, target: Array<String>, obj: Any? = null, delay: Long) {
    sender.postNotifyDelay(target, obj, delay)
}

@JvmName("postNotifyDelayFromOne")
fun postNotifyDelay(sender: Any, target: String, obj: Any? = null, delay: Long) {
    sender.postNotifyDelay(arrayOf(target), obj, delay)
}

