/*
 * Bundles two ServiceGroup sections, recommended apps and experience apps, each starting as an
 * empty group. ServiceGroup does not override equals, so the equals here compares the sections by
 * reference: two catalogs are equal only when they hold the same group instances.
 */
package com.baidu.mix.samsung.ui.data

/**
 * description: 总数据集合<br>
 */
data class ServiceCatalog(
    /** 推荐的应用列信息 **/
    var recommend: ServiceGroup = ServiceGroup(),
    /** 有意思的应用列表信息 **/
    var experience: ServiceGroup = ServiceGroup()
) {

    fun getRecommendSection(): ServiceGroup {
        return recommend
    }

    fun getExperienceSection(): ServiceGroup {
        return experience
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceCatalog) return false

        if (recommend != other.recommend) return false
        if (experience != other.experience) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recommend.hashCode()
        result = 31 * result + experience.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppDisplayRootBean(recommend=$recommend, experience=$experience)"
    }
}
