package com.baidu.che.codriver.module.swan.event;

/**
 * Bus event: the assistant started speaking in the dialog turn dialogId.
 */
public class TtsStartEvent {
    public String dialogId;
}
