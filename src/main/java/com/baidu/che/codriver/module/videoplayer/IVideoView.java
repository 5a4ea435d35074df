package com.baidu.che.codriver.module.videoplayer;

import com.baidu.che.codriver.module.videoplayer.message.VideoPlayPayload;

/**
 * The screen that plays what the video player module is told to play.
 */
public interface IVideoView {
    void play(VideoPlayPayload.VideoItem data);

    void pause();

    void stop();

    void resume();

    void seekTo(int timeInMillisecond);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    float getBufferPercentage();
}
