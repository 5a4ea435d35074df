/*
 * Animates the voice microphone button from voice message events. MicMessageHandler listens
 * through TouchMessageDispatcher on the main looper and moves a two-value state: an
 * init-open-wakeup event marks the view woken, and only then do start-wakeup and start-recog
 * events switch the background to the looping ASR or NLU animation. A close event restores the
 * normal look. Phone ringing or off-hook disables the button and stops voice, and phone idle
 * re-enables it. As a lifecycle listener, the view stops voice when the host stops and tears
 * everything down on destroy.
 */
package com.baidu.galdera.logic.voice;

import com.baidu.carlife.logic.voice.VrManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.LifecycleListener;
import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.config.ConfigManager2;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.logic.voice.VoiceStateSwitcher;
import com.baidu.che.codriver.widget.LoopAnimationDrawable;

/**
 * 语音按钮的动画提示
 */
public class LightVoiceMicView extends ImageView implements LifecycleListener {

    private static final int STATE_IDLE = 0;
    private static final int STATE_WAKE_UP = 1;

    private LoopAnimationDrawable mAsrAnimationDrawable;
    private LoopAnimationDrawable mAsrtoNluAnimationDrawable;
    private LoopAnimationDrawable mNluAnimationDrawable;

    private AnimationDrawable mAsrAni;
    private AnimationDrawable mAsrtoNluAni;
    private AnimationDrawable mNluAni;

    private MessageHandler handler;

    /**
     * Gates the animations: while idle, ASR and NLU start requests are ignored.
     */
    private int state = STATE_IDLE;  //0 idle 1 wake up

    public LightVoiceMicView(Context context) {
        this(context, null);
    }

