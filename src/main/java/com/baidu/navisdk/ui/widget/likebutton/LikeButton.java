package com.baidu.navisdk.ui.widget.likebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/** A favourite (like) icon: liked shows it selected; a trigger with animation pops it. */
public class LikeButton extends ImageView {

    public LikeButton(Context context) {
        super(context);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiked(boolean liked) {
        setSelected(liked);
    }

    /** Sets the state; with animate the icon grows from nothing to its size. */
    public void trigger(boolean liked, boolean animate) {
        setLiked(liked);
        if (animate) {
            ScaleAnimation pop = new ScaleAnimation(0f, 1f, 0f, 1f, getWidth() / 2f, getHeight() / 2f);
            pop.setDuration(300);
            startAnimation(pop);
        }
    }
}
