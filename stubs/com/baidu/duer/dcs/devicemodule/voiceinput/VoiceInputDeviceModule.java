package com.baidu.duer.dcs.devicemodule.voiceinput;

import android.os.Handler;

import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IVoiceRequest;
import com.baidu.duer.dcs.api.wakeup.WakeUpWord;
import com.baidu.duer.dcs.framework.DcsFramework;
import com.baidu.duer.dcs.framework.LinkFactory;
import com.baidu.duer.dcs.util.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

/**
 * Stand-in for the DuerOS SDK's voice input device module (the cloud's Listen / StopListen
 * directives): a Listen tells the listen-directive listener and starts a new voice request.
 */
public class VoiceInputDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.voice_input";

    public interface IReceiveListenDirectives {
        void onReceive();
    }

    /** The app's own handling of a Listen directive; true when it took it. */
    public interface IHandlerListenDirectives {
        boolean handlerListen();
    }

    private IReceiveListenDirectives receiveListenDirectives;
    private IVoiceRequest voiceRequest;
    private BaseAudioInput audioInput;
    private Runnable dialogDeActiveRunnable;
    private WakeUpWord wakeUpWord;
    private boolean enableWakeup;

    public VoiceInputDeviceModule(IChannelMediaPlayer dialogMediaPlayer, IChannelMediaPlayer speakerMediaPlayer,
                                  IMessageSender messageSender, BaseAudioInput audioInput,
                                  DcsResponseDispatcher dispatcher, LinkFactory.LinkType linkType,
                                  Handler mainHandler, DcsFramework framework) {
        super(NAMESPACE, messageSender);
        this.audioInput = audioInput;
    }

    public void setVoiceRequest(IVoiceRequest voiceRequest) {
        this.voiceRequest = voiceRequest;
    }

    public void setReceiveListenDirectives(IReceiveListenDirectives listener) {
        this.receiveListenDirectives = listener;
    }

    public void setDialogDeActiveRunnable(Runnable runnable) {
        this.dialogDeActiveRunnable = runnable;
    }

    public void removeActiveRunnable() {
    }

    public void setWakeUpInfo(WakeUpWord wakeUpWord) {
        this.wakeUpWord = wakeUpWord;
    }

    public void setEnableWakeup(boolean enableWakeup) {
        this.enableWakeup = enableWakeup;
    }

    public void setAudioInput(BaseAudioInput audioInput) {
        this.audioInput = audioInput;
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        if ("Listen".equals(directive.getName())) {
            if (receiveListenDirectives != null) {
                receiveListenDirectives.onReceive();
            }
            if (voiceRequest != null) {
                voiceRequest.beginVoiceRequest(true);
            }
        }
    }

    @Override
    public void release() {
        receiveListenDirectives = null;
    }
}
