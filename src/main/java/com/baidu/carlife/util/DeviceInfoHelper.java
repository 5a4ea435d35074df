/*
 * Supplies the device CUID and the package channel, each replaced by UNKNOWN_VALUE when its source
 * returns null or empty. Both getters are static; the private singleton instance carries no
 * fields.
 */
package com.baidu.carlife.util;

import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.galdera.core.AppContext;
import com.baidu.navisdk.util.common.PackageUtil;

public class DeviceInfoHelper {
    public static final String UNKNOWN_VALUE = "unknow";
    private static DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    private DeviceInfoHelper() {
    }

    public static DeviceInfoHelper getInstance() {
        return INSTANCE;
    }

    public static String getCuid() {
        String cuid = CommonParam.getCUID(AppContext.getInstance());
        return TextUtils.isEmpty(cuid) ? UNKNOWN_VALUE : cuid;
    }

    public static String getChannel() {
        String channel = PackageUtil.getChannel();
        return TextUtils.isEmpty(channel) ? UNKNOWN_VALUE : channel;
    }
}
