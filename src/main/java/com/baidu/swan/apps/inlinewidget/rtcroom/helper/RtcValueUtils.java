package com.baidu.swan.apps.inlinewidget.rtcroom.helper;

/**
 * Value helper.
 *
 */
public class RtcValueUtils {
    /**
     * Whether value is greater than 0.
     *
     * @param uid number
     * @return boolean
     */
    public static boolean isPositive(long uid) {
        // Zero is not positive, so 0 returns false.
        return uid > 0;
    }
}
