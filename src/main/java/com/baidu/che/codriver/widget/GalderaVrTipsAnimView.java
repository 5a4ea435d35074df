/*
 * Lottie animation view that shows the mic state by clipping one animation to a progress range per
 * state: listening, parsing or playing. A VrStateHandler on the main looper is registered with
 * TouchMessageDispatcher. It turns voice callbacks and the notify* messages into calls to
 * onPrepare, onRecord, onProcess and onPlay, which move currentStatus between null and the
 * MICSTATUS values and pick the range. The view is also a lifecycle listener: onStop may stop
 * voice, and onDestroy tears everything down through destory, after which the notify* methods do
 * nothing.
 */
package com.baidu.che.codriver.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.config.ConfigManager2;
import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.LifecycleListener;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.galdera.logic.voice.VoiceMessageHandler;
import com.baidu.carlife.logic.voice.VoiceStateSwitcher;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.airbnb.lottie.LottieAnimationView;

public class GalderaVrTipsAnimView extends LottieAnimationView implements LifecycleListener, VoiceStateListener {

    private static final String TAG = GalderaVrTipsAnimView.class.getSimpleName();

    private final String assetPath = "anim/";

    /**
     * Null after destory; every notify* method checks it, so posts made after teardown are
     * dropped.
     */
    private MessageHandler handler;
    /**
     * Null means no mic state; each transition method accepts or rejects its event based on this
     * value.
     */
    private MICSTATUS currentStatus = null;

    private boolean isFirstTimeAnimation = false;

    /**
     * Message codes posted by the notify* methods and mapped by VrStateHandler.handleMessage to
     * onPrepare, onRecord and onProcess; posting through the handler moves those calls onto the
     * main thread.
     */
    private static final int MSG_START_TTS_PLAY = 9001;
    private static final int MSG_START_RECORD = 9002;
    private static final int MSG_START_PROCESS = 9003;

    /**
     * Set to STATE_WAKE_UP by the handler's onWakeUp and back to STATE_IDLE by its onClose and by
     * destory.
     */
    private int state = 0;
    private static final int STATE_IDLE = 0;
    private static final int STATE_WAKE_UP = 1;

    public enum MICSTATUS {
        LISTENING,
        PARSING,
        PLAYING
    }

    public MICSTATUS getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Goes through the two-argument constructor, which already registers the handler and lifecycle
     * listener and calls init. The repeated initVrStateListen unregisters that first handler
     * before adding a new one, and init runs a second time.
     */
    public GalderaVrTipsAnimView(Context context) {
        this(context, null);
        initVrStateListen();
        init(context);
    }

