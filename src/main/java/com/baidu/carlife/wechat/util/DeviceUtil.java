package com.baidu.carlife.wechat.util;

import java.util.Random;

/**
 * The device id the WeChat web session sends: "e" and 15 random digits, made once per process.
 */
public final class DeviceUtil {

    private static String sDeviceId;

    private DeviceUtil() {
    }

    public static synchronized String getDeviceId() {
        if (sDeviceId == null) {
            StringBuilder id = new StringBuilder("e");
            Random random = new Random();
            for (int i = 0; i < 15; i++) {
                id.append(random.nextInt(10));
            }
            sDeviceId = id.toString();
        }
        return sDeviceId;
    }
}
