/*
 * Drives one voice request at a time. beginVoiceRequest runs the pre-checks, records statistics
 * and starts the BaseAudioInput. The pre-checks cover network, token and connection, and offline
 * modes 2 and 3 skip them. The audio input then reports START, STOP, CANCEL, FAILED or FINISH to
 * audioInputStatusListener. That listener starts or stops the recorder through
 * AudioRecorderManager, moves the dialog state through LISTENING, THINKING and IDLE, and notifies
 * the VoiceRequestListener and the near-field ASR end listeners. cancelVoiceRequest passes
 * isInitiative to the CANCEL callback, which decides from it whether to go IDLE.
 */
package com.baidu.duer.dcs.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.INearAsrEndListener;
import com.baidu.duer.dcs.api.IVoiceRequest;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.api.wakeup.WakeUpWord;
import com.baidu.duer.dcs.devicemodule.voiceoutput.VoiceOutputDeviceModule;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.interrupt.InterruptConfig;
import com.baidu.duer.dcs.util.AsrType;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.duer.dcs.util.statistic.DCSStatisticsImpl;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.NetWorkUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@KeepClassAll
public class VoiceRequest implements IVoiceRequest {
    private static final String TAG = "VoiceRequest";
    private final AudioRecorderManager audioRecorderManager;
    private DcsFramework dcsFramework;
    private BaseAudioInput audioInput;
    private List<IDialogStateListener> dialogStateListeners;
    /**
     * Last state fired; fireDialogState compares against it to suppress repeats, and START resets
     * it to null so LISTENING always goes out.
     */
    private IDialogStateListener.DialogState dialogState;
    private VoiceRequestListener voiceRequestListener;
    /**
     * Modes 1, 2 and 3 drive the audio input; any other value makes begin, cancel and end do
     * nothing. Modes 2 and 3 also count as offline and skip the pre-checks.
     */
    private int asrMode;
    private String from;
    private String clientId;
    private VoiceOutputDeviceModule outputDeviceModule;
    private Context context = SystemServiceManager.getAppContext();
    /**
     * ASR-end events reach nearAsrEndListeners only while this is true.
     */
    private boolean isCurrentNearMode;
    private LinkFactory.LinkType linkType;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let a listener add or remove itself while a notify loop is iterating.
     */
    private List<INearAsrEndListener> nearAsrEndListeners = new CopyOnWriteArrayList<>();
    /**
     * Written by cancelVoiceRequest and read by the CANCEL callback, which then resets it to true.
     */
    private volatile boolean isInitiative = true;

    public VoiceRequest(AudioRecorderManager audioRecorderManager, DcsFramework dcsFramework,
            BaseAudioInput audioInput, int asrMode, String from, String clientId,
            LinkFactory.LinkType linkType) {
        this.audioRecorderManager = audioRecorderManager;
        this.dcsFramework = dcsFramework;
        this.audioInput = audioInput;
        this.asrMode = asrMode;
        this.from = from;
        this.clientId = clientId;
        dialogStateListeners = new CopyOnWriteArrayList<>();
        this.linkType = linkType;
        // Turns off a global flag for PUFFER links, so preBeginVoiceRequest lets a request proceed
        // while the connection is still opening; the flag is static, so every instance sees the
        // change.
        if (this.linkType == LinkFactory.LinkType.PUFFER) {
            DcsGlobalConfig.isRelyOnConnection = false;
        }
        // Looked up once by namespace; the CANCEL handling asks it whether speech is still queued.
        outputDeviceModule = (VoiceOutputDeviceModule) this.dcsFramework.getDeviceModule("ai.dueros.device_interface.voice_output");
    }

    @Override
    public void addDialogStateListener(IDialogStateListener dialogStateListener) {
        if (dialogStateListener != null) {
            if (!dialogStateListeners.contains(dialogStateListener)) {
                dialogStateListeners.add(dialogStateListener);
            }
        }
    }

    /**
     * Unlike dialog-state listeners, there is no null or duplicate check here; handAsrEnd skips
     * null entries and notifies a duplicate twice.
     */
    public void addNearAsrEndListener(INearAsrEndListener nearAsrEndListener) {
        nearAsrEndListeners.add(nearAsrEndListener);
    }

