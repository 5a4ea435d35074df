package com.baidu.mapframework.widget;

import android.content.Context;
import android.widget.ImageView;

/** The map app's image view (AsyncImageView shows its pictures in one). */
public class BMImageView extends ImageView {
    public BMImageView(Context context) {
        super(context);
    }
}
