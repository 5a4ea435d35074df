/*
 * Runs one speech recognition session at a time through the speech SDK's event API and passes its
 * events to an AsrResultHandler made fresh for each session. startAsr waits until the
 * DialogCancelListener model is loaded, then startAsrNow builds a parameter map (device and auth
 * headers, a trimmed copy of the request context, VAD mode, server URL, recording options) and
 * starts recognition with asrEventListener. The listener hands every event to eventExecutor, where
 * handleEvent moves eventStatus from PREPARE through READY, BEGIN, END, PARTIAL and FINISH to
 * EXIT. On asr.exit the engine either fires the pending cancel callback or uses the parameters
 * saved at asr.finish to choose between response end and error. The client and request JSON are
 * held in static fields because the parameter map names the static stream getters by their
 * qualified method names.
 */
package com.baidu.duer.dcs.link.puffer.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.api.ICancelResponseListener;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.interrupt.InterruptConfig;
import com.baidu.duer.dcs.link.puffer.config.DialogCancelListener;
import com.baidu.duer.dcs.link.puffer.config.UrlConfig;
import com.baidu.duer.dcs.link.puffer.dispatcher.AsrResultHandler;
import com.baidu.duer.dcs.link.puffer.wakeup.WakeupParams;
import com.baidu.duer.dcs.util.AsrEventStatus;
import com.baidu.duer.dcs.util.async.AsyncCaller;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.http.HttpResponse;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.DcsRequestBody;
import com.baidu.duer.dcs.util.statistic.DCSStatisticsImpl;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.FileUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SpeedInfoUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;
import com.baidu.speech.EventListener;
import com.baidu.speech.asr.SpeechEventManager;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor overwrites the static client field, so the static stream getters always use the
 * client of the most recently built engine.
 */
public class AsrEngine {

    private static final String TAG = "AsrEngine";

    /**
     * 20 * 1024 - 1024 = 19456, sent to the SDK as max_data_len.
     */
    private static final int DCS_MAX_DATA_LEN = 20 * 1024 - 1024;

    /**
     * Static and reassigned by every constructor; getAndRemoveRequestStream reads it without an
     * instance.
     */
    private static PufferDcsClient pufferDcsClient;

    private static InputStream requestStream;

    /**
     * Set through setAsrInputStream, which startAsrNow calls only when the caller passes an input
     * stream and otherParams has an "infile" entry.
     */
    private static InputStream asrInputStream;

    /**
     * JSON body of the request captured by startAsrNow before the alert and custom-interaction
     * contexts are removed; getAndRemoveRequestStream builds a new request stream from it on every
     * call.
     */
    private static String allJson;

    /**
     * The constructor calls setMaxCalls(1) on this caller; SDK events and queued offline results
     * are both submitted to it.
     */
    private AsyncCaller eventExecutor = new AsyncCaller(TAG);

    /**
     * Starts at EXIT; startAsrNow refuses to begin a new session while a listener is given and the
     * status is anything other than EXIT.
     */
    private volatile AsrEventStatus eventStatus = AsrEventStatus.EXIT;

    /**
     * Serial number from the asr.sn event; it goes into the "no receiveDcsResult" error text and
     * the cancel callback, and is reset to "" at asr.exit.
     */
    private volatile String mSn = "";

    private Handler handler;

    private SdkConfigProvider sdkConfigProvider;

    /**
     * True from startAsrNow until asr.exit; cancelAsr uses it to choose between cancelling the SDK
     * and answering at once.
     */
    private volatile boolean isAsring;

    /**
     * Set by cancelAsr during a session and read at asr.exit to fire the cancel callback instead
     * of the finish handling.
     */
    private volatile boolean isCanceled;

    /**
     * Replaced on each start and set to null by release, which is why every use is guarded by a
     * null check.
     */
    private volatile AsrResultHandler asrResultHandler;

    /**
     * Cast to ICancelResponseListener when fired, so callers must pass that subtype; cleared after
     * it fires once.
     */
    private IResponseListener cancelAsrListener;

    /**
     * Stored by stopVoiceInput and answered with true by handleAsrExit when asr.exit arrives.
     */
    private VoiceInputEndListener endVoiceRequestListener;

    /**
     * Holds partial results judged offline by isOfflineAsr until handleAsrData hands them to the
     * client.
     */
    private LinkedBlockingDeque<JSONObject> asrResultQueue;

