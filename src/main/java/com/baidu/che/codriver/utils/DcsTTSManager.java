/*
 * Routes each text-to-speech request either to the local synthesis engine held by TTSPlayerManager
 * or to cloud synthesis through the DCS SDK, choosing by the offline flag, the network state and
 * the last reported DCS connection status. Callbacks from both paths go into one inner listener.
 * It tracks isPlaying, forwards events to a permanent listener and to a per-call temporary
 * listener, and can collect PCM data into files. Speaker and speed changes set a "needs sync"
 * flag, which is also saved in shared preferences and cleared only when the server accepts a
 * voice-changed event. A pending sync is retried after engine init and whenever the connection
 * reports CONNECTED. init must run first, because it sets the context used for preferences and
 * network checks, starts the engine and installs the DCS SDK.
 */
package com.baidu.che.codriver.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.che.codriver.dcs.module.DcsVoiceOutputDeviceModule;
import com.baidu.che.codriver.dcsservice.payload.SpeakRequestPayload;
import com.baidu.che.codriver.network.state.NetworkState;
import com.baidu.che.codriver.network.state.NetworkStateCheck;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSConstants.SpeechType;
import com.baidu.platform.comapi.util.SystemProperties;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.che.codriver.tts.TTSPlayerManager.InitTtsListener;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.asr.VrAsrParams;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.player.ITTSPositionInfoListener;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.tts.client.SpeechError;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dcs TTS 资源管理类
 */
public class DcsTTSManager implements TTSManager {
    private static final String TAG = DcsTTSManager.class.getSimpleName();

    /**
     *保存ttsData到本地文件，SystemProperties.set(mContext, KEY_TTS_PCM, "true");
     */
    public static final String KEY_TTS_PCM = "log.tag.TTSPCM";

    /**
     * Folder for the PCM dumps written by handleTTSDataFinish. Each file is named to the second,
     * so two utterances that finish in the same second append to one file.
     */
    private static final String TTS_RESULT_FILE_DIR = "/sdcard/tts_result/";

    /**
     * Preference key that stores the pending-sync flag so it survives a restart.
     * synchroniseVoiceConfigWithServer reads it back, and setNeedSyncVoiceChangedEventWithServer
     * writes it.
     */
    public static final String KEY_SEND_REPORT_SPEAKER = "need_report_speaker";

    /** TTS音量sp key */
    public static final String TTS_VOLUME_SP_KEY = "tts_volume_sp_key";
    /** TTS播报速度sp key */
    public static final String TTS_SPEED_SP_KEY = "tts_speed_sp_key";
    /** TTS类型-云端合成 */
    public static final String TTS_TYPE_DCS = "tts.dcs";
    /** TTS类型-本地合成 */
    public static final String TTS_TYPE_LOCAL = "tts.local";

    /**
     * Set by init and null before it. Preferences, network checks and system-property reads all
     * depend on it.
     */
    private Context mContext;
    /**
     * Null means the cloud path is unavailable. Every use is null-checked, and sendTtsRequestEvent
     * reports an error to the listener instead.
     */
    private DcsSdkImpl mDcsSdk;
    /**
     * Written only by the connection listener registered in initDcsPositionListener. It stays null
     * until the first callback, and while null dispatchSpeak uses local synthesis.
     */
    private IConnectionStatusListener.ConnectionStatus mConnectionStatus;
    /**
     * Duplicates are allowed, and each registration is notified in insertion order by
     * fireOnVoiceChanged.
     */
    private List<OnVoiceChangedListener> onVoiceChangedListeners = new ArrayList<>();
    /**
     * 若外部有接入TTS，则该Listener为外部传入
     */
    private CustomSpeechListener mPermanentListener;

    /**
     * 播报调用层传入的临时Listener，播报完成后即废弃
     */
    private CustomSpeechListener mTempTtsListener;
    /**
     * Passed to the TTS engine on each initTTSSdk call. init(Context) uses 1.
     */
    private int vehicleType;
    /**
     * When true, dispatchSpeak always synthesizes locally, whatever the network or connection
     * state. The value stays until setSpeakOffline is called again.
     */
    private boolean useOfflineSpeaker;
    /**
     * Set true on speech start and false on finish, error or interrupt by the inner listener. stop
     * and stopBeforeSpeak send an interrupt only while it is true.
     */
    private boolean isPlaying = false;
    /**
     * Holds the start timestamp from switchSpeaker until the voice-changed event completes, then
     * holds the elapsed milliseconds computed in that callback.
     */
    private long mSpeakerSwitchTime;

