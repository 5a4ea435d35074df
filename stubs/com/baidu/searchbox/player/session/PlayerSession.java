// Stand-in for the feed video player library's session (the maker's player library is not here): one player's
// status, moved by its controls and by the kernel's events; seeks go to the kernel layer bound to it.
package com.baidu.searchbox.player.session;

import com.baidu.searchbox.player.BaseVideoPlayer;
import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.event.SessionEventListener;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.layer.KernelLayer;

public class PlayerSession {
    private final PlayerState mState = new PlayerState();
    private final PlayerState mStatistics = new PlayerState();
    private final SessionEventListener mEventListener = new SessionEventListener(mState);
    private BaseVideoPlayer mPlayer;
    private KernelLayer mKernelLayer;

    public void bindPlayer(BaseVideoPlayer player) {
        mPlayer = player;
    }

    public void addKernelLayer(KernelLayer kernelLayer) {
        mKernelLayer = kernelLayer;
    }

    public void removeKernelLayer(KernelLayer kernelLayer) {
        if (mKernelLayer == kernelLayer) {
            mKernelLayer = null;
        }
    }

    public PlayerState getSessionInfo() {
        return mState;
    }

    /** The status the statistics report under, kept apart from the session's own. */
    public PlayerState getStatistics() {
        return mStatistics;
    }

    public SessionEventListener getEventListener() {
        return mEventListener;
    }

    /** The session controls itself. */
    public PlayerSession getSessionController() {
        return this;
    }

    /** Takes over the other session's status. */
    public void switchSession(PlayerSession other) {
        mState.update(other.getStatus());
    }

    public PlayerStatus getStatus() {
        return mState.getStatus();
    }

    public void start() {
        mState.update(PlayerStatus.PLAYING);
    }

    public void pause(int type) {
        mState.update(PlayerStatus.PAUSE);
    }

    public void pause(boolean isAuto) {
        mState.update(PlayerStatus.PAUSE);
    }

    public void resume() {
        mState.update(PlayerStatus.PLAYING);
    }

    public void stop() {
        mState.update(PlayerStatus.STOP);
    }

    public void prepare() {
        mState.update(PlayerStatus.PREPARING);
    }

    public void seekTo(int msec) {
        if (mKernelLayer != null) {
            mKernelLayer.seekTo(msec);
        }
    }

    /** The status does not depend on the foreground here. */
    public void setForeground(boolean foreground) {
    }

    public boolean isPlaying() {
        return getStatus() == PlayerStatus.PLAYING;
    }

    public boolean isPrepared() {
        return getStatus() == PlayerStatus.PREPARED;
    }

    public boolean isPreparing() {
        return getStatus() == PlayerStatus.PREPARING;
    }

    public boolean isPause() {
        return getStatus() == PlayerStatus.PAUSE;
    }

    public boolean isComplete() {
        return getStatus() == PlayerStatus.COMPLETE;
    }

    public boolean isError() {
        return getStatus() == PlayerStatus.ERROR;
    }

    public boolean isStop() {
        return getStatus() == PlayerStatus.STOP;
    }

    /** The event goes to the layers of the bound player. */
    public void dispatchEvent(VideoEvent event) {
        if (mPlayer != null) {
            mPlayer.getLayerContainer().dispatchEvent(event);
        }
    }

    void reset() {
        mPlayer = null;
        mKernelLayer = null;
        mState.update(PlayerStatus.IDLE);
        mStatistics.update(PlayerStatus.IDLE);
    }
}
