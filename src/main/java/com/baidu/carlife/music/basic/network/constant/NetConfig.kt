/*
 * Holds network constants; the timeouts are plain Long values with no unit stated here.
 */
package com.baidu.carlife.music.basic.network.constant

/**
 * 网络配置
 *
 */
object NetConfig {
    const val ENABLED = true

    /**
     * 连接超时
     */
    const val CONNECT_TIMEOUT = 20L

    /**
     * 读取数据超时
     */
    const val READ_TIMEOUT = 60L
}
