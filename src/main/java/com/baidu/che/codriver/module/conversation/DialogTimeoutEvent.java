package com.baidu.che.codriver.module.conversation;

/**
 * Bus event: the voice dialog was left idle until its timeout.
 */
public class DialogTimeoutEvent {
}
