package com.baidu.swan.map;

import com.baidu.iov.aiapp.adapter.map.api.MapViewService;

/**
 * Stand-in for the mini-app runtime's map-view holder (the runtime's map component is not here): one plain
 * MapViewService, which has no members.
 */
public class MapViewHolder {

    private static volatile MapViewService instance;

    private MapViewHolder() {
    }

    public static synchronized MapViewService getInstance() {
        if (instance == null) {
            instance = new MapViewService() {
            };
        }
        return instance;
    }
}
