package com.baidu.che.codriver.uiinterface;

/**
 * The voice dialog's view: shown with a text, then following recognition (listening, thinking,
 * speaking, idle) until it is dismissed.
 */
public interface IVrDialog {
    void show();

    void show(String result);

    void startListening();

    void asrVolume();

    void thinking();

    void idle();

    void speak(String text);

    void startSpeaking();

    void updateTempResult(String result);

    void updateMood(int mood);

    boolean isShowing();

    void dismiss(int type);

    boolean hasRecordPermission();
}