    @Override
    public void beginVoiceRequest(WakeUpWord wakeUpWord, boolean isAuto,
            final String source, HashMap<String, Object> extraData) {
        // Even when the pre-check fails, listeners still get onEnd and near-field end, and pending
        // directives are cleared, so anything waiting on the request sees it finish.
        if (!preBeginVoiceRequest()) {
            fireOnEnd();
            handAsrEnd();
            dcsFramework.clearDispatchDirective();
            LogUtil.ic(TAG, "beginVoiceRequest return!");
            return;
        }
        // isAuto true maps to AUTO and false to TOUCH; this type is what initStatistics reports.
        AsrType asrType = AsrType.AUTO;
        if (!isAuto) {
            asrType = AsrType.TOUCH;
        }
        initStatistics(asrType);
        dcsFramework.clearDispatchDirective();
        // Example: extraData mapping "vad.endpoint-timeout" to 0 gives true; a missing map, a
        // missing key or a value such as 800 gives false.
        InterruptConfig.isLongAsr = extraData != null &&
                extraData.get("vad.endpoint-timeout") != null &&
                extraData.get("vad.endpoint-timeout") == Integer.valueOf(0);
        LogUtil.dc(TAG, "beginVoiceRequest,asrType:" + asrType.toString() + ",asrMode:" + asrMode +
                " isLongAsr :" + InterruptConfig.isLongAsr);

        switch (asrMode) {
            case 1:
            case 2:
            case 3:
                // Attached before start so that any status raised during start already reaches
                // this class.
                audioInput.setAudioInputStatusListener(audioInputStatusListener);
                audioInput.start(wakeUpWord, asrType, source, extraData);
                break;
            default:
                break;
        }
    }

    @Override
    public void beginVoiceRequest(boolean isAuto) {
        beginVoiceRequest(null, isAuto, null, null);
    }

    @Override
    public void beginVoiceRequest(boolean isAuto, String source) {
        beginVoiceRequest(null, isAuto, source, null);
    }

    @Override
    public void cancelVoiceRequest(final IVoiceRequestListener listener) {
        cancelVoiceRequest(true, listener);
    }

