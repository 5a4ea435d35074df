package com.baidu.mapframework.util.acd;

/** A part that is made and dropped with the screen that holds it. */
public interface Stateful {
    void onStateCreate();

    void onStateDestroy();
}
