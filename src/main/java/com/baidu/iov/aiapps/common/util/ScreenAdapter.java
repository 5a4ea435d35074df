/*
 * A single shared instance reads the display metrics of a context's resources, logs them and keeps
 * their density DPI for later reads. A private helper rewrites the DPI, density and scaled density
 * of a Resources object and resets its font scale.
 */
package com.baidu.iov.aiapps.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class ScreenAdapter {

    private static final String TAG = "screen_adapter";

    /**
     * Android's baseline density, at which one dp equals one pixel.
     */
    private static final float BASE_DPI = 160f;

    private int densityDpi;

    /**
     * The instance is created once, when InstanceHolder is first initialized, which happens on the
     * first call here.
     */
    public static ScreenAdapter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ScreenAdapter() {
    }

    public void adaptDensity(Context context) {
        Resources rs = context.getResources();
        Configuration config = rs.getConfiguration();
        DisplayMetrics dm = rs.getDisplayMetrics();
        // Reads and logs the metrics without changing them; the assignment inside the
        // concatenation records the current densityDpi in the field.
        DuerLog.info(TAG, "[old] w=" + dm.widthPixels + ",h="
                + dm.heightPixels + ",densityDpi=" + (densityDpi = dm.densityDpi)
                + ",density=" + dm.density + ",scaledDensity="
                + dm.scaledDensity + ",fontScale=" + config.fontScale);
    }

    private void applyDensity(Resources rs, float density, float scaledDensity) {
        Configuration config = rs.getConfiguration();
        DisplayMetrics dm = rs.getDisplayMetrics();
        // Converts a density factor back to DPI and truncates, e.g. 1.5 gives 240 and 1.33 gives
        // 212.
        final int densityDpi = (int) (BASE_DPI * density);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //noinspection NewApi
            config.densityDpi = densityDpi;
        }
        // Resets any user font scale in the configuration to 1 before the metrics are applied.
        config.fontScale = 1f;
        dm.densityDpi = densityDpi;
        dm.density = density;
        dm.scaledDensity = scaledDensity;
        rs.updateConfiguration(config, dm);
        DuerLog.info(TAG, "[new] densityDpi=" + densityDpi + ",density="
                + density + ",scaledDensity=" + scaledDensity);
    }

    /**
     * Returns 0 until adaptDensity has run.
     */
    public int getDensityDpi() {
        return densityDpi;
    }

    private static final class InstanceHolder {
        private static final ScreenAdapter INSTANCE = new ScreenAdapter();
    }
}
