package com.baidu.che.codriver.module.conversation;

/**
 * Bus event: the user touched outside the voice dialog.
 */
public class OnTouchDialogOutsideEvent {
}
