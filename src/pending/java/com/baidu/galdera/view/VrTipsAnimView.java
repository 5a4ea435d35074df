/*
 * Shows a voice-assistant status icon that switches among three looping frame animations
 * (speaking, listening, recognizing) and two static looks (default and disabled). Voice events
 * reach it through an inner handler on the main looper, which is registered with MessageRouter and
 * calls the play and state methods. The request methods post messages to that same handler, so
 * their animation starts on the main thread. Registration with ListenerRegistry routes onDestroy
 * to release, which unregisters the handler, drops its queued messages and nulls it, so the
 * request methods must not be called after release.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.galdera.LifecycleListener;
import com.baidu.galdera.ListenerRegistry;
import com.baidu.galdera.R;
import com.baidu.galdera.core.MessageQueue;
import com.baidu.galdera.core.MessageRouter;
import com.baidu.galdera.logic.voice.VoiceController;
import com.baidu.galdera.logic.voice.VoiceHandler;
import com.baidu.galdera.logic.voice.VoiceState;
import com.baidu.che.codriver.widget.FrameAnimationHelper;

public class VrTipsAnimView extends ImageView implements LifecycleListener {
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_ACTIVE = 1;

    /**
     * Created in the constructor and null after release.
     */
    private MessageQueue mHandler;
    /**
     * These codes are handled by VrTipsHandler itself; any other code falls through to
     * VoiceHandler.
     */
    private static final int MSG_SHOW_TTS = 9001;
    private static final int MSG_SHOW_LISTEN = 9002;
    private static final int MSG_SHOW_ASR = 9003;
    /**
     * Set to active only in onSpeakStart, and back to default in onReset and release; nothing here
     * reads it to choose a look.
     */
    private int mState = STATE_DEFAULT;

    private FrameAnimationHelper ttsAnimHelper;
    private FrameAnimationHelper listenAnimHelper;
    private FrameAnimationHelper asrAnimHelper;

    private AnimationDrawable ttsDrawable;
    private AnimationDrawable listenDrawable;
    private AnimationDrawable asrDrawable;

    public VrTipsAnimView(Context context) {
        this(context, null);
    }

    public VrTipsAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
        initAnimations();

        ListenerRegistry.getInstance().register(this);
    }

    private void initHandler() {
        mHandler = new VrTipsHandler(Looper.getMainLooper());
        MessageRouter.registerHandler(mHandler);
    }

    private void initAnimations() {
        ttsDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.vr_tips_tts);
        // Each helper stops itself from its own finish callback.
        ttsAnimHelper = new FrameAnimationHelper(ttsDrawable) {
            @Override
            public void onAnimationFinished() {
                ttsAnimHelper.stop();
            }
        };
        asrDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.vr_tip_asrtonlu);
        asrAnimHelper = new FrameAnimationHelper(asrDrawable) {
            @Override
            public void onAnimationFinished() {
                asrAnimHelper.stop();
            }
        };
        listenDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.vr_tips_listen);
        listenAnimHelper = new FrameAnimationHelper(listenDrawable) {
            @Override
            public void onAnimationFinished() {
                listenAnimHelper.stop();
            }
        };
    }

    /**
     * Unlike the other two play methods, this one also clears the foreground image, so only the
     * animated background shows.
     */
    public void playTtsAnim() {
        // The other two helpers are switched to one-shot rather than stopped here.
        listenAnimHelper.setOneShot(true);
        asrAnimHelper.setOneShot(true);

        // Resource id 0 removes the current image and background before the helper is installed.
        setImageResource(0);
        setBackgroundResource(0);
        setBackground(ttsAnimHelper);
        // Loops until a later play or stop call switches it back to one-shot.
        ttsAnimHelper.setOneShot(false);
        ttsAnimHelper.start();
    }

    public void playAsrAnim() {
        listenAnimHelper.setOneShot(true);
        ttsAnimHelper.setOneShot(true);

        setBackgroundResource(0);
        setBackground(asrAnimHelper);
        asrAnimHelper.setOneShot(false);
        asrAnimHelper.start();
    }

    public void playListenAnim() {
        asrAnimHelper.setOneShot(true);
        ttsAnimHelper.setOneShot(true);

        setBackgroundResource(0);
        setBackground(listenAnimHelper);
        listenAnimHelper.setOneShot(false);
        listenAnimHelper.start();
    }

    /**
     * Posting rather than calling playTtsAnim directly keeps the drawable work on the main looper
     * whatever thread calls this.
     */
    public void requestShowTts() {
        mHandler.obtainMessage(MSG_SHOW_TTS).sendToTarget();
    }

    public void requestShowListen() {
        mHandler.obtainMessage(MSG_SHOW_LISTEN).sendToTarget();
    }

    public void requestShowAsr() {
        mHandler.obtainMessage(MSG_SHOW_ASR).sendToTarget();
    }

    /**
     * Default look: tab selector background, default voice icon, view enabled.
     */
    public void showDefaultState() {
        stopAnimations();
        setBackgroundResource(R.drawable.com_bg_tab_bottom_selector);
        setImageResource(R.drawable.voice_moren);
        setEnabled(true);
    }

    public void stopAnimations() {
        // Only the tts helper is set to one-shot before stopping.
        ttsAnimHelper.setOneShot(true);
        ttsAnimHelper.stop();
        listenAnimHelper.stop();
        asrAnimHelper.stop();
    }

    /**
     * Disabled look: no background, the disabled voice icon, and the view disabled.
     */
    private void showDisabledState() {
        stopAnimations();
        setBackgroundResource(0);
        setImageResource(R.drawable.com_ic_voice_normal01_disable);
        setEnabled(false);
    }

    public void release() {
        // These three router messages are sent while the handler is still registered.
        MessageRouter.sendMessage(4101);
        MessageRouter.sendMessage(4100);
        MessageRouter.sendMessage(4159);
        MessageRouter.unregisterHandler(mHandler);

        // A null token removes every pending message and callback, so a queued show request cannot
        // fire after release.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        ListenerRegistry.getInstance().unregister(this);
        mState = STATE_DEFAULT;
    }

    /**
     * Its callbacks drive the view's look; only onCancel and onIdle move it to a static state.
     */
    private class VrTipsHandler extends VoiceHandler {
        public VrTipsHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TTS:
                    playTtsAnim();
                    break;
                case MSG_SHOW_LISTEN:
                    playListenAnim();
                    break;
                case MSG_SHOW_ASR:
                    playAsrAnim();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        @Override
        public void onCancel() {
            // Status is refreshed before the icon switches to its disabled look.
            VoiceController.getInstance().refreshStatus();
            showDisabledState();
        }

        @Override
        public void onIdle() {
            VrTipsAnimView.this.showDefaultState();
        }

        @Override
        public void onSpeakStart() {
            super.onSpeakStart();
            // Only speak start marks the state active; onTtsStart plays the same animation without
            // doing so.
            mState = STATE_ACTIVE;
            playTtsAnim();
        }

        @Override
        public void onListenStart() {
            super.onListenStart();
            playListenAnim();
        }

        @Override
        public void onAsrStart() {
            super.onAsrStart();
            playAsrAnim();
        }

        @Override
        public void onTtsStart() {
            super.onTtsStart();
            playTtsAnim();
        }

        @Override
        public void onReset() {
            super.onReset();

            if (mState != STATE_DEFAULT) {
            }
            // The state returns to default whichever value it held.
            mState = STATE_DEFAULT;
        }

    }

    @Override
    public void onDestroy() {
        // Destroying the host lifecycle is what releases this view's routing and registration.
        release();
    }

    @Override
    public void onResume() {
        // Status is refreshed only when voice is currently disabled.
        if (!VoiceState.getInstance().isEnabled()) {
            VoiceController.getInstance().refreshStatus();
        }
    }

    /**
     * The remaining lifecycle callbacks do nothing.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRestart() {
    }
}
