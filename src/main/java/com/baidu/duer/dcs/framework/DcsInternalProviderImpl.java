/*
 * Hands the internal framework its message sender, response dispatcher, request-id handler and
 * four channel media players. Each player getter builds its channel wrapper on first use through
 * the DeviceModuleProvider, passing the MediaChannel's name and priority. It caches the wrapper in
 * a field and returns that same instance on every later call. The IDcsInternalProvider methods
 * only delegate to these getters, so callers get channel-bound wrappers rather than raw players.
 * Speak takes the caller's player. Audio takes the caller's player or a default. Dialogue and
 * alert always build their own.
 */
package com.baidu.duer.dcs.framework;

import android.media.AudioManager;

import com.baidu.duer.dcs.androidsystemimpl.player.DialogMediaPlayerImpl;
import com.baidu.duer.dcs.androidsystemimpl.player.MediaPlayerImpl;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.framework.internalapi.IDcsInternalProvider;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.framework.DcsResponseDispatcher;

public class DcsInternalProviderImpl implements IDcsInternalProvider {
    //dcs消息分发
    private DcsResponseDispatcher responseDispatcher;
    //发送请求
    private IMessageSender messageSender;
    //媒体通道管理
    private DeviceModuleProvider channelManager;

    /**
     * Each stays null until its getter first runs, then holds the same wrapper for the rest of
     * this object's life.
     */
    private IChannelMediaPlayer speakChannelPlayer;
    private IChannelMediaPlayer dialogueChannelPlayer;
    private IChannelMediaPlayer alertChannelPlayer;
    private IChannelMediaPlayer audioChannelPlayer;

    public DcsInternalProviderImpl(IMessageSender messageSender, DeviceModuleProvider
            channelManager, DcsResponseDispatcher responseDispatcher) {
        this.messageSender = messageSender;
        this.channelManager = channelManager;
        this.responseDispatcher = responseDispatcher;
    }

    /**
     * The iMediaPlayer argument counts only on the first call; once the wrapper exists, later
     * arguments are ignored and the cached wrapper is returned.
     */
    public IChannelMediaPlayer getSpeakChannelPlayer(IMediaPlayer iMediaPlayer) {
        if (speakChannelPlayer == null) {
            MediaChannel speakChannel = MediaChannel.SPEAK;
            speakChannelPlayer = channelManager.createChannelMediaPlayer(iMediaPlayer, speakChannel
                    .channelName, speakChannel.priority);
        }

        return speakChannelPlayer;
    }

    public DeviceModuleProvider getChannelManager() {
        return channelManager;
    }

    public IChannelMediaPlayer getDialogueChannelPlayer() {
        if (dialogueChannelPlayer == null) {
            MediaChannel dialogueChannel = MediaChannel.DIALOGUE;
            // The dialogue channel always wraps its own DialogMediaPlayerImpl, so no
            // caller-supplied player is involved.
            IMediaPlayer iMediaPlayer = new DialogMediaPlayerImpl();
            dialogueChannelPlayer = channelManager.createChannelMediaPlayer(iMediaPlayer, dialogueChannel
                    .channelName, dialogueChannel.priority);
        }
        return dialogueChannelPlayer;
    }

    public IChannelMediaPlayer getAlertChannelPlayer() {
        if (alertChannelPlayer == null) {
            // Alert playback gets a new MediaPlayerImpl bound to the music stream, built once
            // together with its wrapper.
            IMediaPlayer iMediaPlayer = new MediaPlayerImpl(AudioManager.STREAM_MUSIC);
            MediaChannel alertChannel = MediaChannel.ALERT;
            alertChannelPlayer = channelManager.createChannelMediaPlayer(iMediaPlayer, alertChannel
                    .channelName, alertChannel.priority);
        }
        return alertChannelPlayer;
    }

    /**
     * Only the first call's player is used, as with the speak channel; a null on that first call
     * falls back to a music-stream MediaPlayerImpl.
     */
    public IChannelMediaPlayer getAudioChannelPlayer(IMediaPlayer iMediaPlayer) {
        if (audioChannelPlayer == null) {
            if (iMediaPlayer == null) {
                iMediaPlayer = new MediaPlayerImpl(AudioManager.STREAM_MUSIC);
            }
            MediaChannel audioChannel = MediaChannel.AUDIO;
            audioChannelPlayer = channelManager.createChannelMediaPlayer(iMediaPlayer, audioChannel
                    .channelName, audioChannel.priority);
        }
        return audioChannelPlayer;
    }


    /**
     * Returns the IChannelMediaPlayer wrapper typed as IMediaPlayer, so the SPEAK name and
     * priority given at creation travel with it.
     */
    @Override
    public IMediaPlayer getVoiceOutputMediaPlayer(IMediaPlayer iMediaPlayer) {
        return getSpeakChannelPlayer(iMediaPlayer);
    }

    @Override
    public IMediaPlayer getDialogMediaPlayer() {
        return getDialogueChannelPlayer();
    }

    @Override
    public IMediaPlayer getAlertMediaPlayer() {
        return getAlertChannelPlayer();
    }

    @Override
    public IMediaPlayer getAudioMediaPlayer(IMediaPlayer iMediaPlayer) {
        return getAudioChannelPlayer(iMediaPlayer);
    }

    @Override
    public DcsResponseDispatcher getResponseDispatcher() {
        return responseDispatcher;
    }

    @Override
    public IMessageSender getMessageSender() {
        return messageSender;
    }

    @Override
    public DialogRequestIdHandler getDialogRequestIdHandler() {
        // Not cached in a field; the shared singleton is fetched on each call.
        return DialogRequestIdHandler.getInstance();
    }

}
