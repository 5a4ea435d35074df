package com.baidu.navisdk.util.common;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The panels' slide animations: in from below its own height, or out downwards.
 */
public class AnimationUtil {

    public enum AnimationType {
        ANIM_DOWN_IN,
        ANIM_DOWN_OUT
    }

    public static Animation getAnimation(AnimationType type, long delay, long duration) {
        float from = type == AnimationType.ANIM_DOWN_IN ? 1f : 0f;
        float to = type == AnimationType.ANIM_DOWN_IN ? 0f : 1f;
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setStartOffset(delay);
        animation.setDuration(duration);
        return animation;
    }
}