    protected DcsRequestBody requestBody;

    /**
     * asr.finish事件的参数，在asr.exit时处理
     */
    private String finishParams;

    /**
     * 创建AsrEngine
     */
    public AsrEngine(PufferDcsClient pufferDcsClient, Handler handler, SdkConfigProvider sdkConfigProvider) {
        // Assigns the static field through this, so every instance shares it.
        this.pufferDcsClient = pufferDcsClient;
        this.handler = handler;
        this.sdkConfigProvider = sdkConfigProvider;
        // Limits the event caller to one call.
        eventExecutor.setMaxCalls(1);
        asrResultQueue = new LinkedBlockingDeque<>();
    }

    /**
     * 语音识别前，用户输入语音触发VAD的结束的监听类
     */
    public interface VoiceInputEndListener {

        /**
         * Receives false when no session was running at the time of the stop, and true once
         * asr.exit follows a stop request.
         */
        void onSucceed(boolean isStopVoiceInput);

    }

    /**
     * 语音识别
     */
    public interface AsrResultListener {

        /**
         * @param response      HTTP返回的结果
         */
        void onHttpResponse(HttpResponse response);

        /**
         * 请求返回的所有asr事件都回调
         *
         * @param name   asr回调的事件
         * @param params 事件对应json
         * @param data   数据 json，vad
         * @param offset 偏移量json vad
         * @param length 数据长度 json,vad
         */
        void onAllAsrEvent(String name, String params, byte[] data, int offset, int length);

        /**
         * 部分HTTP请求完成回调
         *
         * @param stream   media data
         * @param mimeType audio data type
         */
        void onAudioResponse(DcsStream stream, String mimeType, InputStream inputStream);

        /**
         * API收到vad结束事件
         */
        void onVoiceInputEnd();

        /**
         * 请求结束
         */
        void onResponseEnd();

        /**
         * API异常
         *
         * @param errorInfo 异常信息
         */
        void onError(String errorInfo);

        /**
         * @param volume 音量
         */
        void onAsrVolume(String volume);
    }

