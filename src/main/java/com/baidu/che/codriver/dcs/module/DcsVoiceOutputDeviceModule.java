/*
 * Handles the voice-output directives of the speech service. For each Speak, it decides whether
 * the reply is voiced by the local TTS engine or handed to the base module's player. Text from
 * "asr.tts-result" events is cached in ttsText by the listener registered in the constructor, and
 * the next Speak consumes it. SetVoice directives change the speaker or speed through the
 * DcsTTSManager singleton and then report back through notifySpeakerChange. The last directive
 * token and the externally set speechState feed the SpeechState client context. release must be
 * called to unregister the ASR listener.
 */
package com.baidu.che.codriver.dcs.module;

import android.text.TextUtils;

import com.baidu.che.codriver.dcs.ChannelMediaPlayerProxy;
import com.baidu.che.codriver.dcs.payload.SetVoicePayload;
import com.baidu.che.codriver.dcs.payload.SpeakerPayLoad;
import com.baidu.che.codriver.dcs.payload.VoiceChangedPayload;
import com.baidu.che.codriver.tts.TTSConstants;
import com.baidu.che.codriver.utils.CLog;
import com.baidu.che.codriver.utils.DcsTTSManager;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.devicemodule.voiceoutput.VoiceOutputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceoutput.message.MarkSpeechProgressPayload;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.framework.InternalApi;
import com.baidu.duer.dcs.interrupt.InterruptConfig;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.MessageIdHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * voiceoutput device module
 */
public class DcsVoiceOutputDeviceModule extends VoiceOutputDeviceModule {
    private static final String TAG = DcsVoiceOutputDeviceModule.class.getSimpleName();
    public static final String NAMESPEACE = "ai.dueros.device_interface.voice_output";
    private final String SETVOICE_NAME = "SetVoice";
    public static final String SPEECH_NAME = "SpeechState";
    /**
     * Written by setSpeechState and read whenever context is requested, hence volatile. It starts
     * as FINISHED, so context built before any update reports FINISHED.
     */
    private volatile SpeechState speechState = SpeechState.FINISHED;
    private String mToken;  // 下发的token需要缓存, setVoice更新用到token
    private PufferDcsClient pufferDcsClient;
    /**
     * Empty means nothing is cached. It is reset at the end of every Speak, so cached text is used
     * by at most one reply.
     */
    private String ttsText = ""; // 缓存tts流中的文本

    public DcsVoiceOutputDeviceModule(BaseAudioInput audioInput, IChannelMediaPlayer tonePlayer,
                                      IMessageSender messageSender) {
        super(audioInput, tonePlayer, messageSender);
        // The cast requires the framework's client to be a PufferDcsClient; any other client type
        // throws ClassCastException here.
        pufferDcsClient = (PufferDcsClient) VrManager2.getInstance().getDcsSdk().getFramework().getDcsClient();
        // onAllAsrEventListener has a field initializer, which Java runs before this constructor
        // body, so the listener registered here is non-null. release removes it again.
        pufferDcsClient.addOnAllAsrEventListener(onAllAsrEventListener);
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        // Speak and SetVoice get custom handling; every other name, MarkSpeechProgress among them,
        // falls through to the base voice-output module.
        String name = directive.getName();
        if (name.equals("Speak")) {
            handleSpeakDirective(directive);
        } else if (SETVOICE_NAME.equals(name)) {
            handleSetVoiceDirective(directive);
        } else {
            super.handleDirective(directive);
        }
    }

    @Override
    public ClientContext clientContext() {
        return getClientContext();
    }

    private ClientContext getClientContext() {
        Header header = new Header(NAMESPEACE, SPEECH_NAME);
        // mToken stays null until the first Speak or SetVoice arrives, and the offset is always
        // reported as 0.
        SpeakerPayLoad speakerPayLoad = new SpeakerPayLoad(mToken, 0L, DcsTTSManager.getInstance().
                getCurrentSpeechId(), speechState.name());
        return new ClientContext(header, speakerPayLoad);
    }

    public enum SpeechState {
        PLAYING, FINISHED,
    }

