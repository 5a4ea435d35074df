/*
 * Plain holder for a snapshot of player state: a state code, the play-when-ready flag, the
 * position and the repeat mode.
 */
package com.baidu.shortvideocore.player;

public class PlaybackState2 {
    private int state;
    private boolean mPlayWhenReady;
    private int mRepeatMode;//重新播放方式

    /**
     * 视频重复播放方式  不重复播放，同一视频重复播放，所有视频列表重复播放
     */

    public static final int REPEAT_MODE_NONE = 0;
    /**
     * setRepeatMode accepts any int; nothing in this class limits it to these three values.
     */
    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;

    public boolean isPlayWhenReady() {
        return mPlayWhenReady;
    }

    public void setPlayWhenReady(boolean mPlayWhenReady) {
        this.mPlayWhenReady = mPlayWhenReady;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Starts at zero until setPosition is called, and this class fixes no unit for it.
     */
    private long position;//视频播放的时间

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    public void setRepeatMode(int mRepeatMode) {
        this.mRepeatMode = mRepeatMode;
    }
}
