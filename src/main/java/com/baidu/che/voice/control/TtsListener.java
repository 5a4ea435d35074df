/*
 * Speech output events DcsController forwards to each registered listener on the binder thread.
 */
package com.baidu.che.voice.control;

public interface TtsListener {
    void onPositionInfo(long totalLength, long speakLength, long position);

    void onVoiceOutputFinished();

    void onVoiceOutputResume();

    void onVoiceOutputStarted();

    void onVoiceOutputStop();
}
