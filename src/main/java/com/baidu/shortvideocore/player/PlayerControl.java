/*
 * Groups an ExoPlayer, its PlayerView and a PlaybackState2 so they can be passed around and torn
 * down together. The three parts are supplied through setters. release tears down the player and
 * then clears the view's screen-mode listeners.
 */
package com.baidu.shortvideocore.player;

import com.baidu.che.codriver.util.LogUtil;
import com.baidu.shortvideocore.view.PlayerView;
import com.google.android.exoplayer2.ExoPlayer;

public class PlayerControl {

    private static final String TAG = "PlayerControl";
    private ExoPlayer mExoPlayer;
    private PlaybackState2 playbackState;
    private PlayerView playerView;

    public ExoPlayer getExoPlayer() {
        return mExoPlayer;
    }

    public void setExoPlayer(ExoPlayer mExoPlayer) {
        this.mExoPlayer = mExoPlayer;
    }

    public PlaybackState2 getPlaybackState() {
        return playbackState;
    }

    public void setPlaybackState(PlaybackState2 playbackState) {
        this.playbackState = playbackState;
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(PlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Needs both the player and the view to be set, since each is dereferenced. Calling it before
     * setExoPlayer or setPlayerView throws NullPointerException.
     */
    public void release() {
        releasePlayer();
        playerView.clearOnScreenModeChangedListeners();
    }


    public void releasePlayer() {
        LogUtil.e(TAG, "releasePlayer " + playerView);
        // The view is removed as a listener before the player is released, so it gets no further
        // callbacks from this player.
        mExoPlayer.removeListener(playerView);
        mExoPlayer.release();
    }
}
