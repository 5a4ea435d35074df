package com.baidu.galdera.music.basic.eventbus

import com.baidu.galdera.music.basic.allroot.HideableListItem

/**
 * 进度数据集
 */
data class ProgressBean(
    val id: String,
    val percent: String,// 进度
    val totalSize: Long,
    val currentSize: Long
) : HideableListItem {
    //无实参
    override var isHideBaseListItem = false
}
