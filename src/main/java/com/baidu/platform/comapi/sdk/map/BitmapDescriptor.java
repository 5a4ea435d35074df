package com.baidu.platform.comapi.sdk.map;

import android.graphics.Bitmap;

/**
 * A marker icon for a map overlay: its own copy of the bitmap, since the factory recycles the one
 * it decoded.
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
    }
}
