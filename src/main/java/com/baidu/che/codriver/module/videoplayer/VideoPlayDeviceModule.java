package com.baidu.che.codriver.module.videoplayer;

import android.widget.MediaController;

import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.che.codriver.module.videoplayer.message.VideoPlayPayload;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;

/**
 * The video player interface. Its directives go on to the app's message dispatcher (GalderaDeviceModule), which hands each namespace to
 * its handler. The namespace is the one LongVideoPlayActivity looks the module up by. Play hands the video to the playing
 * screen (VideoPresenter); the screen's player events go back to the server as Playback* events (names guessed).
 */
public class VideoPlayDeviceModule extends GalderaDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.video_player";

    private volatile MediaController.MediaPlayerControl mMediaPlayerControl;

    private final IMediaPlayer.IMediaPlayerListener mMediaPlayerListener = new IMediaPlayer.SimpleMediaPlayerListener() {
        @Override
        public void onPlaying() {
            sendPlaybackEvent("PlaybackStarted");
        }

        @Override
        public void onPaused() {
            sendPlaybackEvent("PlaybackPaused");
        }

        @Override
        public void onCompletion() {
            sendPlaybackEvent("PlaybackFinished");
        }

        @Override
        public void onError(String error, IMediaPlayer.ErrorType errorType) {
            sendPlaybackEvent("PlaybackFailed");
        }

        @Override
        public void onUpdateProgress(int progress) {
            sendPlaybackEvent("ProgressReportIntervalElapsed");
        }
    };

    public VideoPlayDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    /** The playing screen's controls; null when no video screen is open. */
    public void setMediaPlayerControl(MediaController.MediaPlayerControl control) {
        mMediaPlayerControl = control;
    }

    /** Where the playing screen reports its player's state. */
    public IMediaPlayer.IMediaPlayerListener getMediaPlayerListener() {
        return mMediaPlayerListener;
    }

    private void sendPlaybackEvent(String name) {
        if (messageSender == null) {
            return;
        }
        PlaybackPayload payload = new PlaybackPayload();
        MediaController.MediaPlayerControl control = mMediaPlayerControl;
        payload.offsetInMilliseconds = control == null ? 0 : control.getCurrentPosition();
        messageSender.sendEvent(new Event(new MessageIdHeader(NAMESPACE, name), payload), null);
    }

    /** The position of the playing video an event reports. */
    public static class PlaybackPayload extends Payload {
        public long offsetInMilliseconds;
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = super.supportPayload();
        map.put(NAMESPACE + "Play", VideoPlayPayload.class);
        return map;
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
        if (directive.payload instanceof VideoPlayPayload) {
            PresenterManager.getInstance().getVideoPresenter().play(((VideoPlayPayload) directive.payload).videoItem);
        } else if ("Stop".equals(directive.getName())) {
            PresenterManager.getInstance().getVideoPresenter().stop();
        }
    }

    @Override
    public void release() {
    }
}
