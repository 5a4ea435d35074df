package com.baidu.galdera.music.basic.eventbus

/**
 * 跨页面事件：关闭页面
 * @param fromClassName 当前页面
 * @param target 指定需要关闭的目标页面
 */
class CloseEvent(fromClassName: String, vararg target: String) :
    BaseEvent2(fromClassName, arrayOf(*target))
