package com.baidu.swan.games.proto

/**
 * Alert协议参数
 */
data class AlertParams(
        var level: Byte,
        var description: ByteArray
)
