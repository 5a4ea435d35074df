package com.baidu.navisdk.module.lightnav.utils;

/** The remaining distance of light navigation in words. */
public class LightNaviCalculateUtils {

    /** E.g. 1840 gives 1.8公里, 15 gives 20米 (as LightStringUtils.formatDistanceString). */
    public static String calculateTotalRemainDistString(int distInMeter) {
        return LightStringUtils.formatDistanceString(distInMeter);
    }
}