    public GalderaVrTipsAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVrStateListen();
        LifecycleDispatcher.getInstance().addListener(this);
        init(context);
    }

    public GalderaVrTipsAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVrStateListen();
        LifecycleDispatcher.getInstance().addListener(this);
        init(context);
    }

    private void initVrStateListen() {
        // Unregistering any previous handler first keeps a single VrStateHandler attached to
        // TouchMessageDispatcher when this runs more than once.
        if (handler != null) {
            TouchMessageDispatcher.removeListener(handler);
        }
        // Binding to the main looper makes every state change run on the UI thread, in order with
        // other view work.
        handler = new VrStateHandler(Looper.getMainLooper());
        TouchMessageDispatcher.addListener(handler);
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
    public void onStop() {
        // While VrManager reports VR active, onStop leaves voice running.
        if (VrManager.getInstance().isVrActive()) {
            return;
        }

        GalderaLogUtil.d("VrTipsAnimView", "stopVoice ###");
        int navStatus = ModuleStatusManage.getInstance().getNavStatus();
        // Voice is also kept when high definition is available, the SDK is connected and nav
        // status is anything but 2; with nav status 2 under the same conditions, stopVoice runs.
        if (ConfigManager2.isHighDefinitionAvailable() && GaldeRaSdk.getInstance().isConnected()
                && navStatus != 2) {
            GalderaLogUtil.d("VrTipsAnimView", "return stopVoice");
            return;
        }
        GalderaLogUtil.d("VrTipsAnimView", "stopVoice flag ##");
        VoiceStateSwitcher.getInstance().stopVoice();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        destory();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void notifyStartTTSPlay(){
        if (handler != null) {
            handler.obtainMessage(MSG_START_TTS_PLAY).sendToTarget();
        }
    }

    public void notifyStartRecord(){
        if (handler != null) {
            handler.obtainMessage(MSG_START_RECORD).sendToTarget();
        }
    }

    public void notifyStartProcess(){
        if (handler != null) {
            handler.obtainMessage(MSG_START_PROCESS).sendToTarget();
        }
    }

    /**
     * Starts playback before any state exists; with currentStatus null, onFirstAnimation leaves
     * the progress range unchanged. The listener added here has empty callbacks, and each call to
     * init adds another one.
     */
    public void init(Context context) {
        playAnimation();
        onFirstAnimation();
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Maps the current state to a progress range: LISTENING 0.158–0.255, PARSING 0.272–0.497,
     * PLAYING 0.585–0.917. Playback is started only if stopped, so a running animation just gets
     * the new range; a null state leaves the range as it is.
     */
    private void onFirstAnimation() {
        if (!isAnimating()) {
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
        GalderaLogUtil.d(TAG,"onFirstAnimation() currentstatus" + currentStatus);
    }

    /**
     * Chooses a range from the current progress rather than the state: progress 0.2 gives
     * 0.158–0.255, 0.3 gives 0.316–0.497, and 0.6 gives 0.585–0.917.
     */
    private void onsSecondAnimation() {
        GalderaLogUtil.d(TAG,"onsSecondAnimation() currentstatus" + currentStatus);
        if (getProgress() <= 0.255f) {
            setMinAndMaxProgress(0.158f, 0.255f);
        } else if (getProgress() <= 0.496f) {
            setMinAndMaxProgress(0.316f, 0.497f);
        } else if (getProgress() <= 1f) {
            setMinAndMaxProgress(0.585f, 0.917f);
        }
    }

    @Override
    public void onPrepare() {
        GalderaLogUtil.d(TAG,"before onPrepare() currentstatus" + currentStatus);
        if(currentStatus == MICSTATUS.PLAYING){
            currentStatus = null;
            setMinAndMaxProgress(0.585f, 0.917f);
        }else if(currentStatus == MICSTATUS.LISTENING){
            currentStatus = null;
            setMinAndMaxProgress(0.585f, 0.917f);
        }else if(currentStatus == MICSTATUS.PARSING){
            currentStatus = null;
            onPlay();
        }else{
            setMinAndMaxProgress(0.585f, 0.917f);
            currentStatus = null;
            GalderaLogUtil.i("sanba", "onPrepare status error: currentstatus" + currentStatus);
        }
        GalderaLogUtil.d(TAG,"after onPrepare() currentstatus" + currentStatus);
    }

    @Override
    public void onRecord() {
        GalderaLogUtil.d(TAG,"before onRecord() currentstatus" + currentStatus);
        // The condition covers null and every MICSTATUS value, so recording always moves to
        // LISTENING.
        if(currentStatus == null || currentStatus == MICSTATUS.PLAYING || currentStatus == MICSTATUS.PARSING || currentStatus == MICSTATUS.LISTENING){
            currentStatus = MICSTATUS.LISTENING;
            onFirstAnimation();
        }else{
            GalderaLogUtil.i("sanba", "onRecord status error: currentstatus" + currentStatus);
        }
        GalderaLogUtil.d(TAG,"after onRecord() currentstatus" + currentStatus);
    }

    @Override
    public void onProcess() {
        // Parsing can only follow a null or LISTENING state; from PARSING or PLAYING the event is
        // logged and ignored.
        if(currentStatus == null || currentStatus == MICSTATUS.LISTENING){
            currentStatus = MICSTATUS.PARSING;
            onFirstAnimation();
        }else{
            GalderaLogUtil.i("sanba", "onProcess status error: currentstatus" + currentStatus);
        }
        GalderaLogUtil.d(TAG,"onProcess() currentstatus" + currentStatus);
    }

    public void onPlay() {
        // Playing can only follow null or PARSING; a LISTENING or PLAYING state is left unchanged.
        if(currentStatus == null || currentStatus == MICSTATUS.PARSING){
            currentStatus = MICSTATUS.PLAYING;
            onFirstAnimation();
        }else{
            GalderaLogUtil.i("sanba", "onPlay status error: currentstatus" + currentStatus);
        }
        GalderaLogUtil.d(TAG,"onPlay() currentstatus" + currentStatus);
    }

    /**
     * Clears the state without touching the animation; the handler's own onWakeUp calls onPrepare
     * instead of this method.
     */
    public void onWakeUp() {
        this.currentStatus = null;
    }

    public void onPlayEnd() {
        // With a null state, setPlayEndStatus only logs, so in effect only PLAYING reaches the
        // reset.
        if(currentStatus == null || currentStatus == MICSTATUS.PLAYING){
            setPlayEndStatus();
        }else{
            GalderaLogUtil.i("sanba", "onPlayEnd status error: currentstatus" + currentStatus);
        }

        GalderaLogUtil.d(TAG,"onPlayEnd() currentstatus" + currentStatus);
    }

    private void setPlayEndStatus(){
        if(currentStatus != null){
            currentStatus = null;
            isFirstTimeAnimation = false;
            // Clips to the first 0.2% of the animation and plays it, holding the view near its
            // start frame.
            setMinAndMaxProgress(0f, 0.002f);
            playAnimation();
        }else{
            GalderaLogUtil.i("sanba", "setPlayEndStatus status error: currentstatus" + currentStatus);
        }
        GalderaLogUtil.d(TAG,"setPlayEndStatus() currentstatus" + currentStatus);
    }

    /**
     * Expects a non-null handler because it calls handler.removeCallbacksAndMessages. Afterwards
     * handler is null, so later notify* calls are dropped, and the lifecycle listener is removed.
     */
    public void destory() {
        pauseAnimation();
        cancelAnimation();
        clearAnimation();
        TouchMessageDispatcher.removeMessages(CommonParams.MSG_MAIN_VOICE_START_WAKEUP);
        TouchMessageDispatcher.removeMessages(CommonParams.MSG_MAIN_VOICE_CLOSE_WAKEUP);
        TouchMessageDispatcher.removeMessages(CommonParams.MSG_MAIN_VOICE_START_RECOG);
        TouchMessageDispatcher.removeListener(handler);
        // Drops notify* messages already queued, so none of them reach the view after teardown.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        currentStatus = null;
        LifecycleDispatcher.getInstance().removeListener(this);
        state = STATE_IDLE;
        GalderaLogUtil.d(TAG,"destory() currentstatus");
    }

    /**
     * VR状态消息处理器
     */
    private class VrStateHandler extends VoiceMessageHandler {
        public VrStateHandler(Looper looper) {
            super(looper);
        }

        /**
         * Handles the notify* codes itself and passes every other code to VoiceMessageHandler.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_TTS_PLAY:
                    GalderaVrTipsAnimView.this.onPrepare();
                    break;
                case MSG_START_RECORD:
                    GalderaVrTipsAnimView.this.onRecord();
                    break;
                case MSG_START_PROCESS:
                    GalderaVrTipsAnimView.this.onProcess();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        /**
         * Stops voice, then freezes the animation before onPrepare. Because onPrepare restarts
         * playback only on the PARSING path, the view otherwise stays paused on the playing range.
         */
        @Override
        public void onDisableVoice() {
            VoiceStateSwitcher.getInstance().stopVoice();
            GalderaVrTipsAnimView.this.pauseAnimation();
            GalderaVrTipsAnimView.this.onPrepare();
        }

        @Override
        public void onResetVoice() {
            GalderaVrTipsAnimView.this.pauseAnimation();
            GalderaVrTipsAnimView.this.onPrepare();
        }

        @Override
        public void onWakeUp() {
            super.onWakeUp();
            // Marks the view as woken, then resets the animation through onPrepare.
            state = STATE_WAKE_UP;

            GalderaVrTipsAnimView.this.onPrepare();
        }

        @Override
        public void onAsrStart() {
            super.onAsrStart();
            // ASR start enters LISTENING through onRecord, which accepts any prior state.
            GalderaVrTipsAnimView.this.onRecord();
        }

        @Override
        public void onNluStart() {
            super.onNluStart();
            // NLU start enters PARSING through onProcess, which accepts it only from null or
            // LISTENING.
            GalderaVrTipsAnimView.this.onProcess();
        }

        @Override
        public void onVoiceStop() {
            super.onVoiceStop();
            GalderaVrTipsAnimView.this.onPrepare();
        }

        @Override
        public void onClose() {
            super.onClose();
            // Only the state field is reset; currentStatus and the animation are left as they are.
            int lastState = state;
            state = STATE_IDLE;
        }
    }
}
