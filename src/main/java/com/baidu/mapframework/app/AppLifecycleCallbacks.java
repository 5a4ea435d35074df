package com.baidu.mapframework.app;

/** Told when the app as a whole comes to the foreground or goes to the background. */
public interface AppLifecycleCallbacks {
    void onForeground();

    void onBackground();
}
