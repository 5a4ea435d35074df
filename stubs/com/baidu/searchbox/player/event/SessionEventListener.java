// Stand-in for the feed video player library's session listener (the maker's player library is not here): the
// kernel's events move the session's status; the others leave it as it is.
package com.baidu.searchbox.player.event;

import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.session.PlayerState;

public class SessionEventListener {
    private final PlayerState mState;

    public SessionEventListener(PlayerState state) {
        mState = state;
    }

    public void onContainerAttached() {
    }

    public void onContainerDetached() {
    }

    /** A start or pause asked for before the kernel was ready keeps its status. */
    public void onPrepared() {
        if (mState.getStatus() != PlayerStatus.PLAYING && mState.getStatus() != PlayerStatus.PAUSE) {
            mState.update(PlayerStatus.PREPARED);
        }
    }

    public void onCompletion() {
        mState.update(PlayerStatus.COMPLETE);
    }

    public void onError(int what, int extra, Object callbackValue) {
        mState.update(PlayerStatus.ERROR);
    }

    public void onInfo(int what, int extra, Object callbackValue) {
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged(int width, int height, int originalWidth, int originalHeight) {
    }
}