    /**
     * 处理Speak指令
     *
     * @param directive 回复指令
     */
    private void handleSpeakDirective(Directive directive) {
        // The cast relies on supportPayload mapping Speak to SpeakPayload.
        SpeakPayload payload = (SpeakPayload) directive.payload;
        mToken = payload.token;
        printSpeakPayloadInfo(payload);

        String ttsContent;
        // Cached stream text wins over payload.content. For example, cached "A" with content "B"
        // speaks "A" in the offline-speaker and speaker-mismatch branches.
        if(TextUtils.isEmpty(ttsText)) {
            ttsContent = payload.content;
        } else {
            ttsContent = ttsText;
        }

        // 文本类型走本地播报
        if ("TEXT".equals(payload.format)) {
            // TEXT replies are spoken locally and not by the base module's player, so with
            // interruption enabled the directive dispatcher is released here to let queued
            // directives proceed.
            if (InterruptConfig.interruptEnable) {  // 可以从阻塞队列中拿出指令，进行语音播报
                VrManager2.getInstance().getDcsSdk().getInternalApi().unBlockDirectiveDispatcher();
            }
            CLog.d(TAG, "tts::<voiceout>文本类型 本地播报 " + payload.content);
            // This branch speaks payload.content and not ttsContent, so any cached stream text is
            // dropped for TEXT replies.
            DcsTTSManager.getInstance().localSpeak(payload.content); // 本地播报
        } else if (DcsTTSManager.getInstance().isUsingOfflineSpeaker()) {
            CLog.d(TAG, "tts::<voiceout>离线发音人 本地播报 " + ttsContent);
            DcsTTSManager.getInstance().localSpeak(ttsContent);
        } else if (DcsTTSManager.getInstance().isNeedSendSpeakerEvent()) {
            CLog.d(TAG, "tts::<voiceout>离在线发音人不一致 本地播报 " + ttsContent);
            DcsTTSManager.getInstance().localSpeak(ttsContent);
            DcsTTSManager.getInstance().synchroniseVoiceConfigWithServer(true); // 内部发音人和端上发音人不一致，发送VoiceChanged事件
        } else {
            // Stopping local TTS before delegating keeps a local utterance from overlapping the
            // base module's playback of this directive.
            DcsTTSManager.getInstance().getBaseTtsManager().stop(false);  // 停止当前语音播报，准备走dcs播报
            CLog.d(TAG, "tts::<voiceout>DCS播报");
            super.handleDirective(directive);     // 默认dcs播报
        }
        // Cleared on every path, so stream text captured for one reply never carries over into a
        // later Speak.
        ttsText = "";
    }

    /**
     * 处理设置声音指令, 处理后回复一个VoiceChanged的Event
     * params: [directive]
     * return: void
     */
    private void handleSetVoiceDirective(Directive directive) {
        // 更新端上voiceId,及速度参数
        if (directive.getPayload() instanceof SetVoicePayload) {
            // A payload of any other type is ignored and no VoiceChanged reply is sent.
            SetVoicePayload setVoicePayload = (SetVoicePayload) directive.getPayload();
            CLog.d(TAG, "setVoicePayload = " + setVoicePayload.toString());
            // Stored so the next SpeechState context carries the SetVoice token.
            mToken = setVoicePayload.token;
            CLog.d(TAG, "voice id = " + setVoicePayload.voiceId);

            // voiceId为null，只需要更新速度
            if (TextUtils.isEmpty(setVoicePayload.voiceId)) {
                // A speed-only change replies with the payload's speakRate directly. The return
                // skips the shared reply after the switch.
                CLog.w(TAG, "voice id is null, update speed");
                DcsTTSManager.getInstance().setSpeed(setVoicePayload.speakRate);
                DcsTTSManager.getInstance().notifySpeakerChange(DcsTTSManager.getInstance().getCurrentSpeechType(),
                        setVoicePayload.speakRate);
                return;
            }

            // 发音人支持跟随dueros，部分随机切换
            switch (setVoicePayload.voiceId) {
                // For the three random cases, the candidate lists never contain CANTONESE or
                // EMOTION_FEMALE; see the two list helpers.
                case "10001":
                    // 随机切换到当前发音人以外的发音人
                    switchToRandomSpeaker(getAllSpeechTypeWithout(DcsTTSManager.getInstance().getCurrentSpeechType()));
                    break;
                case "10002":
                    // 男性随机
                    switchToRandomSpeaker(getSpeechTypeByGender(TTSConstants.SpeechTypeGender.MALE));
                    break;
                case "10003":
                    // 女性随机
                    switchToRandomSpeaker(getSpeechTypeByGender(TTSConstants.SpeechTypeGender.FEMALE));
                    break;
                // Only logged. The VoiceChanged reply after the switch still runs with the speaker
                // unchanged.
                case "10004":
                    CLog.e(TAG,"暂不支持此功能");
                    break;
                // For a non-empty voiceId, speakRate is applied as well. The reply after the switch
                // carries the stored speed from getSpeed().
                default:
                    CLog.e(TAG, "voice id is not null, update speaker and speed");
                    DcsTTSManager.getInstance().setSpeed(setVoicePayload.speakRate);
                    handleSwitchSpeaker(setVoicePayload);
                    break;
            }

            // 回复VoiceChanged的Event
            DcsTTSManager.getInstance().notifySpeakerChange(DcsTTSManager.getInstance().getCurrentSpeechType(),
                    DcsTTSManager.getInstance().getSpeed());
        }
    }

