/*
 * Smooths a stream of float readings: each execute call compares the new value with the last
 * output held in mOldV, which starts at 0, and stores the result.
 */
package com.baidu.navisdk.util.common;

public class SensorAlgoFilter {
    private float mBarrier = 2.0f;
    private float mOldV;

    public SensorAlgoFilter() {
    }

    public SensorAlgoFilter(float barrier) {
        this.mBarrier = barrier;
    }

    /**
     * 对最新数据进行滤波
     */
    public float execute(float v) {
        mOldV = checkAndCalc(mOldV, v, mBarrier);
        return mOldV;
    }

    /**
     * 对比新旧数据，计算输出数据
     */
    private float checkAndCalc(float oldV, float newV, float barrier) {
        // Example: old 10, new 15, barrier 2 gives 12.5, while old 350, new 5 jumps straight to 5.
        if ((oldV - newV) > 180 || (oldV - newV) < -180) {
            return newV;
        } else if ((oldV - newV) < -barrier || (oldV - newV) > barrier) {
            return (oldV + newV) / 2.0f;
        } else {
            return oldV;
        }
    }
}
