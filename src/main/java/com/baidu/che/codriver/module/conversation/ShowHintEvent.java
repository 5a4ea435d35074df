package com.baidu.che.codriver.module.conversation;

import java.util.List;

/**
 * Bus event (posted sticky): the sentences a card screen suggests for the dialog with this request id.
 */
public class ShowHintEvent {
    public String dialogRequestId;
    public List<String> hints;

    public ShowHintEvent(String dialogRequestId, List<String> hints) {
        this.dialogRequestId = dialogRequestId;
        this.hints = hints;
    }
}
