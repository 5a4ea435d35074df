package com.baidu.galdera.music.basic.eventbus

import com.baidu.galdera.music.basic.allroot.EventPayload

/**
 * 跨页面事件通知，传送Class
 */
open class ClassEvent(val fromClass: Class<*>) : EventPayload
