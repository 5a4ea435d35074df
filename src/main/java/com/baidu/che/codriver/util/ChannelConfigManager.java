package com.baidu.che.codriver.util;

import com.baidu.che.codriver.CoDriverApplication;

/**
 * What this install's channel supports, kept in the co-driver settings.
 */
public class ChannelConfigManager {
    public static final String KEY_SUPPORT_NAVI = "support_navi";

    public static boolean isSupportNavi() {
        return SettingsStore.getBoolean2(CoDriverApplication.getInstance(), KEY_SUPPORT_NAVI, true);
    }
}
