package com.baidu.galdera.music.basic.eventbus

import com.baidu.galdera.music.basic.allroot.EventPayload

/**
 * 基础跨页面事件通知
 * @param fromClassName 当前页面
 * @param targets 目标页面
 */
open class BaseEvent2(val fromClassName: String?, val targets: Array<String>) : EventPayload
