package com.baidu.che.codriver.tpskill.utils;

import android.content.Context;

public class DeviceUtils {
    public static int dp2DeviceSpecificPixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
