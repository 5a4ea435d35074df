/*
 * Carries a numeric result code and a text message as a list item.
 */
package com.baidu.galdera.music.qqaidl.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

data class SyncBean(var code: Int, var message: String) : BaseListItem() {
}
