package com.baidu.mapframework.widget;

import android.graphics.Bitmap;

/**
 * Told how a GlideImgManager bitmap load goes: started, the bitmap of the url, or failed.
 */
public interface GlideDownloadListener {
    void onStart();

    void onSuc(Bitmap bitmap, String url);

    void onFail();
}
