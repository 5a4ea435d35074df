/*
 * Mutable event with public fields: a new instance starts with layerId -1 and visible false until
 * the sender assigns both.
 */
package com.baidu.baidumaps.common.b;

import com.baidu.mapframework.common.beans.BaseEvent;

/**
 * <p>Title: LayerVisibilityEvent</p>
 * <p>Description: 图层显示隐藏事件</p>
 */
public class LayerVisibilityEvent extends BaseEvent {

    public int layerId = -1;
    public boolean visible = false;

    public LayerVisibilityEvent() {
        super();
    }
}
