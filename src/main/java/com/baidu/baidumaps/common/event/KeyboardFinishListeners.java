package com.baidu.baidumaps.common.event;

import com.baidu.mapframework.common.beans.BaseEvent;

/** Posted (sticky) once the application has started; the map container then readies the map. */
public class KeyboardFinishListeners extends BaseEvent {
}