    // 是否需要向服务端同步发音人配置
    private boolean needSyncVoiceChangedEventWithServer;

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile DcsTTSManager instance = null;

    private DcsTTSManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check avoids locking once the instance exists,
     * and the second check inside the lock stops two threads from both creating one.
     */
    public static DcsTTSManager getInstance() {
        if (instance == null) {
            synchronized (DcsTTSManager.class) {
                if (instance == null) {
                    instance = new DcsTTSManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK,仅初始化离线语音
     *
     * @param context 上下文Application的Context即可，避免内存泄漏问题
     */
    public void init(Context context) {
        // Passes no DCS SDK, so only local synthesis works until setDcsSdk is called.
        init(context, null, 1);
    }

    /**
     * 初始化SDK 仅初始化离线语音
     *
     * @param context     上下文Application的Context即可，避免内存泄漏问题
     * @param vehicleType 车机类型
     */
    public void init(Context context, int vehicleType) {
        init(context, null, vehicleType);
    }

    /**
     * 初始化SDK
     *
     * @param context     上下文Application的Context即可，避免内存泄漏问题
     * @param vehicleType 车机类型
     * @param dcsSdkImpl  外部dcs SDK
     */
    public void init(Context context, DcsSdkImpl dcsSdkImpl, int vehicleType) {
        init(context, dcsSdkImpl, vehicleType, null);
    }

    /**
     * mContext and vehicleType must be set before initTTSSdk because it reads both. setDcsSdk runs
     * right after the engine init starts, without waiting for its success callback. Calling this
     * again registers another set of DCS listeners.
     */
    public void init(Context context, DcsSdkImpl dcsSdkImpl, int vehicleType, TTSInitListener listener) {
        mContext = context;
        this.vehicleType = vehicleType;
        initTTSSdk(listener);
        setDcsSdk(dcsSdkImpl);
    }

    /**
     * 初始化TTS SDK，本地播放依赖TTS sdk
     */
    private void initTTSSdk(final TTSInitListener ttsListener) {
        CLog.d(TAG, "init TTS sdk" );
        // On success it installs the inner listener bridge and resets the new-speaker flag. It
        // then retries a sync that was saved as pending, because force is false, and only then
        // tells the caller.
        TTSPlayerManager.getInstance().initialTtsManager(mContext, new InitTtsListener() {
            @Override
            public void onInitTtsSuccess() {
                CLog.d(TAG, "onInitTtdSuccess");
                initInnerTTSListener();
                TTSPlayerManager.getInstance().setIsUseNewSpeaker(false);
                synchroniseVoiceConfigWithServer(false);
                if (ttsListener != null) {
                    ttsListener.onInitSuccess();
                }
            }
        }, vehicleType);
    }

    /**
     * 向TTS SDK注册内部Listener
     */
    private void initInnerTTSListener() {
        CLog.d(TAG, "initInnerTTSListener");
        // Bridges engine callbacks into mInnerTtsListener. Start and finish are also mirrored into
        // the DCS voice-output module's speech state. Errors are forwarded but do not change that
        // state.
        TTSPlayerManager.getInstance().setPermanentSpeechListener(new CustomSpeechListener() {

            @Override
            public void onSpeechStart(String s) {
                mInnerTtsListener.onSpeechStart(s);
                setDcsVoicePlayState(DcsVoiceOutputDeviceModule.SpeechState.PLAYING);
            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {
                mInnerTtsListener.onSynthesizeDataArrived(s, bytes, i, i1);
            }

            @Override
            public void onSpeechFinish(String s) {
                mInnerTtsListener.onSpeechFinish(s);
                setDcsVoicePlayState(DcsVoiceOutputDeviceModule.SpeechState.FINISHED);
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                mInnerTtsListener.onError(s, speechError);
            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {
                // Local progress is reported with TTS_TYPE_LOCAL in place of the utterance id,
                // position i, and zeros for the other two values. Consumers tell local progress
                // from cloud progress (TTS_TYPE_DCS) by the first argument.
                mInnerTtsListener.onSpeechProgressChanged(TTS_TYPE_LOCAL, i, 0, 0);
            }
        });
    }

    /**
     * Does nothing when no DCS SDK is set or the voice-output module is not a
     * DcsVoiceOutputDeviceModule.
     */
    private void setDcsVoicePlayState(DcsVoiceOutputDeviceModule.SpeechState state) {
        if (mDcsSdk != null) {
            BaseDeviceModule mDcsVoiceOutputDeviceModule = mDcsSdk.getInternalApi().getDeviceModule("ai.dueros.device_interface.voice_output");
            if (mDcsVoiceOutputDeviceModule instanceof DcsVoiceOutputDeviceModule) {
                ((DcsVoiceOutputDeviceModule)mDcsVoiceOutputDeviceModule).setSpeechState(state);
            }
        }
    }

    /**
     * 供外部主动设置TTSListener
     *
     * @param listener TTSListener
     */
    public void setPermanentTtsListener(CustomSpeechListener listener) {
        // Unlike the temporary listener, this one is never cleared by the inner listener and
        // receives every callback of every utterance.
        mPermanentListener = listener;
    }

    @Override
    public void speak(String text) {
        speak(text, null);
    }

    /**
     * 播放TTS，若在线先请求dcs云端,并设置播放监听
     *
     * @param text        播放文本
     * @param ttsListener TTS SDK播放监听回调，远端播放会映射为一样的状态
     */
    @Override
    public void speak(String text, CustomSpeechListener ttsListener) {
        // The stop must come before the new listener is stored. The interrupt raised for a running
        // utterance then reaches the previous call's listener, which is cleared, rather than the
        // new caller's listener.
        stopBeforeSpeak();
        mTempTtsListener = ttsListener;
        dispatchSpeak(text, ttsListener);
    }

    @Override
    public void resume() {
        // Chooses the target by the current speaker's type, not by which path played the last
        // text.
        if (getCurrentSpeechType().isOfflineSpeaker()) {
            getBaseTtsManager().resume();
        } else {
            if (mDcsSdk != null) {
                mDcsSdk.getInternalApi().resumeSpeaker();
            }
        }
    }

    @Override
    public void pause() {
        if (getCurrentSpeechType().isOfflineSpeaker()) {
            getBaseTtsManager().pause();
        } else {
            if (mDcsSdk != null) {
                mDcsSdk.getInternalApi().pauseSpeaker();
            }
        }
    }

    /**
     * 停止播放，立即停止
     */
    @Override
    public void stop() {
        // Reports an interrupt only while playing, which also clears isPlaying and the temporary
        // listener. The engine is stopped only once initialized, and the DCS speaker is stopped
        // whenever an SDK is set.
        if (mInnerTtsListener != null && isPlaying) {
            mInnerTtsListener.onSpeechInterrupt("");
        }
        if (getBaseTtsManager().isTtsEngineInited()) {
            getBaseTtsManager().stop();
        }
        if (mDcsSdk != null) {
            mDcsSdk.getInternalApi().stopSpeaker();
        }
    }

    /**
     * 播报前停止本地合成和云端合成播放
     */
    private void stopBeforeSpeak() {
        CLog.d(TAG, "stopBeforeSpeak");
        if (mInnerTtsListener != null && isPlaying) {
            mInnerTtsListener.onSpeechInterrupt("");
        }
        if (getBaseTtsManager().isTtsEngineInited()) {
            // Uses the stop(false) overload, where stop() uses the no-argument form.
            getBaseTtsManager().stop(false);
        }
        if (mDcsSdk != null) {
            mDcsSdk.getInternalApi().stopSpeaker();
        }
    }

    /**
     * 切换发音人
     *
     * @param speaker 发音人
     */
    @Override
    public void switchSpeaker(SpeechType speaker, IResponseListener iResponseListener) {
        CLog.d(TAG, speaker.resName);
        // Asking for the current speaker reports code 200 at once, sends no server event and
        // leaves the sync flag unchanged.
        if (getCurrentSpeechType() == speaker) {
            CLog.i(TAG, "tts::<dm>发音人相同，直接返回成功");
            if (iResponseListener != null) {
                iResponseListener.onSucceed(200);
            }
            return;
        }

        //设置状态后才会上报状态事件
        getBaseTtsManager().switchSpeak(speaker);
        // The flag is set and saved before sending, because sendVoiceChangedEvent returns early
        // when it is false. If the send fails the flag stays set, so the next
        // synchroniseVoiceConfigWithServer retries.
        setNeedSyncVoiceChangedEventWithServer(true);
        mSpeakerSwitchTime = System.currentTimeMillis();
        sendVoiceChangedEvent(speaker, iResponseListener);
    }

    @Override
    public void switchSpeaker(SpeechType speaker) {
        switchSpeaker(speaker, null);
    }

    @Override
    public void notifySpeakerChange(SpeechType speaker, int speed) {
        // Only notifies registered listeners. It changes neither the engine's speaker nor the sync
        // flag.
        fireOnVoiceChanged(speaker, speed);//通知发音人变化
    }

    /**
     * 使用离线发音人，直到再次调用该方法修改回去
     *
     * @param offline true
     */
    @Override
    public void setSpeakOffline(boolean offline) {
        useOfflineSpeaker = offline;
    }

    /**
     * 设置播放音频流类型
     *
     * @param streamType 音频流类型
     */
    @Override
    public void setStreamType(int streamType) {
        // The same stream type is applied to both the local engine and the DCS speaker.
        getBaseTtsManager().setAudioStreamType(streamType);
        if (mDcsSdk != null) {
            mDcsSdk.setSpeakerStreamType(streamType);
        }
    }

    /**
     * 设置音量
     *
     * @param volume [0.1,1.0]
     */
    @Override
    public void setVolume(float volume) {
        // Maps the float range to an integer scale by truncation. For example, 1.0 gives
        // (1.0-0.1)*10 = 9, 0.1 gives 0, and anything below 0.1 is clamped to 0. getVolume later
        // returns this stored integer, not the float passed in.
        int ttsVolume = (int) ((volume - 0.1) * 10);
        if (ttsVolume < 0) {
            ttsVolume = 0;
        }
        //本地保存
        SharePreferenceUtil.setString(mContext, TTS_VOLUME_SP_KEY, ttsVolume + "");
        //更新本地
        getBaseTtsManager().setTTSVolume(String.valueOf(ttsVolume));
        //更新云端
        if (mDcsSdk != null) {
            // The cloud speaker receives the original float value, not the converted integer.
            mDcsSdk.getInternalApi().setVolume(volume);
        }
    }

    /**
     * 设置播放速度
     *
     * @param speed 播放速度
     */
    @Override
    public void setSpeed(float speed) {
        // Set before sendVoiceChangedEvent, which skips the send while the flag is false.
        setNeedSyncVoiceChangedEventWithServer(true);
        //更新本地TTS
        getBaseTtsManager().setTTSSpeed(String.valueOf(speed));
        SharePreferenceUtil.setString(mContext, TTS_SPEED_SP_KEY, speed + "");
        //更新云端TTS
        sendVoiceChangedEvent(getCurrentSpeechType(), null);
    }

    /**
     * 获取音量
     *
     * @return 音量
     */
    @Override
    public float getVolume() {
        // Default "5" is used when nothing has been stored, and parse failures also fall back to
        // 5.
        String ttsVolumne = SharePreferenceUtil.getString(mContext, TTS_VOLUME_SP_KEY, "5");
        return NumberUtil.parseFloat(ttsVolumne, 5);
    }

    /**
     * @return 获取播放速度
     */
    @Override
    public int getSpeed() {
        String ttsSpeed = SharePreferenceUtil.getString(mContext, TTS_SPEED_SP_KEY, "5.0");
        // Truncates toward zero, so a stored "4.5" returns 4. sendVoiceChangedEvent stores values
        // such as "5.0".
        return (int) NumberUtil.parseFloat(ttsSpeed, 5);
    }

    /**
     * @return 当前发音人id
     */
    @Override
    public int getSpeakerId() {
        return getBaseTtsManager().getCurrentSpeaker().perId;
    }

    /**
     * 分发播放任务，根据用户配置、网络状态和DCS连接状态分发TTS播放任务
     * <p/>
     * 本地播放： 1. 使用离线发音人或网络不可用 2. DCS连接未准备好时播放本地文本
     * <p/>
     * 远端播放： 从远端获取数据播放
     *
     * @param text        播放文本
     * @param ttsListener TTS播放监听回调，远端播放会映射为一样的状态
     */
    private void dispatchSpeak(String text, CustomSpeechListener ttsListener) {
        // Checks in this order: forced offline, network disabled, no connection status yet, then
        // the status itself. Only CONNECTED goes to the cloud. Any status outside the three
        // handled cases plays nothing, and the listener gets no callback.
        CLog.d(TAG, "tts::<dm> 分发播报");
        if (useOfflineSpeaker) {
            CLog.d(TAG, "tts::<dm> 离线发音人调用本地播报");
            localSpeak(text, ttsListener);
            return;
        }
        if (NetworkStateCheck.getInstance().getNetworkState(mContext) == NetworkState.Disable) {
            CLog.d(TAG, "tts::<dm> 弱网：调用本地播报");
            localSpeak(text, ttsListener);
            return;
        }
        if (mConnectionStatus == null) {
            CLog.d(TAG, "tts::<dm> mConnectionStatus=null调用本地播报");
            localSpeak(text, ttsListener);
            return;
        }
        switch (mConnectionStatus) {
            case PENDING:
            case DISCONNECTED:
                localSpeak(text, ttsListener);
                break;
            case CONNECTED:
                sendTtsRequestEvent(text, ttsListener);
                break;
            default:
                break;
        }
    }

    /**
     * 使用本地合成
     *
     * @param text 播放文本
     */
    public void localSpeak(String text) {
        localSpeak(text, null);
    }

    /**
     * 使用本地合成
     *
     * @param text        播放文本
     * @param ttsListener 播放监听
     */
    public void localSpeak(final String text, CustomSpeechListener ttsListener) {
        CLog.d(TAG, "tts::<dm> 执行本地播报 " + text);
        // When the engine is not ready, the caller's listener gets onError directly, not through
        // the inner listener, so mTempTtsListener stays set. The engine is then reinitialized, and
        // the same text is spoken again on success, reporting through the inner listener only.
        if (!getBaseTtsManager().isTtsEngineInited()) {
            CLog.d(TAG, "tts engine not inited");
            if (ttsListener != null) {
                ttsListener.onError("tts engine not inited", new SpeechError());
            }
            initTTSSdk(new TTSInitListener() {
                @Override
                public void onInitSuccess() {
                    CLog.d(TAG, "reinit and respeak");
                    getBaseTtsManager().speak(text);
                }
            });
            return;
        }
        // Playback callbacks return through the bridge that initInnerTTSListener installed on the
        // engine.
        getBaseTtsManager().speak(text);
    }

    private void sendTtsRequestEvent(final String text, final
    CustomSpeechListener ttsListener) {
        CLog.d(TAG, "tts::<dm> 请求云端合成TTS " + text);
        // The error is sent with a null SpeechError, so the listener must accept null here.
        if (mDcsSdk == null) {
            CLog.w(TAG, "tts::<sendTtsRequestEvent>mDcsSdk is null");
            if (ttsListener != null) {
                ttsListener.onError("dcs sdk not inited", null);
            }
            return;
        }

        mTempTtsListener = ttsListener;
        // A custom-user-interaction SpeakRequested event whose payload carries the raw text with
        // type "TEXT". The audio itself arrives later from the server.
        MessageIdHeader header = new MessageIdHeader("ai.dueros.device_interface.extensions" +
                ".custom_user_interaction", "SpeakRequested");
        SpeakRequestPayload payload = new SpeakRequestPayload();
        payload.content = text;
        payload.type = "TEXT";
        Event event = new Event(header, payload);
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onSucceed(int s) {
                // Success only confirms the request was sent. Cloud progress arrives separately
                // through the position listener added in initDcsPositionListener.
                CLog.d(TAG, "tts::<request>请求TTS合成成功");
            }

            @Override
            public void onFailed(DcsErrorCode dcsErrorCode) {
                CLog.d(TAG, "tts::<request>请求TTS合成失败，切换本地合成");
                // Puts the listener back in case an intervening callback cleared it, then falls
                // back to local synthesis with the same text.
                mTempTtsListener = ttsListener;
                localSpeak(text, ttsListener);
            }

            @Override
            public void onCancel(String s) {
                // Dropping the temporary listener means this caller receives no further callbacks
                // for the cancelled request.
                mTempTtsListener = null;
                CLog.d(TAG, "tts::<request>请求TTS合成取消");
            }
        };
        // The client context is attached to the event when sent. The response listener handles
        // both success and failure.
        mDcsSdk.getInternalApi().getMessageSender().sentEventAndAttachClientContext(event,
                listener);
    }

    /**
     * Always the shared TTSPlayerManager singleton. Every local operation in this class goes
     * through it.
     */
    public TTSPlayerManager getBaseTtsManager() {
        return TTSPlayerManager.getInstance();
    }

    public boolean isBaseTtsInited() {
        return getBaseTtsManager().isTtsEngineInited();
    }

    public int getCurrentSpeechId() {
        return getCurrentSpeechType().perId;
    }

    private void sendVoiceChangedEvent(final SpeechType speechType, final IResponseListener iResponseListener) {
        // The flag is cleared only by a successful send, so repeated calls while a sync is pending
        // each send again.
        if (!needSyncVoiceChangedEventWithServer) {
            CLog.w(TAG, "already sync, no need to send voiceChangedEvent");
            return;
        }
        // Looks the module up through VrManager2 rather than mDcsSdk, so it does not depend on
        // setDcsSdk. If the module is missing it returns silently and the flag stays set.
        BaseDeviceModule baseDeviceModule = VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.voice_output");
        if (!(baseDeviceModule instanceof DcsVoiceOutputDeviceModule)) {
            CLog.e(TAG, "baseDeviceModule is not an instance of DcsVoiceOutputDeviceModule");
            return;
        }
        DcsVoiceOutputDeviceModule mDcsVoiceOutputDeviceModule = (DcsVoiceOutputDeviceModule) baseDeviceModule;

        // Speed is read back from the engine, falling back to 5 when unparsable, saved as a float
        // string, then truncated for the server. For example, "5.5" is saved as "5.5" and sent as
        // 5.
        float ttsSpeed = NumberUtil.parseFloat(TTSPlayerManager.getInstance().getTTSSpeed(), 5);
        SharePreferenceUtil.setString(mContext, TTS_SPEED_SP_KEY, ttsSpeed + "");
        CLog.d(TAG, "speechType.perId = " + speechType.perId + " , ttsSpeed = " + ttsSpeed);
        mDcsVoiceOutputDeviceModule.sendVoiceChangedEvent(speechType.perId, (int) ttsSpeed, new
                IResponseListener() {
                    @Override
                    public void onSucceed(int i) {
                        setNeedSyncVoiceChangedEventWithServer(false);
                        if (iResponseListener != null) {
                            iResponseListener.onSucceed(i);
                        }
                        // Converts the start timestamp stored by switchSpeaker into the elapsed
                        // milliseconds. The failure and cancel branches do the same.
                        mSpeakerSwitchTime = System.currentTimeMillis() - mSpeakerSwitchTime;
                        CLog.d(TAG, "sendVoiceChangedEvent，i = " + i + " ,mSpeakerSwitchTime =" +
                                mSpeakerSwitchTime);
                    }

                    @Override
                    public void onFailed(DcsErrorCode dcsErrorCode) {
                        mSpeakerSwitchTime = System.currentTimeMillis() - mSpeakerSwitchTime;
                        if (iResponseListener != null) {
                            iResponseListener.onFailed(dcsErrorCode);
                        }
                        CLog.d(TAG, "sendVoiceChangedEvent，dcsErrorCode = " + dcsErrorCode.errorMsg +
                                " ,mSpeakerSwitchTime = " + mSpeakerSwitchTime);
                    }

                    @Override
                    public void onCancel(String s) {
                        mSpeakerSwitchTime = System.currentTimeMillis() - mSpeakerSwitchTime;
                        if (iResponseListener != null) {
                            iResponseListener.onCancel(s);
                        }
                        CLog.d(TAG, "sendVoiceChangedEvent，s = " + s + " ,mSpeakerSwitchTime = "
                                + mSpeakerSwitchTime);
                    }
                });
    }

    /**
     * Fans out every playback event, local or cloud, to the permanent listener and then the
     * temporary one. The temporary listener is cleared after finish, error or interrupt, so it
     * never sees a later utterance. Start and progress leave it in place.
     */
    private CustomSpeechListener mInnerTtsListener = new CustomSpeechListener() {
        @Override
        public void onSpeechStart(String utteranceId) {
            isPlaying = true;
            if (mPermanentListener != null) {
                mPermanentListener.onSpeechStart(utteranceId);
            }

            if (mTempTtsListener != null) {
                mTempTtsListener.onSpeechStart(utteranceId);
            }
        }

        @Override
        public void onSpeechProgressChanged(String s, long l, long l1, long l2) {
            if (mPermanentListener != null) {
                mPermanentListener.onSpeechProgressChanged(s, l, l1, l2);
            }

            if (mTempTtsListener != null) {
                mTempTtsListener.onSpeechProgressChanged(s, l, l1, l2);
            }
        }

        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {
            // Synthesized audio is not forwarded to either listener. It is only passed to the
            // optional PCM dump.
            handleTTSData(bytes);
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            isPlaying = false;
            if (mPermanentListener != null) {
                mPermanentListener.onSpeechFinish(utteranceId);
            }
            if (mTempTtsListener != null) {
                mTempTtsListener.onSpeechFinish(utteranceId);
                mTempTtsListener = null;
            }

            // Runs after the listeners are notified. It hands the collected PCM to a background
            // writer and resets the buffer for the next utterance.
            handleTTSDataFinish();
        }

        @Override
        public void onError(String utteranceId, SpeechError speechError) {
            isPlaying = false;
            if (mPermanentListener != null) {
                mPermanentListener.onError(utteranceId, speechError);
            }

            if (mTempTtsListener != null) {
                mTempTtsListener.onError(utteranceId, speechError);
                mTempTtsListener = null;
            }
        }

        @Override
        public void onSpeechInterrupt(String utteranceId) {
            isPlaying = false;
            if (mPermanentListener != null) {
                mPermanentListener.onSpeechInterrupt(utteranceId);
            }

            if (mTempTtsListener != null) {
                mTempTtsListener.onSpeechInterrupt(utteranceId);
                mTempTtsListener = null;
            }
        }
    };

    /**
     * Lets other components push events into the same fan-out, so the permanent and temporary
     * listeners see them too.
     */
    public CustomSpeechListener getTtsListener() {
        return mInnerTtsListener;
    }

    /**
     * Each call registers another position listener and another connection listener, and nothing
     * here removes earlier ones.
     */
    public void setDcsSdk(DcsSdkImpl dcsSdkImpl) {
        mDcsSdk = dcsSdkImpl;
        initDcsPositionListener();
    }

    /**
     * With a null SDK no connection listener is registered either, so mConnectionStatus stays null
     * and dispatchSpeak keeps using local synthesis.
     */
    private void initDcsPositionListener() {
        CLog.d(TAG, "");
        if (mDcsSdk == null) {
            return;
        }
        mDcsSdk.getInternalApi().addTTSPositionInfoListener(new ITTSPositionInfoListener() {

            @Override
            public void onPositionInfo(long l, long l1, long l2) {
                // Cloud progress is tagged TTS_TYPE_DCS so consumers can tell it apart from local
                // progress.
                mInnerTtsListener.onSpeechProgressChanged(TTS_TYPE_DCS, l, l1, l2);
            }
        });

        CLog.d(TAG, "添加网络监听");
        VrManager2.getInstance().addConnectionStatusListener(new IConnectionStatusListener() {
            @Override
            public void onConnectStatus(IConnectionStatusListener.ConnectionStatus connectionStatus) {
                CLog.d(TAG, "connectionStatus = " + connectionStatus.name());
                // Stored before the sync check so that any speak call after this uses the new
                // status.
                mConnectionStatus = connectionStatus;
                /**
                 * 连接状态上报发音人
                 */
                if (mConnectionStatus == IConnectionStatusListener
                        .ConnectionStatus.CONNECTED) {
                    CLog.d(TAG, "tts::<dtm>网络连接上报发音人");
                    synchroniseVoiceConfigWithServer(false);
                }
            }
        });
    }

    /**
     * @param isOnlineTTS 是否使用云端合成
     */
    @Deprecated
    public void setUseServerVoice(boolean isOnlineTTS) {
        CLog.d(TAG, "tts::<dtm>服务端合成音频 " + isOnlineTTS +
                " 当前发音人：" + getCurrentSpeechType());
        // Only sets the VrAsrParams flag. It does not change how dispatchSpeak routes text.
        VrAsrParams.putParam("enable_combined.tts", isOnlineTTS);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isNeedSendSpeakerEvent() {
        return needSyncVoiceChangedEventWithServer;
    }

    /**
     * @return 是否正在使用离线发音人
     */
    public boolean isUsingOfflineSpeaker() {
        // True if either the forced-offline flag is set or the engine's current speaker is an
        // offline type.
        return useOfflineSpeaker || getCurrentSpeechType().isOfflineSpeaker();
    }

    public long getSpeakerSwitchTime() {
        return mSpeakerSwitchTime;
    }

    public void openTTSDebugLog(boolean bDebugLog) {
        TTSPlayerManager.getInstance().setLogOpen(bDebugLog);
    }

    /**
     * 同步本地配置到服务器
     * @param force 不检查是否有缓存，直接同步
     */
    public void synchroniseVoiceConfigWithServer(boolean force) {
        // Reloads the saved flag on every call, replacing the in-memory value. With force true it
        // sends even when nothing is pending, setting the flag first so sendVoiceChangedEvent does
        // not skip.
        needSyncVoiceChangedEventWithServer = SharePreferenceUtil.getBoolean(mContext, KEY_SEND_REPORT_SPEAKER, false);
        if (needSyncVoiceChangedEventWithServer || force) {
            needSyncVoiceChangedEventWithServer = true;
            sendVoiceChangedEvent(getCurrentSpeechType(), null);
        }
    }

    /**
     * 设置播放音频用途
     */
    public void setAudioUsage(int audioUsage) {
        getBaseTtsManager().setAudioUsage(audioUsage);
        if (mDcsSdk != null) {
            mDcsSdk.setSpeakerUsage(audioUsage);
        }
    }

    /**
     * Writes the flag to preferences as well, so a sync still pending at shutdown is retried after
     * the next init or connection.
     */
    private void setNeedSyncVoiceChangedEventWithServer(boolean syncVoiceChangedEventWithServer) {
        needSyncVoiceChangedEventWithServer = syncVoiceChangedEventWithServer;
        SharePreferenceUtil.setBoolean(mContext, KEY_SEND_REPORT_SPEAKER,
                needSyncVoiceChangedEventWithServer);

    }

    public SpeechType getCurrentSpeechType() {
        return getBaseTtsManager().getCurrentSpeaker();
    }

    public void fireOnVoiceChanged(SpeechType speechType, int speed) {
        for (OnVoiceChangedListener listener : onVoiceChangedListeners) {
            listener.onVoiceChanged(speechType, speed);
        }
    }

    public void addOnVoiceChangedListener(@NonNull OnVoiceChangedListener listener) {
        onVoiceChangedListeners.add(listener);
    }

    public void removeOnVoiceChangedListener(@NonNull OnVoiceChangedListener listener) {
        onVoiceChangedListeners.remove(listener);
    }

    /**
     * Notified through fireOnVoiceChanged, which notifySpeakerChange calls with the new speaker
     * and speed.
     */
    public interface OnVoiceChangedListener {
        void onVoiceChanged(SpeechType type, int speed);
    }

    /**
     * Called only on successful engine init. No failure callback exists, so a listener is never
     * told if init does not succeed.
     */
    public interface TTSInitListener {
        void onInitSuccess();
    }

    /**
     * Collects PCM chunks of the current utterance while dumping is enabled. It is null between
     * utterances.
     */
    private byte[] ttsData;

    private void handleTTSData(byte[] buffer) {
        // Re-read for every chunk. Only a property value of "true", ignoring case, enables
        // collection, and Boolean.valueOf(null) is false.
        boolean savePcm = Boolean.valueOf(SystemProperties.get(mContext, KEY_TTS_PCM));
        if (savePcm) {
            if (buffer.length == 0) {
                return;
            }
            // The first chunk is stored as the same array, without copying. Later chunks produce a
            // new concatenated array.
            ttsData = addBytes(ttsData, buffer);
        }
    }

    private void handleTTSDataFinish() {
        CLog.d(TAG, "");
        // The buffer is taken and reset before the thread starts, so the thread owns its snapshot
        // and the next utterance starts empty.
        final byte[] finishedData = ttsData;
        ttsData = null;
        new Thread() {
            @Override
            public void run() {
                savePcmInFile(TTS_RESULT_FILE_DIR, finishedData);
            }
        }.start();
    }

    private void savePcmInFile(String dir, byte[] buffer) {
        // Nothing is written when dumping was off, leaving the buffer null, or when no data
        // arrived.
        if (buffer == null || buffer.length <= 0) {
            return;
        }
        DataOutputStream dos = null;
        // Second-level timestamps mean utterances finishing in the same second share one file.
        // Append mode then joins their audio.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM" +
                "-dd_HH-mm-ss", Locale.CHINA);
        Date date = new Date();
        String AudioName = "/tts" + simpleDateFormat.format(date) + ".pcm";
        File audioFile = new File(dir + AudioName);
        CLog.i(TAG, "audioFile name = " + audioFile.getAbsolutePath());
        try {
            // 创建存放音频的文件夹
            File parentFile = audioFile.getParentFile();
            // The result of mkdirs is ignored. A failed folder creation shows up as an IOException
            // from createNewFile or the stream.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!audioFile.exists()) {
                audioFile.createNewFile();
            }
            audioFile.setWritable(true);
            // Opened in append mode, so an existing file of the same name is extended, not
            // overwritten.
            dos = new DataOutputStream(new FileOutputStream(audioFile, true));
            dos.write(buffer, 0, buffer.length);
            dos.close();
        } catch (IOException e) {
            // Failures are only printed, so a lost dump never reaches the listeners or the
            // playback path.
            e.printStackTrace();
        }
    }

    /**
     * Returns a new array with data1 followed by data2. For example, 3 bytes plus 2 bytes give a
     * 5-byte array. When data1 is null, data2 itself is returned.
     */
    private byte[] addBytes(byte[] data1, byte[] data2) {
        if (data1 == null) {
            CLog.d(TAG, "data1 == null");
            return data2;
        }
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }
}
