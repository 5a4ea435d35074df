/*
 * A mutable hidden flag for list items; ProgressBean starts it as false.
 */
package com.baidu.galdera.music.basic.allroot

interface HideableListItem {

    /**
     * 是否隐藏该项
     */
    var isHideBaseListItem: Boolean
}
