/*
 * Paging request that inherits the common parameters; by default it asks for page 1 with 20 items.
 */
package com.baidu.carlife.music.basic.network.base

/**
 * 基类
 *
 */

open class PageRequest(
    var limit: Int = 20,
    var lastId: String? = null,
    var page: Int? = 1,
    var pageSize: Int? = 20
):CommonParams2(){
    var order: String? = null
}
