package com.baidu.duer.dcs.devicemodule.audioplayer;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.framework.DcsFramework;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's audio player device module (cloud music/audio streams): the play
 * listeners are put on the audio channel player it was given.
 */
public class AudioPlayerDeviceModule extends BaseDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.audio_player";
    private final IChannelMediaPlayer audioPlayer;

    public AudioPlayerDeviceModule(IChannelMediaPlayer audioPlayer, IMessageSender messageSender,
                                   DcsFramework dcsFramework) {
        super(NAMESPACE, messageSender);
        this.audioPlayer = audioPlayer;
    }

    public void addAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        if (audioPlayer != null) {
            audioPlayer.addMediaPlayerListener(listener);
        }
    }

    public void removeAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        if (audioPlayer != null) {
            audioPlayer.removeMediaPlayerListener(listener);
        }
    }

    @Override
    public ClientContext clientContext() {
        return new ClientContext(new Header(NAMESPACE, "PlaybackState"), new Payload());
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
    }

    @Override
    public void release() {
    }
}
