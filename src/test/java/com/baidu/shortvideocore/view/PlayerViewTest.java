package com.baidu.shortvideocore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.baidu.shortvideocore.PlayerErrorListener;
import com.baidu.shortvideocore.exception.PlayErrorException;
import com.baidu.shortvideocore.player.VideoResource;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    private PlayErrorException mReported;

    private PlayerView newView() {
        PlayerView view = new PlayerView(RuntimeEnvironment.getApplication());
        view.setPlayerEventListener(new PlayerErrorListener() {
            @Override
            public void onPlayerError(PlayErrorException error) {
                mReported = error;
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }
        });
        return view;
    }

    /** play() goes through ShortVideoManager to a player; its state drives the view; stop resets it. */
    @Test
    public void playThroughTheManagerThenStop() throws Exception {
        PlayerView view = newView();
        view.play(Uri.parse("http://localhost/v.m3u8"), VideoResource.TYPE_HLS);
        assertTrue(view.isPlaying());
        view.pause();
        assertTrue(view.isPaused());
        view.stop();
        assertTrue(view.isStop());
    }

    /** Playing a second video stops and frees the first video's player. */
    @Test
    public void playingAgainReleasesTheFirstPlayer() throws Exception {
        PlayerView view = newView();
        view.play(Uri.parse("http://localhost/a.m3u8"), VideoResource.TYPE_HLS);
        ExoPlayer first = view.getVideoManager().getPlayer();
        view.play(Uri.parse("http://localhost/b.m3u8"), VideoResource.TYPE_HLS);
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        assertTrue(view.isPlaying());
    }

    /** An HTTP error reaches the listener with its response code; the error text is set. */
    @Test
    public void httpErrorIsReportedWithItsCode() {
        PlayerView view = newView();
        view.onPlayerError(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE,
                new HttpDataSource.InvalidResponseCodeException(404)));
        assertEquals(404, mReported.getResponseCode());
        assertEquals(View.VISIBLE, view.mLoadingImageView.getVisibility());
    }

    /** Behind the live window: the first error replays silently, the second is reported. */
    @Test
    public void behindLiveWindowIsRetriedOnce() {
        PlayerView view = newView();
        view.setUri(Uri.parse("http://localhost/live.m3u8"), VideoResource.TYPE_HLS, 0);
        ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE,
                new BehindLiveWindowException());
        view.onPlayerError(error);
        assertNull(mReported);
        assertTrue(view.isPlaying());
        view.onPlayerError(error);
        assertFalse(mReported == null);
    }
}
