/*
 * Voice handler that keeps its parent's resume and pause behavior and, on every resume, afterwards
 * calls release on the VoiceManager singleton.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.VoiceManager;

public class SwanLifecycleVoiceHandler extends SwanNavigationVoice {
    public interface LifecycleCallback extends BackCallback {
    }

    public SwanLifecycleVoiceHandler(LifecycleCallback callback) {
        super(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        VoiceManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
