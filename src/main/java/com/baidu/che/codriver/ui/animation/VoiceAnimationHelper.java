package com.baidu.che.codriver.ui.animation;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/** Keeps the animations a voice dialog runs, so that closing the dialog stops them all (clean). */
public class VoiceAnimationHelper {
    private final List<Animator> animators = new ArrayList<>();

    /** Stops and forgets every kept animation. */
    public void clean() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
