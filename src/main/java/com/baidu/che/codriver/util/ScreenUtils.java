package com.baidu.che.codriver.util;

import android.content.Context;
import android.util.TypedValue;

/** Screen sizes for the voice views. */
public class ScreenUtils {
    /** dp to pixels on the given context's display. */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
