package com.baidu.platform.comapi.map;

/**
 * Told by LocalMapManager when the download state of an offline package changes.
 */
public interface LocalMapListener {
    void onGetLocalMapState(int cityId, int downloadStatus);
}
