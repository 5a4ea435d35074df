/*
 * Listener for recognizer start, volume, partial text, end and errors.
 */
package com.baidu.che.codriver.vr;

public interface RecognizerListener {
    void onBegin();

    void onVolume(int volume);

    void onPartial(String text);

    boolean isRecording();

    void onEnd();

    void onError();
}
