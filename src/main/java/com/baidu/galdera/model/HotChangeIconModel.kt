/*
 * Holds the data for one icon: an image link, a name, a red-point flag, a jump type with its jump
 * link, and an int type and position, all mutable and non-null.
 */
package com.baidu.galdera.model

class HotChangeIconModel {

    var iconType: Int
    var iconPosition: Int
    var iconUrl: String
    var iconName: String
    var iconRedPoint: Boolean
    var iconJumpType: Int
    var iconJumpUrl: String

    constructor(
        iconType: Int,
        iconPosition: Int,
        iconUrl: String,
        iconName: String,
        iconRedPoint: Boolean,
        iconJumpType: Int,
        iconJumpUrl: String
    ) {
        this.iconType = iconType
        this.iconPosition = iconPosition
        this.iconUrl = iconUrl
        this.iconName = iconName
        this.iconRedPoint = iconRedPoint
        this.iconJumpType = iconJumpType
        this.iconJumpUrl = iconJumpUrl
    }

    /**
     * Passes -1 for both iconType and iconPosition to the full constructor, so an icon built
     * without them has -1 in those fields.
     */
    constructor(
        iconUrl: String,
        iconName: String,
        iconRedPoint: Boolean,
        iconJumpType: Int,
        iconJumpUrl: String)
            : this(-1, -1, iconUrl, iconName, iconRedPoint, iconJumpType, iconJumpUrl)

}
