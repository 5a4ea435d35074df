/*
 * Smooths sensor readings with an exponential low-pass filter, and converts a rotation vector (x,
 * y, z, optionally w) into a row-major 3x3 or 4x4 rotation matrix. All methods are static and hold
 * no state. The array filter keeps its state in the caller's array, which it updates in place and
 * returns, so the caller passes that array back with each new reading.
 */
package com.baidu.mapframework.common.sensor;

public class BMSensorUtil {

    /**
     * Each new sample moves the filtered value 10% of the way toward itself: last 10, current 20
     * gives 11.
     */
    public static final float LOW_PASS_ALPHA = 0.1f;
    public static final int MIN_DEGREE_MOVE = 3; // 3度
    public static final int CALIBRATION_DEGREE_INTERVAL = 5; // 5度
    public static final int MIN_GRAVITY_VALUE = 7;

    public static final int SENSOR_CALIBRATION_MOVE_TIMEOUT = 20 * 1000; // 20s
    public static final int SENSOR_CALIBRATION_NOT_MOVE_TIMEOUT = 10 * 1000; // 10s

    /**
     * 低通滤波，结果写回 lastTimeFilterData
     *
     * @param currentData        当前数据
     * @param lastTimeFilterData 上次滤波结果
     * @return 滤波结果；任一参数为 null 时返回 currentData
     */
    public static float[] lowPassFilter(float[] currentData, float[] lastTimeFilterData) {

        if (lastTimeFilterData == null || currentData == null) {
            return currentData;
        }

        // Only the overlapping prefix is filtered, so any extra elements of lastTimeFilterData
        // keep their old values.
        int size = lastTimeFilterData.length <= currentData.length ? lastTimeFilterData.length : currentData.length;

        for (int i = 0; i < size; i++) {
            lastTimeFilterData[i] = lastTimeFilterData[i] + LOW_PASS_ALPHA * (currentData[i] - lastTimeFilterData[i]);
        }
        return lastTimeFilterData;
    }

    /**
     * Helper function to convert a rotation vector to a rotation matrix.
     *
     * @param Q        行优先的3*3或4*4旋转矩阵
     * @param rotation 旋转向量
     */
    public static void getRotationMatrixFromVector(float[] Q, float[] rotation) {
        float sqValue = rotation[0];
        float sqValue2 = rotation[1];
        float sqValue3 = rotation[2];
        float cosValue;

        // Without a fourth component, w is derived from the unit-length rule w = sqrt(1 - x² - y²
        // - z²) and clamped to 0 when rounding makes it negative. For example, x = 0.6 and y = z =
        // 0 gives w = 0.8.
        if (rotation.length >= 4) {
            cosValue = rotation[3];
        } else {
            cosValue = 1 - sqValue * sqValue - sqValue2 * sqValue2 - sqValue3 * sqValue3;
            if (cosValue > 0.0f) {
                cosValue = (float) Math.sqrt(cosValue);
            } else {
                cosValue = 0.0f;
            }
        }

        // These are the doubled squares and cross products used by the quaternion-to-matrix
        // formula; each is shared by two cells.
        float kValue1 = 2 * sqValue * sqValue;
        float kValue2 = 2 * sqValue2 * sqValue2;
        float kValue3 = 2 * sqValue3 * sqValue3;
        float kValue4 = sqValue * sqValue2 * 2;
        float kValue5 = sqValue3 * cosValue * 2;
        float kValue6 = sqValue * sqValue3 * 2;
        float kValue7 = sqValue2 * cosValue * 2;
        float kValue8 = sqValue2 * sqValue3 * 2;
        float kValue9 = sqValue * cosValue * 2;

        // A Q of any length other than 9 or 16 is left untouched.
        if (Q.length == 9) {
            Q[0] = 1 - kValue2 - kValue3;
            Q[1] = kValue4 - kValue5;
            Q[2] = kValue6 + kValue7;
            Q[3] = kValue4 + kValue5;
            Q[4] = 1 - kValue1 - kValue3;
            Q[5] = kValue8 - kValue9;
            Q[6] = kValue6 - kValue7;
            Q[7] = kValue8 + kValue9;
            Q[8] = 1 - kValue1 - kValue2;
        } else if (Q.length == 16) {

            Q[0] = 1 - kValue2 - kValue3;
            Q[1] = kValue4 - kValue5;
            Q[2] = kValue6 + kValue7;
            Q[3] = 0.0f;

            Q[4] = kValue4 + kValue5;
            Q[5] = 1 - kValue1 - kValue3;
            Q[6] = kValue8 - kValue9;
            Q[7] = 0.0f;

            Q[8] = kValue6 - kValue7;
            Q[9] = kValue8 + kValue9;
            Q[10] = 1 - kValue1 - kValue2;
            Q[11] = 0.0f;

            // The last row and column become identity, so the 4x4 form rotates without
            // translating.
            Q[14] = 0.0f;
            Q[13] = 0.0f;
            Q[12] = 0.0f;
            Q[15] = 1.0f;
        }
    }

    /**
     * 单个值的低通滤波
     *
     * @param currentData        当前数据
     * @param lastTimeFilterData 上次滤波结果
     * @return 滤波结果
     */
    public static float lowPassFilter(float currentData, float lastTimeFilterData) {
        // The parameter is a local copy, so the caller must store the returned value to carry the
        // filter state forward.
        lastTimeFilterData = lastTimeFilterData + LOW_PASS_ALPHA * (currentData - lastTimeFilterData);
        return lastTimeFilterData;
    }
}
