/*
 * Reads the default display's metrics and converts between dp and px using a caller-supplied
 * scale, rounding to the nearest int.
 */
package com.baidu.atomlibrary.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils2 {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * The dpi argument is used directly as the multiplier, and 0.5 is added before truncating: 10
     * dp at 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    public static int dpToPx(Context context, float dp, float dpi) {
        float scale = dpi;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Divides by the same factor and rounds the same way, so 28 px at 2.75 gives 10.18 + 0.5,
     * which becomes 10.
     */
    public static int pxToDp(Context context, float px, float dpi) {
        float scale = dpi;
        return (int) (px / scale + 0.5f);
    }

}
