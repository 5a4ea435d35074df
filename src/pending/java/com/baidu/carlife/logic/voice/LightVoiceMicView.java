/*
 * Voice button image view whose look follows voice events from MessageCenter. A MicStateHandler on
 * the main looper receives those events. Voice start marks the view active, ASR start plays a
 * looping ASR animation, NLU start swaps the background to a looping NLU animation, and voice end
 * restores the enabled look. Animations play only while the view is active. The view also follows
 * the activity lifecycle: stop may stop the voice engine, and destroy calls release(), which
 * unregisters both the handler and the lifecycle listener.
 */
package com.baidu.carlife.logic.voice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.LifecycleListener;
import com.baidu.carlife.core.EventHandler;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.core.MessageCenter;
import com.baidu.galdera.core.config.GalderaConfig;
import com.baidu.carlife.logic.AppStateManager;
import com.baidu.carlife.logic.skin.manager.impl.SkinManager;
import com.baidu.carlife.config.SettingsManager;
import com.baidu.che.codriver.widget.LoopAnimationDrawable;

/**
 * 说明: 语音按钮，根据语音事件切换动画和可用状态
 */
public class LightVoiceMicView extends ImageView implements LifecycleListener {
    /**
     * Set to ACTIVE by onVoiceStart and back to IDLE by onVoiceEnd or release; it gates both
     * animation starts.
     */
    private int micState = STATE_IDLE;
    private EventHandler eventHandler;


    /**
     * Each frame animation is wrapped in a LoopAnimationDrawable whose finish callback stops it;
     * the wrapper, not the raw drawable, is what gets set as the background.
     */
    private AnimationDrawable asrAnimation;
    private LoopAnimationDrawable asrView;

    private AnimationDrawable asrToNluAnimation;
    private LoopAnimationDrawable asrToNluView;

    private AnimationDrawable nluAnimation;
    private LoopAnimationDrawable nluView;

    private final static int STATE_IDLE = 0;
    private final static int STATE_ACTIVE = 1;


    public LightVoiceMicView(Context context) {
        this(context, null);
    }

