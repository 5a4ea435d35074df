/*
 * Handles voice-output directives by turning Speak directives into local TTS playback and passing
 * SetVoice directives on to VoiceLogicBus. handleDirective chooses a text path or an audio-stream
 * path, and the doSpeak overloads hand the data to the shared ITtsTool, always with the single
 * mTtsPlayCallback. That callback updates mSpeechState, which clientContext reports, and posts
 * dialog-state, EventBus and DCS events. On finish or error it schedules speechFinish, which reads
 * isOffline, isDuoLun, isFinishDuolun and currentSpeakText, all set earlier by handleDirective, to
 * reopen listening or close the conversation, and then unblocks the response dispatcher.
 */
package com.baidu.che.codriver.module.carlife;

import android.text.TextUtils;

import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.dcs.module.DcsVoiceOutputDeviceModule;
import com.baidu.che.codriver.dcs.payload.SpeakerPayLoad;
import com.baidu.che.codriver.interrupt.AsrStatusMachine;
import com.baidu.che.codriver.interrupt.DialogMachineState;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.bluetoothphone.GaldeRaPhoneManagerProxy;
import com.baidu.che.codriver.module.carlife.event.SpeechFinishEvent;
import com.baidu.che.codriver.module.carlife.event.SpeechStartEvent;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.module.swan.event.TTSFinishEvent;
import com.baidu.che.codriver.module.swan.event.TTSPostionEvent;
import com.baidu.che.codriver.module.swan.event.TtsStartEvent;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.framework.InternalApi;
import com.baidu.duer.dcs.framework.VoiceRequest;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GalderaTtsDeviceModule extends DcsVoiceOutputDeviceModule {
    public static final String TAG = "GalderaTtsDeviceModule";
    private String mToken;
    /**
     * Parsed from the rawPayload of each Speak directive. optBoolean yields false when the key is
     * absent, and a JSON parse failure leaves the previous value in place.
     */
    private boolean isOffline = false;
    //多轮指令
    private boolean isDuoLun = false;
    /**
     * Reset to false for each TEXT Speak that gets past the voice-help check, and set from outside
     * through setFinishDuolun. While it is true, speechFinish will not reopen listening in the
     * offline multi-turn case.
     */
    private boolean isFinishDuolun = false;
    /**
     * A Speak directive whose dialogRequestId equals this value is dropped. It starts as "none",
     * so at first only a directive carrying that exact id matches. An empty or null value turns
     * the check off.
     */
    private String mIgnoreDialogId = "none";
    //促发权限申请弹层的指令
    private String permissionStr = "未获取到通讯录权限，请在手机上授权";
    private static final String[] questionText = new String[]{"为你找到相关问答", "以下内容来自"};

    public GalderaTtsDeviceModule(BaseAudioInput audioInput,
                                  IChannelMediaPlayer mediaPlayer,
                                  IMessageSender messageSender) {
        super(audioInput, mediaPlayer, messageSender);
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        LogUtil2.i(TAG, "handleDirective1 = " + directive);
        String name = directive.getName();
        // Other directive names go to the superclass, except SetVoice, which is forwarded
        // unchanged.
        if (DirectiveNames.SPEAK.equals(name)) {
            // Gives "" when the directive has no header or no dialogRequestId. Because the check
            // below skips an empty ignore id, an empty dialog id is only matched when the ignore
            // id is also empty, and then the check is off.
            String dialogId = getDialogIdFromDirective(directive);
            LogUtil2.i(TAG, "currentDialogId = " + dialogId + " ignoreId = " + mIgnoreDialogId);
            //忽略被标记对话的播报
            if (!TextUtils.isEmpty(mIgnoreDialogId) && TextUtils.equals(dialogId, mIgnoreDialogId)) {
                return;
            }
            ITtsTool ttsTool = CarLifeAudioTool.getInstance().getTtsTool();
            try {
                JSONObject obj = new JSONObject(directive.rawPayload);
                isOffline = obj.optBoolean("isOffline");
                LogUtil2.d(TAG, "是否是离线：" + isOffline);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The payload is assumed to be a SpeakPayload. The token is stored before the format
            // is checked, so clientContext reports it for text and stream speech alike.
            SpeakPayload payload = (SpeakPayload) directive.payload;
            mToken = payload.token;
            if ("TEXT".equals(payload.format)) {
                LogUtil2.d(TAG, "tts::<voiceout>文本类型 本地播报 " + payload.content);
                String content = payload.content;
                currentSpeakText = payload.content;
                // Content that contains the voice-help phrase is swapped for a fixed fallback
                // prompt. The early return skips the isFinishDuolun reset and multi-turn detection
                // for this directive.
                if (!TextUtils.isEmpty(content)
                        && content.contains("为你找到如下语音帮助")) {
                    currentSpeakText = "小度还没学会，试试说其他指令";
                    doSpeak("小度还没学会，试试说其他指令");
                    return;
                }
                isFinishDuolun = false;
                // When GalderaTtsIgnore rejects the content, nothing is spoken and no callbacks
                // fire. currentSpeakText still holds the raw content.
                if (!GalderaTtsIgnore.needIgnore(content)) {
                    //判断是否是多轮指令
                    isDuoLun = DuoLunHelper.getInstance().isDuoLun(payload.content);
                    content = DuoLunHelper.formatContent(content);
                    LogUtil2.d(TAG, "tts::<voiceout> out 文本类型 本地播报 " + content + ",isDuoLun>>>" + isDuoLun);
                    showPhonePermissionDialog(content);
                    currentSpeakText = content;
                    doSpeak(content);
                }
            } else {
                LogUtil2.d(TAG, "tts::<voiceout>文本类型 本地播报 " + payload.content);
                // Streamed audio plays only when the current speaker is online and the tool's last
                // post-event state is true. Otherwise text, if present, is spoken by the local
                // speaker. With no text, any ongoing speech is stopped and the stream is played.
                if (ttsTool.isCurrentSpeakerOnline() && ttsTool.getLastTtsPostEventState()) {
                    doSpeak(payload.dcsStream);
                } else {
                    if (!TextUtils.isEmpty(payload.content)) {
                        LogUtil2.d(TAG, "tts::<voiceout>离线发音人 本地播报 " + payload.content);
                        doSpeak(payload.content);
                    } else {
                        LogUtil2.d(TAG, "tts::<voiceout>DCS播报");
                        ttsTool.stop();
                        doSpeak(payload.dcsStream);
                    }

                }
            }
        } else if (DirectiveNames.SET_VOICE.equals(name)) {
            VoiceLogicBus.getInstance().sendDcsToGaldeRa(directive);
        } else {
            super.handleDirective(directive);
        }
    }

    /**
     * 触发权限申请弹层的指令
     *
     * @param tts 语音播报的文本
     */
    private void showPhonePermissionDialog(String tts) {
        // Only an exact match triggers this. It clears the multi-turn flag and asks the phone side
        // for contact permission. speechFinish later recomputes isDuoLun from currentSpeakText.
        if (permissionStr.equals(tts)) {
            setDuoLun(false);
            GaldeRaPhoneManagerProxy.getInstance().requestContactAuthority();
        }
    }

    /**
     * Joins the queued chunks in head-to-tail order into one array and speaks it in a single call.
     * For example, chunks of 3 and 5 bytes become an 8-byte buffer. The chunks are iterated, not
     * taken, so the queue keeps them. A null or empty queue returns before speaking, so no
     * callback fires and mSpeechState stays as it was. mCallback is not touched, so an earlier
     * caller's callback still gets these events.
     */
    private void doSpeak(DcsStream dcsStream) {
        LinkedBlockingDeque<byte[]> stream = dcsStream.dataQueue;
        if (stream == null || stream.isEmpty()) {
            LogUtil2.e(TAG, "No tts data to speak");
            return;
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        for(byte[] buffer : stream) {
            byteStream.write(buffer,0,buffer.length);
        }
        byte[] output = byteStream.toByteArray();
        CarLifeAudioTool.getInstance().getTtsTool().speak(output, mTtsPlayCallback);

        try {
            byteStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null clears any callback that an earlier doSpeak(String, callback) caller installed.
     */
    public void doSpeak(String tts) {
        doSpeak(tts, null);
    }

    /**
     * mCallback is read when events arrive, so events go to whichever callback the most recent
     * doSpeak call set. Speech always starts on the main handler after a delay: 500 ms on the two
     * special vehicle channels and 800 ms otherwise while GaldeRaSdk is connected, and 150 ms when
     * it is not connected.
     */
    public void doSpeak(final String tts, ITtsTool.TtsPlayCallback callback) {
        LogUtil2.d(TAG, "doSpeak text:", tts, ", callback:", callback);
        mCallback = callback;

        final ITtsTool ttsTool = CarLifeAudioTool.getInstance().getTtsTool();
        if(GaldeRaSdk.getInstance().isConnected()) {
            ThreadManager.getInstance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ttsTool.speak(tts, mTtsPlayCallback);
                }
            }, isSpecialProcessVehicleChannel() ? 500 : 800);
        } else {
            ThreadManager.getInstance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ttsTool.speak(tts, mTtsPlayCallback);
                }
            }, 150);
        }
    }

    private ITtsTool.TtsPlayCallback mCallback;
    /**
     * The one listener handed to the TTS tool for every utterance. Each event is forwarded to
     * mCallback first, and then this module's own state and events are updated.
     */
    private ITtsTool.TtsPlayCallback mTtsPlayCallback = new ITtsTool.TtsPlayCallback() {
        @Override
        public void onSpeechFinish() {
            if (mCallback != null) {
                mCallback.onSpeechFinish();
            }
            // Finish and error take the same path: the state becomes FINISHED, the finish event is
            // uploaded on the callback's thread, and speechFinish is scheduled on the main
            // handler.
            mSpeechState = SpeechState.FINISHED;
            uploadSpeechFinishEvent();
            speechFinishInMainThread();
        }

        @Override
        public void onSpeechStart() {
            if (mCallback != null) {
                mCallback.onSpeechStart();
            }
            LogUtil2.d(TAG, "onSpeechStart()");
            // Car-side recording is stopped while speaking, but only when wake-up is disabled.
            if (CarLifeModuleProxy.getInstance().isDisableWakeUp()) {
                CarLifeModuleProxy.getInstance().stopCarRecord();
            }
            LogUtil2.d(TAG, "tts::<is>onSpeechStart: " + DialogMachineState.iStatusMachine);
            DialogMachineState.switchState(1);
            // The SPEAKING dialog state is fired only when the SDK exists and its voice request is
            // a VoiceRequest. Otherwise the step is skipped.
            if (VrManager2.getInstance().getDcsSdk() != null && VrManager2.getInstance().getDcsSdk().getVoiceRequest() instanceof VoiceRequest) {
                ((VoiceRequest) VrManager2.getInstance().getDcsSdk().getVoiceRequest()).fireDialogState(
                        IDialogStateListener.DialogState.SPEAKING);
            }
            mSpeechState = SpeechState.PLAYING;
            uploadSpeechStartEvent();
            postTTSStartEvent();
        }

        // Synthesized audio chunks are ignored and not forwarded to mCallback.
        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData,
                                            int audioDataLen, int progress) {

        }

        @Override
        public void onSpeechProgressChanged(String text, int progress) {
            if (mCallback != null) {
                mCallback.onSpeechProgressChanged(text, progress);
            }
            postTTSProgressEvent(text, progress);
        }

        @Override
        public void onError(int error, String errorDescription) {
            if (mCallback != null) {
                mCallback.onError(error, errorDescription);
            }
            LogUtil2.e(TAG, "tts::<is>onError: " + error + ", " + errorDescription);
            mSpeechState = SpeechState.FINISHED;
            uploadSpeechFinishEvent();
            speechFinishInMainThread();
        }
    };

    /**
     * Runs the upload on the shared executor, so the start callback does not wait for the network
     * response. Results are only logged.
     */
    private void uploadSpeechStartEvent() {
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SpeechStartEvent event = SpeechStartEvent.obtain();
                VrManager2.getInstance().postEvent(event, new IResponseListener() {
                    @Override
                    public void onSucceed(int statusCode) {
                        LogUtil2.i(TAG, "uploadSpeechStartEvent success, code=" + statusCode);
                    }

                    @Override
                    public void onFailed(DcsErrorCode error) {
                        LogUtil2.e(TAG, String.format(Locale.getDefault(),
                                "failed, errCode=%d, errMsg=%s",
                                error.error, error.errorMsg));
                    }

                    @Override
                    public void onCancel(String reason) {
                        LogUtil2.i(TAG, "caneled, msg=" + reason);
                    }
                });
            }
        });
    }

    /**
     * Package-private. It holds the text being spoken, or the fallback prompt, and speechFinish
     * uses it to decide multi-turn handling. It is cleared after listening is reopened offline.
     */
    String currentSpeakText = "";

    /**
     * Unlike the start upload, this posts on the calling thread, which is the TTS callback thread.
     * Results are only logged.
     */
    private void uploadSpeechFinishEvent() {
        SpeechFinishEvent event = SpeechFinishEvent.obtain();
        VrManager2.getInstance().postEvent(event, new IResponseListener() {
            @Override
            public void onSucceed(int statusCode) {
                LogUtil2.i(TAG, "uploadSpeechFinishEvent success, code=" + statusCode);
            }

            @Override
            public void onFailed(DcsErrorCode error) {
                LogUtil2.e(TAG, String.format(Locale.getDefault(),
                        "failed, errCode=%d, errMsg=%s",
                        error.error, error.errorMsg));
            }

            @Override
            public void onCancel(String reason) {
                LogUtil2.i(TAG, "canceled, msg=" + reason);
            }
        });
    }

    @Override
    public ClientContext clientContext() {
        Header header = new Header("ai.dueros.device_interface.voice_output", "SpeechState");
        ITtsTool tts = CarLifeAudioTool.getInstance().getTtsTool();
        int speakerID = tts.getCurrentSpeakerID();
        SpeakerPayLoad payLoad = new SpeakerPayLoad(mToken, 0, speakerID, mSpeechState.name());
        return new ClientContext(header, payLoad);
    }

    /**
     * Assembles the module from the SDK's audio input, its message sender, and the voice-output
     * player that the internal provider derives from the builder's speaker player.
     */
    public static GalderaTtsDeviceModule create(DcsSdkImpl dcsSdk) {
        InternalApi internalApi = dcsSdk.getInternalApi();

        IChannelMediaPlayer voiceOutputMediaPlayer = (IChannelMediaPlayer) internalApi.getDcsInternalProvider()
                .getVoiceOutputMediaPlayer(dcsSdk.getBuilder().getSpeakerMediaPlayer());
        GalderaTtsDeviceModule ttsDeviceModule = new GalderaTtsDeviceModule(
                dcsSdk.getAudioInput(), voiceOutputMediaPlayer,
                internalApi.getMessageSender());

        return ttsDeviceModule;
    }

    /**
     * 发送语音播报开始事件
     */
    private void postTTSStartEvent() {
        // Each event is stamped with the dialog request id active when it is posted, so listeners
        // can match start and finish events to a dialog.
        TtsStartEvent event = new TtsStartEvent();
        String dialogId = VrManager2.getInstance().getDialogRequestIdHandler()
                .getActiveDialogRequestId();
        event.dialogId = dialogId;
        EventBus.getDefault().post(event);

    }

    /**
     * 发送语音播报进度
     */
    private void postTTSProgressEvent(String text, int progress) {
        LogUtil2.i(TAG, "content " + text + ", progress " + progress);
        EventBus.getDefault().post(new TTSPostionEvent(progress, 0, -1));
    }

    /**
     * 发送语音播报完成事件
     */
    private void postTTSFinishEvent() {
        TTSFinishEvent event = new TTSFinishEvent();
        String dialogId = VrManager2.getInstance().getDialogRequestIdHandler()
                .getActiveDialogRequestId();
        event.dialogId = dialogId;
        EventBus.getDefault().post(event);
    }

    private void speechFinishInMainThread() {
        // Waits 400 ms before running speechFinish, or 800 ms on the special vehicle channels,
        // matching the longer start delay that doSpeak uses for those channels.
        int delay = 400;
        if(isSpecialProcessVehicleChannel()){
            delay = 800;
        }
        ThreadManager.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                speechFinish();
            }
        }, delay);
    }


    public boolean isSpecialProcessVehicleChannel(){
        // True only for these two exact channel strings.
        if(CommonParams.vehicleChannel.getVehicleChannel().equals("20032118")
                ||CommonParams.vehicleChannel.getVehicleChannel().equals("20672100")){
            return true;
        }
        return false;
    }

    /**
     * 语音播报结束后更新对话状态
     */
    private void speechFinish() {
        LogUtil2.d(TAG, "tts::<is>onSpeechFinish: " + DialogMachineState.iStatusMachine);
        // When the speak-or-listen condition holds and the active dialog id is still active, only
        // a log is written. Otherwise, if a voice request exists, the dialog state is resolved and
        // multi-turn handling runs. In every case the response dispatcher is unblocked at the end.
        DialogMachineState.switchState(2);
        postTTSFinishEvent();
        LogUtil2.d(TAG, "hasSpeakOrListen()>>>>" + VrManager2.getInstance().hasSpeakOrListen());
        if ((VrManager2.getInstance().hasSpeakOrListen() && DialogRequestIdHandler.getInstance().isActiveDialogRequestId(DialogRequestIdHandler.getInstance().getActiveDialogRequestId()))) {
            LogUtil2.d(TAG, "tts::<is>分发延迟指令");
        } else {
            if (VrManager2.getInstance().getDcsSdk() != null && VrManager2.getInstance().getDcsSdk().getVoiceRequest() != null) {
                // This cast assumes the SDK's voice request is a VoiceRequest.
                VoiceRequest request = (VoiceRequest) VrManager2.getInstance().getDcsSdk().getVoiceRequest();
                LogUtil2.d(TAG, "tts::<is>没有延迟指令了 " + request.getCurrentDialogState() + ", " + DialogMachineState.isIdle());
                if (DialogMachineState.isIdle()) {
                    request.fireDialogState(IDialogStateListener.DialogState.IDLE);
                } else {
                    // When the machine is busy but not in an ASR state, the dialog is forced to
                    // IDLE and the conversation is closed. During ASR it is left open.
                    if (!(DialogMachineState.iStatusMachine instanceof AsrStatusMachine)) {
                        request.fireDialogState(IDialogStateListener.DialogState.IDLE);
                        PresenterManager.getInstance().getConversationPresenter().closeConversation(4);
                    }
                }
                // The flag is recomputed from the spoken text, which overrides earlier setDuoLun
                // calls. The offline case then reopens VR and listening only when the directive
                // was offline, the text is multi-turn and the multi-turn round has not been marked
                // finished.
                isDuoLun = DuoLunHelper.getInstance().isDuoLun(currentSpeakText);
                LogUtil2.d(TAG, "isDuoLun>>>" + isDuoLun);
                if (isOffline && isDuoLun && !isFinishDuolun) {
                    LogUtil2.d(TAG, "是离线切且是多伦");
                    IConversationPresenter prsenter = PresenterManager.getInstance().getConversationPresenter();
                    if (!prsenter.isXiaoduVrHandler()) {
                        prsenter.openDialog("");
                    }
                    prsenter.openVr();
                    prsenter.onAsrListen();
                    currentSpeakText = "";
                } else {
                    // The presenter is cast to the concrete ConversationPresenter to read its
                    // listen state. The conversation closes only when the text is not multi-turn,
                    // nothing is listening, and DuoLunHelper does not ask to keep it.
                    ConversationPresenter prsenter = (ConversationPresenter) PresenterManager.getInstance().getConversationPresenter();
                    if (!isDuoLun && !prsenter.getListenState() && !DuoLunHelper.getInstance().needKeepConversation(currentSpeakText)) {
                        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                    }
                }
            }
        }
        //告诉反控线程、tts播放结束
        if (VrManager2.getInstance().getDcsSdk() != null && VrManager2.getInstance().getDcsSdk().getInternalApi() != null
                && VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider() != null && VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider().getResponseDispatcher() != null) {

            // Runs after either branch above, as long as every link in the SDK chain is non-null.
            VrManager2.getInstance().getDcsSdk().getInternalApi().getDcsInternalProvider().getResponseDispatcher().unBlockWithDialogIdThread();

        }
    }


    interface DirectiveNames {
        String SPEAK = "Speak";
        String SET_VOICE = "SetVoice";
    }

    /**
     * Looks up the module registered under the voice_output namespace. Returns null, after
     * logging, when that module is missing or of another type, so callers must check for null.
     */
    public static GalderaTtsDeviceModule get() {
        BaseDeviceModule deviceModule = VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.voice_output");
        if (deviceModule instanceof GalderaTtsDeviceModule) {
            return (GalderaTtsDeviceModule) deviceModule;
        } else {
            LogUtil2.e(TAG, "未能获取到 GalderaTtsDeviceModule");
        }

        return null;
    }

    /**
     * Exposes the last multi-turn decision, whether from handleDirective, setDuoLun or
     * speechFinish.
     */
    public boolean needProcessListen() {
        return isDuoLun;
    }

    /**
     * Written from the TTS callbacks and read by clientContext. Marking it volatile makes each
     * read see the latest write across threads.
     */
    private volatile SpeechState mSpeechState = SpeechState.FINISHED;

    public void setIgnoreId(String id) {
        LogUtil2.i(TAG, "setIgnoreId = " + id);
        mIgnoreDialogId = id;
    }

    public void setDuoLun(boolean isDuoLun) {
        this.isDuoLun = isDuoLun;
    }

    public void setFinishDuolun(boolean isFinishDuolun) {
        this.isFinishDuolun = isFinishDuolun;
    }

    private String getDialogIdFromDirective(Directive directive) {
        String dialogId = "";
        LogUtil2.i(TAG, "getDialogIdFromDirective = " + directive);
        if (directive != null && directive.jsonObjectDirective != null) {

            JSONObject header = directive.jsonObjectDirective.optJSONObject("header");
            if (header != null) {
                dialogId = header.optString("dialogRequestId");
            }

        }
        return dialogId;
    }

    public enum SpeechState {
        PLAYING,
        FINISHED
    }
}
