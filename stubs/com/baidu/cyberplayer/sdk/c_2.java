// Stand-in for the video player SDK's player (obfuscated name kept; its native engine is not here): plays through
// the platform MediaPlayer and reports the platform's events and codes to the SDK's listener types (e_2.c..k).
package com.baidu.cyberplayer.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private final MediaPlayer mPlayer = new MediaPlayer();
    private final Map<String, Object> mOptions = new HashMap<>();
    private int mDuration;

    /** The decode mode picks one of the SDK's native decoders; the platform player picks its own. */
    public c_2(int decodeMode) {
    }

    public void setOnPreparedListener(e_2.h l) {
        mPlayer.setOnPreparedListener(mp -> {
            mDuration = mp.getDuration();
            l.onPrepared();
        });
    }

    public void setOnVideoSizeChangedListener(e_2.k l) {
        mPlayer.setOnVideoSizeChangedListener((mp, w, h) -> l.onVideoSizeChanged(w, h, 1, 1));
    }

    public void setOnCompletionListener(e_2.d l) {
        mPlayer.setOnCompletionListener(mp -> l.onCompletion());
    }

    public void setOnErrorListener(e_2.f l) {
        mPlayer.setOnErrorListener((mp, what, extra) -> l.onError(what, extra, null));
    }

    public void setOnInfoListener(e_2.g l) {
        mPlayer.setOnInfoListener((mp, what, extra) -> l.onInfo(what, extra, null));
    }

    public void setOnBufferingUpdateListener(e_2.c l) {
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> l.onBufferingUpdate(percent));
    }

    public void setOnSeekCompleteListener(e_2.i l) {
        mPlayer.setOnSeekCompleteListener(mp -> l.onSeekComplete());
    }

    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    /** Proxy and auth options are kept; the platform player has no use for them. */
    public void setOption(String key, String value) {
        mOptions.put(key, value);
    }

    public void G(String key, boolean value) {
        mOptions.put(key, value);
    }

    public void setExternalInfo(String key, Object value) {
        mOptions.put(key, value);
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        try {
            mPlayer.reset();
            mPlayer.setDataSource(context, uri, headers);
        } catch (Exception e) {
            mPlayer.reset();
        }
    }

    public void prepareAsync() {
        try {
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // no data source: nothing to prepare
        }
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    public void setSpeed(float speed) {
        mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(speed));
    }

    public void muteOrUnmuteAudio(boolean mute) {
        mPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void release() {
        mPlayer.release();
    }

    public int getDuration() {
        return mDuration;
    }

    public int getCurrentPosition() {
        return mDuration == 0 ? 0 : mPlayer.getCurrentPosition();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }
}
