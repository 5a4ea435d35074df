package com.baidu.tts.client;

/**
 * Stand-in for the speech synthesis engine SDK's listener interface (the engine itself is native
 * and not here); the app's clip players report through it too.
 */
public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    /** Synthesised audio (the SDK has this form and, in later versions, the one with the engine type). */
    default void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }

    default void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {
    }

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError speechError);
}
