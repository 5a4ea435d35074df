package com.baidu.che.codriver.utils;

import android.content.res.Resources;

public class DisplayUtils {

    /** dp to pixels at the screen's density. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
