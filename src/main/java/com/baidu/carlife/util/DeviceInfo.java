/*
 * Supplies device identifiers as strings, substituting "unknown" when a value is unavailable. The
 * instance is created eagerly, but both getters are static and do not use it.
 */
package com.baidu.carlife.util;

import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.navisdk.util.common.PackageUtil;

public class DeviceInfo {

    private static DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static final String UNKNOW = "unknown";

    public static String getCuid() {
        String cuid = UNKNOW;
        // Until privacy consent is recorded, CUID lookup is skipped entirely and "unknown" is
        // returned.
        if (false != GaldeRaSettings.getInstance().isPrivacyAgreed()) {
            /**
             * 通过初始化获取到CUID
             */
            cuid = CommonParam.getCUID(GaldeRaContext.getInstance());

            // 判断是否为空,避免异常的情况
            if (TextUtils.isEmpty(cuid)) {
                cuid = UNKNOW;
            } else if (cuid.length() > 128) { // 最长不能超过128个字符
                cuid = cuid.substring(0, 128);
            }
        }
        return cuid;
    }

    private DeviceInfo() {
    }

    public static String getChannel() {
        String channel = PackageUtil.getChannel();
        // An empty or null channel becomes "unknown", the same text as UNKNOW.
        if (TextUtils.isEmpty(channel)) {
            channel = "unknown";
        }
        return channel;
    }
}
