/*
 * Holds a login flag and a numeric login state as one list item.
 */
package com.baidu.carlife.music.qqaidl.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

data class LoginBean(
        var isLogin: Boolean,
        // 登录状态
        var loginState: Int
) : BaseListItem() {
}
