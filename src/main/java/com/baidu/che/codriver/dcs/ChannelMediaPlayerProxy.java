/*
 * Wraps another channel media player and forwards every IChannelMediaPlayer call to it unchanged,
 * adding speech start and finish notifications to an optional CustomSpeechListener. The
 * constructor registers an internal playback listener on the wrapped player. play() reports speech
 * start right after delegating, and that internal listener reports speech finish when playback
 * completes. All other playback callbacks are only logged.
 */
package com.baidu.che.codriver.dcs;

import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.utils.CLog;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.player.IMediaPlayer;

public class ChannelMediaPlayerProxy implements IChannelMediaPlayer {

    private static final String TAG = "ChannelMediaPlayerProxy";

    /**
     * The wrapped player that receives every delegated call. It is set once in the constructor,
     * which rejects null, so the methods below never null-check it.
     */
    private IChannelMediaPlayer mVoiceOutputMediaPlayer;
    /**
     * Optional listener, read by play() and by the completion callback. Both check it for null, so
     * playback works without it, and it can be swapped at any time through setTtsListener.
     */
    private CustomSpeechListener mTtsListener;
    /**
     * Registered on the wrapped player by the constructor and never removed. Only onCompletion has
     * an effect beyond logging.
     */
    IMediaPlayer.IMediaPlayerListener mMediaPlayerListener = new IMediaPlayer.IMediaPlayerListener(){

        @Override
        public void onInit() {
            CLog.d(TAG, "tts::<cmmp>onInit");
        }

        @Override
        public void onPrepared() {
            CLog.d(TAG, "tts::<cmmp>onPrepared");
        }

        @Override
        public void onRelease() {
            CLog.d(TAG, "tts::<cmmp>onRelease");
        }

        @Override
        public void onPlaying() {
            CLog.d(TAG, "tts::<cmmp>onPlaying");
        }

        @Override
        public void onPaused() {
            CLog.d(TAG, "tts::<cmmp>onPaused");
        }

        @Override
        public void onResume() {
            CLog.d(TAG, "tts::<cmmp>onResume");
        }

        @Override
        public void onStopped() {
            CLog.d(TAG, "tts::<cmmp>onStopped");
        }

        @Override
        public void onCompletion() {
            CLog.d(TAG, "tts::<cmmp>onCompletion");
            // Completion is the only event that reports speech finish. Stop, error and release
            // callbacks are just logged, so a listener waiting for onSpeechFinish gets no call
            // when playback is stopped or fails.
            if (mTtsListener != null) {
                mTtsListener.onSpeechFinish("");
            }
        }

        @Override
        public void onError(String s, IMediaPlayer.ErrorType errorType) {
            CLog.d(TAG, "tts::<cmmp>onError: " + s);
        }

        @Override
        public void onBufferingUpdate(int i) {
            CLog.d(TAG, "tts::<cmmp>onBufferingUpdate " + i);
        }

        @Override
        public void onBufferingStart() {
            CLog.d(TAG, "tts::<cmmp>onBufferingStart");
        }

        @Override
        public void onBufferingEnd() {
            CLog.d(TAG, "tts::<cmmp>onBufferingEnd");
        }

        @Override
        public void onDuration(long l) {
            CLog.d(TAG, "tts::<cmmp>onDuration " + l);
        }

        @Override
        public void onUpdateProgress(int i) {
            CLog.d(TAG, "tts::<cmmp>onUpdateProgress " + i);
        }
    };

    public ChannelMediaPlayerProxy(IChannelMediaPlayer voiceOutputMediaPlayer) {
        // Fail fast here, because every other method dereferences the wrapped player without
        // checking it.
        if (voiceOutputMediaPlayer == null) {
            throw new RuntimeException("IChannelMediaPlayer can not be null");
        }
        mVoiceOutputMediaPlayer = voiceOutputMediaPlayer;
        // Hooking the internal listener in at construction means completion is reported even if
        // the caller never adds listeners of its own.
        mVoiceOutputMediaPlayer.addMediaPlayerListener(mMediaPlayerListener);
    }

    @Override
    public void setActive(boolean active) {
        mVoiceOutputMediaPlayer.setActive(active);
        CLog.d(TAG, "tts::<cm>setActive");
    }

    @Override
    public boolean isActive() {
        return mVoiceOutputMediaPlayer.isActive();
    }

    @Override
    public IMediaPlayer.PlayState getPlayState() {
        return mVoiceOutputMediaPlayer.getPlayState();
    }

    @Override
    public void play(IMediaPlayer.MediaResource mediaResource) {
        // Delegate first, then notify. The start notice fires as soon as play() returns, without
        // waiting for the wrapped player's onPlaying callback.
        mVoiceOutputMediaPlayer.play(mediaResource);
        if (mTtsListener != null) {
            mTtsListener.onSpeechStart("");
        }
        CLog.d(TAG, "tts::<cm>play");
    }

    @Override
    public void pause() {
        mVoiceOutputMediaPlayer.pause();
        CLog.d(TAG, "tts::<cm>pause");
    }

    @Override
    public void stop() {
        mVoiceOutputMediaPlayer.stop();
        CLog.d(TAG, "tts::<cm>stop");
    }

    @Override
    public void resume() {
        mVoiceOutputMediaPlayer.resume();
        CLog.d(TAG, "tts::<cm>resume");
    }

    @Override
    public void seekTo(int i) {
        mVoiceOutputMediaPlayer.seekTo(i);
    }

    @Override
    public void reset() {
        mVoiceOutputMediaPlayer.reset();
    }

    @Override
    public void release() {
        mVoiceOutputMediaPlayer.release();
        CLog.d(TAG, "tts::<cm>release");
    }

    @Override
    public void setVolume(float v) {
        mVoiceOutputMediaPlayer.setVolume(v);
    }

    @Override
    public float getVolume() {
        return mVoiceOutputMediaPlayer.getVolume();
    }

    @Override
    public void setMute(boolean b) {
        mVoiceOutputMediaPlayer.setMute(b);
    }

    @Override
    public boolean getMute() {
        return mVoiceOutputMediaPlayer.getMute();
    }

    @Override
    public long getCurrentPosition() {
        return mVoiceOutputMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mVoiceOutputMediaPlayer.getDuration();
    }

    @Override
    public float getBufferPercentage() {
        return mVoiceOutputMediaPlayer.getBufferPercentage();
    }

    @Override
    public void addMediaPlayerListener(IMediaPlayer.IMediaPlayerListener iMediaPlayerListener) {
        // Caller listeners go straight onto the wrapped player and sit next to the internal
        // listener added in the constructor. They do not replace it.
        mVoiceOutputMediaPlayer.addMediaPlayerListener(iMediaPlayerListener);
    }

    @Override
    public void removeMediaPlayerListener(IMediaPlayer.IMediaPlayerListener iMediaPlayerListener) {
        mVoiceOutputMediaPlayer.removeMediaPlayerListener(iMediaPlayerListener);
    }

    public CustomSpeechListener getTtsListener() {
        return mTtsListener;
    }

    public void setTtsListener(CustomSpeechListener ttsListener) {
        // Takes effect for the next play() or completion. Passing null turns both notifications
        // off.
        mTtsListener = ttsListener;
    }

}
