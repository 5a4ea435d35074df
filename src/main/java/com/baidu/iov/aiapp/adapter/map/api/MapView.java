package com.baidu.iov.aiapp.adapter.map.api;

/**
 * A map view the host's map service makes for a mini app's map component (MapService.makeOne).
 */
public interface MapView {
}