    /**
     * Registers a voice event handler and a lifecycle listener; both are removed only in
     * release(), which onDestroy calls.
     */
    public LightVoiceMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
        initHandler();
        LifecycleDispatcher.getInstance().addListener(this);
    }

    private void initHandler() {
        // Binding the handler to the main looper lets its callbacks change the view directly.
        eventHandler = new MicStateHandler(Looper.getMainLooper());
        MessageCenter.registerHandler(eventHandler);
    }

    private void initAnimations() {
        asrAnimation = (AnimationDrawable) getResources().getDrawable(com.baidu.carlife.R.drawable.baidu_mic_asr);
        asrView = new LoopAnimationDrawable(asrAnimation) {

            @Override
            public void onAnimationFinished() {
                asrView.stop();
            }
        };

        asrToNluAnimation = (AnimationDrawable) getResources().getDrawable(com.baidu.carlife.R.drawable.baidu_mic_asrtonlu);
        asrToNluView = new LoopAnimationDrawable(asrToNluAnimation) {

            @Override
            public void onAnimationFinished() {
                asrToNluView.stop();
            }
        };

        nluAnimation = (AnimationDrawable) getResources().getDrawable(com.baidu.carlife.R.drawable.baidu_mic_nlu);
        nluView = new LoopAnimationDrawable(nluAnimation) {

            @Override
            public void onAnimationFinished() {
                nluView.stop();
            }
        };
    }

    /**
     * Needs the view to be active. It clears both image and background before attaching the ASR
     * drawable, so only the animation is visible.
     */
    private void startAsrAnimation() {
        if(asrView == null){
            return;
        }

        // 非活动状态下不播放
        if (micState == STATE_IDLE) {
            return;
        }

        setImageResource(0);
        setBackgroundResource(0);
        // View.setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(asrView);
        } else {
            setBackground(asrView);
        }
        // Not one-shot, so it keeps looping until startNluTransition or stopAnimations changes it.
        asrView.setOneShot(false);
        asrView.start();
    }

    /**
     * 从 asr 动画过渡到 nlu 动画
     */
    private void startNluTransition() {
        if (micState == STATE_IDLE) {
            return;
        }

        if(nluView  == null || asrView == null){
            return;
        }

        // The ASR animation is switched to one-shot so it stops looping before the NLU animation
        // takes over the background.
        asrView.setOneShot(true);
        setBackgroundResource(0);
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(nluView);
        } else {
            setBackground(nluView);
        }
        nluView.setOneShot(false);
        nluView.start();
    }

    /**
     * Stops the animations and restores the skinned voice icon over the tab selector background,
     * making the button clickable again.
     */
    private void showEnabledState() {
        stopAnimations();
        setBackgroundResource(com.baidu.carlife.R.drawable.com_bg_tab_bottom_selector);
        setImageDrawable(SkinManager.getInstance().getDrawable2(com.baidu.carlife.R.drawable.com_ic_voice_selector));
        setEnabled(true);
    }

    private void stopAnimations() {
        // If any of the three animations is missing, nothing is stopped.
        if(nluView  == null || asrToNluView == null || asrView == null){
            return;
        }

        nluView.setOneShot(true);

        asrToNluView.stop();

        asrView.stop();

        nluView.stop();
    }

    /**
     * Shows the disabled icon with no background and makes the button unclickable.
     */
    private void showDisabledState() {
        stopAnimations();
        setBackgroundResource(0);
        setImageResource(com.baidu.carlife.R.drawable.com_ic_voice_normal01_disable);
        setEnabled(false);
    }

    /**
     * Maps voice events to view states; each super call keeps the base handler's behaviour before
     * this view reacts.
     */
    private class MicStateHandler extends VoiceEventHandler {
        public MicStateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void onDisable() {
            // Stops any running voice session before showing the disabled look.
            VoiceEngine.getInstance().stopVoice();
            showDisabledState();
        }

        @Override
        public void onEnable() {
            showEnabledState();
        }

        @Override
        public void onVoiceStart() {
            super.onVoiceStart();
            // Set after the base handler runs, so the ASR and NLU events that follow are allowed
            // to animate.
            micState = STATE_ACTIVE;
        }

        @Override
        public void onAsrStart() {
            super.onAsrStart();
            startAsrAnimation();
        }

        @Override
        public void onNluStart() {
            super.onNluStart();
            startNluTransition();
        }

        @Override
        public void onVoiceEnd() {
            super.onVoiceEnd();

            // Restores the enabled look only if a session had started; a voice end while idle
            // leaves the current look, such as the disabled state, as it is.
            if (micState != STATE_IDLE) {
                showEnabledState();
            }
            micState = STATE_IDLE;
        }
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // The engine keeps running while a voice session is active. Otherwise, when both the
        // config and the option setting are enabled, the engine is stopped only if the app state
        // equals 2; in every other case it is stopped.
        if(VoiceManager.getInstance().isVoiceActive()){
            return;
        }

        Logger.debug("LightVoiceMicView", "stopVoice");
        int state = AppStateManager.getInstance().getState();
        if (GalderaConfig.isEnabled()) {
            if (SettingsManager.getInstance().isOptionEnabled()) {
                if (state != 2) {
                    Logger.debug("LightVoiceMicView", "return stopVoice");
                    return;
                }
            }
        }

        Logger.debug("LightVoiceMicView", "stopVoice flag ##");
        VoiceEngine.getInstance().stopVoice();
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
        // Releases on destroy, so this view gets no more voice or lifecycle events afterwards.
        release();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Sends three MessageCenter messages, then unregisters the handler and drops its queued
     * messages so no pending voice event reaches the view afterwards. The lifecycle listener is
     * removed and micState goes back to idle.
     */
    public void release() {
        MessageCenter.sendMessage(4101);
        MessageCenter.sendMessage(4100);
        MessageCenter.sendMessage(4159);
        MessageCenter.unregisterHandler(eventHandler);
        eventHandler.removeCallbacksAndMessages(null);
        eventHandler = null;
        LifecycleDispatcher.getInstance().removeListener(this);
        micState = STATE_IDLE;
    }
}
