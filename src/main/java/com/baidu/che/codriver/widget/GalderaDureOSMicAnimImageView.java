/*
 * Drives a Lottie animation from a voice-interaction state machine with three states (listening,
 * parsing, playing) plus null for idle. onRecord, onProcess and onPlay each accept only certain
 * prior states; on acceptance they set currentStatus and call onFirstAnimation, which starts
 * playback if stopped and limits it to that state's progress window. onPrepare and onWakeUp clear
 * the state. onPlayEnd narrows playback to the first frames. destory stops the animation and
 * resets the state.
 */
package com.baidu.che.codriver.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.che.codriver.util.GalderaLogUtil;
import com.airbnb.lottie.LottieAnimationView;

public class GalderaDureOSMicAnimImageView extends LottieAnimationView implements VoiceStateListener {
    private static final String TAG = GalderaDureOSMicAnimImageView.class.getSimpleName();
    private final String assetPath = "anim/";
    /**
     * Null means idle; every transition method checks this value before changing it.
     */
    private MICSTATUS currentStatus = null;
    private boolean isFirstTimeAnimation= false;
    public GalderaDureOSMicAnimImageView(Context context) {
        super(context);
        init(context);
    }

    public GalderaDureOSMicAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalderaDureOSMicAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Runs from each constructor while currentStatus is still null, so onFirstAnimation only
        // starts playback here and leaves the progress range unchanged.
        playAnimation();
        onFirstAnimation();
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Progress windows per state: LISTENING 0.158–0.255, PARSING 0.272–0.497, PLAYING 0.585–0.917;
     * with a null state only playback is ensured.
     */
    private void onFirstAnimation() {
        if(!isAnimating()) {
            playAnimation();
        }
        if (currentStatus == MICSTATUS.LISTENING) {
            isFirstTimeAnimation = true;
            setMinAndMaxProgress(0.158f, 0.255f);

        } else if (currentStatus == MICSTATUS.PLAYING) {
            isFirstTimeAnimation = true;
            setMinAndMaxProgress(0.585f, 0.917f);

        } else if (currentStatus == MICSTATUS.PARSING) {
            isFirstTimeAnimation = true;
            setMinAndMaxProgress(0.272f, 0.497f);
        }
    }
        /**
         * Picks a window from the current progress rather than the state, e.g. progress 0.4 is
         * above 0.255 but not above 0.496, so the range becomes 0.316–0.497.
         */
        private void onsSecondAnimation() {
            if(getProgress() <= 0.255f){
                setMinAndMaxProgress(0.158f, 0.255f);
            }else if(getProgress() <= 0.496f){
                setMinAndMaxProgress(0.316f, 0.497f);
            }else if(getProgress() <= 1.0f){
                setMinAndMaxProgress(0.585f, 0.917f);
            }
        }

    @Override
    public void onPrepare() {
        GalderaLogUtil.d(TAG, "onPrepare currentstatus" + currentStatus);
        // From PLAYING, LISTENING or idle the playing window is set and the state cleared.
        if (currentStatus == MICSTATUS.PLAYING) {
            currentStatus = null;
            setMinAndMaxProgress(0.585f, 0.917f);
        } else if (currentStatus == MICSTATUS.LISTENING) {
            currentStatus = null;
            setMinAndMaxProgress(0.585f, 0.917f);
        } else if (currentStatus == MICSTATUS.PARSING) {
            // The state is cleared before onPlay, so onPlay sees null, accepts it and moves to
            // PLAYING through onFirstAnimation.
            currentStatus = null;
            onPlay();
        } else {
            setMinAndMaxProgress(0.585f, 0.917f);
            currentStatus = null;
            GalderaLogUtil.i("mic_status", "onPrepare status error: currentstatus" + currentStatus);
        }
    }

    @Override
    public void onRecord() {
        GalderaLogUtil.d(TAG, "onRecord currentstatus" + currentStatus);
        // Listening may start from idle, PLAYING or PARSING; a repeated onRecord while already
        // LISTENING only logs.
        if (currentStatus == null || currentStatus == MICSTATUS.PLAYING || currentStatus == MICSTATUS.PARSING) {
            currentStatus = MICSTATUS.LISTENING;
            onFirstAnimation();
        } else {
            GalderaLogUtil.i("mic_status", "onRecord status error: currentstatus" + currentStatus);
        }
    }

    @Override
    public void onProcess() {
        GalderaLogUtil.d(TAG, "onProcess currentstatus" + currentStatus);
        // Parsing is reached only from idle or LISTENING.
        if (currentStatus == null || currentStatus == MICSTATUS.LISTENING) {
            currentStatus = MICSTATUS.PARSING;
            onFirstAnimation();
        } else {
            GalderaLogUtil.i("mic_status", "onProcess status error: currentstatus" + currentStatus);
        }
    }

    public void onPlay() {
        GalderaLogUtil.d(TAG, "onPlay currentstatus" + currentStatus);
        // Playing may follow idle, PARSING or LISTENING; a second onPlay while PLAYING only logs.
        if (currentStatus == null || currentStatus == MICSTATUS.PARSING || currentStatus == MICSTATUS.LISTENING) {
            currentStatus = MICSTATUS.PLAYING;
            onFirstAnimation();
        } else {
            GalderaLogUtil.i("mic_status", "onPlay status error: currentstatus" + currentStatus);
        }
    }

    public void onWakeUp() {
        // Resets the state without touching the animation, so the next onRecord, onProcess or
        // onPlay is accepted.
        currentStatus = null;
    }

    public void onPlayEnd() {
        // Accepts idle or PLAYING, but setPlayEndStatus acts only on a non-null state, so from
        // idle it just logs.
        if (currentStatus == null || currentStatus == MICSTATUS.PLAYING) {
            setPlayEndStatus();
        } else {
            GalderaLogUtil.i("mic_status", "onPlayEnd status error: currentstatus" + currentStatus);
        }
    }

    private void setPlayEndStatus() {
        if (currentStatus != null) {
            currentStatus = null;
            isFirstTimeAnimation = false;
            // The 0–0.002 window holds playback on the animation's opening frames.
            setMinAndMaxProgress(0, 0.002f);
            playAnimation();
        } else {
            GalderaLogUtil.i("mic_status", "setPlayEndStatus status error: currentstatus" + currentStatus);
        }
    }

    /**
     * Stops and clears the animation and returns the state to idle.
     */
    public void destory() {
        pauseAnimation();
        cancelAnimation();
        clearAnimation();
        currentStatus = null;
    }

    private enum MICSTATUS {
        LISTENING,
        PARSING,
        PLAYING,
    }
}
