/*
 * Player contract that declares listener registration, a Surface target, opening a source by video
 * id with headers, async preparation, start, pause, seek, mute, speed and release. PlayerListener
 * reports errors, preparation, buffering, pause, end, seek completion and event codes, while
 * OnStatusChangedListener delivers NetworkStatus figures.
 */
package com.baidu.iov.aiapp.adapter.video.player;

import android.view.Surface;

import com.baidu.iov.aiapp.adapter.video.model.NetworkStatus;

import java.util.Map;

public interface VideoPlayer {

    void setStatusListener(OnStatusChangedListener listener);

    void setPlayerListener(PlayerListener listener);

    void setSurface(Surface surface);

    boolean open(String videoId, Map<String, String> extraHeaders, String tag);

    /**
     * Takes a raw Map, unlike the typed header map that open accepts.
     */
    void setHeaders(Map headers);

    void setOption(String key, boolean val);

    void setSpeed(float val);

    void prepareAsync();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void start();

    void pause();

    void seekTo(int metaSecond);

    void release();

    int getVideoWidth();

    int getVideoHeight();

    void mute(boolean isMuted);

    interface OnStatusChangedListener {
        void onStatusChanged(NetworkStatus networkStatus);
    }

    interface PlayerListener {

        /**
         * Returns a boolean to the player; the meaning of true is left to implementations.
         */
        boolean onError(int arg1, int arg2, Object extra);

        void onPrepared();

        void onBufferingUpdate(int percent);

        void onBuffering();

        void onPaused();

        void onEnded();

        void onSeekComplete(int metaSecond);

        /** A live-player state code (see LiveCodeMapper). */
        void onEvent(int eventCode);
    }
}
