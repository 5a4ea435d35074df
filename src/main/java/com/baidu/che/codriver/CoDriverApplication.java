package com.baidu.che.codriver;

import com.baidu.galdera.BaiduNaviApplication;

/**
 * The co-driver's name for the app's Application: the assistant runs inside this app, so its callers'
 * getContext() and getInstance() are the app's own (inherited from BaiduNaviApplication).
 */
public class CoDriverApplication extends BaiduNaviApplication {
    /** The assistant runs in the app's main process (named after the package). */
    protected boolean isCoDriverProcess() {
        return getPackageName().equals(getCurProcessName());
    }
}
