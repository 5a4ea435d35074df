package com.baidu.atomlibrary.customview.video.ijk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stands in for the ijkplayer video widget's texture render view (the native player draws into
 * it): a plain texture view.
 */
public class TextureRenderView extends TextureView {
    public TextureRenderView(Context context) {
        super(context);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
