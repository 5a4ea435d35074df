/*
 * A Lottie animation view that follows the voice engine's phases by moving between three statuses
 * (listening, parsing and playing), with null meaning idle. For each status it limits playback to
 * a fixed slice of the animation's progress. Voice events reach it through a handler on the main
 * looper that is registered with the message center. The request methods post to that same
 * handler, so every status change runs on the main thread. It also listens to lifecycle events: on
 * stop it may stop the voice engine, and on destroy it unregisters everything and drops its
 * handler.
 */
package com.baidu.che.codriver.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.baidu.galdera.LifecycleDispatcher;
import com.baidu.galdera.LifecycleListener;
import com.baidu.galdera.config.SettingsManager;
import com.baidu.galdera.core.MessageCenter;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.core.config.GalderaConfig;
import com.baidu.galdera.logic.AppStateManager;
import com.baidu.galdera.logic.voice.VoiceEngine;
import com.baidu.galdera.logic.voice.VoiceEventHandler;
import com.baidu.galdera.logic.voice.VoiceManager;
import com.baidu.carlife.core.Logger;
import com.airbnb.lottie.LottieAnimationView;

public class VrTipsAnimView extends LottieAnimationView implements LifecycleListener,
        VoiceStateListener {

    private static final String TAG = "VrTipsAnimView";
    private static final int MODE_NONE = 0;
    private static final int MODE_ACTIVE = 1;

    public enum AnimStatus {
        LISTENING, PARSING, PLAYING
    };

    /**
     * Private message codes that VrHandler handles itself before falling through to the base voice
     * handler.
     */
    private static final int MSG_PREPARE = 9001;
    private static final int MSG_RECORD = 9002;
    private static final int MSG_PROCESS = 9003;

    private MessageHandler handler;
    private final String animFolder = "anim/";
    /**
     * null means idle; the transition methods below change this only along the paths they allow.
     */
    private AnimStatus currentStatus = null;
    private boolean animating=false;
    /**
     * Becomes MODE_ACTIVE when the voice engine reports active, and returns to MODE_NONE on
     * inactive or destroy.
     */
    private int stateFlag = MODE_NONE;

    public VrTipsAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
        // Registered so that activity lifecycle calls reach onStop and onDestroy; destroy removes
        // it again.
        LifecycleDispatcher.getInstance().addListener(this);
        setup(context);
    }

    public VrTipsAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
        LifecycleDispatcher.getInstance().addListener(this);
        setup(context);
    }

    public AnimStatus getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public void onStop() {
        // The engine is left running while a voice session is active.
        if (VoiceManager.getInstance().isVoiceActive()) {
            return;
        }
        Logger.d(TAG, "stopVoice ###");
        int state = AppStateManager.getInstance().getCurrentState();
        // The engine is also kept running when the config is enabled, the keep-voice setting is on
        // and the app state is anything other than 2; only in the remaining cases does it stop.
        if (GalderaConfig.isEnabled() && SettingsManager.getInstance().isVoiceKeepEnabled() && state != 2) {
            Logger.d(TAG, "return stopVoice");
            return;
        }
        Logger.d(TAG, "stopVoice flag ##");
        VoiceEngine.getInstance().stop();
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
    public void onRestart() {

    }

    @Override
    public void onDestroy() {
        destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    public VrTipsAnimView(Context context) {
        this(context, null);
        initHandler();
        setup(context);
    }

    private void initHandler() {
        // Unregisters the earlier handler first, so the message center never holds two handlers
        // from this view.
        if (handler != null) {
            MessageCenter.unregisterHandler(handler);
        }
        // Bound to the main looper, so voice callbacks and requests reach the view on the UI
        // thread whichever thread sends them.
        handler = new VrHandler(Looper.getMainLooper());
        MessageCenter.registerHandler(handler);
    }

    public void requestPrepare() {
        // After destroy the handler is null, and these requests are silently dropped.
        if (handler != null)
            handler.obtainMessage(MSG_PREPARE).sendToTarget();
    }

    public void requestRecord() {
        if (handler != null)
            handler.obtainMessage(MSG_RECORD).sendToTarget();
    }

    public void requestProcess() {
        if (handler != null)
            handler.obtainMessage(MSG_PROCESS).sendToTarget();
    }

    public void setup(Context context) {
        u();
        updateFirstAnimation();
        a(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    private void updateFirstAnimation() {
        if (!t()) {
            u();
        }
        // A null status leaves the current progress range unchanged; LISTENING, for example,
        // limits playback to progress 0.158 through 0.255.
        if (currentStatus == AnimStatus.LISTENING) {
            animating = true;
            setMinAndMaxProgress(0.158f, 0.255f);
        } else if (currentStatus == AnimStatus.PLAYING) {
            animating = true;
            setMinAndMaxProgress(0.585f, 0.917f);
        } else if (currentStatus == AnimStatus.PARSING) {
            animating = true;
            setMinAndMaxProgress(0.272f, 0.497f);
        }
        Logger.d(TAG, "onFirstAnimation() currentstatus" + currentStatus);
    }

    private void updateSecondAnimation() {
        Logger.d(TAG, "onsSecondAnimation() currentstatus" + currentStatus);
        if (getProgress() <= 0.255f) {
            setMinAndMaxProgress(0.158f, 0.255f);
        } else if (getProgress() <= 0.496f) {
            setMinAndMaxProgress(0.316f, 0.497f);
        } else if (getProgress() <= 1.0f) {
            setMinAndMaxProgress(0.585f, 0.917f);
        }
    }

    @Override
    public void onPrepare() {
        Logger.d(TAG, "before onPrepare() currentstatus" + currentStatus);
        // From PLAYING, LISTENING or idle, the status resets to null and playback is limited to
        // 0.585 through 0.917.
        if (currentStatus == AnimStatus.PLAYING) {
            currentStatus = null;
            setMinAndMaxProgress(0.585f, 0.917f);
        } else if (currentStatus == AnimStatus.LISTENING) {
            currentStatus = null;
            setMinAndMaxProgress(0.585f, 0.917f);
        } else if (currentStatus == AnimStatus.PARSING) {
            // Cleared first; onPlay then accepts null and moves to PLAYING, which selects the same
            // 0.585 to 0.917 range but leaves the status PLAYING instead of idle.
            currentStatus = null;
            onPlay();
        } else {
            setMinAndMaxProgress(0.585f, 0.917f);
            currentStatus = null;
            Logger.e("sanba", "onPrepare status error: currentstatus" + currentStatus);
        }
        Logger.d(TAG, "after onPrepare() currentstatus" + currentStatus);

    }

    @Override
    public void onRecord() {
        Logger.d(TAG, "before onRecord() currentstatus" + currentStatus);
        // Every possible value passes this check, so recording always switches to LISTENING and
        // reapplies its range.
        if (currentStatus == null || currentStatus == AnimStatus.PLAYING
                || currentStatus == AnimStatus.PARSING
                || currentStatus == AnimStatus.LISTENING) {
            currentStatus = AnimStatus.LISTENING;
            updateFirstAnimation();
        } else {
            Logger.e("sanba", "onRecord status error: currentstatus" + currentStatus);
        }
        Logger.d(TAG, "after onRecord() currentstatus" + currentStatus);
    }

    @Override
    public void onProcess() {
        // Parsing may only follow idle or listening; from PLAYING the call is logged and ignored.
        if (currentStatus == null || currentStatus == AnimStatus.LISTENING) {
            currentStatus = AnimStatus.PARSING;
            updateFirstAnimation();
        } else {
            Logger.e("sanba", "onProcess status error: currentstatus" + currentStatus);
        }
        Logger.d(TAG, "onProcess() currentstatus" + currentStatus);
    }

    public void onPlay() {
        // Playing may only follow idle or parsing; from LISTENING the call is logged and ignored.
        if (currentStatus == null || currentStatus == AnimStatus.PARSING) {
            currentStatus = AnimStatus.PLAYING;
            updateFirstAnimation();
        } else {
            Logger.e("sanba", "onPlay status error: currentstatus" + currentStatus);
        }
        Logger.d(TAG, "onPlay() currentstatus" + currentStatus);
    }

    public void resetStatus() {
        currentStatus = null;
    }

    public void onPlayEnd() {
        // Only idle or playing lead to the end state, and setPlayEndStatus then acts only when a
        // status is set.
        if (currentStatus == null || currentStatus == AnimStatus.PLAYING) {
            setPlayEndStatus();
        } else {
            Logger.e("sanba", "onPlayEnd status error: currentstatus" + currentStatus);
        }
        Logger.d(TAG, "onPlayEnd() currentstatus" + currentStatus);
    }

    private void setPlayEndStatus() {
        // Returning to idle clears the animating flag and pins progress to the first 0.002 of the
        // animation.
        if (currentStatus != null) {
            currentStatus = null;
            animating = false;
            setMinAndMaxProgress(0, 0.002f);
            u();

        } else {
            Logger.e("sanba", "setPlayEndStatus status error: currentstatus" + currentStatus);
        }
        Logger.d(TAG, "setPlayEndStatus() currentstatus" + currentStatus);
    }

    public void destroy() {
        z();
        y();
        this.clearAnimation();
        MessageCenter.unregisterMessage(4101);
        MessageCenter.unregisterMessage(4100);
        MessageCenter.unregisterMessage(4159);
        // Unregistering must happen before the field is nulled, because the message center is told
        // which handler to drop through this reference; pending messages are cleared so none reach
        // the torn-down view.
        MessageCenter.unregisterHandler(handler);
        handler.removeCallbacksAndMessages(null);
        // With the handler null, later request calls do nothing.
        handler = null;
        currentStatus = null;
        // Stops lifecycle callbacks, so onStop can no longer touch the engine for this view.
        LifecycleDispatcher.getInstance().removeListener(this);
        stateFlag = MODE_NONE;
        Logger.d(TAG, "destory() currentstatus");
    }

    /**
     * Turns voice events and this view's private messages into status transitions, running on the
     * main looper.
     */
    private class VrHandler extends VoiceEventHandler {

        public VrHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECORD:
                    VrTipsAnimView.this.onRecord();
                    break;
                case MSG_PREPARE:
                    VrTipsAnimView.this.onPrepare();
                    break;
                case MSG_PROCESS:
                    VrTipsAnimView.this.onProcess();
                    break;
                default:
                    // All other codes go to the base voice handler.
                    super.handleMessage(msg);
                    break;
            }
        }

        @Override
        public void onVoiceInterrupt() {
            // An interrupt stops the engine before returning the view to prepare; a plain stop
            // skips that engine call.
            VoiceEngine.getInstance().stop();
            VrTipsAnimView.this.z();
            VrTipsAnimView.this.onPrepare();
        }

        @Override
        public void onVoiceStop() {
            VrTipsAnimView.this.z();
            VrTipsAnimView.this.onPrepare();
        }

        @Override
        public void onVoiceActive() {
            super.onVoiceActive();
            // Marks the active mode, then returns the animation to its prepare range.
            stateFlag = MODE_ACTIVE;
            VrTipsAnimView.this.onPrepare();
        }

        @Override
        public void onVoiceRecord() {
            super.onVoiceRecord();
            VrTipsAnimView.this.onRecord();
        }

        @Override
        public void onVoiceProcess() {
            super.onVoiceProcess();
            VrTipsAnimView.this.onProcess();
        }

        @Override
        public void onVoiceIdle() {
            super.onVoiceIdle();
            // Idle also ends in the prepare transition.
            VrTipsAnimView.this.onPrepare();
        }

        @Override
        public void onVoiceInactive() {
            super.onVoiceInactive();
            int lastStateFlag = stateFlag;
            stateFlag = MODE_NONE;
        }
    }

}
