package com.baidu.galdera.music.basic.eventbus

/**
 * 跨页面事件：连接事件
 * @param fromClassName 当前页面
 */
class ConnectEvent(fromClassName: String, val isConnect: Boolean, vararg target: String) :
    BaseEvent2(fromClassName, arrayOf(*target))
