/*
 * Sends DuerOS-style requests and routes their responses back to one shared response dispatcher. A
 * request whose payload is ListenStarted goes to the AsrEngine and is identified by the fixed
 * ASR_REQUEST_ID. Every other event is posted as JSON through the EventEngine, and the PushEngine
 * keeps a downlink for server-initiated directives. Each request gets its own handler
 * (AsrEventHandler, EventHandle or the push listener), and each handler builds an
 * ExMultipartParser that forwards directives, audio and attachments to dcsResponseDispatcher. The
 * volatile fields hasSpeakOrListen, isCancelRequested and currDialogRequestId are shared by
 * sendRequest, cancelRequest and the parser callbacks, and most listener notifications are posted
 * to the handler from getHandler().
 */
package com.baidu.duer.dcs.link.puffer.framework;

import android.text.TextUtils;

import com.baidu.duer.dcs.api.AbsDcsClient;
import com.baidu.duer.dcs.api.ICancelResponseListener;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.RequestAttachment;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.SpeakRequestedPayload;
import com.baidu.duer.dcs.devicemodule.textinput.message.TextInputPayload;
import com.baidu.duer.dcs.devicemodule.voiceinput.message.ListenStartedPayload;
import com.baidu.duer.dcs.devicemodule.voiceinput.message.StopListenPayload;
import com.baidu.duer.dcs.http.HttpManager;
import com.baidu.duer.dcs.link.puffer.dispatcher.ExMultipartParser;
import com.baidu.duer.dcs.link.puffer.manager.PufferManager;
import com.baidu.duer.dcs.parser.MultipartParser;
import com.baidu.duer.dcs.tts.TtsToSpeakDirectiveData;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.StatisticsHelper;
import com.baidu.duer.dcs.util.async.AsyncCaller;
import com.baidu.duer.dcs.util.decoder.IDecoder;
import com.baidu.duer.dcs.util.devicemodule.asr.message.HandleAsrResultPayload;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.http.Http1Codec;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.http.HttpResponse;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.DcsRequestBody;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.statistic.DCSStatisticsImpl;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.DeviceUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SpeedInfoUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;
import com.baidu.speech.asr.SpeechEventManager;
import com.baidu.speech.dcs.connection.DumiParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete client built on AbsDcsClient, which supplies getHandler(), the interceptor, connection
 * status and the fire* notifications used here.
 */
public class PufferDcsClient extends AbsDcsClient {
    public static final String TAG = "PufferDcsClient";
    /**
     * Receives output from every parser. It also receives the directives built locally here:
     * HandleAsrResult in parseAsrResult and StopListen in onVoiceInputEnd.
     */
    public final IDcsResponseDispatcher dcsResponseDispatcher;

    /**
     * Set to true by an ASR response that carries a Listen directive, a Speak directive in
     * AUDIO_MPEG format, or audio data while no cancel is pending. Cleared by an audio exception,
     * a finished cancel, an ASR error and ASR completion.
     */
    private volatile boolean hasSpeakOrListen = false;

    private AsrEngine asrEngine;
    private EventEngine eventEngine;
    private PushEngine pushEngine;

    private List<OnAllAsrEventListener> onAllAsrEventListenerListeners;
    private TtsToSpeakDirectiveData mTtsToSpeakDirectiveData;
    /**
     * The single id returned for every ASR request. cancelRequest and endRequest compare against
     * it to route to the AsrEngine, so only one ASR session can be addressed at a time.
     */
    private static final String ASR_REQUEST_ID = "ASR_REQUEST_ID";
    /**
     * Dialog id of the most recent ListenStarted. fireonAsrSuccess compares it with its own dialog
     * id, so a handler from an earlier dialog does not call onSucceed.
     */
    private volatile String currDialogRequestId = "";
    private IDecoder mDecoder;
    private SdkConfigProvider sdkConfigProvider;

    public Http1Codec http1Codec;

    /**
     * The constructor points all six executor fields at one AsyncCaller limited to 10 calls.
     * Shutting down writeExecutor in release therefore stops every one of them.
     */
    public AsyncCaller writeExecutor;
    public AsyncCaller readExecutor;
    public AsyncCaller asrWriteExecutor;
    public AsyncCaller asrReadExecutor;
    public AsyncCaller asrTtsWriteExecutor;
    public AsyncCaller asrTtsReadExecutor;

    /**
     * Set by cancelRequest. Cleared when the cancel completes on the handler, or when a new
     * ListenStarted is sent. While it is set, ASR directives are dropped and onVoiceInputEnd
     * returns early.
     */
    private volatile boolean isCancelRequested;
    /**
     * Passed to startAsr for each new ASR request. A change made through setIsAcceptAudioData
     * affects only requests started afterwards.
     */
    private boolean isAcceptAudioData;

