package com.baidu.navisdk.logic;

import android.os.Handler;

/**
 * A request to the navigation's request runner: the command, its sub type, where the answer goes (handler and
 * message what), the time it may take, how often it was tried, and the caller's object.
 */
public class ReqData {
    public String mCmd;
    public int mSubType;
    public Handler mHandler;
    public int mHandlerMsgWhat;
    public int mTimeout;
    public int mRetryTimes;
    public boolean mHasMsgSent;
    public Object mObj;

    public ReqData(String cmd, int subType, Handler handler, int handlerMsgWhat, int timeout) {
        mCmd = cmd;
        mSubType = subType;
        mHandler = handler;
        mHandlerMsgWhat = handlerMsgWhat;
        mTimeout = timeout;
    }

    public void setObj(Object obj) {
        mObj = obj;
    }
}
