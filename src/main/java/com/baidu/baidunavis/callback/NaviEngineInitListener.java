package com.baidu.baidunavis.callback;

/** Progress of the navigation engine's start. */
public interface NaviEngineInitListener {
    void onInitStart();

    void onInitSuccess();

    void onInitFail();
}
