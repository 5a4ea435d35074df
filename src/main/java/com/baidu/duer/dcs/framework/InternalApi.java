/*
 * Exposes the SDK's internal abilities by forwarding calls to one DcsSdkImpl and its DcsFramework,
 * plus a few process-wide singletons and static configs (HttpConfig, DcsGlobalConfig,
 * DialogRequestIdHandler, UserDeviceManager, HttpManager). Device modules are looked up by their
 * namespace string, cast to a concrete type, and skipped when absent. Playback control is built
 * from a few shared steps: interrupt directive dispatch, stop or interrupt media channels, pause
 * alerts, and reset a SPEAKING dialog state to IDLE. Text, speak and offline requests first stop
 * output and then cancel the running voice request, sending the new request only from that
 * cancel's success callback.
 */
package com.baidu.duer.dcs.framework;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.duer.dcs.api.AbsDcsClient;
import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.IDirectiveIntercepter;
import com.baidu.duer.dcs.api.IFinishedDirectiveListener;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.INearAsrEndListener;
import com.baidu.duer.dcs.api.IOauth;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.ISwitchAsrNearFarListener;
import com.baidu.duer.dcs.api.IUnHandleDirectiveListener;
import com.baidu.duer.dcs.api.IUserDeviceListener;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.player.ITTSPositionInfoListener;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.api.wakeup.IStopWakeupListener;
import com.baidu.duer.dcs.api.wakeup.IWakeupAgent;
import com.baidu.duer.dcs.devicemodule.alerts.AlertsDeviceModule;
import com.baidu.duer.dcs.devicemodule.custominteraction.CustomUserInteractionDeviceModule;
import com.baidu.duer.dcs.devicemodule.directive.InterDirectiveDeviceModule;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.system.SystemDeviceModule;
import com.baidu.duer.dcs.devicemodule.textinput.TextInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.textinput.message.TextInputPayload;
import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceoutput.VoiceOutputDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IDcsInternalProvider;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.internalapi.IInteractionStrategy;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.framework.smarthome.ISmartHomeManager;
import com.baidu.duer.dcs.framework.upload.contact.IUpload;
import com.baidu.duer.dcs.http.HttpManager;
import com.baidu.duer.dcs.http.callback.HttpRequestErrorCallback;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.oauth.api.SimpleAccessTokenManager;
import com.baidu.duer.dcs.tts.ITts;
import com.baidu.duer.dcs.tts.SpeakOfflineRequest;
import com.baidu.duer.dcs.tts.TtsWrapper;
import com.baidu.duer.dcs.userdevice.UserDeviceManager;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.DcsJsonProcessingException;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.PreferenceUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK内部能力的对外接口
 */
@KeepClassAll
public class InternalApi {
    /**
     * The single SDK implementation that every method forwards to; only setSupportOneshot checks
     * it for null, so the other calls need it to be set.
     */
    private final DcsSdkImpl dcsSdkImpl;

    public InternalApi(DcsSdkImpl dcsSdkImpl) {
        this.dcsSdkImpl = dcsSdkImpl;
    }

    /**
     * Interrupts directive dispatch before stopping the given channel. The dialog state is moved
     * to IDLE only when it is SPEAKING, and any other state is left as it is. The cast requires
     * getVoiceRequest to return a VoiceRequest.
     */
    private void stopSpeak(DeviceModuleProvider.Channel channel) {
        dcsSdkImpl.getFramework().dcsResponseDispatcher.interruptDispatch();
        channel.stop();
        if (((VoiceRequest) dcsSdkImpl.getVoiceRequest()).getCurrentDialogState()
                == IDialogStateListener.DialogState.SPEAKING) {
            dcsSdkImpl.fireDialogState(IDialogStateListener.DialogState.IDLE);
        }
    }

