/*
 * Adds a PlayErrorException callback to ExoPlayer's event listener and redeclares the
 * ExoPlaybackException callback without a body and deprecated, so implementers must provide both.
 */
package com.baidu.shortvideocore;

import com.baidu.shortvideocore.exception.PlayErrorException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

public interface PlayerErrorListener extends Player.EventListener{

    void onPlayerError(PlayErrorException error);

    @Override
    @Deprecated
    void onPlayerError(final ExoPlaybackException error);

}