    /**
     * Registers for voice messages and for lifecycle events at once, so a view built here stays
     * registered until destroy runs.
     */
    public LightVoiceMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
        initVrStateListen();
        LifecycleDispatcher.getInstance().addListener(this);
    }

    /**
     * 初始化VR状态监听
     */
    private void initVrStateListen() {
        handler = new MicMessageHandler(Looper.getMainLooper());
        // The handler runs on the main looper, so its callbacks can touch this view directly.
        TouchMessageDispatcher.addListener(handler);
    }

    /**
     * 初始化AnimationDrawable
     */
    private void initDrawables() {
        Resources res = getResources();

        mAsrAni = (AnimationDrawable) res.getDrawable(R.drawable.baidu_mic_asr);
        // Each wrapper stops itself when the wrapped animation reports that it has finished.
        mAsrAnimationDrawable = new LoopAnimationDrawable(mAsrAni) {
            @Override
            public void onAnimationFinished() {
                mAsrAnimationDrawable.stop();
            }
        };

        mAsrtoNluAni = (AnimationDrawable) res.getDrawable(R.drawable.baidu_mic_asrtonlu);
        mAsrtoNluAnimationDrawable = new LoopAnimationDrawable(mAsrtoNluAni) {
            @Override
            public void onAnimationFinished() {
                mAsrtoNluAnimationDrawable.stop();
            }
        };

        mNluAni = (AnimationDrawable) res.getDrawable(R.drawable.baidu_mic_nlu);
        mNluAnimationDrawable = new LoopAnimationDrawable(mNluAni) {
            @Override
            public void onAnimationFinished() {
                mNluAnimationDrawable.stop();
            }
        };
    }

    /**
     * 开始Asr动画
     */
    private void startAsrAnimation() {
        if(mAsrAnimationDrawable == null ) {
            return;
        }
        //if no start wake up return
        if(state == STATE_IDLE) {
            return;
        }
        // Clearing the image and background first leaves the animation as the only thing drawn.
        setImageResource(0);
        setBackgroundResource(0);
        // setBackground exists only from API 16 (Jelly Bean), so older releases fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(mAsrAnimationDrawable);
        } else {
            setBackground(mAsrAnimationDrawable);
        }
        // Loops until startNluAnimation or stopAnimations changes it.
        mAsrAnimationDrawable.setOneShot(false);
        mAsrAnimationDrawable.start();
    }

    /**
     * 开始Nlu动画
     */
    private void startNluAnimation() {

        //if no wake up return
        if(state == STATE_IDLE) {
            return;
        }

        if(mAsrAnimationDrawable != null && mNluAnimationDrawable != null) {
            // The ASR drawable is switched to one-shot rather than stopped, and then the NLU
            // animation takes its place as the background.
            mAsrAnimationDrawable.setOneShot(true);

            setBackgroundResource(0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(mNluAnimationDrawable);
            } else {
                setBackground(mNluAnimationDrawable);
            }
            mNluAnimationDrawable.setOneShot(false);
            mNluAnimationDrawable.start();
        }

    }

    /**
     * 重置语音按钮状态
     */
    private void reset() {

        stopAnimations();
        // Restores the normal selector background and the skinned icon, then re-enables taps after
        // a disable.
        setBackgroundResource(R.drawable.com_bg_tab_bottom_selector);
        setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_voice_selector));
        setEnabled(true);
    }

    /**
     * 停止动画
     */
    private void stopAnimations() {

        // Stops all three wrappers together; if any of them is missing, none is stopped.
        if(mNluAnimationDrawable != null && mAsrtoNluAnimationDrawable != null && mAsrAnimationDrawable != null) {

            mNluAnimationDrawable.setOneShot(true);

            // 停止Asr动画
            mAsrtoNluAnimationDrawable.stop();
            mAsrAnimationDrawable.stop();
            // 停止Nlu动画
            mNluAnimationDrawable.stop();
        }
    }

    /**
     * 禁用语音
     */
    private void disable() {

        stopAnimations();
        // Clears the background and shows the disabled icon; setEnabled(false) keeps the button
        // from taking taps until reset.
        setBackgroundResource(0);
        setImageResource(R.drawable.com_ic_voice_normal01_disable);
        setEnabled(false);
    }

    /**
     * 移除消息监听并恢复空闲状态
     */
    public void destroy(){

        // Queued start-wakeup, close-wakeup and start-recog messages are dropped before the
        // handler is unregistered and cleared.
        TouchMessageDispatcher.removeMessages(CommonParams.MSG_MAIN_VOICE_START_WAKEUP);
        TouchMessageDispatcher.removeMessages(CommonParams.MSG_MAIN_VOICE_CLOSE_WAKEUP);
        TouchMessageDispatcher.removeMessages(CommonParams.MSG_MAIN_VOICE_START_RECOG);
        TouchMessageDispatcher.removeListener(handler);
        handler.removeCallbacksAndMessages(null);
        handler = null;

        LifecycleDispatcher.getInstance().removeListener(this);

        // Back to idle, so any later animation request is ignored.
        state = STATE_IDLE;
    }

    @Override
    public void onStop() {
        // While VR is active, a host stop leaves voice running.
        if (VrManager.getInstance().isVrActive()) {
            return;
        }
        LogUtil2.debug("LightVoiceMicView", "stopVoice");
        int moduleStatus = ModuleStatusManage.getInstance().getNavStatus();
        // Voice also keeps running when the high-definition config is available, the SDK is
        // connected and the nav status is anything but 2.
        if(ConfigManager2.isHighDefinitionAvailable() && GaldeRaSdk.getInstance().isConnected() && moduleStatus != 2) {
            LogUtil2.debug("LightVoiceMicView", "return stopVoice");
            return;
        }
        LogUtil2.debug("LightVoiceMicView", "stopVoice flag ##");
        VoiceStateSwitcher.getInstance().stopVoice();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

        destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * VR事件消息处理器
     */
    private class MicMessageHandler extends VoiceMessageHandler {

        public MicMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void onDisableVoice() {
            // Voice is stopped before the button is disabled for the ringing or off-hook phone
            // states.
            VoiceStateSwitcher.getInstance().stopVoice();
            disable();
        }

        @Override
        public void onResetVoice() {
            reset();
        }

        @Override
        public void onWakeUp() {
            // Calls the base hook, which is empty in VoiceMessageHandler, then marks the view
            // woken.
            super.onWakeUp();
            state = STATE_WAKE_UP;
        }

        @Override
        public void onAsrStart() {
            super.onAsrStart();
            // Runs on start-wakeup messages; ignored unless a wakeup was reported first.
            startAsrAnimation();
        }

        @Override
        public void onNluStart() {
            super.onNluStart();
            // Runs on start-recog messages, swapping the ASR animation for the NLU one.
            startNluAnimation();
        }

        @Override
        public void onClose() {
            super.onClose();
            // Only a woken view restores its normal look; either way the state returns to idle.
            if(state  != STATE_IDLE) {
                reset();
            }
            state = STATE_IDLE;
        }
    }
}
