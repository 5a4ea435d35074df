/*
 * Receives one load's result: a drawable with GIF controls, or a failure message.
 */
package com.baidu.atomlibrary.image;

import android.graphics.drawable.Drawable;

/**
 * 图片加载监听
 */

public interface ImageLoadListener {

    void onSuccess(Drawable drawable, GifDrawable2 gifDrawable2);
    void onFail(String msg);

}
