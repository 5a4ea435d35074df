/*
 * Lists the built-in service kinds, each with a numeric code and a display label; the codes skip
 * 2.
 */
package com.baidu.mix.samsung.ui.data

enum class NormalServiceType(val num: Int, val value: String) {
    NONE(0, "NONE"),
    SETTING(1, "设置"),

    APP_MANAGER(3, "应用管理"),
    HOME_PAGE(4, "车机主页"),
    GALDERA_MUSIC(5, "Carlife音乐")
}
