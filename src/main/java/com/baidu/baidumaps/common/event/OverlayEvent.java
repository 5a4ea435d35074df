/*
 * Bus event holding a public mutable tag string, which stays null until set.
 */
package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;

public class OverlayEvent extends BaseEvent {
    /**
     * 要操作图层的tag
     */
    public String overlayTag;
}
