/*
 * Drives a mini app's loading dots with property animators. startFirstAnimation slides the first
 * dot left while the second fades in, then hands over to an endless back-and-forth loop.
 * hideWithMode later ends the dots either at once or with a short fade. Every view is fetched
 * again from the SwanAppContext's loading view, cast to LoadingWidget, each time an animator is
 * built. Each started AnimatorSet is kept in mAnimatorSets, because the endless loop never
 * finishes on its own and can only be stopped by cancelling it.
 */
package com.baidu.iov.miniapp.swanui.widget.loading.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.baidu.iov.miniapp.swanui.widget.loading.LoadingWidget;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.performance.PerformanceUbc;
import com.baidu.swan.apps.performance.UbcFlowEvent;
import com.baidu.swan.apps.trace.LaunchTracker;
import com.baidu.swan.apps.util.ScreenUtils2;
import com.baidu.swan.apps.util.SystemUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 加载动画控制类
 * 通过修改位移的方式来实现移动效果
 */
public class LoadingAnimator {
    /**
     * Normal alpha value for loading view.
     */
    public static final float ALPHA_NORMAL = 1.0f;

    /**
     * Alpha value for hidden loading view.
     */
    public static final float ALPHA_TRANSPARENT = 0.0f;

    /**
     * 固定的动画时长
     */
    public static final int FADE_DURATION = 150;
    /**
     * Durations are in milliseconds. One 380 ms loop pass runs forward and the next runs in
     * reverse, so a full swing out and back takes 760 ms.
     */
    public static final int TRANSLATE_DURATION = 240;
    public static final int LOOP_DURATION = 380;

    private static final int FADE_OUT_DURATION_DEFAULT = 150;
    /**
     * Only launch stage 3 uses this start delay; with it the fade ends 100 + 150 = 250 ms after
     * hideWithMode is called.
     */
    private static final int HIDE_DELAY = 100;
    /**
     * 初始位移
     */
    public static final float ZERO_TRANSLATION = 0;
    /**
     * 圆点移动距离（dp）
     */
    public static final float DOT_TRAVEL_DP = 9.5f;
    /**
     * 第二个圆点循环移动的最大距离（dp）
     */
    public static final float DOT_TRAVEL_LONG_DP = 19f;


    private static final String ALPHA = "alpha";
    private static final String TRANSLATION_Y_PROPERTY = "translationY";
    private static final String TRANSLATION_X_PROPERTY = "translationX";

    /**
     * A copy-on-write list lets the cancel loops walk a snapshot while another call adds a set,
     * with no ConcurrentModificationException. Sets leave the list only when stopAllAnimations
     * clears it.
     */
    private List<AnimatorSet> mAnimatorSets = new CopyOnWriteArrayList<>();

    private ObjectAnimator createFadeAnimator(SwanAppContext swanApp,
                                              long duration) {

        LoadingWidget loading = (LoadingWidget) swanApp.getLoadingView();

        ObjectAnimator animator = ObjectAnimator.ofFloat(loading.dotsView,
                ALPHA, ALPHA_NORMAL, ALPHA_TRANSPARENT);
        animator.setDuration(duration);
        return animator;
    }


