/*
 * Speaks text or raw audio for the voice assistant and keeps UsManager's directive handling in
 * step with playback. Text gets a pronunciation fix and goes to TTSPlayerManager with a
 * TtsPlayListener. Its callbacks set playState, unblock or interrupt directives, restart vehicle
 * wakeup on Kewozi vehicles and decide whether to reopen the conversation. Byte audio goes to
 * AudioTrackPlayer with a similar callback. Both paths share playState: a new speak interrupts
 * directives whenever the previous one has not reached FINISHED. Voice-change events are posted
 * under the current speaker, and their result is stored per speaker in VoiceChangePrefs.
 */
package com.baidu.carlife.dcs.audio;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.dcs.audio.speech.TtsPlayListener;
import com.baidu.galdera.dcs.config.VoiceChangePrefs;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.carlife.playback.AudioTrackPlayer;
import com.baidu.carlife.playback.PlayCallback;
import com.baidu.galdera.util.DeviceModelUtil;
import com.baidu.carlife.util.Tools;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.carlife.event.VoiceChangeEvent;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.offline.us.UsManager;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.tts.client.SpeechError;

public class ITtsToolImpl implements ITtsTool {

    private static final String TAG = "ITtsToolImpl";

    /**
     * Bound to the main looper, so the delayed unblock posted by finish runs on the main thread.
     */
    private Handler mHandler;
    /**
     * Starts as FINISHED so that the first speak does not interrupt directives.
     */
    private PlayState playState = PlayState.FINISHED;

    private ITtsToolImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        LogUtil2.debug(TAG, "stop>>>>" + NavEngine.getInstance().getStatus());

