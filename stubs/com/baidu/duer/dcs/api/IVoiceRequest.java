package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.api.wakeup.WakeUpWord;

import java.util.HashMap;

/**
 * Stand-in for the DuerOS SDK's voice request interface: begin, end or cancel one spoken turn and
 * follow the dialog state.
 */
public interface IVoiceRequest {
    void addDialogStateListener(IDialogStateListener dialogStateListener);

    void removeDialogStateListener(IDialogStateListener dialogStateListener);

    void beginVoiceRequest(WakeUpWord wakeUpWord, boolean isAuto, String source, HashMap<String, Object> extraData);

    void beginVoiceRequest(boolean isAuto);

    void beginVoiceRequest(boolean isAuto, String source);

    void cancelVoiceRequest(IVoiceRequestListener listener);

    void cancelVoiceRequest(boolean isInitiative, IVoiceRequestListener listener);

    void endVoiceRequest(IVoiceRequestListener listener);
}
