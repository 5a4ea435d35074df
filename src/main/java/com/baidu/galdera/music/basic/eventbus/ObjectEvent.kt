/*
 * A notify event that carries an optional payload along with the sender and the targets.
 */
package com.baidu.galdera.music.basic.eventbus

import kotlin.reflect.KClass
import kotlin.reflect.jvm.jvmName

/**
 * 跨页面事件通知，传送任意对象
 */
class ObjectEvent : BaseEvent2 {
    val obj: Any?

    constructor(fromClassName: KClass<*>, target: Array<String>, obj: Any? = null)
            : super(fromClassName.jvmName, target) {
        this.obj = obj
    }

    /**
     * Class.name and KClass.jvmName give the same binary name, so both constructors tag a sender
     * the same way.
     */
    constructor(fromClassName: Class<*>, target: Array<String>, obj: Any? = null)
            : super(fromClassName.name, target) {
        this.obj = obj
    }
}
