package com.baidu.navisdk.util.navimageloader;

import android.graphics.Bitmap;
import android.view.View;

/** Hears how one image load went, on the loader's display thread. */
public interface BNImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, String failReason);

    /** @param from where the picture came from: {@link BNImageLoader#FROM_URL}, FROM_DISK or FROM_MEMORY */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, int from);
}
