package com.baidu.shortvideocore.gesture;

import com.baidu.che.codriver.util.CoDriverUtil;

/**
 * The device id the short-video requests send as "thirdid": the co-driver's device id (null until one is known).
 */
public final class DeviceUtil2 {

    private DeviceUtil2() {
    }

    public static String getUUID() {
        return CoDriverUtil.getCuid();
    }
}
