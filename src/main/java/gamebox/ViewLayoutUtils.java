package gamebox;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

/**
 * Layout helpers of the game box views.
 */
public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    /** A dimension resource in whole pixels. */
    public static int dimenToPixels(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * The screen's width for a requested orientation: the long side in the landscape ones, the
     * short side otherwise (e.g. 1080 on a 1080x1920 screen held upright).
     */
    public static int getScreenMainSide(Context context, int requestedOrientation) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        switch (requestedOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return longSide;
            default:
                return shortSide;
        }
    }
}
