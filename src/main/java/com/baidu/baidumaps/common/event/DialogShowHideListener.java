package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;

/** Base of the map container's state events posted on the event bus (map or layer in the foreground, layer state). */
public abstract class DialogShowHideListener extends BaseEvent {
}
