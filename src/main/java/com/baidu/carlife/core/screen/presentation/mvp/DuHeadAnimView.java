package com.baidu.carlife.core.screen.presentation.mvp;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The voice button of the bottom bar: its image is an animation (frames from the layout), run by start(). */
public class DuHeadAnimView extends AppCompatImageView {

    public DuHeadAnimView(Context context) {
        super(context);
    }

    public DuHeadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
