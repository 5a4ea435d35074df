package com.baidu.duer.dcs.api.recorder;

/**
 * Stand-in for the DuerOS SDK's audio recorder base (the microphone source). No audio is
 * recorded here: start, stop and release do nothing.
 */
public class BaseAudioRecorder {
    public void startRecord() {
    }

    public void stopRecord() {
    }

    public void release() {
    }
}
