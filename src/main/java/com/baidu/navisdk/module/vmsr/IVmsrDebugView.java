/*
 * Contract for a view that shows training results, app-state logs and predictions.
 */
package com.baidu.navisdk.module.vmsr;

public interface IVmsrDebugView {
    void updateTrainResult(boolean isCharge, float charge);
    void updateAppState(String opLog);
    void updatePredict(int predictor);
}
