/*
 * Wraps a context after setting the base context's display metrics to density and scaled density
 * 2.0 and 320 dpi on both axes, so dp sizes scale by two.
 */
package com.baidu.carlife.dcs;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;

public class DensityContextWrapper extends ContextWrapper {

    public DensityContextWrapper(Context base) {
        super(base);
        DisplayMetrics displayMetrics = base.getResources().getDisplayMetrics();
        displayMetrics.density = 2.0f;
        displayMetrics.scaledDensity = 2.0f;
        displayMetrics.xdpi = 320.0f;
        displayMetrics.ydpi = 320.0f;
    }

}
