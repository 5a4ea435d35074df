/*
 * Seek and position queries for playback; seekTo takes its target in milliseconds.
 */
package com.baidu.shortvideocore;

public interface PlaybackControl {

    void seekTo(long timeMillis);

    long getDuration();

    long getCurrentPosition();


}
