package gamebox;

import android.content.Context;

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
}
