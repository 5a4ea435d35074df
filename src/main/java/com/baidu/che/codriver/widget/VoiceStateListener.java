/*
 * Callbacks for the prepare, record and process phases of voice input, plus a state enum.
 */
package com.baidu.che.codriver.widget;

public interface VoiceStateListener {
    public enum VoiceState {
        STATE_NORMAL, STATE_RECORD, STATE_REQUEST, STATE_COUNT_DOWN
    }

    void onPrepare();

    void onRecord();

    void onProcess();
}
