package com.baidu.che.codriver.uiinterface;

/**
 * What the voice assistant tells the phone maker's own assistant (Jovi) as a dialog goes on: the
 * wake-up, recognition start/partial/final/exit, a directive for it, the understood result, and that
 * this app took the recognition over.
 */
public interface IJoviVrEvent {
    void onWakeup(String wakeupWord);

    void onAsrBegin();

    void onAsrListening(String partialText);

    void onAsrExit();

    void onAsrFinalText(String finalText);

    void onJoviDirective(String json);

    void onSendBaiduNlu(String nlu, String result);

    void onSendBaiduNlu(String nlu, String result, boolean fromLocal);

    void onNotifyJoviBaiduInterceptASR();
}
