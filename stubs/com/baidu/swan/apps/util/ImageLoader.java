package com.baidu.swan.apps.util;

import android.graphics.Bitmap;

/**
 * Stand-in for the mini-app runtime's image loader (the runtime is not here): who hears that an image was loaded
 * (SystemUtils.loadImage); the bitmap is null when it could not be loaded.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public interface ImageLoadCallback {
        void onImageLoaded(String url, Bitmap bitmap);
    }
}
