/*
 * Holds an open id, its token and an expiry time as one list item.
 */
package com.baidu.carlife.music.qqaidl.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

data class AuthBean(
        var openId: String,
        var openToken: String,
        var expireTime: Long
) : BaseListItem() {
}
