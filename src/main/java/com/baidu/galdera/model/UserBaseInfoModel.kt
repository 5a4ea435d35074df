/*
 * Groups three nullable strings, bduss, curCity and cuid, in a mutable data class.
 */
package com.baidu.galdera.model

data class UserBaseInfoModel (
    var bduss: String?,
    var curCity: String?,
    var cuid: String?,
)
