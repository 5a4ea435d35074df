/*
 * Classifies motion from GPS fixes and average speed: the last count fixes must all be strong
 * moving fixes, and speed bands test stop, slow move, move, or a rounded -1 meaning lost GPS.
 */
package com.baidu.navisdk.framework.vmsr;

public class VmsrGpsUtils {

    // 最近 count 个定位点都满足卫星数>4、精度<30、速度>=3 时才认为在移动
    public static boolean isMoveForResult(GPSItem[] list, int count) {
        final int len = list.length;
        // Walks from newest to oldest; count must not exceed list.length, and a count of 0 returns
        // true.
        for (int i = len - 1; i >= len - count; i--) {
            final boolean moveAndGoodEnough = (list[i].mSatellitesNum > 4
                    && list[i].mAccuracy < 30 && list[i].mSpeed >= 3);
			if (!moveAndGoodEnough) {
				return false;
			}
        }
        return true;
    }
    
    public static boolean isStatStop(float mAverageSpeed) {
        // Math.round keeps -0.4 (rounds to 0) but rejects -1.
        return Math.round(mAverageSpeed) >= 0 && mAverageSpeed <= 3.6F;
    }
    
    public static boolean isStatSlowMove(float mAverageSpeed) {
        return Math.round(mAverageSpeed) >= 0 && mAverageSpeed <= 10.0F;
    }
    
    public static boolean isLostGps(float mAverageSpeed) {
        return Math.round(mAverageSpeed) == -1;
    }
    
    public static boolean isStatMove(float mAverageSpeed) {
        return mAverageSpeed > 0.5F;
    }
}
