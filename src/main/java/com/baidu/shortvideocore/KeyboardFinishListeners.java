package com.baidu.shortvideocore;

import com.baidu.shortvideocore.exception.PlayErrorException;
import com.baidu.shortvideocore.exception.PlaybackException;
import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * The player view's event listener with nothing to do by default: a screen overrides what it needs.
 * Both error forms (the view's own and the engine's) reach one hook, onPlaybackError, which passes it on to
 * onPlayerError(PlaybackException).
 */
public class KeyboardFinishListeners implements PlayerErrorListener {

    @Override
    public void onPlayerError(PlayErrorException error) {
        onPlaybackError(error);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        onPlaybackError(new PlaybackException(error));
    }

    public void onPlaybackError(PlaybackException e) {
        onPlayerError(e);
    }

    /** The same hook under the name the long-video page overrides. */
    public void onPlayerError(PlaybackException e) {
    }
}
