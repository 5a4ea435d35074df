package com.baidu.swan.games.proto

/**
 * Application协议参数
 */
data class ApplicationParams(
        var SKR: ByteArray? = null
)
