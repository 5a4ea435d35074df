package com.baidu.navisdk.module.lightnav.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The remaining distance of light navigation in words. */
public class LightNaviCalculateUtils {

    /** E.g. 1840 gives 1.8公里, 15 gives 20米 (as LightStringUtils.formatDistanceString). */
    public static String calculateTotalRemainDistString(int distInMeter) {
        return LightStringUtils.formatDistanceString(distInMeter);
    }

    /** The arrival clock time after the given seconds, e.g. "预计14:05到达". */
    public static String calculateNaviRemainTimeString(int remainSeconds) {
        long arrive = System.currentTimeMillis() + remainSeconds * 1000L;
        return "预计" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(arrive)) + "到达";
    }
}
