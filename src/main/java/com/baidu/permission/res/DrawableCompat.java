/*
 * Loads a drawable by resource id through Context.getDrawable, available from API 21.
 */
package com.baidu.permission.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

class DrawableCompat {

    public static Drawable getDrawable(Context context, int drawableId) {
        return context.getDrawable(drawableId);
    }
}
