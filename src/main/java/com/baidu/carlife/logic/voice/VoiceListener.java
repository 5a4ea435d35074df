/*
 * Callbacks for a voice session's start, stop, result, error, reset and cancel.
 */
package com.baidu.carlife.logic.voice;

public interface VoiceListener {
    void onStart();

    void onStop();

    void onResult(String result);

    void onError(String error);

    void onReset();
    
    void onCancel();
}
