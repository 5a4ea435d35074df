// Stand-in for the DuerOS SDK's url player (the maker's SDK, not served): plays a url through Android's MediaPlayer
// on the given audio stream type and tells its listeners.
package com.baidu.duer.dcs.androidsystemimpl.player;

import android.media.MediaPlayer;

import com.baidu.duer.dcs.api.player.IMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayerImpl implements IMediaPlayer {
    private final int streamType;
    private final List<IMediaPlayerListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer player;
    private PlayState state = PlayState.IDLE;
    private float volume = 1f;
    private boolean mute;

    public MediaPlayerImpl(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public PlayState getPlayState() {
        return state;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void play(MediaResource mediaResource) {
        releasePlayer();
        if (mediaResource == null || mediaResource.url == null) {
            error("no url");
            return;
        }
        player = new MediaPlayer();
        player.setAudioStreamType(streamType);
        applyVolume();
        player.setOnPreparedListener(mp -> {
            for (IMediaPlayerListener l : listeners) {
                l.onPrepared();
            }
            mp.start();
            state = PlayState.PLAYING;
            for (IMediaPlayerListener l : listeners) {
                l.onPlaying();
            }
        });
        player.setOnCompletionListener(mp -> {
            state = PlayState.COMPLETED;
            for (IMediaPlayerListener l : listeners) {
                l.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            error("media error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(mediaResource.url);
            state = PlayState.PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            error(String.valueOf(e.getMessage()));
        }
    }

    private void error(String message) {
        state = PlayState.ERROR;
        for (IMediaPlayerListener l : listeners) {
            l.onError(message, ErrorType.MEDIA_ERROR_UNKNOWN);
        }
    }

    @Override
    public void pause() {
        if (player != null && state == PlayState.PLAYING) {
            player.pause();
            state = PlayState.PAUSED;
            for (IMediaPlayerListener l : listeners) {
                l.onPaused();
            }
        }
    }

    @Override
    public void stop() {
        if (player != null && (state == PlayState.PLAYING || state == PlayState.PAUSED)) {
            player.stop();
            state = PlayState.STOPPED;
            for (IMediaPlayerListener l : listeners) {
                l.onStopped();
            }
        }
    }

    @Override
    public void resume() {
        if (player != null && state == PlayState.PAUSED) {
            player.start();
            state = PlayState.PLAYING;
            for (IMediaPlayerListener l : listeners) {
                l.onResume();
            }
        }
    }

    @Override
    public void seekTo(int milliseconds) {
        if (player != null && (state == PlayState.PLAYING || state == PlayState.PAUSED)) {
            player.seekTo(milliseconds);
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            player.reset();
        }
        state = PlayState.IDLE;
    }

    @Override
    public void release() {
        releasePlayer();
        for (IMediaPlayerListener l : listeners) {
            l.onRelease();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = PlayState.IDLE;
    }

    private void applyVolume() {
        if (player != null) {
            float v = mute ? 0f : volume;
            player.setVolume(v, v);
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    @Override
    public boolean getMute() {
        return mute;
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null || state == PlayState.PREPARING ? 0 : player.getDuration();
    }

    @Override
    public float getBufferPercentage() {
        return 0;
    }

    @Override
    public void addMediaPlayerListener(IMediaPlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeMediaPlayerListener(IMediaPlayerListener listener) {
        listeners.remove(listener);
    }
}
