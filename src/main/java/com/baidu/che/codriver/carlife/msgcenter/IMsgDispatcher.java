package com.baidu.che.codriver.carlife.msgcenter;

import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;

/**
 * Hands a directive's message to the app part that handles its namespace.
 */
public interface IMsgDispatcher {
    /** Told how a dispatch went; it hears only what it overrides. */
    interface MsgDispatcherCallback {
    }

    void dispatchMsg(DcsMsgEntry dcsMsgEntry);

    void dispatchMsg(DcsMsgEntry dcsMsgEntry, MsgDispatcherCallback callback);
}
