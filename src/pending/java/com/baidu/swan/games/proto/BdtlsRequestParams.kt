package com.baidu.swan.games.proto

import com.baidu.swan.games.bdtls.request.BdtlsRequest

/**
 * Bdtls请求参数
 */
data class BdtlsRequestParams(
        var requestData: String?,
        var bdtlsRequest: BdtlsRequest?
)