    /**
     * Called by the speech SDK; it does only logging and counting on the calling thread and moves
     * all real handling onto eventExecutor.
     */
    private EventListener asrEventListener = new EventListener() {
        @Override
        public void onEvent(final String name, final String params, final byte[] data,
                            final int offset, final int length) {
            // Events arriving after release are dropped before any work is done.
            if (isRelease) {
                return;
            }
            // Audio frames are not logged because they arrive continuously.
            if (!"asr.audio".equals(name)) {
                LogUtil.dc(TAG, "asrEventListener name:" + name + " params " + params + " data length:" + length);
            }
            // TTS results are counted here on arrival, before queuing, so the count covers frames
            // whose task is later skipped.
            if (name.equals("asr.tts-result")) {
                receiveAudioCount.incrementAndGet();
                SpeedInfoUtil.getInstance().addMessageOnce("tts_first_data", System.currentTimeMillis());
            }

            // After shutdown, events are dropped silently instead of being submitted.
            if (!eventExecutor.isShutdown()) {
                eventExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because release may run between submission and execution.
                        if (isRelease) {
                            return;
                        }
                        // TTS frames go to the handler and then to fireOnTtsData for playback;
                        // every other event also updates the session state in handleEvent.
                        if (name.equals("asr.tts-result")) {
                            //  语音播报
                            if (asrResultHandler != null) {
                                asrResultHandler.onAsrEvent(name, params, data, offset, length);
                            }
                            fireOnTtsData(params, data, offset, length);
                        } else {
                            if (asrResultHandler != null) {
                                asrResultHandler.onAsrEvent(name, params, data, offset, length);
                            }
                            handleEvent(name, params, data);
                        }
                    }
                });
            }
        }
    };

    /**
     * Reset to 0 at each start and logged when asr.finish brought no parameters.
     */
    private AtomicInteger receiveAudioCount = new AtomicInteger();


    private volatile boolean isRelease;

    /**
     * 释放
     */
    public void release() {
        // Set first so listener tasks already queued return without touching the handler that is
        // being stopped.
        isRelease = true;
        if (asrResultHandler != null) {
            asrResultHandler.stop();
            asrResultHandler = null;
        }
        if (!eventExecutor.isShutdown()) {
            eventExecutor.shutdown();
        }
        if (asrResultQueue != null) {
            asrResultQueue.clear();
        }
        // Unregistering stops further SDK callbacks into this engine.
        SpeechEventManager.unregisterASRListener(asrEventListener);
    }

    /**
     * 获取asr输入流 （吐字功能）
     *
     * @return 输入流或null
     */
    public static InputStream getAndRemoveAsrInputStream() {
        // Returns the last stream set by setAsrInputStream; the field itself is left as it is.
        LogUtil.dc(TAG, ">==>getAndRemoveAsrInputStream " + asrInputStream);
        return asrInputStream;
    }

    /**
     * 获取 requestStream
     *
     * @return 输入流或null
     */
    public static InputStream getAndRemoveRequestStream() {
        // Builds a new stream from allJson on each call, so it relies on a constructed engine and
        // on allJson already set by startAsrNow.
        InputStream tmpStream = pufferDcsClient.http1Codec.
                createRequestStream("post", "https", "/dcs/puffer2/asr", allJson);
        LogUtil.dc(TAG, ">==>getAndRemoveRequestStream " + tmpStream);
        return tmpStream;
    }

    /**
     * 开启ASR
     *
     * @param requestBody    dcs 发往服务器的数据
     * @param infileStream   输入音频流
     * @param otherParams    其他参数
     * @param touchMode      点触识别，默认false
     * @param offlineFlag    是否接收音频数据
     * @param asrResultListener 语音识别回调
     */
    @SuppressWarnings("JavadocReference")
    public void startAsr(final DcsRequestBody requestBody,
                         final InputStream infileStream,
                         final HashMap<String, Object> otherParams,
                         final boolean touchMode,
                         final boolean offlineFlag,
                         final AsrResultListener asrResultListener) {
        // Stored before the model check so handleAsrData has the body even when the start is
        // deferred.
        this.requestBody = requestBody;
        // When the model is not loaded, the start is delayed until load reports onReady.
        if (DialogCancelListener.getInstance().isModelLoaded()) {
            startAsrNow(requestBody, infileStream, otherParams, touchMode, offlineFlag, asrResultListener);
        } else {
            DialogCancelListener.getInstance().load(new DialogCancelListener.Callback() {
                @Override
                public void onReady() {
                    startAsrNow(requestBody, infileStream, otherParams, touchMode, offlineFlag, asrResultListener);
                }

                @Override
                public void onError(String errorMessage) {
                    // ERROR is not EXIT, so the next startAsrNow reports sub_error 1, cancels the
                    // SDK and resets to EXIT; only the call after that actually starts a session.
                    eventStatus = AsrEventStatus.ERROR;
                }
            });
        }
    }

    @SuppressWarnings("JavadocReference")
    private void startAsrNow(final DcsRequestBody requestBody,
                             final InputStream infileStream,
                             final HashMap<String, Object> otherParams,
                             final boolean touchMode,
                             final boolean offlineFlag,
                             final AsrResultListener asrResultListener) {
        // The guard applies only when a listener is supplied; with a null listener a new session
        // starts whatever the status is.
        if (eventStatus != AsrEventStatus.EXIT && asrResultListener != null) {
            asrResultListener.onError("{\n"
                    + "\"sub_error\": 1,\n"
                    + "\"desc\": \"asr " + "event Status is not AsrEventStatus.EXIT\"\n"
                    + "}");
            LogUtil.wc(TAG, "puffer not exit return !!,current eventStatus:" + eventStatus);
            SpeechEventManager.cancelASR();
            eventStatus = AsrEventStatus.EXIT;
            return;
        }
        LogUtil.ic(TAG, "DCSSDK-versionName:1.7.6.0-4691");
        LogUtil.ic(TAG, "Speech SV:" + SpeechEventManager.getSdkVersion());
        // Per-session state is reset here, before the SDK can send any event for the new session.
        receiveAudioCount.set(0);
        isAsring = true;
        isCanceled = false;
        isReceiveDcsResult = false;
        finishParams = null;
        // A new handler per session ensures results from an earlier session never reach the new
        // listener.
        asrResultHandler = new AsrResultHandler(pufferDcsClient, asrResultListener);
        final HashMap<String, Object> params = new HashMap<String, Object>();
        if ("galdera".equalsIgnoreCase("examplevendor")) {
            if (touchMode) {
                params.put("mic.enable-hpf", true);
            } else {
                if (WakeupParams.oneshotMode != 0) {
                    LogUtil.wc(TAG, "oneshot mode and not touch mode");
                } else {
                    params.put("mic.audio-mills", System.currentTimeMillis());
                }
            }
        }
        // Captured before the context removal below, so the request stream built from allJson
        // keeps the alert and custom-interaction contexts while the pam "value" leaves them out.
        String dcsContextString = requestBody.toJsonBody();
        JSONObject pamJson = new JSONObject();
        try {
            // With the extra header flag, the standby ID takes the device-ID header and the real
            // unique ID is sent under a separate key; otherwise the unique ID is the device ID.
            if (DcsGlobalConfig.enableSkyHttpHeader) {
                if (!TextUtils.isEmpty(CommonUtil.getStandbyIdCrTime())) {
                    pamJson.put("StandbyDeviceIdCreateT", CommonUtil.getStandbyIdCrTime());
                }
                pamJson.put("dueros-device-id", CommonUtil.getStandbyId());
                pamJson.put("chuangwei-origin-device-id", CommonUtil.getDeviceUniqueID());
            } else {
                pamJson.put("dueros-device-id", CommonUtil.getDeviceUniqueID());
            }
            pamJson.put("StandbyDeviceId",  CommonUtil.getStandbyId());
            if (!TextUtils.isEmpty(HttpConfig.getAccessToken())) {
                pamJson.put("authorization", "Bearer " + HttpConfig.getAccessToken());
            } else {
                LogUtil.wc(TAG, "dcsParam use token is null!");
            }
            pamJson.put("user-agent", HttpConfig.getUserAgent());
            pamJson.put("LinkVersion", 3);
            pamJson.put("SupportFastTLV", 2);
            if (!TextUtils.isEmpty(HttpConfig.BDUSS)) {
                pamJson.put("cookie", "BDUSS=" + HttpConfig.BDUSS);
            }

            // 删除闹钟与自定义交互上下文
            if (requestBody.clientContext != null) {
                // An iterator is used so entries can be removed while looping; this changes the
                // caller's requestBody.clientContext in place.
                Iterator<ClientContext> iterator = requestBody.clientContext.iterator();
                while (iterator.hasNext()) {
                    ClientContext next = iterator.next();
                    if (next != null && next.getHeader() != null && (
                            "ai.dueros.device_interface.alerts".equals(next.getHeader().getNamespace())
                                    || "ai.dueros.device_interface.extensions.custom_user_interaction".equals(
                                    next.getHeader().getNamespace()))) {
                        iterator.remove();
                        LogUtil.wc(TAG, "remove context:" + next.getHeader().getNamespace());
                    }
                }
            }

            pamJson.put("value", requestBody.toJsonBody());
            // Length is measured on the whole pam JSON string; at 15 * 1024 = 15360 characters or
            // more, for example 16000, the value is dropped and only the headers are sent.
            int dcsParamLength = pamJson.toString().length();
            if (dcsParamLength >= 15 * 1024) {
                pamJson.remove("value");
                LogUtil.ic(TAG, "dcsParam length >= 15k,remove value,length:" + dcsParamLength);
            }
        } catch (JSONException e) {
            // On a JSON error the partly filled pamJson is still sent below.
            e.printStackTrace();
        }

        // 在线参数
        params.put("decoder-server.pam", pamJson.toString()); // 发送到远端的数据
        params.put("decoder-server.uid", CommonUtil.getDeviceUniqueID());
        // Set from offlineFlag, but both recording branches below force it to true.
        params.put("accept-audio-data", offlineFlag);
        if (LogUtil.isSaveAudio()) {
            params.put("outfile", getPcmFilePath());
            params.put("accept-audio-data", true);
        }

        // When the puffer config has no entry for that key, the wake-up details, VAD model paths
        // and no-speech size are passed to the SDK.
        if (DcsGlobalConfig.puffer.get("galdera") == null) {
            // runtime asr parametar
            if (DcsGlobalConfig.isOneshot) {
                params.put("wpIsOneshot", WakeupParams.oneshotMode);
                params.put("wpBacktrackFrameLen", WakeupParams.backtrackFrameLen);
                params.put("wpWords", WakeupParams.wakeWords);
            }
            params.put("wakeupTime", WakeupParams.wakeupTime);
            // Model paths are added only when the model is loaded and its LSTM path is not empty.
            if (DialogCancelListener.getInstance().isModelLoaded()
                    && !TextUtils.isEmpty(DialogCancelListener.getInstance().getLstmVadPath())) {
                params.put("vad.res-path", DialogCancelListener.getVadPath());
                params.put("lstm-vad.res-path", DialogCancelListener.getInstance().getLstmVadPath());
            }
            params.put("vad.no-speech-size", 6200);
        }
        // fnoise is read before the resets below, so this session receives the value set by the
        // last wake-up.
        params.put("wakeup_fnoise", WakeupParams.fnoise);
        // WakeupParams are cleared after use so a later session without a new wake-up does not
        // send stale values.
        WakeupParams.oneshotMode = 0;   // oneshotMode reset
        WakeupParams.backtrackFrameLen = -1;  //backtrackFrameLen reset
        WakeupParams.wakeupTime = -1; //wakeupTime reset
        WakeupParams.fnoise = 1.0f; //fnoise reset

        // Set before createRequestStream; getAndRemoveRequestStream later builds its own stream
        // from the same JSON.
        allJson = dcsContextString;
        requestStream = pufferDcsClient.http1Codec.
                createRequestStream("post", "https", "/dcs/puffer2/asr", allJson);

        params.put("max_data_len", DCS_MAX_DATA_LEN);
        params.put("dcs_data", "#com.baidu.duer.dcs.link.puffer.framework.AsrEngine.getAndRemoveRequestStream()");
        // All three conditions are required; otherwise no infile entry is set here, although
        // otherParams can still supply one later.
        if (infileStream != null && otherParams != null && otherParams.get("infile") != null) {
            setAsrInputStream(infileStream); // asr 吐字
            params.put("infile", "#com.baidu.duer.dcs.link.puffer.framework.AsrEngine.getAndRemoveAsrInputStream()");
        }

        // touch mode start
        if (touchMode) {
            params.put("vad", "touch");
        } else {
            params.put("vad", "dnn");
            params.put("enable-early-return", true);
        }

        // -1 leaves audio.source out of the map.
        if (sdkConfigProvider.asrAudioSource() != -1) {
            params.put("audio.source", sdkConfigProvider.asrAudioSource());
        }

        // URL precedence is the explicit PUFFER_ASR_URL, then UrlConfig's configured URL, then
        // HttpConfig's default.
        String requestUrl;
        if (!TextUtils.isEmpty(HttpConfig.PUFFER_ASR_URL)) {
            LogUtil.dc(TAG, "startAsr url:" + HttpConfig.PUFFER_ASR_URL);
            requestUrl = HttpConfig.PUFFER_ASR_URL;
        } else {
            if (UrlConfig.hasConfiguredUrl) {
                requestUrl = UrlConfig.configuredUrl;
            } else {
                requestUrl = HttpConfig.getPufferAsrUrl();
            }
        }
        params.put("decoder-server.url", requestUrl);
        params.put("pid", sdkConfigProvider.pid());
        params.put("key", sdkConfigProvider.appKey());
        if (sdkConfigProvider.regionId() > 0) {
            params.put("decoder-server.rgn-id", sdkConfigProvider.regionId());
        }
        params.put("sockettype", sdkConfigProvider.socketType());

        // This also runs when LogUtil.isSaveAudio() is true, so the timestamped file name always
        // replaces the fixed one from getPcmFilePath.
        if (sdkConfigProvider.saveAudioData() || LogUtil.isSaveAudio()) {
            params.put("accept-audio-data", true); // 保存录音
            SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            params.put("outfile", FileUtil.getPcmDir()
                    + File.separator
                    + sFormat.format(new Date()) + "AudioAsr.pcm");
            LogUtil.ic(TAG, "save asr audio data ");
        }
        params.put("contact", true);

        if (DcsGlobalConfig.puffer.get("galdera") != null) {
            params.put("multi_asr", true);
        }
        // 音量
        params.put("accept-audio-volume", true);
        if (!TextUtils.isEmpty(sdkConfigProvider.modelAndMic())) {
            params.put("realtime-data", sdkConfigProvider.modelAndMic());
        }
        // Merged last, so any caller entry overrides a key set above, such as "vad" or "outfile".
        if (otherParams != null && !otherParams.isEmpty()) {
            LogUtil.ic(TAG, "otherParams-params：" + otherParams.toString());
            params.putAll(otherParams);
        }
        LogUtil.dc(TAG, "startAsr-params：" + params.toString());
        // PREPARE is set before the SDK start so that an overlapping start with a listener is
        // rejected by the guard above.
        eventStatus = AsrEventStatus.PREPARE;
        SpeechEventManager.startAsr(SystemServiceManager.getAppContext(), new JSONObject(params),
                asrEventListener);
    }

    /**
     * asr.cancel， 取消所有review和回调，调用此方法后api不会再回调任何状态
     */
    public void cancelAsr(IResponseListener cancelAsrListener) {
        // Stored even when no session is running, because the immediate answer below also reads
        // it.
        this.cancelAsrListener = cancelAsrListener;
        // During a session the handler's callbacks are cancelled and the SDK is told to cancel;
        // the success callback is fired later at asr.exit, carrying mSn.
        if (isAsring) {
            isCanceled = true;
            LogUtil.ic(TAG, "cancelRequest");
            if (asrResultHandler != null) {
                asrResultHandler.cancelAll();
            }
            SpeechEventManager.cancelASR();
        } else {
            LogUtil.ic(TAG, "cancelRequest isAsring is false");
            // With no session running, success is reported at once with status 200 and an empty
            // description.
            fireOnCancelAsrSucceed(200, "");
        }
    }

    /**
     * Set only when a dcs payload reaches the handler; at asr.exit an online session without it
     * counts as an error.
     */
    private volatile boolean isReceiveDcsResult;

    /**
     * 用户结束录音,asr.finish后次此回调asr.exit, 点按说话时使用
     */
    public void stopVoiceInput(VoiceInputEndListener endVoiceRequestListener) {
        LogUtil.ic(TAG,  "stopVoiceInput, eventStatus: " + eventStatus);
        // After exit there is nothing to stop, so the listener is told false immediately and is
        // not stored.
        if (eventStatus == AsrEventStatus.EXIT) {
            if (endVoiceRequestListener != null) {
                endVoiceRequestListener.onSucceed(false);
            }
            return;
        }
        this.endVoiceRequestListener = endVoiceRequestListener;
        LogUtil.dc(TAG,  "stopVoiceInput, SpeechEventManager.stopASR");
        // asr.finish and then asr.exit follow; asr.exit calls the stored listener with true.
        SpeechEventManager.stopASR();
    }

    /**
     * Decides the final outcome from the asr.finish parameters. Empty parameters give response
     * end. Offline with a nonzero error reports the raw params. A received dcs result, or an
     * offline session, gives response end. An online session with no dcs result and error 0
     * reports sub_error 0 with the sn; with another error it reports the raw params.
     */
    private void handleAsrFinish(String params) {
        if (TextUtils.isEmpty(params)) {
            LogUtil.wc(TAG, "params is null,receiveAudioCount:" + receiveAudioCount.get());
            if (asrResultHandler != null) {
                asrResultHandler.notifyResponseEnd();
            }
            return;
        }
        try {
            JSONObject mJson = new JSONObject(params);
            int errorCode = mJson.optInt("error");
            // Stored in the global config for other code to read as well as used here.
            DcsGlobalConfig.isOfflineAsr = isOfflineAsr(params);
            if (DcsGlobalConfig.isOfflineAsr && errorCode != 0) {
                LogUtil.ic(TAG, "onError");
                if (asrResultHandler != null) {
                    asrResultHandler.reportError(params);
                }
            } else {
                if (isReceiveDcsResult || DcsGlobalConfig.isOfflineAsr) {
                    LogUtil.ic(TAG, "onResponseEnd SUCCESS！");
                    if (asrResultHandler != null) {
                        asrResultHandler.notifyResponseEnd();
                    }
                } else {
                    if (errorCode == 0) {
                        JSONObject errInfo = new JSONObject();
                        errInfo.put("sub_error", 0);
                        errInfo.put("desc", "no receiveDcsResult,sn:" + mSn);
                        // Replaces the successful-looking finish params so the listener receives
                        // an explanation instead of an error code of 0.
                        params = errInfo.toString();
                    }
                    LogUtil.ic(TAG, "onError");
                    if (asrResultHandler != null) {
                        asrResultHandler.reportError(params);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparsable params are passed on unchanged as the error text.
            if (asrResultHandler != null) {
                asrResultHandler.reportError(params);
            }
        }
    }

    /**
     * Treats a result as offline when origin_result has no sn: {"origin_result":{"sn":"1"}} gives
     * false, {} gives true, and text that fails to parse gives false.
     */
    private boolean isOfflineAsr(String params) {
        boolean isSn = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject originResultJson = jsonObject.optJSONObject("origin_result");
            isSn = originResultJson != null && originResultJson.has("sn");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return !isSn;
    }

    private void handleAsrExit() {
        if (endVoiceRequestListener != null) {
            // Cleared after the call so one stop request is answered only once.
            endVoiceRequestListener.onSucceed(true);
            endVoiceRequestListener = null;
        }
    }

    /**
     * Runs on eventExecutor and is the only place where SDK events change eventStatus.
     */
    private void handleEvent(String name, String params, byte[] data) {
        if ("asr.sn".equals(name)) {
            mSn = params;
            SpeedInfoUtil.getInstance().addMessage("sn", params);
        } else if ("asr.ready".equals(name)) {
            eventStatus = AsrEventStatus.READY;
        } else if ("asr.begin".equals(name)) {
            eventStatus = AsrEventStatus.BEGIN;
        } else if ("asr.volume".equals(name)) {
            if (asrResultHandler != null) {
                asrResultHandler.onAsrVolume(params);
            }
        } else if ("asr.end".equals(name)) {
            eventStatus = AsrEventStatus.END;
            DCSStatisticsImpl.getInstance().setVoiceObjectVadEndT();    //VAD end
            SpeedInfoUtil.getInstance().addMessage("vad_end", System.currentTimeMillis());
            if (asrResultHandler != null) {
                asrResultHandler.notifyVoiceInputEnd();
            }
        } else if ("asr.partial".equals(name)) {
            // A late partial after exit is ignored so it cannot undo the EXIT status.
            if (eventStatus == AsrEventStatus.EXIT) {
                LogUtil.ec(TAG, "asr.exit after,but asr.partial again!");
                return;
            }
            eventStatus = AsrEventStatus.PARTIAL;
            handlePartial(params, data);
        } else if ("asr.cancel".equals(name)) {
            eventStatus = AsrEventStatus.CANCEL;
        } else if ("asr.finish".equals(name)) {
            LogUtil.ic(TAG, "asr.finish" + " eventStatus:" + eventStatus);
            // A late finish keeps EXIT, but its params are still saved for the next exit.
            if (eventStatus == AsrEventStatus.EXIT) {
                LogUtil.ec(TAG, "asr.exit after,but asr.finish again!");
            } else {
                eventStatus = AsrEventStatus.FINISH;
            }
            finishParams = params;
            LogUtil.ic(TAG, "finishParams:" + finishParams);
            // For long ASR the handler is not reset at each finish; asr.long-speech.finish resets
            // it instead.
            if (InterruptConfig.isLongAsr) {    // longAsr asr.finish 不调用reset
                return;
            }
            if (asrResultHandler == null) {
                return;
            }
            asrResultHandler.reset();
        } else if ("asr.long-speech.finish".equals(name)) {
            LogUtil.ic(TAG, "finishParams:" + finishParams);
            if (asrResultHandler == null) {
                return;
            }
            asrResultHandler.reset();
        } else if ("asr.exit".equals(name)) {
            // The handler is released and any stop listener answered before the cancel or finish
            // result is reported.
            eventStatus = AsrEventStatus.EXIT;
            if (asrResultHandler != null) {
                asrResultHandler.release();
            }
            handleAsrExit();
            isAsring = false;
            // A cancel takes priority, so finish params from a cancelled session never produce a
            // result or error.
            if (isCanceled) {
                fireOnCancelAsrSucceed(200, mSn);
                isCanceled = false;
            } else {
                handleAsrFinish(finishParams);        // asr.exit and asr.finish
            }
            // Cleared only after handleAsrFinish so its error text can still include the serial
            // number.
            mSn = "";
            isReceiveDcsResult = false;
        } else {
            LogUtil.wc(TAG, "no match callback event with " + name);
        }
    }

    /**
     * final_result records timing statistics, and third_result carries the dcs payload in data;
     * separately, any result list judged offline is queued for the client.
     */
    private void handlePartial(String params, byte[] data) {
        try {
            JSONObject mJson = new JSONObject(params);
            String resultType = mJson.optString("result_type");
            if ("final_result".equals(resultType)) {
                LogUtil.dc(TAG, "speed_asr_final_result");
                DCSStatisticsImpl.getInstance().setVoiceObjectAsrFinalResultT(mJson.optString("best_result"));
                SpeedInfoUtil.getInstance().addMessage("asr_final_result", System.currentTimeMillis());
            } else if ("third_result".equals(resultType)) {
                handleDcsResult(data);
            } else {
                LogUtil.wc(TAG, "no match resultType with " + resultType);
            }
            // Online results carry origin_result.sn, so only offline recognition lists are queued
            // here.
            if (mJson.optJSONArray("results_recognition") != null && isOfflineAsr(params)) { //在线结果到达后不再回调离线结果
                asrResultQueue.add(mJson);
                handleAsrData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a framed payload: bytes 4 to 11 are read as the type text and the payload starts at
     * byte 12. A 30-byte array gives an 18-byte payload, and arrays of 12 bytes or fewer are
     * ignored.
     */
    private void handleDcsResult(byte[] data) {
        try {
            if (data == null || data.length <= 12) {
                return;
            }
            String type = new String(data, 4, 8);
            // Only frames whose type text contains "dcs" are handed on; others are ignored.
            if (type.contains("dcs")) {
                byte[] copyData = Arrays.copyOfRange(data, 12, data.length);
                if (LogUtil.isOpened(Log.DEBUG)) {
                    String copyStr = new String(copyData, 0, copyData.length);
                    LogUtil.dc(TAG, "dcs: data.length:" + data.length + " type:" + type
                            + " copyData:" + copyStr);
                }

                if (asrResultHandler != null) {
                    // The flag is set only when a handler exists to take the payload.
                    isReceiveDcsResult = true;
                    SpeedInfoUtil.getInstance().addMessage("dcs_result", System.currentTimeMillis());
                    // ASR  上屏
                    asrResultHandler.onAudioData(copyData);

                }
            }
        } catch (Exception e) {
            // Any failure while slicing or handing over is logged, and the event is otherwise
            // dropped.
            e.printStackTrace();
        }
    }

    /**
     * Submits a separate task that empties the queue; the 100 ms poll timeout keeps the loop from
     * blocking indefinitely if another task has already taken the last element.
     */
    private void handleAsrData() {
        if (eventExecutor.isShutdown()) {
            return;
        }
        eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (asrResultQueue.size() > 0) {
                        JSONObject resultJson = asrResultQueue.pollFirst(100, TimeUnit.MILLISECONDS);
                        // Stops as soon as the client is released, leaving the remaining results
                        // in the queue.
                        if (pufferDcsClient.isReleased()) {
                            return;
                        }
                        if (resultJson != null) {
                            pufferDcsClient.parseAsrResult(resultJson, requestBody);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void fireOnTtsData(final String params, final byte[] data, final int offset, final int length) {
        if (asrResultHandler != null) {
            asrResultHandler.onAudioReceived(params, data, offset, length);
        }
    }

    public static void setAsrInputStream(InputStream asrInputStream) {
        AsrEngine.asrInputStream = asrInputStream;
    }

    public static void setRequestStream(InputStream requestStream) {
        AsrEngine.requestStream = requestStream;
    }

    /**
     * Runs the callback directly on the main thread, otherwise posts it to handler; it is cleared
     * after one call so each cancel is answered once.
     */
    private void fireOnCancelAsrSucceed(final int statusCode, final String description) {
        if (cancelAsrListener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ((ICancelResponseListener) cancelAsrListener).onSucceed(statusCode, description);
            cancelAsrListener = null;
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the posted task because a direct call on the main
                    // thread may already have fired and cleared it.
                    if (cancelAsrListener != null) {
                        ((ICancelResponseListener) cancelAsrListener).onSucceed(statusCode, description);
                        cancelAsrListener = null;
                    }
                }
            });

        }

    }

    /**
     * Fixed file name under the PCM directory, so each recording overwrites the previous one.
     */
    private String getPcmFilePath() {
        return FileUtil.getPcmDir()
                + File.separator
                + "AudioAsr.pcm";
    }
}
