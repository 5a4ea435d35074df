package com.baidu.iov.aiapp.adapter.map.api;

/**
 * A host service ServiceProvider hands out; nothing in the app calls a member of it.
 */
public interface MapViewService {
}
