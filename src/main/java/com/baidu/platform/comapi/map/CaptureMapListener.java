package com.baidu.platform.comapi.map;

/** Told whether a screenshot of the map was saved. */
public interface CaptureMapListener {
    void onGetCaptureMap(boolean success);
}