        LogUtil2.info(TAG, "handlerListen>>>>>setVoiceDialogRequest");
        LogUtil2.debug(TAG, "TTSPlayerManager.getInstance().stop()");
        // Byte playback is stopped and directives interrupted right away, while Tools.stopAll and
        // the TTS stop run on an executor thread.
        AudioTrackPlayer.getInstance(GaldeRaContext.getInstance()).stop();
        UsManager.getInstance().interruptDirective();
        // 异步停止播放
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Tools.getInstance().stopAll();
                TTSPlayerManager.getInstance().stop();
            }
        });
    }

    @Override
    public void interrupt() {
        // interrupt has no separate path and behaves exactly like stop.
        stop();
    }

    @Override
    public void speak(String text) {
        speak(text, null);
    }

    /**
     * 对特定词汇做特殊处理
     * */
    private String applyPronunciationFix(String text) {
        // 壳牌
        if (!TextUtils.isEmpty(text) && text.contains("壳牌")) {
            // For example, "去壳牌加油站" becomes "去壳(qiao4)牌加油站". Null, empty and other text is
            // returned unchanged.
            String qiao4ke2PaiStr = "壳(qiao4)牌";
            return text.replace("壳牌", qiao4ke2PaiStr);
        }
        return text;
    }

    @Override
    public void speak(String text, final TtsPlayCallback callback) {
        LogUtil2.debug(TAG, "speak " + text);

        // Any state other than FINISHED interrupts directives first. For example, STOPPED left by
        // an earlier interrupt or error leads to one more interrupt here.
        if (playState != PlayState.FINISHED) {
            UsManager.getInstance().interruptDirective();
        }

        // A still-playing utterance is stopped so that the new text starts fresh.
        if (TTSPlayerManager.getInstance().isTtsPlaying()) {
            TTSPlayerManager.getInstance().stop();
        }

        // On Kewozi vehicles, vehicle wakeup is stopped while TTS speaks. The finish, interrupt
        // and error callbacks restart it only if wakeup is not disabled.
        if (DeviceModelUtil.isKewoziVehicle()) {
            LogUtil2.debug(TAG, "VehicleChannelUtils.isKewoziVehicle()");
            VrManager.getInstance().stopVehicleWakeup();
        }

        // Each override updates local state first and then calls super, which was built with the
        // caller's callback.
        TtsPlayListener listener = new TtsPlayListener(callback) {
            @Override
            public void onSpeechStart(String utteranceId) {
                LogUtil2.debug(TAG, "onSpeechStart");
                // Both synthesize start and speech start mark PLAYING.
                playState = PlayState.PLAYING;
                super.onSpeechStart(utteranceId);
            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                LogUtil2.debug(TAG, "onSpeechFinish");
                // finish sets FINISHED and posts an unblock 300 ms later. onSynthesizeFinish also
                // calls it, so one normal utterance runs it at both synthesis end and speech end.
                finish();

                super.onSpeechFinish(utteranceId);
                if (DeviceModelUtil.isKewoziVehicle()) {
                    if (!VrManager.getInstance().isDisableWakeUp()) {
                        LogUtil2.debug(TAG, "sendStartWakeupMsgToVehicle()");
                        VrManager.getInstance().sendStartWakeupMsgToVehicle();
                    }
                }

                //判定是否需要自动上屏
                IConversationPresenter presenter = PresenterManager.getInstance().getConversationPresenter();
                LogUtil2.debug(TAG, "onSpeechFinish >>> isCurrentDuoLun: " + presenter
                        .isCurrentDuoLun() + ", >>> isAutoRecommand: " + presenter.isAutoRecommand());
                // Auto-recommend reopens the voice dialog with an empty query. Otherwise a
                // multi-turn conversation signals ASR ready, but only while wakeup is enabled, and
                // a single-turn one does nothing more. presenter is used without a null check.
                if (presenter.isAutoRecommand()) {
                    presenter.openVrAndDialog("");
                } else if (presenter.isCurrentDuoLun()) {
                    //判定是否需要延续会话
                    //小度唤醒打开
                    if (!VrManager.getInstance().isDisableWakeUp()) {
                        CarLifeModuleProxy.getInstance().onAsrReady();
                    }
                }
            }

            @Override
            public void onSpeechInterupt(String utteranceId) {
                LogUtil2.debug(TAG, "onSpeechInterupt");
                // An interrupt leaves STOPPED rather than FINISHED and posts no unblock, so the
                // next speak interrupts directives again.
                playState = PlayState.STOPPED;
                UsManager.getInstance().interruptDirective();

                super.onSpeechInterupt(utteranceId);
                if (DeviceModelUtil.isKewoziVehicle() && !VrManager.getInstance().isDisableWakeUp()) {
                    LogUtil2.debug(TAG, "sendStartWakeupMsgToVehicle()");
                    // Vehicle wakeup is sent only while wakeup is enabled, as is the ASR-ready
                    // call below.
                    VrManager.getInstance().sendStartWakeupMsgToVehicle();
                }
                // Unlike onSpeechFinish, this checks neither auto-recommend nor multi-turn state
                // before signalling ASR ready.
                if (!VrManager.getInstance().isDisableWakeUp()) {
                    CarLifeModuleProxy.getInstance().onAsrReady();
                }
            }

            @Override
            public void onError(String utteranceId, SpeechError error) {
                LogUtil2.debug(TAG, "onError");
                // An error marks STOPPED, interrupts and restarts vehicle wakeup while enabled;
                // there is no unblock.
                playState = PlayState.STOPPED;
                UsManager.getInstance().interruptDirective();

                super.onError(utteranceId, error);
                if (DeviceModelUtil.isKewoziVehicle() && !VrManager.getInstance().isDisableWakeUp()) {
                    VrManager.getInstance().sendStartWakeupMsgToVehicle();
                }
            }

            @Override
            public void onSynthesizeStart(String utteranceId) {
                LogUtil2.debug(TAG, "onSynthesizeStart");
                playState = PlayState.PLAYING;
                super.onSynthesizeStart(utteranceId);
            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                LogUtil2.debug(TAG, "onSynthesizeFinish");
                // Synthesis end already sets FINISHED and schedules an unblock, before speech
                // itself has finished.
                finish();
                super.onSynthesizeFinish(utteranceId);
            }
        };

        text = applyPronunciationFix(text);
        TTSPlayerManager.getInstance().speak(text, listener);
    }

    private void finish() {
        // FINISHED is set at once, but the unblock comes 300 ms later. A speak in that window sees
        // FINISHED and does not interrupt.
        playState = PlayState.FINISHED;
        // 延迟300ms解挂
        mHandler.postDelayed(() -> unblockDirective(), 300);
    }

    private static void unblockDirective() {
        UsManager.getInstance().unBlockDirective();
    }

    @Override
    public void speak(byte[] text) {
        speak(text, null);
    }

    @Override
    public void speak(byte[] text, final TtsPlayCallback callback) {
        // Null or empty audio returns early, without changing playState or calling the callback.
        if (text == null || text.length <= 0) {
            return;
        }

        LogUtil2.debug(TAG, "speak audioData");

        if (playState != PlayState.FINISHED) {
            UsManager.getInstance().interruptDirective();
        }

        if (DeviceModelUtil.isKewoziVehicle()) {
            VrManager.getInstance().stopVehicleWakeup();
        }

        // This path bypasses TTSPlayerManager, so isPlaying does not report it; stop ends it
        // through AudioTrackPlayer.
        AudioTrackPlayer.getInstance(GaldeRaContext.getInstance()).playBytes(text, new PlayCallback() {
            @Override
            public void onPlayStart() {
                LogUtil2.debug(TAG, "ttsAudioTrackPlayStart");
                playState = PlayState.PLAYING;
                if (callback != null) {
                    callback.onSpeechStart();
                }
            }

            @Override
            public void onPlayEnd() {
                LogUtil2.debug(TAG, "ttsAudioTrackPlayFinish");
                playState = PlayState.FINISHED;
                // Here the unblock is immediate, not delayed 300 ms as in finish.
                UsManager.getInstance().unBlockDirective();

                if (callback != null) {
                    callback.onSpeechFinish();
                }

                if (DeviceModelUtil.isKewoziVehicle()) {
                    if (!VrManager.getInstance().isDisableWakeUp()) {
                        LogUtil2.debug(TAG, "sendStartWakeupMsgToVehicle()");
                        VrManager.getInstance().sendStartWakeupMsgToVehicle();
                    }
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Reflects only TTSPlayerManager playback, not audio played through speak(byte[]).
        return TTSPlayerManager.getInstance().isTtsPlaying();
    }

    @Override
    public int getCurrentSpeakerID() {
        return NavEngine.getInstance().getCurrentSpeakerID();
    }

    @Override
    public boolean isCurrentSpeakerOnline() {
        return NavEngine.getInstance().isCurrentSpeakerOnline();
    }

    @Override
    public boolean getLastTtsPostEventState() {
        // A stored result counts only for the speaker it was saved under. For example, a result
        // saved for speaker 3 gives false once speaker 5 is current.
        if (VoiceChangePrefs.getInstance().getPostLastId() == getCurrentSpeakerID()) {
            return VoiceChangePrefs.getInstance().getPostState();
        }
        return false;
    }

    @Override
    public void postVoiceChangeEvent() {
        // The speaker id is read once and used for both the event and the listener, so the result
        // is saved under the id that was posted.
        int currentSpeakerID = getCurrentSpeakerID();
        VrManager2.getInstance().postEvent(VoiceChangeEvent.obtain(currentSpeakerID),createResponseListener(currentSpeakerID));
    }

    private IResponseListener responseListener;
    private int responseListenerSpeakerId;

    private IResponseListener createResponseListener(final int speakerId) {
        // The listener is cached per speaker and created again when the speaker changes, so
        // results are saved under the speaker id of the post.
        if(responseListener == null || responseListenerSpeakerId != speakerId) {
            responseListenerSpeakerId = speakerId;
            responseListener = new IResponseListener() {
                @Override
                public void onSucceed(int code) {
                    recordResult(true);
                }

                @Override
                public void onFailed(DcsErrorCode code) {
                    recordResult(false);
                }

                @Override
                public void onCancel(String message) {
                    recordResult(false);
                }

                // Success stores true; both failure and cancel store false.
                private void recordResult(boolean success) {
                    VoiceChangePrefs.getInstance().savePostResult(speakerId, success);
                }
            };
        }

        return responseListener;
    }

    public static ITtsToolImpl getInstance() {
        return ITtsToolImpl.SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final ITtsToolImpl INSTANCE = new ITtsToolImpl();
    }

    /**
     * PLAYING after a start callback, FINISHED after a finish or play end, STOPPED after an
     * interrupt or error.
     */
    enum PlayState {
        PLAYING, STOPPED, FINISHED
    }
}
