package com.baidu.che.codriver.module.conversation;

/**
 * Bus event: the screen showing the card with this token is (again) in front.
 */
public class RefreshTokenEvent {
    public String token;

    public RefreshTokenEvent(String token) {
        this.token = token;
    }
}
