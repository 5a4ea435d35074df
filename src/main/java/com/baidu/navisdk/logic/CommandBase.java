package com.baidu.navisdk.logic;

import android.os.Message;

/**
 * One command run for a request (ReqData): exec does the work and sets mRet; the answer goes to the request's
 * handler as message mHandlerMsgWhat, arg1 0 with RspData(request, data) on success, arg1 the error code on
 * failure — at most once per request.
 */
public abstract class CommandBase {
    protected ReqData mReqData;
    protected CommandResult mRet = new CommandResult();

    protected abstract CommandResult exec();

    /** Runs the command for the request; the caller (CommandCenter) answers errors that exec left unanswered. */
    public CommandResult execute(ReqData reqData) {
        mReqData = reqData;
        return exec();
    }

    protected void handleSuccess() {
        reply(0, null);
    }

    protected void handleError() {
        reply(mRet.mErrCode, null);
    }

    protected void reply(int arg1, Object data) {
        if (mReqData == null || mReqData.mHasMsgSent || mReqData.mHandler == null) {
            return;
        }
        Message msg = mReqData.mHandler.obtainMessage(mReqData.mHandlerMsgWhat);
        msg.arg1 = arg1;
        msg.obj = new RspData(mReqData, data);
        msg.sendToTarget();
        mReqData.mHasMsgSent = true;
    }
}
