package com.baidu.iov.miniapp.swanui.display;

import android.app.Application;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.aiapp.adapter.display.api.DisplaySettings;

/**
 * The host's display settings for mini apps (ServiceProvider.getDisplaySettings). Nothing in the program shows what a
 * display mode or style switches on this head unit, so a request is only logged; the host's screen stays as it is.
 */
public class DisplayHolder implements DisplaySettings {

    private static final String TAG = "DisplayHolder";

    private static volatile DisplayHolder instance;

    private DisplayHolder() {
    }

    public static synchronized DisplayHolder getInstance() {
        if (instance == null) {
            instance = new DisplayHolder();
        }
        return instance;
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public void changeDisplayMode(String mode, String reserve) {
        LogUtil2.debug(TAG, "display mode asked: " + mode);
    }

    @Override
    public void changeDisplayStyle(String key, String reserve) {
        LogUtil2.debug(TAG, "display style asked: " + key);
    }

    @Override
    public void reset() {
    }
}
