/*
 * Playback control contract implemented by BaseVideoPlayer: URL setup, prepare, start, pause,
 * resume, stop, seeking, display and audio options, and an extra-event hook.
 */
package com.baidu.searchbox.player;

public interface PlayerControl {
    void play(String url);

    void start();

    void stop();

    void pause();

    boolean isPlaying();

    void resume();

    void seekTo(int msec);

    void setVideoScalingMode(int mode);

    void setVideoUrl(String url);

    void prepare();

    void setVideoRotation(int rotation);

    void setUserAgent(String userAgent);

    void mute(boolean mute);

    void onExtraEvent(String name, int extra);
}
