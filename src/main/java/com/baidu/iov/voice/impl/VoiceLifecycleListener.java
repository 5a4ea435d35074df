package com.baidu.iov.voice.impl;

/**
 * Same page-bound voice commands as {@link VoiceLifecycle}, under the name the map's voice
 * controllers (VoiceScaleController) implement.
 */
public interface VoiceLifecycleListener {

    void onResume();

    void onPause();
}
