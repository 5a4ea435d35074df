/*
 * Holds sandbox and production base URLs for the same API path, plus integer type and
 * response-code constants.
 */
package com.baidu.mix.samsung.common

object ApiConstants2 {

    const val SANDBOX_API_URL = "http://test.service.example/operationbackend/api"

    const val API_URL = "https://service.example/operationbackend/api"

    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
    const val TYPE_NINE = 9
    const val TYPE_FIVE = 5
    const val TYPE_SIX = 6
    const val CODE_10001 = 10001

    const val CODE_10002 = 10002
}