    /**
     * voiceId must be a decimal integer string, otherwise Integer.parseInt throws
     * NumberFormatException out of handleDirective. If the type differs from the current one, the
     * same greeting is spoken on success and on failure, and nothing on cancel. If it matches, no
     * switch happens and the user is told it is already the current voice.
     */
    private void handleSwitchSpeaker(SetVoicePayload setVoicePayload) {
        TTSConstants.SpeechType speechType = TTSConstants.SpeechType.fromVoiceId
                (Integer.parseInt(setVoicePayload.voiceId));
        if (speechType != DcsTTSManager.getInstance().getCurrentSpeechType()) {
            DcsTTSManager.getInstance().switchSpeaker(speechType, new IResponseListener() {
                @Override
                public void onSucceed(int direct) {
                    DcsTTSManager.getInstance().speak("我是小度，你的专属助理，我们一起出发吧");
                }

                @Override
                public void onFailed(DcsErrorCode errorCode) {
                    DcsTTSManager.getInstance().speak("我是小度，你的专属助理，我们一起出发吧");
                }

                @Override
                public void onCancel(String cause) {

                }
            });

        } else {
            CLog.w(TAG, "发音人相同，不进行切换");
            DcsTTSManager.getInstance().speak("现在已经是" + speechType.resName + "的声音了");
        }
    }

    /**
     * When the current speaker is CANTONESE, nothing is switched, but the caller still sends its
     * VoiceChanged reply. The index is Math.random() in [0,1) scaled by the list size and
     * truncated, so it stays within 0..size-1; for example, size 4 and 0.73 give 2.92, which
     * becomes index 2. An empty list yields index 0, and get throws IndexOutOfBoundsException.
     */
    private void switchToRandomSpeaker(ArrayList<TTSConstants.SpeechType> speechTypes) {
        if(DcsTTSManager.getInstance().getCurrentSpeechType() == TTSConstants.SpeechType.CANTONESE) {
            CLog.w(TAG,"粤语模式下，不支持随机切换");
            return;
        }

        int random = (int) (Math.random() * speechTypes.size());
        final TTSConstants.SpeechType speechType = speechTypes.get(random);
        CLog.d(TAG,"random speechType = " + speechType.resName);

        // Default name used in the greeting; two specific speaker types replace it with their own
        // names.
        String prefix = "小度";
        if(speechType == TTSConstants.SpeechType.FENGTIMO) {
            prefix = "冯提莫";
        } else if (speechType == TTSConstants.SpeechType.JINSHA) {
            prefix = "金莎";
        }

        // Copied into an effectively final local so the anonymous listener can capture it.
        final String finalPrefix = prefix;

        DcsTTSManager.getInstance().switchSpeaker(speechType, new IResponseListener() {
            @Override
            public void onSucceed(int direct) {
                DcsTTSManager.getInstance().speak("我是" + finalPrefix + "，你的专属助理，我们一起出发吧");
            }

            // Only success speaks a greeting; failure and cancel are silent.
            @Override
            public void onFailed(DcsErrorCode errorCode) {}

            @Override
            public void onCancel(String cause) {}
        });
    }

    private void printSpeakPayloadInfo(SpeakPayload payload) {
        CLog.d(TAG, "tts::<voiceout>format=" + payload.format + " dcsStream="
                + payload.dcsStream + " content=" + payload.content);
    }

    /**
     * The value only affects the state name reported in the SpeechState context.
     */
    public void setSpeechState(SpeechState speechState) {
        this.speechState = speechState;
    }

    /**
     * Wraps the voice-output player obtained from the SDK in a ChannelMediaPlayerProxy that
     * carries DcsTTSManager's TTS listener. The proxy, not the raw player, is passed as the second
     * constructor argument.
     */
    public static DcsVoiceOutputDeviceModule create(DcsSdkImpl dcsSdk) {
        InternalApi internalApi = dcsSdk.getInternalApi();
        IChannelMediaPlayer ttsPlayer = (IChannelMediaPlayer) internalApi.getDcsInternalProvider().getVoiceOutputMediaPlayer(dcsSdk.getBuilder().getSpeakerMediaPlayer());
        ChannelMediaPlayerProxy ttsPlayerProxy = new ChannelMediaPlayerProxy(ttsPlayer);
        ttsPlayerProxy.setTtsListener(DcsTTSManager.getInstance().getTtsListener()); // 对tts进行播报控制
        return new DcsVoiceOutputDeviceModule(dcsSdk.getAudioInput(), ttsPlayerProxy, internalApi.getMessageSender());
    }

