package com.baidu.che.codriver.module.conversation;

/**
 * The vivo voice (Jovi, "Vi") side of the dialog, next to the co-driver's own conversation: its wake-ups and
 * recognition go through JoviProxy. init() marks it ready; no caller shows more it sets up.
 */
public class ViConversation {
    private volatile boolean mInited;

    public void init() {
        mInited = true;
    }

    public boolean isInited() {
        return mInited;
    }
}
