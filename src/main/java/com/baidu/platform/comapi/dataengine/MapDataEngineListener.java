package com.baidu.platform.comapi.dataengine;

/**
 * Told the result the map data engine reports (its event and value).
 */
public interface MapDataEngineListener {
    void onGetDataEngineRst(int event, int value);
}
