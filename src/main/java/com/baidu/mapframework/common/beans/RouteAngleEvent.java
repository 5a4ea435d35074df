/*
 * Holds one integer route angle, set at construction and returned unchanged by getAngle.
 */
package com.baidu.mapframework.common.beans;

public class RouteAngleEvent {
        private int mRouteAngle;

        public RouteAngleEvent(int angle) {
            mRouteAngle = angle;
        }

        public int getAngle() {
            return mRouteAngle;
        }
}
