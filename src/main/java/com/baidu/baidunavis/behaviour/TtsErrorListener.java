/*
 * Callback for start, stop, cancel, and errors carrying uttId and a SpeechError.
 */
package com.baidu.baidunavis.behaviour;

import com.baidu.tts.client.SpeechError;

public interface TtsErrorListener {
    public void onStart();

    public void onStop();

    public void onError(String uttId, SpeechError error);

    public void onCancel();
}
