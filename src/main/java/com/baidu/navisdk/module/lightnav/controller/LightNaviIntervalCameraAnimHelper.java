package com.baidu.navisdk.module.lightnav.controller;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** The interval speed card of light navigation's map panel fades in when shown and out when hidden. */
public class LightNaviIntervalCameraAnimHelper {
    public enum AnimType {
        SHOW, HIDE
    }

    /** Runs the card's animation of that type; end (may be null) runs once it is over. */
    public static void start(View card, AnimType type, final Runnable end) {
        Animation animation = type == AnimType.SHOW ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (end != null) {
                    end.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        card.startAnimation(animation);
    }
}