    /**
     * Posts to the handler only when at least one listener is registered. The buffer array is
     * captured by reference and read later on the handler thread, after this method has returned.
     */
    private void fireOnAllAsrEvent(final String revcJson,
                                   final String command, final byte[] buffer, final int offset, final int length) {
        if (null != onAllAsrEventListenerListeners && onAllAsrEventListenerListeners.size() > 0) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The list is a CopyOnWriteArrayList, so this iterator walks a snapshot.
                    // Adding or removing a listener during dispatch neither throws nor changes the
                    // current pass.
                    Iterator<OnAllAsrEventListener> iterator = onAllAsrEventListenerListeners.iterator();
                    while (iterator.hasNext()) {
                        OnAllAsrEventListener onAllAsrEventListener = iterator.next();
                        onAllAsrEventListener.onAllAsrEvent(revcJson, command, buffer, offset, length);
                    }
                }
            });
        }
    }

    /**
     * Unlike fireOnSucceed, this runs on the caller's thread instead of being posted.
     */
    private void fireOnFailed(IResponseListener listener, DcsErrorCode errorCode) {
        if (listener != null) {
            listener.onFailed(errorCode);
        }
    }

    private void fireOnSucceed(final IResponseListener listener, final int httpCode) {
        if (listener != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSucceed(httpCode);
                }
            });
        }
    }

    /**
     * Reports error code 60000 and includes the raw JSON text, which may be null or empty, in the
     * message.
     */
    private void firejasonParseError(String jsonOriginal, IResponseListener listener) {
        if (listener != null) {
            listener.onFailed(new DcsErrorCode(60000, "json Exception origin json:" + jsonOriginal));
        }
    }

    /**
     * Builds a new parser for each request. isAsr is true only for ListenStarted, and only then
     * does the listener update hasSpeakOrListen or drop directives after a cancel. The statistics
     * flag comes from isNeedStatistics.
     */
    private ExMultipartParser getExMultipartParser(final String eventName) {
        final boolean isNeedStatistics = isNeedStatistics(eventName);
        final boolean isAsr = "ListenStarted".equals(eventName);
        ExMultipartParser parser = new ExMultipartParser(mDecoder, isNeedStatistics, new MultipartParser.IMultipartParserListener() {
            @Override
            public void onResponseBody(DcsResponseBody dcsResponseBody) {
                // Response parts that have no directive, such as bare metadata, are ignored.
                if (dcsResponseBody.getDirective() == null) {
                    return;
                }

                LogUtil.wc(TAG, "asr onResponseBody/:" + dcsResponseBody.getDirective().getName());

                // Once cancelRequest has run, remaining directives from the ASR stream are
                // discarded instead of dispatched.
                if (isAsr && isCancelRequested) {
                    LogUtil.wc(TAG, "asr isCancelRequested give up:" + dcsResponseBody.getDirective().getName());
                    return;
                }

                if (isAsr) {
                    if ("Listen".equals(dcsResponseBody.getDirective().getName())) {
                        hasSpeakOrListen = true;
                    }

                    if ("Speak".equals(dcsResponseBody.getDirective().getName())) {
                        // Assumes every Speak directive carries a SpeakPayload. Only the
                        // AUDIO_MPEG format marks that audio output is pending.
                        SpeakPayload speakPayload = (SpeakPayload) dcsResponseBody.getDirective().getPayload();
                        if ("AUDIO_MPEG".equals(speakPayload.format)) {
                            hasSpeakOrListen = true;
                        }
                    }
                }

                dcsResponseDispatcher.onResponseBody(dcsResponseBody);
            }

            @Override
            public void onAudioData(AudioData audioData) {
                // Audio is always forwarded, even after a cancel. Only the flag update below
                // checks the cancel state.
                dcsResponseDispatcher.onAudioData(audioData);
                LogUtil.dc(TAG, "onAudioData-isAsr:" + isAsr + ",isCancelRequested:" + isCancelRequested);

                if (isAsr && !isCancelRequested) {
                    hasSpeakOrListen = true;
                }
            }

            @Override
            public void onParseFailed(String msg) {
                dcsResponseDispatcher.onParseFailed(msg);
            }

            @Override
            public void onAudioException(String error) {
                // An audio exception clears the flag for any kind of request, not only ASR.
                hasSpeakOrListen = false;
                fireOnAudioException(error);
            }

            @Override
            public void onAttachment(String key, String value) {
                dcsResponseDispatcher.onAttachment(key, value);
            }

            @Override
            public void onClose() {

            }
        });
        // Every parser shares the interceptor inherited from the base client.
        parser.setDirectiveInterceptor(interceptor);
        return parser;
    }


    /**
     * sdkConfigProvider must be assigned before loadNetworkConfig runs, because that method reads
     * it for the clientId part of the user-agent string. The engines receive this client and can
     * call back into it.
     */
    public PufferDcsClient(final IDcsResponseDispatcher dcsResponseDispatcher,
                           SdkConfigProvider configProvider,
                           IDecoder decoder,
                           TtsToSpeakDirectiveData ttsData) {
        sdkConfigProvider = configProvider;
        loadNetworkConfig();
        this.dcsResponseDispatcher = dcsResponseDispatcher;
        mDecoder = decoder;
        asrEngine = new AsrEngine(this, getHandler(), configProvider);
        eventEngine = new EventEngine(this);
        pushEngine = new PushEngine(this);
        DumiParams.setLCPid(configProvider.pid());
        onAllAsrEventListenerListeners = new CopyOnWriteArrayList<>();
        mTtsToSpeakDirectiveData = ttsData;
        LogUtil.dc("DcsSdk", "PUFFER-FLAVOR:galdera");
        LogUtil.dc(TAG, "DcsSdk-puffer-sdkbdasr_V3.jar-SdkVersion:4.2.1.1201_car");
        http1Codec = new Http1Codec();
        // One executor named "Puffer" with at most 10 concurrent calls, shared by reads and writes
        // for both events and ASR.
        writeExecutor = new AsyncCaller("Puffer");
        writeExecutor.setMaxCalls(10);
        readExecutor = writeExecutor;
        asrWriteExecutor = writeExecutor;
        asrReadExecutor = writeExecutor;
        asrTtsWriteExecutor = writeExecutor;
        asrTtsReadExecutor = writeExecutor;
    }

    /**
     * Null listeners and listeners already in the list are ignored, so each one is notified at
     * most once per event.
     */
    public void addOnAllAsrEventListener(OnAllAsrEventListener onAllAsrEventListener) {
        if (null != onAllAsrEventListener) {
            if (!onAllAsrEventListenerListeners.contains(onAllAsrEventListener)) {
                onAllAsrEventListenerListeners.add(onAllAsrEventListener);
            }
        }
    }

    /**
     * For the ASR id, the cancel flag is set immediately so that in-flight parser output is
     * dropped, then the engine is asked to cancel. Once the cancel succeeds, a post to the handler
     * resets both flags and notifies the listener. For any other id, success with 200 is reported
     * at once and nothing is cancelled.
     */
    @Override
    public void cancelRequest(String requestId, final IResponseListener listener) {
        if (ASR_REQUEST_ID.equals(requestId)) {
            isCancelRequested = true;
            asrEngine.cancelAsr(new ICancelResponseListener.SimpleCancelResponseListener() {
                @Override
                public void onSucceed(final int httpCode, final String message) {
                    super.onSucceed(httpCode, message);
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            isCancelRequested = false;
                            LogUtil.dc(TAG, "cancelRequest ok:" + hasSpeakOrListen);
                            hasSpeakOrListen = false;
                            // An ICancelResponseListener receives the two-argument callback with
                            // the engine's message. A plain IResponseListener receives only the
                            // HTTP code.
                            if (listener instanceof ICancelResponseListener) {
                                ((ICancelResponseListener) listener).onSucceed(httpCode, message);
                            } else if (listener != null) {
                                listener.onSucceed(httpCode);
                            }
                        }
                    });
                }
            });
        } else {
            if (listener != null) {
                if (listener instanceof ICancelResponseListener) {
                    ((ICancelResponseListener) listener).onSucceed(200, "");
                } else {
                    listener.onSucceed(200);
                }
            }
        }

    }

    /**
     * Marks the client DISCONNECTED right away, without waiting for
     * connectListener.onDisconnected.
     */
    @Override
    public void endConnect() {
        LogUtil.dc(TAG, "endConnect");
        pushEngine.disconnect();
        setConnectionStatus(IConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }


    /**
     * Records the dialog and message ids in SpeedInfoUtil, then creates a new handler, and with it
     * a new parser, for this ASR request.
     */
    private AsrEngine.AsrResultListener getOnAsrEnventListener(DcsRequestBody dcsRequestBody, final String eventName, final String messageId, final String dialogRequestId, final IResponseListener listener) {
        SpeedInfoUtil.getInstance().addMessage("dialogRequestId", dialogRequestId);
        SpeedInfoUtil.getInstance().addMessage("messageId:", messageId);
        return new AsrEventHandler(dcsRequestBody, eventName, messageId, dialogRequestId, listener);
    }

    private EventEngine.EventResponseListener getOnEventListener(final String eventName, final String messageId, final IResponseListener listener) {
        return new EventHandle(eventName, messageId, listener);
    }

    /**
     * For the ASR id, 200 is reported only after the engine signals the end of voice input,
     * whatever the value of isCancel. Any other id is acknowledged immediately.
     */
    @Override
    public void endRequest(String requestId, final IResponseListener listener) {
        if (ASR_REQUEST_ID.equals(requestId)) {
            asrEngine.stopVoiceInput(new AsrEngine.VoiceInputEndListener() {
                @Override
                public void onSucceed(boolean isCancel) {
                    if (listener != null) {
                        listener.onSucceed(200);
                    }
                }
            });

        } else if (listener != null) {
            listener.onSucceed(200);
        }
    }

    @Override
    public boolean hasSpeakOrListenDirective() {
        LogUtil.dc(TAG, "hasSpeakOrListen:" + hasSpeakOrListen);
        return hasSpeakOrListen;
    }

    /**
     * Tells SpeechEventManager to use an external Turbonet engine, configures HttpManager with the
     * speech parameters, then hands HttpManager's engine back. Speech and HTTP traffic therefore
     * share one engine. The user agent has the form "clientId/abc DcsSdk/<sdk> app/2.0", and the
     * clientId segment is left out when the provider is null.
     */
    @Override
    public void loadNetworkConfig() {
        SpeechEventManager.useExternalTurbonetEngine(true);
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.setNetworkConfig(SpeechEventManager.getTurbonetParams());
        StringBuilder sb = new StringBuilder();
        if (this.sdkConfigProvider != null) {

            sb.append("clientId/");
            sb.append(this.sdkConfigProvider.clientId());
            sb.append(" ");
        }
        sb.append("DcsSdk/");
        sb.append("1.7.6.0-4691");
        sb.append(" ");
        sb.append("app/");
        sb.append(DeviceUtil.getVersionName(SystemServiceManager.getAppContext()));
        httpManager.init(HttpConfig.getUserAgent(), sb.toString(),
                "voice-h2.example:443|100|10,voice-h2-alt.example:443|100|10", DcsGlobalConfig.enablePreconn
                , DcsGlobalConfig.enableBdBus
                , "assistant.example|203.0.113.1;203.0.113.2;203.0.113.3,voice-h2.example|203.0.113.4;203.0.113.5;203.0.113.6,");
        SpeechEventManager.setTurbonetEngine(httpManager.getTurbonetEngine());
        LogUtil.dc(TAG, "loadNetworkConfig-end");
    }

    /**
     * Takes the first entry of results_recognition as the query. A result_type of partial_result
     * maps to INTERMEDIATE, final_result maps to FINAL, and anything else leaves the type empty.
     * For example, {"results_recognition":["hello"],"result_type":"final_result"} dispatches
     * HandleAsrResult("hello", "FINAL") on the calling thread. A missing or empty array dispatches
     * nothing.
     */
    public void parseAsrResult(JSONObject payload, DcsRequestBody requestBody) throws JSONException {
        JSONArray result_recognition = payload.optJSONArray("results_recognition");
        String query = "";
        String type = "";
        if (result_recognition != null && result_recognition.length() > 0) {
            query = result_recognition.getString(0);
            if ("partial_result".equals(payload.optString("result_type", ""))) {
                type = "INTERMEDIATE";
            } else if ("final_result".equals(payload.optString("result_type", ""))) {
                type = "FINAL";
            }

            Directive directive = new Directive();
            String dialogRequestId = requestBody.getDialogRequestId();
            // The synthetic directive reuses the request's dialog id, so consumers associate it
            // with the active dialog.
            directive.header = new DialogRequestIdHeader("ai.dueros.device_interface.extensions.asr", "HandleAsrResult", dialogRequestId);
            directive.payload = new HandleAsrResultPayload(query, type);
            directive.fillJsonObjectDirective();

            DcsResponseBody responseBody = new DcsResponseBody();
            responseBody.setDirective(directive);
            dcsResponseDispatcher.onResponseBody(responseBody);
        }
    }


    /**
     * Cancels ASR with no listener, then releases the engines, decoder, TTS data, listeners and
     * the HttpManager and PufferManager instances. The shared executor is shut down last, so the
     * earlier release steps can still submit work.
     */
    @Override
    public void release() {
        super.release();
        LogUtil.ic(TAG, "release");
        asrEngine.cancelAsr(null);
        asrEngine.release();
        pushEngine.destroy();
        eventEngine.destroy();
        mDecoder.release();
        mTtsToSpeakDirectiveData.release();
        onAllAsrEventListenerListeners.clear();
        HttpManager.getInstance().release();
        PufferManager.getInstance().release();
        writeExecutor.shutdown();
    }

    /**
     * Null listeners and listeners that were never added are ignored.
     */
    public void removeOnAllAsrEventListener(OnAllAsrEventListener onEvnetListener) {
        if (null != onEvnetListener) {
            if (onAllAsrEventListenerListeners.contains(onEvnetListener)) {
                onAllAsrEventListenerListeners.remove(onEvnetListener);
            }
        }
    }

    /**
     * Returns ASR_REQUEST_ID for ListenStarted and a random UUID for any other event. Callers pass
     * that id to cancelRequest or endRequest, and a UUID is simply acknowledged there. A
     * ListenStarted request also needs a non-null attachment, because its stream feeds the
     * AsrEngine.
     */
    @Override
    public String sendRequest(DcsRequestBody dcsRequestBody, RequestAttachment attachment,
                              HashMap<String, Object> headerParams, IResponseListener listener) {

        Payload payload = dcsRequestBody.getEvent().getPayload();
        // When asrMode is 1 and there is no access token, the request fails with 50000/50001
        // before anything is sent. ListenStarted still returns the ASR id, so the caller's later
        // end or cancel calls stay consistent.
        if (DcsGlobalConfig.asrMode == 1 && TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.dc(TAG, dcsRequestBody.getEventName() + " event sendRequest AccessToken is null,return !");
            if (listener != null) {
                listener.onFailed(new DcsErrorCode(50000, 50001
                        , dcsRequestBody.getEventName() + "event  AccessToken is null !"));
            }
            if (payload instanceof ListenStartedPayload) {
                return ASR_REQUEST_ID;
            }
            return "";
        }

        fireRequestBodySent(dcsRequestBody);
        String message_id = dcsRequestBody.getMessageId();
        String eventName = dcsRequestBody.getEventName();

        // A new speak, listen or text request stops current TTS playback and interrupts decoding,
        // so the old response does not overlap the new one.
        if (payload instanceof SpeakRequestedPayload || payload instanceof ListenStartedPayload
                || payload instanceof TextInputPayload) {
            mTtsToSpeakDirectiveData.stop();
            mDecoder.interruptDecode();
        }

        if (payload instanceof ListenStartedPayload) {
            // Clears any earlier cancel so that this session's directives are not dropped.
            isCancelRequested = false;
            ListenStartedPayload listenStartedPayload = (ListenStartedPayload) payload;
            boolean isPressAndHold = listenStartedPayload.initiator != null
                    && "PRESS_AND_HOLD".equals(listenStartedPayload.initiator.type);
            // Assumes the ListenStarted event header is a DialogRequestIdHeader. That id becomes
            // the active dialog checked in fireonAsrSuccess.
            currDialogRequestId = ((DialogRequestIdHeader) dcsRequestBody.getEvent()
                    .getHeader()).getDialogRequestId();
            asrEngine.startAsr(dcsRequestBody, attachment.stream, headerParams, isPressAndHold, isAcceptAudioData
                    , getOnAsrEnventListener(dcsRequestBody, eventName, message_id, currDialogRequestId, listener));
            return ASR_REQUEST_ID;

        } else {
            // Non-ASR events are sent as their JSON body. The EventHandle reports the outcome.
            eventEngine.postEvent2(dcsRequestBody.toJsonBody(), getOnEventListener(eventName, message_id, listener));
            return UUID.randomUUID().toString();
        }
    }

    /**
     * Sends a raw JSON event unchanged after checking that it has event.header. The name and
     * messageId, each defaulting to "", are used only for statistics and parsing. An empty string
     * fails with a parse error before the access-token check runs.
     */
    @Override
    public void sendRequest(String jsonOriginal, IResponseListener listener) {
        try {
            if (TextUtils.isEmpty(jsonOriginal)) {
                if (listener != null) {
                    firejasonParseError(jsonOriginal, listener);
                }
                return;
            }
            if (DcsGlobalConfig.asrMode == 1 && TextUtils.isEmpty(HttpConfig.getAccessToken())) {
                LogUtil.wc(TAG, "event sendRequest AccessToken is null,return !");
                if (listener != null) {
                    listener.onFailed(new DcsErrorCode(50000, 50001
                            , "event  AccessToken is null !"));
                }
                return;
            }
            // Text that is not valid JSON throws here and is reported through the catch block as a
            // parse error.
            JSONObject jsonObject = new JSONObject(jsonOriginal);
            JSONObject event = jsonObject.optJSONObject("event");
            if (event == null) {
                LogUtil.ic(TAG, "dcsRequestBody error:" + jsonOriginal);
                if (listener != null) {
                    firejasonParseError(jsonOriginal, listener);
                }
                return;
            }
            JSONObject header = event.optJSONObject("header");
            if (header == null) {
                LogUtil.ic(TAG, "dcsRequestBody error:" + jsonOriginal);
                if (listener != null) {
                    firejasonParseError(jsonOriginal, listener);
                }
                return;
            }
            String eventName = header.optString("name", "");
            String message_id = header.optString("messageId", "");
            eventEngine.postEvent2(jsonOriginal, getOnEventListener(eventName, message_id, listener));

        } catch (JSONException e) {
            e.printStackTrace();
            // firejasonParseError already ignores a null listener.
            firejasonParseError(jsonOriginal, listener);
        }
    }

    public void setIsAcceptAudioData(boolean isAcceptAudioData) {
        this.isAcceptAudioData = isAcceptAudioData;
    }

    /**
     * Without an access token, the client reports DISCONNECTED and does not try to connect.
     * Otherwise the CONNECTED status arrives later through connectListener.
     */
    @Override
    public void startConnect() {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            LogUtil.dc(TAG, "startConnect-accessToken is null");
            setConnectionStatus(IConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            return;
        }
        LogUtil.dc(TAG, "startConnect");
        pushEngine.connect3();
    }

    /**
     * Statistics are collected for ListenStarted, TextInput, and any event that StatisticsHelper
     * treats as a click event.
     */
    private boolean isNeedStatistics(String eventName) {
        if (eventName.equals("ListenStarted")) {
            return true;
        } else if (eventName.equals("TextInput")) {
            return true;
        } else if (StatisticsHelper.getInstance().isClickEvent(eventName)) {
            return true;
        }
        return false;
    }

    /**
     * Receives every raw ASR event, together with its JSON, command and audio slice, on the
     * handler thread.
     */
    public interface OnAllAsrEventListener {
        void onAllAsrEvent(String revcJson, String command, byte[] buffer, int offset, int length);
    }

    /**
     * Implemented by connectListener below, which maps each callback to a connection status.
     */
    public interface ConnectListener {
        public void onConnected();

        public void onDisconnected(String errorInfo);
    }

    /**
     * Tracks one ASR request. Completion needs both isExit, set by onResponseEnd, and
     * isParseFinish, set by onHttpResponse; in offline ASR mode isExit alone is enough. Whichever
     * of the two calls comes second triggers onSucceed, and the AtomicBooleans carry those flags
     * between the separate callbacks.
     */
    public class AsrEventHandler implements AsrEngine.AsrResultListener {
        private DcsRequestBody dcsRequestBody;
        private IResponseListener listener;
        private String eventName;
        private String messageId;
        private String dialogRequestId;
        private AtomicBoolean isExit = new AtomicBoolean(false);
        private AtomicBoolean isParseFinish = new AtomicBoolean(false);
        public volatile ExMultipartParser asrEventParser = null;

        public AsrEventHandler(DcsRequestBody dcsRequestBody, String eventName, String messageId
                , String dialogRequestId, IResponseListener listener) {
            this.dcsRequestBody = dcsRequestBody;
            this.eventName = eventName;
            this.messageId = messageId;
            this.dialogRequestId = dialogRequestId;
            this.listener = listener;
            asrEventParser = getExMultipartParser(eventName);
        }

        /**
         * Builds the StopListen directive with this handler's dialog id, not the currently active
         * one.
         */
        private Directive createStopListenDirective() {
            DialogRequestIdHeader header = new DialogRequestIdHeader("ai.dueros.device_interface.voice_input", "StopListen", dialogRequestId);
            StopListenPayload payload = new StopListenPayload();
            Directive directive = new Directive();
            directive.header = header;
            directive.payload = payload;
            directive.fillJsonObjectDirective();
            return directive;
        }

        /**
         * On the handler thread, turns the error JSON into DcsErrorCode(10000, sub_error, desc,
         * raw). Text that is not JSON yields a default DcsErrorCode. For example,
         * {"sub_error":3101,"desc":"x"} fails with subcode 3101 and is reported under category
         * "304". Codes other than 7001 and 3101 are reported under "301".
         */
        private void doError(final String errorMessage) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        DcsErrorCode errorCode = new DcsErrorCode();
                        try {
                            LogUtil.dc(TAG, "errorMessage:" + errorMessage);
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int error_code = jsonObject.optInt("sub_error");
                            String error_msg = jsonObject.optString("desc", "");
                            errorCode = new DcsErrorCode(10000, error_code, error_msg, errorMessage);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listener.onFailed(errorCode);
                    }
                    hasSpeakOrListen = false;
                    // sub_error is parsed again here because the first parse runs only when a
                    // listener exists, while the statistics report must run in every case.
                    int AsrErrorCode = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(errorMessage);
                        AsrErrorCode = jsonObject.optInt("sub_error");
                    } catch (Exception e) {
                    }
                    String requestedEventName = dcsRequestBody.getEventName();
                    if (AsrErrorCode == 7001 || AsrErrorCode == 3101) {
                        DCSStatisticsImpl.getInstance().reportError("304", messageId,
                                requestedEventName, -1, errorMessage,
                                104, AsrErrorCode);
                    } else {
                        DCSStatisticsImpl.getInstance().reportError("301", messageId, requestedEventName, "-1", errorMessage,
                                104, AsrErrorCode);
                    }

                }
            });
        }

        /**
         * Example: if onResponseEnd runs first, isParseFinish is still false, so nothing is
         * posted. When onHttpResponse finishes, both flags are true and success is posted. Setting
         * listener to null afterwards keeps a later call from reporting twice. A handler from a
         * stale dialog does not notify its listener but still clears hasSpeakOrListen.
         */
        public void fireonAsrSuccess() {
            LogUtil.dc(TAG, "isExit = " + isExit + ", isParseFinish " + isParseFinish);
            if (isExit.get() && (isParseFinish.get() || DcsGlobalConfig.isOfflineAsr)) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && currDialogRequestId.equals(dialogRequestId)) {
                            listener.onSucceed(200);
                            listener = null;
                        } else {
                            LogUtil.dc(TAG, "Listener is null or not the activeDialogId.");
                        }
                        hasSpeakOrListen = false;
                    }
                });
            }
        }

        @Override
        public void onAllAsrEvent(String revcJson, String command, byte[] buffer, int offset, int length) {
            fireOnAllAsrEvent(revcJson, command, buffer, offset, length);
        }

        /**
         * Does nothing; a cancel outcome is reported through cancelRequest's listener instead.
         */
        public void onAsrCancel(String canceMessage) {
        }

        /**
         * Expects JSON with integer "volume" and "volume-percent" fields. If either is missing or
         * the JSON is malformed, the error is only printed and no volume is reported.
         */
        @Override
        public void onAsrVolume(String volume) {
            try {
                JSONObject jsonObject = new JSONObject(volume);
                int volume2 = jsonObject.getInt("volume");
                int volumePercent = jsonObject.getInt("volume-percent");
                fireVolume(volume2, volumePercent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Streamed audio is decoded by this request's own parser, so it stays tied to this
         * request's dialog.
         */
        @Override
        public void onAudioResponse(DcsStream stream, String eventName, InputStream inputStream) {
            asrEventParser.handleAudioStream(stream, eventName, inputStream);
        }

        /**
         * For sub_error 10004, the ASR is cancelled first and the error is reported only after
         * that cancel succeeds. All other errors are reported right away.
         */
        @Override
        public void onError(final String errorMessage) {
            int AsrErrorCode = 0;
            try {
                LogUtil.dc(TAG, "errorMessage:" + errorMessage);
                JSONObject jsonObject = new JSONObject(errorMessage);
                AsrErrorCode = jsonObject.optInt("sub_error");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (10004 == AsrErrorCode) {
                // wait for the cancel to finish before reporting the error
                asrEngine.cancelAsr(new ICancelResponseListener.SimpleCancelResponseListener() {
                    @Override
                    public void onSucceed(int httpCode, String message) {
                        super.onSucceed(httpCode, message);
                        doError(errorMessage);
                    }
                });
            } else {
                doError(errorMessage);
            }
        }

        @Override
        public void onHttpResponse(HttpResponse response) {
            try {
                // The true flag marks this as an ASR response. A success statistic is recorded
                // only when the parser confirms that the ASR result was parsed.
                asrEventParser.parseUpLinkResponse(response, true);
                if (response.statusLine.code == 204 || response.statusLine.code == 200) {
                    if (asrEventParser != null) {
                        if (asrEventParser.isAsrParseSuccess()) {
                            DCSStatisticsImpl.getInstance().reportSuccess(messageId, eventName);
                        }
                    }
                } else {
                    // Any status other than 200 or 204 is reported as a failure with sub-code
                    // 3113.
                    DCSStatisticsImpl.getInstance().reportError("301", messageId,
                            eventName, "" + response.statusLine.code, "status code is " + response.statusLine.code,
                            104, 3113);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The flag is set even after an IOException, so completion can still be reached
                // once onResponseEnd arrives.
                isParseFinish.set(true);
                fireonAsrSuccess();
            }
        }

        /**
         * Marks the end of the engine's response. Success fires once parsing has also finished.
         */
        @Override
        public void onResponseEnd() {
            isExit.set(true);
            fireonAsrSuccess();
        }

        /**
         * When a cancel is pending, neither StopListen nor the voice-end notification is sent.
         * Otherwise StopListen is dispatched before fireVoiceEnd, so the dispatcher learns that
         * listening stopped before voice-end listeners run.
         */
        @Override
        public void onVoiceInputEnd() {
            LogUtil.dc(TAG, "speed_asr_vad_end");
            if (isCancelRequested) {
                LogUtil.wc(TAG, "asr isCancelRequested  ing return!");
                return;
            }
            // hand the dispatcher a locally built StopListen directive
            if (null != dcsResponseDispatcher) {
                DcsResponseBody dcsResponseBody = new DcsResponseBody();
                dcsResponseBody.setDirective(createStopListenDirective());
                dcsResponseDispatcher.onResponseBody(dcsResponseBody);
            }
            fireVoiceEnd();
        }
    }

    /**
     * Tracks one non-ASR event request. Failures reach the listener only through
     * onEventResponseFailed or onParseFailed, while onHttpResponse always ends by reporting
     * success.
     */
    public class EventHandle implements EventEngine.EventResponseListener {
        private String messageId;
        private String eventName;
        private IResponseListener listener;
        public volatile ExMultipartParser eventParser = null;

        public EventHandle(String eventName, String messageId, IResponseListener listener) {
            this.messageId = messageId;
            this.eventName = eventName;
            this.listener = listener;
            eventParser = getExMultipartParser(eventName);
        }

        @Override
        public void onAudioResponse(DcsStream stream, String eventName, InputStream inputStream) {
            eventParser.handleAudioStream(stream, eventName, inputStream);
        }

        /**
         * Records the error with its sub-code, once as text and once as a number, then notifies
         * the listener synchronously.
         */
        @Override
        public void onEventResponseFailed(DcsErrorCode error) {
            DCSStatisticsImpl.getInstance().reportError("301", messageId,
                    eventName, "" + error.subError, error.errorMsg
                    , 104, error.subError);
            fireOnFailed(listener, error);
        }

        @Override
        public void onHttpResponse(HttpResponse response) {
            LogUtil.dc(TAG, "onHttpResponse");

            try {
                // The false flag marks this as a non-ASR response. Directives go to the dispatcher
                // through the parser listener.
                eventParser.parseUpLinkResponse(response, false);
                if (response.statusLine.code == 200 || response.statusLine.code == 204) {
                    DCSStatisticsImpl.getInstance().reportSuccess(messageId, eventName);
                } else {
                    DCSStatisticsImpl.getInstance().reportError("301", messageId,
                            eventName, "" + response.statusLine.code, "status code is " + response.statusLine.code,
                            104, 3113);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including a non-2xx status and an IOException, so the caller
                // always receives onSucceed(200) from this method.
                fireOnSucceed(listener, 200);
            }
        }

        @Override
        public void onParseFailed(DcsErrorCode error) {
            // Reported synchronously on the parser's thread, not posted.
            fireOnFailed(listener, error);
        }


    }

    /**
     * Handles downlink pushes. Each 200 response gets a new parser under the name "directives",
     * which is never treated as ASR, and any other status is ignored.
     */
    public PushEngine.OnPushListener onPushListener = new PushEngine.OnPushListener() {
        String messageId = "";
        String eventName = "directives";

        @Override
        public void onHttpResponse(HttpResponse response) {

            try {
                if (response.statusLine.code == 200) {
                    ExMultipartParser parser = getExMultipartParser(eventName);
                    parser.parseUpLinkResponse(response, false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Maps push connection results directly onto the client's connection status.
     */
    public final ConnectListener connectListener = new ConnectListener() {
        @Override
        public void onConnected() {
            LogUtil.dc(TAG, "getDirectives onSucceed");
            setConnectionStatus(IConnectionStatusListener.ConnectionStatus.CONNECTED);
        }

        @Override
        public void onDisconnected(String errorInfo) {
            LogUtil.dc(TAG, "getDirectives onFailed，" + errorInfo);
            setConnectionStatus(IConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    };
}
