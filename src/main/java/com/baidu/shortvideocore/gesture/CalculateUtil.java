/*
 * Converts density-independent pixels to pixels by delegating to the shared DisplayUtil instance;
 * the context argument is not used.
 */
package com.baidu.shortvideocore.gesture;

import android.content.Context;

import com.baidu.galdera.core.DisplayUtil;

public class CalculateUtil {
    public static final String TAG = "CalculateUtil";

    @Deprecated
    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.getInstance().dip2px(dpValue);
    }

}
