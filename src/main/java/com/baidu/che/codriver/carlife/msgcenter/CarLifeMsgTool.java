package com.baidu.che.codriver.carlife.msgcenter;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;

/**
 * Holds the app's message dispatcher for the co-driver's device modules. Until the app sets one,
 * messages are logged and dropped, as a dispatcher does for a namespace no handler takes.
 */
public class CarLifeMsgTool {
    private static final String TAG = "CarLifeMsgTool";
    private static final CarLifeMsgTool INSTANCE = new CarLifeMsgTool();

    private final IMsgDispatcher dropping = new IMsgDispatcher() {
        @Override
        public void dispatchMsg(DcsMsgEntry dcsMsgEntry) {
            dispatchMsg(dcsMsgEntry, null);
        }

        @Override
        public void dispatchMsg(DcsMsgEntry dcsMsgEntry, MsgDispatcherCallback callback) {
            LogUtil2.e(TAG, "no dispatcher for " + dcsMsgEntry);
        }
    };
    private volatile IMsgDispatcher msgDispatcher;

    public static CarLifeMsgTool getInstance() {
        return INSTANCE;
    }

    public void setMsgDispatcher(IMsgDispatcher dispatcher) {
        this.msgDispatcher = dispatcher;
    }

    public IMsgDispatcher getMsgDispatcher() {
        IMsgDispatcher d = msgDispatcher;
        return d != null ? d : dropping;
    }
}
