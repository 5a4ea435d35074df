/*
 * Caches the display's size, density, dpi values and a scale factor from the Context's
 * DisplayMetrics, with -1 meaning not yet loaded. Each getter calls load through the context
 * cached by SysOSAPIv2 while its own field is still -1, and one load fills every field.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * 屏幕显示信息
 */
public class ScreenInfo implements InfoProvider {
    public static final int DEFAULT_DPI = 160;
    private int width = -1;
    private int height = -1;
    private float density = -1f;
    private int xdpi = -1;
    private int ydpi = -1;
    private int densityDpi = -1;
    private double scale = -1d;

    /**
     * 加载画面显示信息
     */
    @Override
    public void load(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        density = dm.density;
        // xdpi and ydpi are truncated to int, so 403.4 becomes 403.
        xdpi = (int) dm.xdpi;
        ydpi = (int) dm.ydpi;

        // Before Donut, densityDpi is not read and the 160 default is used; a reported 0 also
        // falls back to 160 below.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.CUPCAKE) {
            densityDpi = dm.densityDpi;
            if (densityDpi < 240) {
                densityDpi = dm.densityDpi;
            }
        } else {
            densityDpi = DEFAULT_DPI;
        }

        if (0 == densityDpi) {
            densityDpi = DEFAULT_DPI;
        }

        // Scale is relative to 240 dpi: 480 dpi gives 2.0, 240 gives 1.0, and 160 gives about
        // 0.667.
        scale = ((double)densityDpi) / 240;
    }

    public int getWidth() {
        if (width == -1) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return width;
    }

    public int getHeight() {
        if (height == -1) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return height;
    }

    public float getDensity() {
        if (density == -1) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return density;
    }

    public int getXdpi() {
        if (xdpi == -1) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return xdpi;
    }

    public int getYdpi() {
        if (ydpi == -1) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return ydpi;
    }

    public int getDensityDpi() {
        if (densityDpi == -1) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return densityDpi;
    }

    public double getScale() {
        if (scale == -1d) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }
        return scale;
    }
}
