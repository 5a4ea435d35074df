package com.baidu.navisdk.logic;

/** A command's outcome: success, or the error code (NaviErrCode) it ended with; neither until it ran. */
public class CommandResult {
    private static final int NOT_RUN = -1;

    public int mErrCode = NOT_RUN;

    public void set(int errCode) {
        mErrCode = errCode;
    }

    public void setSuccess() {
        mErrCode = 0;
    }

    public boolean isSuccess() {
        return mErrCode == 0;
    }
}