    /**
     * send VoiceChanged event  需要将请求成功与失败结果告诉调用者
     * @param voiceId   发音人声音ID
     * @param speakRate 发音人语速
     * @param responseListener 回调
     */
    public void sendVoiceChangedEvent(int voiceId, int speakRate, IResponseListener responseListener) {
        // The third VoiceChangedPayload argument is always an empty string here. Whether the send
        // succeeded reaches the caller only through responseListener.
        MessageIdHeader header = new MessageIdHeader(NAMESPEACE, "VoiceChanged");
        VoiceChangedPayload payload = new VoiceChangedPayload(voiceId, speakRate, "");
        Event event = new Event(header, payload);
        messageSender.sendEvent(event, responseListener);
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        // Keys are the namespace joined directly to the directive name with no separator. The
        // casts in handleSpeakDirective and handleSetVoiceDirective depend on the classes
        // registered here.
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        payloadHashMap.put(getNameSpace() + "Speak", SpeakPayload.class);
        payloadHashMap.put(getNameSpace() + "MarkSpeechProgress", MarkSpeechProgressPayload.class);
        payloadHashMap.put(getNameSpace() + SETVOICE_NAME, SetVoicePayload.class);
        return payloadHashMap;
    }


    @Override
    public void release() {
        super.release();
        // Pairs with the registration in the constructor; without it, the client keeps holding
        // this module's listener and delivering events to it.
        pufferDcsClient.removeOnAllAsrEventListener(onAllAsrEventListener);
    }

    /**
     * 接收所有asr事件
     */
    private PufferDcsClient.OnAllAsrEventListener onAllAsrEventListener = new PufferDcsClient.OnAllAsrEventListener() {
        @Override
        public void onAllAsrEvent(String asrState, String state, byte[] speechData, int bytes, int offset) {
            // Only tts-result events are used; speechData, bytes and offset are ignored.
            if ("asr.tts-result".equals(asrState)) {
                CLog.d(TAG, "asrState = " + asrState + ", stateContent = " + state);
                parseTTSData(state);
            }
        }
    };

    /**
     * stateContent is JSON whose origin_result field is itself a JSON string. Only a chunk with
     * idx 1 sets ttsText from its tex field, so {"origin_result":"{\"idx\":1,\"tex\":\"hi\"}"}
     * caches hi. A missing idx reads as 0 and is skipped, and malformed JSON is printed, leaving
     * ttsText unchanged.
     */
    private void parseTTSData(String stateContent) {
        try {
            JSONObject jsonObject = new JSONObject(stateContent);
            String originResult = jsonObject.optString("origin_result");

            if (TextUtils.isEmpty(originResult)) {
                CLog.e(TAG, "origin data is empty");
                return;
            }

            JSONObject dataObject = new JSONObject(originResult);
            int idx = dataObject.optInt("idx");
            if (idx == 1) {
                ttsText = dataObject.optString("tex");
                CLog.d(TAG,"tts::idx = 1 , tex " + ttsText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the SpeechType constants whose gender matches, in enum declaration order, never
     * including CANTONESE or EMOTION_FEMALE. The list is empty when no other type matches.
     */
    public ArrayList<TTSConstants.SpeechType> getSpeechTypeByGender(TTSConstants.SpeechTypeGender gender) {
        ArrayList<TTSConstants.SpeechType> genderSpeechTypes = new ArrayList<>();
        List<TTSConstants.SpeechType> exclude = Arrays.asList(TTSConstants.SpeechType.CANTONESE,
                TTSConstants.SpeechType.EMOTION_FEMALE);
        TTSConstants.SpeechType[] speechTypes = TTSConstants.SpeechType.values();

        for(TTSConstants.SpeechType speechType : speechTypes) {
            if(exclude.contains(speechType)) {
                continue;
            } else {
                if(gender == speechType.gender) {
                    genderSpeechTypes.add(speechType);
                }
            }
        }
        return genderSpeechTypes;
    }

    /**
     * Returns every SpeechType except CANTONESE, EMOTION_FEMALE and the given type, in declaration
     * order. If the given type is one of the two excluded ones, every other type is returned.
     */
    public ArrayList<TTSConstants.SpeechType> getAllSpeechTypeWithout(TTSConstants.SpeechType currentSpeechType) {
        ArrayList<TTSConstants.SpeechType> SpeechTypes = new ArrayList<>();
        List<TTSConstants.SpeechType> exclude = Arrays.asList(TTSConstants.SpeechType.CANTONESE,
                TTSConstants.SpeechType.EMOTION_FEMALE);
        TTSConstants.SpeechType[] speechTypes = TTSConstants.SpeechType.values();

        for(TTSConstants.SpeechType speechType : speechTypes) {
            if(exclude.contains(speechType)) {
                continue;
            } else {
                if(speechType == currentSpeechType) {
                    continue;
                } else {
                    SpeechTypes.add(speechType);
                }
            }
        }
        return SpeechTypes;
    }
}
