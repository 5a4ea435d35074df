// Stand-in for the DuerOS SDK's dialog-channel player (the maker's SDK, not served): the dialog channel only holds the
// speaker while a dialog runs; it plays no sound, it keeps its state and tells its listeners.
package com.baidu.duer.dcs.androidsystemimpl.player;

import com.baidu.duer.dcs.api.player.IMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogMediaPlayerImpl implements IMediaPlayer {
    private final List<IMediaPlayerListener> listeners = new CopyOnWriteArrayList<>();
    private PlayState state = PlayState.IDLE;
    private float volume = 1f;
    private boolean mute;

    @Override
    public PlayState getPlayState() {
        return state;
    }

    @Override
    public void play(MediaResource mediaResource) {
        state = PlayState.PLAYING;
        for (IMediaPlayerListener l : listeners) {
            l.onPlaying();
        }
    }

    @Override
    public void pause() {
        if (state == PlayState.PLAYING) {
            state = PlayState.PAUSED;
            for (IMediaPlayerListener l : listeners) {
                l.onPaused();
            }
        }
    }

    @Override
    public void stop() {
        if (state == PlayState.PLAYING || state == PlayState.PAUSED) {
            state = PlayState.STOPPED;
            for (IMediaPlayerListener l : listeners) {
                l.onStopped();
            }
        }
    }

    @Override
    public void resume() {
        if (state == PlayState.PAUSED) {
            state = PlayState.PLAYING;
            for (IMediaPlayerListener l : listeners) {
                l.onResume();
            }
        }
    }

    @Override
    public void seekTo(int milliseconds) {
    }

    @Override
    public void reset() {
        state = PlayState.IDLE;
    }

    @Override
    public void release() {
        state = PlayState.IDLE;
        for (IMediaPlayerListener l : listeners) {
            l.onRelease();
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public boolean getMute() {
        return mute;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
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
