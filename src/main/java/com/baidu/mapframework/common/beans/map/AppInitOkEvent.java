package com.baidu.mapframework.common.beans.map;

import com.baidu.mapframework.common.beans.BaseEvent;

/** Posted (sticky) once the map is ready after the application's start. */
public class AppInitOkEvent extends BaseEvent {
}
