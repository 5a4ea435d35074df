/*
 * Listener for the bitmap loads; onSuc receives the bitmap and the request url.
 */
package com.baidu.galdera.utils.glide;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onSuc(Bitmap bitmap, String imgMd5);

    void onFail();

    void onStart();
}
