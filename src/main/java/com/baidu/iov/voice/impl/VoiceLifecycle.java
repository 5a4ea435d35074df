package com.baidu.iov.voice.impl;

/**
 * A mini-app page's voice commands follow its page: onResume registers them with the voice
 * layer, onPause takes them back (CollectDialogVoice, ConfirmVoice, SwanNavigationVoice,
 * SwanPageVoiceHandler).
 */
public interface VoiceLifecycle {

    void onResume();

    void onPause();
}
