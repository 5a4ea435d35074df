package com.baidu.iov.miniapp.swanui.display;

import android.app.Application;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.aiapp.adapter.display.api.DisplaySettings;

/**
 * The display mode and style a mini app asks the host for. Nothing in the app shows what the host
 * changes for a mode or a style key, so a request is only logged.
 */
public class DisplayImp implements DisplaySettings {
    private static final String TAG = "DisplayImp";

    @Override
    public void init(Application application) {
    }

    @Override
    public void changeDisplayMode(String mode, String reserve) {
        LogUtil2.d(TAG, "display mode " + mode + " (" + reserve + ")");
    }

    @Override
    public void changeDisplayStyle(String key, String reserve) {
        LogUtil2.d(TAG, "display style " + key + " (" + reserve + ")");
    }

    @Override
    public void reset() {
        LogUtil2.d(TAG, "display reset");
    }
}
