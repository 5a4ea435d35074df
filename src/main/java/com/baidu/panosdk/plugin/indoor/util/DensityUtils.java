package com.baidu.panosdk.plugin.indoor.util;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
