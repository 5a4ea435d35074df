package com.baidu.mapframework.common.beans.map;

import com.baidu.mapframework.common.beans.BaseEvent;

/** Posted (sticky) once the main map view is made. */
public class MapInitEvent extends BaseEvent {
}
