package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's listener of the dialog state (idle, listening, thinking, speaking).
 */
public interface IDialogStateListener {
    enum DialogState {
        IDLE, LISTENING, THINKING, SPEAKING
    }

    void onDialogStateChanged(DialogState dialogState);
}
