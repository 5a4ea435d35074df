/*
 * Holds one integer sensor angle, set at construction and returned unchanged by getAngle.
 */
package com.baidu.mapframework.common.beans;

public class SensorAngleEvent {
        private int mAngle;

        public SensorAngleEvent(int angle) {
            mAngle = angle;
        }

        public int getAngle() {
            return mAngle;
        }
}