    private AnimatorSet createDotsEnterAnimator(SwanAppContext swanApp) {
        LoadingWidget loading = (LoadingWidget) swanApp.getLoadingView();

        // Moves the first dot from rest to 9.5 dp left, converted to pixels with the app context,
        // while the second dot fades in over the same 240 ms. The loop starts from that same left
        // offset, so the hand-over has no jump.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(loading.firstDot,
                TRANSLATION_X_PROPERTY, ZERO_TRANSLATION, -ScreenUtils2.dip2px(AppRuntime.getAppContext(), DOT_TRAVEL_DP));
        animator1.setDuration(TRANSLATE_DURATION);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(loading.secondDot,
                ALPHA, ALPHA_TRANSPARENT, ALPHA_NORMAL);
        animator2.setDuration(TRANSLATE_DURATION);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2);
        return animatorSet;
    }

    private AnimatorSet createDotsLoopAnimator(SwanAppContext swanApp) {
        LoadingWidget loading = (LoadingWidget) swanApp.getLoadingView();
        // The first dot swings between 9.5 dp left and 9.5 dp right, and the second between rest
        // and 19 dp left. Both share a 380 ms duration with REVERSE repeat, so they stay in step
        // indefinitely.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(loading.firstDot,
                TRANSLATION_X_PROPERTY, -ScreenUtils2.dip2px(AppRuntime.getAppContext(), DOT_TRAVEL_DP), ScreenUtils2.dip2px(AppRuntime.getAppContext(), DOT_TRAVEL_DP));
        animator1.setDuration(LOOP_DURATION);
        animator1.setRepeatMode(ObjectAnimator.REVERSE);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(loading.secondDot,
                TRANSLATION_X_PROPERTY, ZERO_TRANSLATION, -ScreenUtils2.dip2px(AppRuntime.getAppContext(), DOT_TRAVEL_LONG_DP));
        animator2.setDuration(LOOP_DURATION);
        animator2.setRepeatMode(ObjectAnimator.REVERSE);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2);
        return animatorSet;
    }

    public void startFirstAnimation(SwanAppContext swanApp) {
        AnimatorSet set = new AnimatorSet();
        // before() makes the loop wait until the 240 ms enter set ends. The outer set is stored so
        // its infinite child can be cancelled later.
        set.play(createDotsEnterAnimator(swanApp))
                .before(createDotsLoopAnimator(swanApp));
        set.start();
        PerformanceUbc.getStartupFlow().addEvent(new UbcFlowEvent("first_anim_start"));
        LaunchTracker.getInstance().mark("first_anim_start");
        mAnimatorSets.add(set);
    }

    public void hideWithMode(final SwanAppContext swanApp, int launchStage) {

        // Stage 2 fades out with no delay and stage 3 fades out after HIDE_DELAY. Stage 1 or any
        // other value hides the dots at once without fading.
        switch (launchStage) {
            case 1:
                cancelAndHide(swanApp);
                break;
            case 2:
                hideWithAnimation(swanApp, false);
                break;
            case 3:
                hideWithAnimation(swanApp, true);
                break;
            default:
                cancelAndHide(swanApp);
                break;
        }

    }

    private void cancelAndHide(final SwanAppContext swanApp) {
        // Nothing is touched once the app is finishing, and a missing loading view also ends the
        // call. The dots are hidden immediately in both branches below.
        if (swanApp.isFinishing()) {
            return;
        }

        final LoadingWidget loading = (LoadingWidget) swanApp.getLoadingView();
        if (loading == null) {
            return;
        }

        loading.dotsView.setVisibility(View.GONE);

        final boolean inScreenIO = AppContextProvider.getInstance().isInScreenIO();

        // Outside screen IO, the sets are cancelled and the float layer is reset on the calling
        // thread. In screen IO, the same work is posted to the UI thread.
        if (!inScreenIO) {
            if (mAnimatorSets != null) {
                for (AnimatorSet set : mAnimatorSets) {
                    set.cancel();
                }
            }

            swanApp.getFloatLayer().reset();
            return;
        }

        SystemUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finishing is checked again because the app may start finishing between posting
                // this task and running it.
                if (swanApp.isFinishing()) return;

                if (mAnimatorSets != null) {
                    for (AnimatorSet set : mAnimatorSets) {
                        set.cancel();
                    }
                }

                swanApp.getFloatLayer().reset();
            }
        });
    }

    private void hideWithAnimation(final SwanAppContext swanApp, boolean hasDelay) {
        AnimatorSet set = new AnimatorSet();
        long delay = hasDelay ? HIDE_DELAY : 0;
        ObjectAnimator hideAnim = createFadeAnimator(swanApp, FADE_DURATION);
        set.play(hideAnim);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // showDots runs when the fade actually starts, after any start delay, not when the
                // set is built.
                if (swanApp.isFinishing()) {
                    return;
                }

                ((LoadingWidget) swanApp.getLoadingView()).showDots();

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (swanApp.isFinishing()) {
                    return;
                }

                // Animator.cancel also delivers onAnimationEnd, so cancelling this set while its
                // listener is still attached runs this block too.
                LoadingWidget loading = (LoadingWidget) swanApp.getLoadingView();
                loading.dotsView.setVisibility(View.GONE);

                loading.stopAnimation();

                swanApp.getFloatLayer().reset();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setStartDelay(delay);
        set.start();
        mAnimatorSets.add(set);
    }


    private ObjectAnimator createFadeOutAnimator(SwanAppContext swanApp) {
        LoadingWidget loading = (LoadingWidget) swanApp.getLoadingView();
        ObjectAnimator animator = ObjectAnimator.ofFloat(loading.dotsView,
                ALPHA, ALPHA_NORMAL, ALPHA_TRANSPARENT);
        animator.setDuration(FADE_OUT_DURATION_DEFAULT);

        return animator;
    }

    public void stopAllAnimations() {
        // Listeners are removed before cancel because cancelling a running hide set would
        // otherwise call onAnimationEnd, which hides the dots, stops the widget animation and
        // resets the float layer. Clearing the list afterwards makes a second call do nothing.
        for (AnimatorSet animatorSet : mAnimatorSets) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        mAnimatorSets.clear();
    }

}
