package com.baidu.shortvideocore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The texture the player view hooks in as the video surface (sized by the layout params it is given). */
public class ResizeTextureView extends TextureView {
    public ResizeTextureView(Context context) {
        this(context, null);
    }

    public ResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
