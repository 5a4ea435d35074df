package com.baidu.duer.dcs.devicemodule.voiceoutput;

import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.player.ITTSPositionInfoListener;
import com.baidu.duer.dcs.devicemodule.voiceoutput.message.MarkSpeechProgressPayload;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the DuerOS SDK's voice output device module: a Speak directive's stream is played
 * on the speech channel player and the output listeners are told when it starts and ends.
 */
public class VoiceOutputDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.voice_output";

    public interface IVoiceOutputListener {
        void onVoiceOutputStarted();

        void onVoiceOutputResume();

        void onVoiceOutputFinished();

        void onVoiceOutputStop();
    }

    protected final IChannelMediaPlayer speakPlayer;
    private final List<IVoiceOutputListener> outputListeners = new CopyOnWriteArrayList<>();
    private final List<ITTSPositionInfoListener> positionListeners = new CopyOnWriteArrayList<>();
    private volatile boolean speaking;
    private int voiceId;

    public VoiceOutputDeviceModule(BaseAudioInput audioInput, IChannelMediaPlayer speakPlayer,
                                   IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
        this.speakPlayer = speakPlayer;
        if (speakPlayer != null) {
            speakPlayer.addMediaPlayerListener(new IMediaPlayer.SimpleMediaPlayerListener() {
                @Override
                public void onCompletion() {
                    finished();
                }

                @Override
                public void onStopped() {
                    finished();
                }

                @Override
                public void onError(String error, IMediaPlayer.ErrorType errorType) {
                    finished();
                }
            });
        }
    }

    @Override
    public ClientContext clientContext() {
        return new ClientContext(new Header(NAMESPACE, "SpeechState"), new Payload());
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        if ("Speak".equals(directive.getName()) && directive.payload instanceof SpeakPayload) {
            speaking = true;
            for (IVoiceOutputListener l : outputListeners) {
                l.onVoiceOutputStarted();
            }
            if (speakPlayer != null) {
                speakPlayer.play(new IMediaPlayer.MediaResource(((SpeakPayload) directive.payload).dcsStream));
            } else {
                finished();
            }
        }
    }

    private void finished() {
        if (!speaking) {
            return;
        }
        speaking = false;
        for (IVoiceOutputListener l : outputListeners) {
            l.onVoiceOutputFinished();
        }
    }

    /** True while a Speak is playing. */
    public boolean exitSpeakInQueue() {
        return speaking;
    }

    /** A failed speech ends the output. */
    public void handleError() {
        finished();
    }

    public void removeInactiveRunnable() {
    }

    public void addVoiceOutputListener(IVoiceOutputListener listener) {
        outputListeners.add(listener);
    }

    public void addTTSPositionInfoListener(ITTSPositionInfoListener listener) {
        positionListeners.add(listener);
    }

    public void removeTTSPositionInfoListener(ITTSPositionInfoListener listener) {
        positionListeners.remove(listener);
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        map.put(getNameSpace() + "Speak", SpeakPayload.class);
        map.put(getNameSpace() + "MarkSpeechProgress", MarkSpeechProgressPayload.class);
        return map;
    }

    @Override
    public void release() {
        outputListeners.clear();
        positionListeners.clear();
    }
}
