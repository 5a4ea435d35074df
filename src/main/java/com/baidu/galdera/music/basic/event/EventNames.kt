/*
 * String keys for LiveEventBus channels. postClose posts on eventClose and the postNotify helpers
 * post on eventNotify, so senders and observers must use these same constants.
 */
package com.baidu.galdera.music.basic.event

/**
 * 跨页面事件名称集合
 */
object EventNames {

    /**
     * 跨页面事件通知
     */
    const val eventNotify = "event_notify"

    /**
     * 跨页面关闭页面
     */
    const val eventClose = "event_close"

    /**
     * 更新进度条
     */
    const val eventProgress = "event_progress"

    /**
     * 更新网络状态
     */
    const val eventNetwork = "event_network"

    /**
     * 更新展示登录信息
     */
    const val eventLogin = "event_login"

    const val eventBannerReset = "event_banner_reset"

    const val eventMessageUnreadRefresh = "event_message_unread_refresh"
}
