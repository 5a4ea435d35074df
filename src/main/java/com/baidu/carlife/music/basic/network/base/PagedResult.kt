package com.baidu.carlife.music.basic.network.base

import com.baidu.galdera.music.basic.network.base.ApiResponse

/**
 * 分页结果
 *
 */
class PagedResult<K>(val total: Int = 0, val count: Int = 0) : ApiResponse<List<K>>()
