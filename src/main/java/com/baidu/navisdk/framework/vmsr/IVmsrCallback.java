/*
 * Receives messages, errors, readiness per system type, training results with a rate, predicted
 * action types and user operations from the recognition side.
 */
package com.baidu.navisdk.framework.vmsr;

public interface IVmsrCallback {
    void onMsg(int msgType);

    void onMsg(int msgType, String msg);

    void onError(int sysType, int errorCode);

    void onSysReady(int sysType, boolean ready);

    void onTrainResult(boolean success, float rate);

    void onPredictResult(int actionType);

    void onUserOp(int userOp, String arg1, String arg2, String arg3);
}
