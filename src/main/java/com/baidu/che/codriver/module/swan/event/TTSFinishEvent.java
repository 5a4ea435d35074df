package com.baidu.che.codriver.module.swan.event;

/**
 * Bus event: the assistant finished speaking in the dialog turn dialogId.
 */
public class TTSFinishEvent {
    public String dialogId;
}
