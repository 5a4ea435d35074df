package com.baidu.che.codriver.module.conversation;

/**
 * Bus event: the screen whose card had this token is gone (no token: the current one).
 */
public class CleanTokenEvent {
    public String token;

    public CleanTokenEvent() {
    }

    public CleanTokenEvent(String token) {
        this.token = token;
    }
}
