package com.baidu.mapframework.widget;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a loaded image to the circle inside it (the library's CircleCrop), made with a context as
 * GlideImgManager does.
 */
public class CircleCropTransform extends CircleCrop {
    public CircleCropTransform(Context context) {
        super();
    }
}
