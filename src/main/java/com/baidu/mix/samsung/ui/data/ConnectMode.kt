package com.baidu.mix.samsung.ui.data

/**
 * 连接车机的提示语类型
 * 单个 SINGLE
 * 全部 ALL
 * 已经连接 CONNECTED
 */
object ConnectMode {

    const val SINGLE = "SINGLE"
    const val ALL = "ALL"
    const val CONNECTED = "CONNECTED"
}
