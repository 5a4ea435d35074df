package com.baidu.iov.miniapp.swanui.widget;

/**
 * Slide-to-close pane of the mini-app activity, told of the activity's lifecycle.
 */
public interface SlideHelper {
    void onActivityPostCreate();

    void onActivityNewIntent();

    void onResume();

    void closePane();

    void onDestroy();
}
