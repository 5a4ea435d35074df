package com.baidu.swan.games.proto

/**
 * ResponseParams返回数据
 */
data class ResponseParams(
        var responseMessage: String? = null,
        var responseStatusCode: Int? = 0
)
