package com.baidu.mix.samsung.ui.data

/**
 * 应用页面类型
 */
object AppListType {

    const val NONE = "NONE"
    /**
     * GaldeRa 推荐应用列表
     */
    const val RECOMMEND = "RECOMMEND"
    /**
     * GaldeRa 体验应用列表
     */
    const val EXPERIENCE = "EXPERIENCE"
}
