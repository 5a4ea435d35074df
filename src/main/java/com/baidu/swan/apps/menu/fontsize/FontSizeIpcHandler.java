/*
 * Answers font-size level queries arriving over IPC; every call returns a Bundle holding level 1
 * under font_size_level, whatever the request carries.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.os.Bundle;

import com.baidu.searchbox.process.ipc.delegate.provider.IpcCallHandler;

/**
 * Provides the font size level over IPC.
 */
public class FontSizeIpcHandler extends IpcCallHandler {

    public static final String RESULT = "font_size_level";

    @Override
    public Bundle handleCall(final Bundle data) {
        Bundle result = new Bundle();
        result.putInt(RESULT, 1);
        return result;
    }
}
