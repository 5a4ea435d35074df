package com.baidu.duer.dcs.api;

import java.util.Set;

/**
 * Stand-in for what VrManager2 hands the speech engines besides the dialog SDK (DcsSdkImpl, whose
 * audio input and wake-up agent take neither): the microphone's frames for the recogniser and the
 * wake-up engine's scene words. No recogniser or wake-up engine is here: both are dropped.
 */
public class DcsEngine {
    public void writeAudioData(byte[] data) {
    }

    /** Audio with the echo canceller's reference (what the speakers played meanwhile). */
    public void writeAudioData(byte[] data, byte[] reference) {
    }

    /** Words that wake the assistant and are taken as the query at once ("下一首" ...). */
    public void setSceneWords(Set<String> words) {
    }
}
