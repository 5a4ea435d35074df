/*
 * Event carrying a public, mutable type string that names which image finished loading; the two
 * constants supply its known values.
 */
package com.baidu.mapframework.common.beans;

/**
 * 图片就绪通知事件
 *
 */
public class ImageReadyEvent {

    public static final String CORNER_ENTRY = "head_corner_mark";//角标
    public static final String EVENT_ENTRY = "event_entry";//event_entry

    /**
     * 当前通知图片完成图片的类型 目前有event_entry 和角标
     */
    public String type;

    public ImageReadyEvent(String type) {
        this.type = type;
    }
}