    /**
     * A null listener is dropped without error; every add and remove listener method in this class
     * follows the same rule.
     */
    public void addAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        if (listener != null) {
            dcsSdkImpl.addAudioPlayListener(listener);
        }
    }

    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        if (null != listener) {
            dcsSdkImpl.getFramework().addDirectiveReceivedListener(listener);
        }
    }

    public void addErrorListener(IErrorListener listener) {
        if (listener != null) {
            dcsSdkImpl.addErrorListener(listener);
        }
    }

    /**
     * 添加指令处理完成回调
     */
    public void addFinishedDirectiveListener(IFinishedDirectiveListener listener) {
        // Attaches to the module registered under the directive namespace. If no module is
        // registered there, nothing happens; a module of another type under that namespace makes
        // the cast throw ClassCastException.
        if (listener != null) {
            InterDirectiveDeviceModule module =
                    (InterDirectiveDeviceModule) dcsSdkImpl.getFramework().getDeviceModule(
                            "ai.dueros.device_interface.directive");
            if (module != null) {
                module.addFinishedDirectiveListener(listener);
            }
        }
    }

    /**
     * Registers the listener in two places, the multi-channel player and the wake-up player, so it
     * gets events from both; removeListenerToAllMediaPlayer detaches it from both.
     */
    public void addListenerToAllMediaPlayer(IMediaPlayer.IMediaPlayerListener listener) {
        if (listener != null) {
            dcsSdkImpl.getFramework().multiChannelMediaPlayer.addMediaPlayerListener(listener);
            dcsSdkImpl.addWakeUpMediaPlayerListener(listener);
        }
    }

    public void addNearAsrEndListener(INearAsrEndListener listener) {
        if (listener != null) {
            dcsSdkImpl.addNearAsrEndListener(listener);
        }
    }

    /**
     * Returns the channel wrapper that the multi-channel player creates; what the priority value
     * means is decided by that player.
     */
    public IChannelMediaPlayer addNewChannel(IMediaPlayer mediaPlayer, String channelName, int priority) {
        return dcsSdkImpl.getFramework().multiChannelMediaPlayer.addNewChannel(mediaPlayer, channelName, priority);
    }

    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        if (listener != null) {
            dcsSdkImpl.getFramework().addRequestBodySentListener(listener);
        }
    }

    public void addTTSPositionInfoListener(ITTSPositionInfoListener listener) {
        if (listener != null) {
            VoiceOutputDeviceModule module =
                    (VoiceOutputDeviceModule) dcsSdkImpl.getFramework().getDeviceModule(
                            "ai.dueros.device_interface.voice_output");
            if (module != null) {
                module.addTTSPositionInfoListener(listener);
            }
        }
    }

    /**
     * If the system module is not registered, no event is sent and the listener is never called.
     */
    public void exitMultiScene(final IResponseListener listener) {
        SystemDeviceModule systemDeviceModule =
                (SystemDeviceModule) dcsSdkImpl.getFramework()
                        .getDeviceModule("ai.dueros.device_interface.system");
        if (systemDeviceModule != null) {
            systemDeviceModule.sendExitedEvent(listener);
        }
    }

    public String getActiveDialogRequestId() {
        return DialogRequestIdHandler.getInstance().getActiveDialogRequestId();
    }

    public ConcurrentHashMap<String, BaseDeviceModule> getAllDeviceModule() {
        return dcsSdkImpl.getFramework().getAllDeviceModule();
    }

    public BaseAudioInput getAudioInput() {
        return dcsSdkImpl.getAudioInput();
    }

    /**
     * Turns the speaker controller's volume into a fraction by dividing by 100, for example a
     * module volume of 40 gives 0.4.
     */
    public float getCurrentVolume() {
        return dcsSdkImpl.speakerControllerDeviceModule.getVolume() / 100f;
    }

    public AbsDcsClient getDcsClient() {
        return dcsSdkImpl.getFramework().getDcsClient();
    }

    public IDcsInternalProvider getDcsInternalProvider() {
        return dcsSdkImpl.internalProvider;
    }

    public String getDeviceID() {
        return CommonUtil.getDeviceUniqueID();
    }

    /**
     * TextUtils.isEmpty treats null as empty, so both null and "" throw IllegalArgumentException
     * before the framework is asked.
     */
    public BaseDeviceModule getDeviceModule(String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("namespace  is isEmpty");
        }
        return dcsSdkImpl.getFramework().getDeviceModule(namespace);
    }

    public Location.LocationHandler getLocationHandler() {
        return dcsSdkImpl.getFramework().getLocation().getLocationHandler();
    }

    public IMessageSender getMessageSender() {
        return dcsSdkImpl.getFramework().messageSender;
    }

    public IOauth getOauth() {
        return dcsSdkImpl.getOauth();
    }

    public ISmartHomeManager getSmartHomeManager() {
        return dcsSdkImpl.getSmartHomeManager();
    }

    public IUpload getUpload() {
        return dcsSdkImpl.getUpload();
    }

    /**
     * Goes to the UserDeviceManager singleton rather than to the SDK instance held here.
     */
    public void getUserDeviceStatus(ArrayList<String> deviceIds, IUserDeviceListener listener) {
        UserDeviceManager.getInstance().getUserDeviceStatus(deviceIds, listener);
    }

    public IWakeupAgent getWakeupAgent() {
        return dcsSdkImpl.getWakeupAgent();
    }

    /**
     * Feeds a directive into the framework's core handling, for example one built by
     * parseDirective.
     */
    public void handleDirective(Directive directive) {
        dcsSdkImpl.getFramework().handleDirectiveCore(directive);
    }

    /**
     * 针对ttsType初始化TTS
     */
    public ITts initLocalTts(Context context, int ttsType, String product_id, String app_id,
                             String api_key, String secret_key, String device_id, String extra) {
        // The wrapper is obtained from the SDK implementation, initialised with the given
        // credentials, and its underlying engine is returned to the caller.
        TtsWrapper ttsWrapper = dcsSdkImpl.getTtsWrapper();
        ttsWrapper.init(context, ttsType, product_id, app_id, api_key, secret_key, device_id,
                extra);
        return ttsWrapper.getBaseTts();
    }

    /**
     * 初始化TTS
     */
    public ITts initLocalTts(Context context, String product_id, String app_id, String api_key,
                             String secret_key) {
        // Passes null for device id and extra; the seven-argument overload then passes ttsType -1.
        return initLocalTts(context, product_id, app_id, api_key, secret_key, null, null);
    }

    public ITts initLocalTts(Context context, String product_id, String app_id, String api_key,
                             String secret_key, String device_id, String extra) {
        // -1 is the ttsType used when the caller gives none.
        return initLocalTts(context, -1, product_id, app_id, api_key, secret_key, device_id,
                extra);
    }

    public void initWakeUp() {
        dcsSdkImpl.initWakeUp();
    }

    public void interruptCurrentActiveDialogRequestId() {
        // Interrupts the active dialog request id once now and again in the cancel callback, so
        // the second call acts on whatever id is active when the cancel completes.
        DialogRequestIdHandler.getInstance().interruptCurrentActiveDialogRequestId();
        // 取消当前语音请求
        dcsSdkImpl.getVoiceRequest().cancelVoiceRequest(true, new IVoiceRequestListener() {
            @Override
            public void onSucceed() {
                DialogRequestIdHandler.getInstance().interruptCurrentActiveDialogRequestId();
            }
        });
    }

    /**
     * 暂停提醒，移除待执行任务并中断对话通道
     */
    public void interruptSpeaker() {
        // Each module here is checked with instanceof, so a missing or differently typed module is
        // skipped instead of throwing, unlike the direct casts elsewhere in this class.
        BaseDeviceModule deviceModule =
                dcsSdkImpl.getFramework().getDeviceModule("ai.dueros.device_interface.alerts");
        AlertsDeviceModule alertsDeviceModule = null;

        if (deviceModule instanceof AlertsDeviceModule) {
            alertsDeviceModule = (AlertsDeviceModule) deviceModule;
        }

        if (alertsDeviceModule != null) {
            // Sets the alerts module's pause-all flag to true; resumeSpeaker sets it back to
            // false.
            alertsDeviceModule.setPauseAll(true);
        }

        BaseDeviceModule voiceInputDeviceModule =
                dcsSdkImpl.getFramework().getDeviceModule("ai.dueros.device_interface.voice_input");
        VoiceInputDeviceModule voiceInput = null;
        if (voiceInputDeviceModule instanceof VoiceInputDeviceModule) {
            voiceInput = (VoiceInputDeviceModule) voiceInputDeviceModule;
        }
        if (voiceInput != null) {
            // Removes the voice input module's active runnable; the text input module gets the
            // same treatment below.
            voiceInput.removeActiveRunnable();
        }

        BaseDeviceModule textDeviceModule =
                dcsSdkImpl.getFramework().getDeviceModule("ai.dueros.device_interface.text_input");
        TextInputDeviceModule textInputDeviceModule = null;
        if (textDeviceModule instanceof TextInputDeviceModule) {
            textInputDeviceModule = (TextInputDeviceModule) textDeviceModule;
        }
        if (textInputDeviceModule != null) {
            textInputDeviceModule.removeActiveRunnable();
        }

        // Stops the dialogue channel by name and then interrupts every channel. Unlike
        // stopSpeaker, this neither interrupts directive dispatch nor changes the dialog state.
        dcsSdkImpl.getFramework().multiChannelMediaPlayer.stopChannel(MediaChannel.DIALOGUE.channelName);
        dcsSdkImpl.getFramework().multiChannelMediaPlayer.interruptAll();
    }

    public boolean isLogin() {
        return dcsSdkImpl.isValid();
    }

    public boolean isMuted() {
        return dcsSdkImpl.speakerControllerDeviceModule.isMuted();
    }

    /**
     * With a null listener the login is not started at all.
     */
    public void login(ILoginListener loginListener) {
        if (loginListener != null) {
            dcsSdkImpl.login(loginListener);
        }
    }

    public void logout() {
        dcsSdkImpl.logout();
    }

    /**
     * Expects an object with a "directive" member. For example {"directive":{...}} yields the
     * directive built from the inner object, and {"x":1} throws DcsJsonProcessingException. Text
     * that is not valid JSON fails earlier, in the JSONObject constructor, with JSONException.
     */
    public Directive parseDirective(String raw) throws JSONException {
        JSONObject jsonObject = new JSONObject(raw);
        JSONObject direJSON = jsonObject.optJSONObject("directive");
        if (direJSON == null) {
            throw new DcsJsonProcessingException("Missing directive:" + raw);
        }
        DcsResponseBody dcsResponseBody = DcsResponseBody.fromJSONObject(direJSON);

        return dcsResponseBody.getDirective();
    }

    /**
     * Runs interruptSpeaker and then sets the player's paused flag; resumeSpeaker clears both this
     * flag and the alert pause.
     */
    public void pauseSpeaker() {
        interruptSpeaker();
        dcsSdkImpl.getFramework().multiChannelMediaPlayer.setPaused(true);
    }

    /**
     * The three postEvent forms differ only in the argument type given to the framework's
     * sendEvent overloads: Event, JSONObject or String.
     */
    public void postEvent(Event event, IResponseListener listener) {
        dcsSdkImpl.getFramework().sendEvent(event, listener);
    }

    public void postEvent(JSONObject event, IResponseListener listener) {
        dcsSdkImpl.getFramework().sendEvent(event, listener);
    }

    /**
     * Hands the raw string to the framework's String overload of sendEvent; what is added to the
     * event is decided there.
     */
    public void postEventWithoutClientContexts(String event, IResponseListener listener) {
        dcsSdkImpl.getFramework().sendEvent(event, listener);
    }

    /**
     * The token map and client id are stored before the access token is checked. If access_token
     * is missing or empty, both are still saved, but the HTTP config and the connection are left
     * untouched. Otherwise the global access token is set and the client connection is started.
     */
    public void refreshTokenSuccess(HashMap<String, String> tokenInfo, String clientId) {
        new SimpleAccessTokenManager().storeTokenInfo(tokenInfo);
        OauthSPUtil.put(SystemServiceManager.getAppContext(), "client_id", clientId);
        String access_token = tokenInfo.get("access_token");
        if (TextUtils.isEmpty(access_token)) {
            LogUtil.ecf("accessToken", "accessToken is null.");
            return;
        }
        HttpConfig.setAccessToken(access_token);
        getDcsClient().startConnect();
    }

    public void removeAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        if (listener != null) {
            dcsSdkImpl.removeAudioPlayListener(listener);
        }
    }

    /**
     * Applies the same empty-namespace rule as getDeviceModule.
     */
    public void removeDeviceModule(String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("namespace  is isEmpty");
        }
        dcsSdkImpl.getFramework().removeDeviceModule(namespace);
    }

    public void removeDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        if (null != listener) {
            dcsSdkImpl.getFramework().removeDirectiveReceivedListener(listener);
        }
    }

    public void removeErrorListener(IErrorListener listener) {
        if (listener != null) {
            dcsSdkImpl.removeErrorListener(listener);
        }
    }

    /**
     * 注销指令处理完成回调
     */
    public void removeFinishedDirectiveListener(IFinishedDirectiveListener listener) {
        // Mirrors addFinishedDirectiveListener and is a no-op when the directive module is
        // missing.
        if (listener != null) {
            InterDirectiveDeviceModule module =
                    (InterDirectiveDeviceModule) dcsSdkImpl.getFramework().getDeviceModule(
                            "ai.dueros.device_interface.directive");
            if (module != null) {
                module.removeFinishedDirectiveListener(listener);
            }

        }
    }

    /**
     * Detaches from both places that addListenerToAllMediaPlayer registered with.
     */
    public void removeListenerToAllMediaPlayer(IMediaPlayer.IMediaPlayerListener listener) {
        if (listener != null) {
            dcsSdkImpl.getFramework().multiChannelMediaPlayer.removeMediaPlayerListener(listener);
            dcsSdkImpl.removeWakeupMediaPlayerListener(listener);
        }
    }

    public void removeNearAsrEndListener(INearAsrEndListener listener) {
        if (listener != null) {
            dcsSdkImpl.removeNearAsrEndListener(listener);
        }
    }

    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        if (listener != null) {
            dcsSdkImpl.getFramework().removeRequestBodySentListener(listener);
        }
    }

    public void removeTTSPositionInfoListener(ITTSPositionInfoListener listener) {
        if (listener != null) {
            VoiceOutputDeviceModule module =
                    (VoiceOutputDeviceModule) dcsSdkImpl.getFramework().getDeviceModule(
                            "ai.dueros.device_interface.voice_output");
            if (module != null) {
                module.removeTTSPositionInfoListener(listener);
            }
        }
    }

    /**
     * Clears the alert pause and the player's paused flag that pauseSpeaker set. The null is cast
     * to Channel to pick that resumeChannel overload; which channel resumes is left to the
     * multi-channel player.
     */
    public void resumeSpeaker() {
        BaseDeviceModule deviceModule =
                dcsSdkImpl.getFramework().getDeviceModule("ai.dueros.device_interface.alerts");
        AlertsDeviceModule alertsDeviceModule = null;

        if (deviceModule instanceof AlertsDeviceModule) {
            alertsDeviceModule = (AlertsDeviceModule) deviceModule;
        }

        if (alertsDeviceModule != null) {
            alertsDeviceModule.setPauseAll(false);
        }
        dcsSdkImpl.getFramework().multiChannelMediaPlayer.setPaused(false);
        dcsSdkImpl.getFramework().multiChannelMediaPlayer.resumeChannel((DeviceModuleProvider.Channel) null);
    }

    /**
     * A null action is ignored. The playback controller module is taken from a field of the SDK,
     * not looked up by namespace.
     */
    public void sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued action) {
        if (action != null) {
            dcsSdkImpl.playbackControllerDeviceModule.handlePlaybackAction(action);
        }
    }

    /**
     * A null payload is ignored. All output is stopped first, even when the text_input module is
     * missing, in which case nothing is sent. The text event is sent and the state set to IDLE
     * only after the voice request cancel reports success.
     */
    public void sendQuery(final Payload payload) {
        if (payload == null) {
            return;
        }
        stopSpeaker();
        final TextInputDeviceModule textInputDeviceModule =
                (TextInputDeviceModule) dcsSdkImpl.getFramework().getDeviceModule(
                        "ai.dueros.device_interface.text_input");
        if (textInputDeviceModule != null) {
            dcsSdkImpl.getVoiceRequest().cancelVoiceRequest(new IVoiceRequestListener() {
                @Override
                public void onSucceed() {
                    textInputDeviceModule.sendTextInputEvent(payload);
                    dcsSdkImpl.fireDialogState(IDialogStateListener.DialogState.IDLE);
                }
            });
        }
    }

    /**
     * Wraps the text in a TextInputPayload; unlike speakRequest, empty text is not filtered here,
     * because the payload is never null.
     */
    public void sendQuery(final String text) {
        TextInputPayload textInputPayload = new TextInputPayload(text);
        sendQuery(textInputPayload);
    }

    public void setAsrMode(int asrMode) {
        dcsSdkImpl.setAsrMode(asrMode);
    }

    /**
     * Empty values are ignored, and a value equal to the current BDUSS changes nothing. A new
     * value is stored in HttpConfig, persisted under "dueros_bduss", and the client connection is
     * ended and then started again.
     */
    public void setBDuss(final String bduss) {
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        if (!HttpConfig.BDUSS.equals(bduss)) {
            HttpConfig.setBDUSS(bduss);
            PreferenceUtil.put(SystemServiceManager.getAppContext(), "dueros_bduss", bduss);
            getDcsClient().endConnect();
            getDcsClient().startConnect();
        }
    }

    /**
     * Empty values are ignored, so this method cannot clear a debug bot that was set before.
     */
    public void setDebugBot(String debugBot) {
        if (TextUtils.isEmpty(debugBot)) {
            return;
        }
        HttpConfig.setDebugBot(debugBot);
    }

    /**
     * No null check: a null interceptor is passed to the framework as is.
     */
    public void setDirectiveIntercepter(IDirectiveIntercepter directiveIntercepter) {
        dcsSdkImpl.getFramework().setDirectiveInterceptor(directiveIntercepter);
    }

    public void setHttpRequestErrorCallback(HttpRequestErrorCallback cb) {
        HttpManager.getInstance().setHttpRequestErrorCallback(cb);
    }

    public void setInteractionStrategy(IInteractionStrategy interactionStrategy) {
        dcsSdkImpl.setInteractionStrategy(interactionStrategy);
    }

    public void setLocalTtsParamUrl(String json) {
        dcsSdkImpl.getTtsWrapper().setTtsParamUrl(json);
    }

    public void setLocationHandler(Location.LocationHandler locationHandler) {
        dcsSdkImpl.getFramework().getLocation().registerLocationHandler(locationHandler);
    }

    /**
     * 设置处理多通道的策略
     */
    public void setMultiChannelStrategy(IMultiChannelStrategy strategy) {
        dcsSdkImpl.getFramework().multiChannelMediaPlayer.setMultiChannelStrategy(strategy);
    }

    public void setMute(boolean mute) {
        dcsSdkImpl.speakerControllerDeviceModule.setMute(mute);
    }

    /**
     * Clears a process-wide flag; no method in this class sets it back to true.
     */
    public void setNotRelyOnConn() {
        DcsGlobalConfig.isRelyOnConnection = false;
    }

    /**
     * Releases the response dispatcher's render-finish wait for this id. An empty id is logged and
     * ignored, and a missing framework or dispatcher makes the call a no-op.
     */
    public void setRenderFinish(String id) {
        if (TextUtils.isEmpty(id)) {
            LogUtil.ic("setRenderFinish token is null!");
            return;
        }
        DcsFramework framework = dcsSdkImpl.getFramework();
        if (framework != null && framework.dcsResponseDispatcher != null) {
            framework.dcsResponseDispatcher.unBlockWaitRenderFinish(id);
        }
    }

    public void setSpeakerStreamType(int streamType) {
        dcsSdkImpl.setSpeakerStreamType(streamType);
    }

    public void setSpeakerUsage(int usage) {
        // Requires API level 21 (Lollipop); on lower versions a warning is logged and the usage is
        // not applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.wc("setSpeakerUsage is not supported below api 21");
            return;
        }
        dcsSdkImpl.setSpeakerUsage(usage);
    }

    public void setSupportOneshot(boolean supportOneshot) {
        // The global flag is written even when there is no SDK or wake-up agent; only the agent
        // update is skipped in that case.
        DcsGlobalConfig.isOneshot = supportOneshot;
        if (dcsSdkImpl == null || dcsSdkImpl.getWakeupAgent() == null) {
            return;
        }
        dcsSdkImpl.getWakeupAgent().setSupportOneShot(supportOneshot);
    }

    /**
     * 设置未处理指令的监听器
     */
    public void setUnHandleDirectiveListener(IUnHandleDirectiveListener unHandleDirectiveListener) {
        DcsFramework framework = dcsSdkImpl.getFramework();
        if (framework != null) {
            framework.setUnHandleDirectiveListener(unHandleDirectiveListener);
        }
    }

    /**
     * Like getUserDeviceStatus, this goes to the UserDeviceManager singleton.
     */
    public void setUserDeviceEnabled(HashMap<String, Boolean> devicesEnb, IUserDeviceListener l) {
        UserDeviceManager.getInstance().setUserDeviceEnabled(devicesEnb, l);
    }

    public void setVoiceIdInVoiceOutputClientContext(int voiceId) {
        // A missing voice_output module makes this a no-op.
        VoiceOutputDeviceModule module =
                (VoiceOutputDeviceModule) dcsSdkImpl.getFramework().getDeviceModule(
                        "ai.dueros.device_interface.voice_output");
        if (module != null) {
            module.setVoiceId(voiceId);
        }
    }

    public void setVolume(float volume) {
        // Accepts 0 to 1 inclusive; for example 1.5 or -0.1 throws IllegalArgumentException. Any
        // value in range is passed to the module unchanged.
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("volume must [0-1]");
        }
        dcsSdkImpl.speakerControllerDeviceModule.setVolume(volume);
    }

    /**
     * 离线识别接口，默认中断当前正在播放的语音
     */
    public void speakOfflineRequest(final String text) {
        // Same as calling the two-argument form with interrupt set to true.
        speakOfflineRequest(text, true);
    }

    /**
     * 处理离线识别结果
     *
     * @param interrupt 是否中断当前音频响应,true:会中断; false:不会中断
     */
    public void speakOfflineRequest(final String text, final boolean interrupt) {
        // Empty text is ignored. With interrupt set to false the current output keeps playing, but
        // the voice request is still cancelled before the offline query runs; the flag is also
        // passed on to speakOfflineQuery.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LogUtil.ic("speakOfflineRequest, interrupt:" + interrupt);
        if (interrupt) {
            stopSpeaker();
        }
        dcsSdkImpl.getVoiceRequest().cancelVoiceRequest(new IVoiceRequestListener() {
            @Override
            public void onSucceed() {
                dcsSdkImpl.getSpeakOfflineRequest().speakOfflineQuery(text, interrupt);
            }
        });
    }

    /**
     * Follows the same pattern as sendQuery: ignore empty text, stop output, cancel the voice
     * request, then hand the text to the custom user interaction module in the success callback.
     * If that module is missing, output is still stopped but nothing is spoken.
     */
    public void speakRequest(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        stopSpeaker();
        final CustomUserInteractionDeviceModule customUserInteractionDeviceModule =
                (CustomUserInteractionDeviceModule) dcsSdkImpl.getFramework().getDeviceModule(
                        "ai.dueros.device_interface.extensions.custom_user_interaction");
        if (customUserInteractionDeviceModule != null) {
            dcsSdkImpl.getVoiceRequest().cancelVoiceRequest(new IVoiceRequestListener() {
                @Override
                public void onSucceed() {
                    customUserInteractionDeviceModule.speakRequested(text);
                }
            });
        }
    }

    public void startWakeup() {
        dcsSdkImpl.startWakeup();
    }

    public void stopChannelMediaPlayer(MediaChannel mediaChannel) {
        // Returns early when the player has no channel for this value.
        DeviceModuleProvider.Channel channel =
                dcsSdkImpl.getFramework().multiChannelMediaPlayer.getChannel(mediaChannel);
        if (channel == null) {
            return;
        }
        switch (mediaChannel) {
            // AUDIO falls through to ALERT, so both only stop the channel. SPEAK also interrupts
            // dispatch and resets a SPEAKING state through stopSpeak. Any other channel, such as
            // DIALOGUE, is ignored.
            case AUDIO:

            case ALERT:
                channel.stop();
                break;
            case SPEAK:
                stopSpeak(channel);
                break;
            default:
                break;
        }
    }

    /**
     * 中断指令分发、待执行任务、对话通道和离线播报
     */
    public void stopSpeaker() {
        DcsFramework dcsFramework = dcsSdkImpl.getFramework();
        // Order of the stop: dispatch is interrupted first, the SDK's active runnable is removed,
        // all channels are stopped with the dialogue channel also stopped by name, and offline
        // speech is stopped. Last, a SPEAKING dialog state is reset to IDLE, and other states are
        // left as they are.
        dcsFramework.dcsResponseDispatcher.interruptDispatch();
        dcsSdkImpl.removeActiveRunnable();
        dcsFramework.multiChannelMediaPlayer.stopAll();
        dcsFramework.multiChannelMediaPlayer.stopChannel(MediaChannel.DIALOGUE.channelName);
        // The offline request is only stopped if the SDK has one.
        SpeakOfflineRequest speakOfflineRequest = dcsSdkImpl.getSpeakOfflineRequest();
        if (null != speakOfflineRequest) {
            speakOfflineRequest.stop();
        }
        if (((VoiceRequest) dcsSdkImpl.getVoiceRequest()).getCurrentDialogState()
                == IDialogStateListener.DialogState.SPEAKING) {
            dcsSdkImpl.fireDialogState(IDialogStateListener.DialogState.IDLE);
        }
    }

    public void stopWakeup(final IStopWakeupListener l) {
        dcsSdkImpl.stopWakeup(l);
    }

    public void switchAsrToFar(BaseAudioRecorder audioRecorder, final ISwitchAsrNearFarListener l) {
        dcsSdkImpl.switchAsrToFar(audioRecorder, l);
    }

    public void switchAsrToNear(BaseAudioRecorder audioRecorder,
                                final ISwitchAsrNearFarListener l) {
        dcsSdkImpl.switchAsrToNear(audioRecorder, l);
    }

    /**
     * Unlike setRenderFinish, this method does not check the framework or dispatcher for null. It
     * polls the speak queue before releasing the dialog-id block.
     */
    public void unBlockDirectiveDispatcher() {
        DcsFramework framework = dcsSdkImpl.getFramework();
        framework.dcsResponseDispatcher.pollSpeak();
        framework.dcsResponseDispatcher.unBlockWithDialogIdThread();
    }

    public void uninitWakeUp(IStopWakeupListener l) {
        dcsSdkImpl.unInitWakeUp(l);
    }
}
