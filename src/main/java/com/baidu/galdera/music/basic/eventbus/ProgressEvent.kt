package com.baidu.galdera.music.basic.eventbus

import kotlin.reflect.KClass
import kotlin.reflect.jvm.jvmName

/**
 * 跨页面事件：进度信息
 */
class ProgressEvent(fromClassName: KClass<*>, target: Array<String>, val progress: ProgressBean) :
    BaseEvent2(fromClassName.jvmName, target)