    @Override
    public void cancelVoiceRequest(boolean isInitiative, final IVoiceRequestListener listener) {
        LogUtil.dc(TAG, "cancelVoiceRequest-asrMode:" + asrMode + " is initiative " + isInitiative);
        // Stored before cancelling so the CANCEL callback can read it.
        this.isInitiative = isInitiative;
        switch (asrMode) {
            case 1:
            case 2:
            case 3:
                // onSucceed runs when the audio input reports it has finished cancelling; a null
                // listener is allowed and simply not called.
                audioInput.cancel(new BaseAudioInput.IResultListener() {
                    @Override
                    public void onFinished() {
                        if (null != listener) {
                            listener.onSucceed();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void endVoiceRequest(final IVoiceRequestListener listener) {
        LogUtil.dc(TAG, "endVoiceRequest-asrMode" + asrMode);
        switch (asrMode) {
            case 1:
            case 2:
            case 3:
                audioInput.stop(new BaseAudioInput.IResultListener() {
                    @Override
                    public void onFinished() {
                        if (null != listener) {
                            listener.onSucceed();
                        }
                    }
                }, false);
                break;
            default:
                break;
        }
    }

    public void fireDialogState(IDialogStateListener.DialogState dialogState) {
        // Example: firing LISTENING twice in a row notifies once, but while isOfflineAsr is set
        // both calls notify.
        if (this.dialogState != dialogState || DcsGlobalConfig.isOfflineAsr) {
            this.dialogState = dialogState;
            LogUtil.ic(TAG, "dialogState:" + dialogState);
            for (IDialogStateListener dialogStateListener : dialogStateListeners) {
                dialogStateListener.onDialogStateChanged(dialogState);
            }
        }
    }

    public IDialogStateListener.DialogState getCurrentDialogState() {
        return dialogState;
    }

    public boolean getInitiative() {
        return isInitiative;
    }

    public boolean isCurrentNearMode() {
        return isCurrentNearMode;
    }

    public boolean isOfflineAsrMode() {
        return ((asrMode == 3) || (asrMode == 2));
    }

    /**
     * Both listener lists are emptied before the input is cancelled, so a CANCEL status raised by
     * that cancel reaches no dialog-state or near-field listener.
     */
    public void release() {
        nearAsrEndListeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
        dialogStateListeners.clear();
        audioInput.cancel(null);
        voiceRequestListener = null;
    }

    @Override
    public void removeDialogStateListener(IDialogStateListener dialogStateListener) {
        if (dialogStateListener != null) {
            if (dialogStateListeners.contains(dialogStateListener)) {
                dialogStateListeners.remove(dialogStateListener);
            }
        }
    }

    public void removeNearAsrEndListener(INearAsrEndListener nearAsrEndListener) {
        nearAsrEndListeners.remove(nearAsrEndListener);
    }

    public void setAsrMode(int asrMode) {
        this.asrMode = asrMode;
    }

    /**
     * Re-attaches the status listener right away, because beginVoiceRequest attaches it only to
     * the input it starts.
     */
    public void setAudioInput(BaseAudioInput audioInput) {
        this.audioInput = audioInput;
        this.audioInput.setAudioInputStatusListener(audioInputStatusListener);
    }

    public void setCurrentNearMode(boolean isNearField) {
        isCurrentNearMode = isNearField;
    }

    public void setVoiceRequestListener(VoiceRequestListener voiceRequestListener) {
        this.voiceRequestListener = voiceRequestListener;
    }

    private BaseAudioInput.AudioInputStatusListener audioInputStatusListener =
            new BaseAudioInput.AudioInputStatusListener() {
                @Override
                public void onAudioInputStatus(BaseAudioInput.AudioInputStatus audioInputStatus) {
                    LogUtil.dc(TAG, "switch-audioInputStatus=" + audioInputStatus);
                    switch (audioInputStatus) {
                        case START:
                            // Cleared so a LISTENING left over from the previous request is not
                            // taken as a repeat.
                            dialogState = null;
                            audioRecorderManager.startRecord();
                            fireDialogState(IDialogStateListener.DialogState.LISTENING);
                            fireOnBegin();
                            break;
                        case STOP:
                            // Has no effect while wake-up is enabled in AudioRecorderManager,
                            // which leaves the recorder running.
                            audioRecorderManager.stopRecord();
                            // THINKING only follows LISTENING; a STOP in any other state leaves
                            // the state unchanged.
                            if (VoiceRequest.this.dialogState ==
                                    IDialogStateListener.DialogState.LISTENING) {
                                fireDialogState(IDialogStateListener.DialogState.THINKING);
                            }
                            fireOnEnd();
                            break;
                        case CANCEL:
                            // After a user-initiated cancel, IDLE is fired only when no speech is
                            // queued for output and the state is not SPEAKING; after a passive
                            // cancel the state stays as it is.
                            if (isInitiative) {
                                LogUtil.dc(TAG, "onAudioInputStatus: isInitiative true,dialogState:"
                                        + dialogState);
                                if (!outputDeviceModule.exitSpeakInQueue()) {
                                    if (dialogState != IDialogStateListener.DialogState.SPEAKING) {
                                        fireDialogState(IDialogStateListener.DialogState.IDLE);
                                    }
                                }
                            }
                            // Reset so the next cancel counts as initiative unless
                            // cancelVoiceRequest passes false.
                            isInitiative = true;
                            handleAudioInputStatusWithOutIdle();
                            handAsrEnd();
                            break;
                        case FAILED:
                        // FAILED and FINISH stop the recorder and fire onEnd but leave the dialog
                        // state unchanged.
                        case FINISH:
                            handleAudioInputStatus();
                            handAsrEnd();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDcsError(DcsErrorCode error) {
                    fireOnError(error);
                }
            };

    private void handleAudioInputStatus() {
        audioRecorderManager.stopRecord();
        fireOnEnd();
    }


    /**
     * Does the same as handleAudioInputStatus: it stops the recorder and fires onEnd without
     * setting IDLE.
     */
    private void handleAudioInputStatusWithOutIdle() {
        audioRecorderManager.stopRecord();
        fireOnEnd();
    }

    private void handAsrEnd() {
        LogUtil.dc(TAG, "switch-currentNearMode:" + isCurrentNearMode);
        if (!isCurrentNearMode) {
            return;
        }
        // Null entries are skipped because addNearAsrEndListener accepts null.
        for (INearAsrEndListener nearAsrEndListener : nearAsrEndListeners) {
            if (null != nearAsrEndListener) {
                nearAsrEndListener.onEnd();
            }
        }
    }

    private void fireOnEnd() {
        // Read into a local once, so the listener that is null-checked is the same one called even
        // if release clears the field meanwhile.
        VoiceRequestListener voiceRequestListener = this.voiceRequestListener;
        if (null != voiceRequestListener) {
            voiceRequestListener.onEnd();
        }
    }

    private void fireOnBegin() {
        VoiceRequestListener voiceRequestListener = this.voiceRequestListener;
        if (null != voiceRequestListener) {
            voiceRequestListener.onBegin();
        }
    }

    private void fireOnError(DcsErrorCode error) {
        VoiceRequestListener voiceRequestListener = this.voiceRequestListener;
        if (null != voiceRequestListener) {
            voiceRequestListener.onError(error);
        }
    }

    /**
     * 语音请求监听器
     */
    public interface VoiceRequestListener {
        void onBegin();

        void onEnd();

        void onError(DcsErrorCode error);
    }

    /**
     * Returns true to go ahead. Checks run in order: network, then access token, then the client
     * connection, and the first failure wins. On failure it fires onError and IDLE and returns
     * false. Example: network up, token present, not connected, isRelyOnConnection false gives a
     * reconnect attempt and true.
     */
    private boolean preBeginVoiceRequest() {
        if (asrMode == 2 || asrMode == 3) {
            return true;
        }

        DcsErrorCode error = null;
        if (!NetWorkUtil.isNetworkConnected(context)) {
            LogUtil.ec(TAG, "preBeginVoiceRequest network unavailable");
            error = new DcsErrorCode(10000, 10001, "network  unavailable");
        } else if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.ec(TAG, "preBeginVoiceRequest token is null");
            error = new DcsErrorCode(10000, 10002, "token is null");
        } else if (!dcsFramework.getDcsClient().isConnected()) {
            LogUtil.ec(TAG, "preBeginVoiceRequest not Connected isRelyOnConnection:" +
                    DcsGlobalConfig.isRelyOnConnection);
            // The reported name differs only by link type; the other arguments match.
            if (LinkFactory.LinkType.PUFFER == linkType) {
                DCSStatisticsImpl.getInstance().reportError("303", "", "puffer_directives",
                        -1, null, 108, 6104);
            } else {
                DCSStatisticsImpl.getInstance().reportError("303", "", "directives",
                        -1, null, 108, 6104);
            }
            // The reconnect starts whether or not this request goes ahead.
            dcsFramework.getDcsClient().startConnect();
            if (!DcsGlobalConfig.isRelyOnConnection) {
                return true;
            }
            LogUtil.ec(TAG, "preBeginVoiceRequest not Connected");
            // With isRelyOnConnection true, a missing connection blocks the request, and this
            // error is what onError delivers.
            error = new DcsErrorCode(10000, 10003, "directive is connecting");
        } else {
            return true;
        }
        fireOnError(error);
        fireDialogState(IDialogStateListener.DialogState.IDLE);
        return false;
    }

    /**
     * 初始化埋点
     */
    private void initStatistics(AsrType asrType) {
        // Without a location handler, statistics get empty strings and zero coordinates.
        Location location = dcsFramework.getLocation();
        Location.LocationHandler locationHandler = location.getLocationHandler();
        String geoCoordinateSystem = "";
        double longitude = 0;
        double latitude = 0;
        String cityName = "";
        if (locationHandler != null) {
            geoCoordinateSystem = locationHandler.getGeoCoordinateSystem().toString();
            longitude = locationHandler.getLongitude();
            latitude = locationHandler.getLatitude();
            cityName = locationHandler.getCity();
        }
        // Statistics are initialised with from and clientId before location and ASR type are
        // added.
        DCSStatisticsImpl.getInstance().init(
                from,
                clientId
        );
        DCSStatisticsImpl.getInstance().initLocation(geoCoordinateSystem, longitude, latitude,
                cityName);
        DCSStatisticsImpl.getInstance().initAsrType(asrType.getType());
    }
}
