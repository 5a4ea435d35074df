package com.baidu.baidumaps.common.b;

import com.baidu.mapframework.common.beans.BaseEvent;

/**
 * Base of the map events of this package (map changed, layer changed, map ready); like its
 * siblings (MapStatusEvent, CaptureResultEvent) an event of the platform's event bus.
 */
public abstract class BaseMapEvent extends BaseEvent {
}
