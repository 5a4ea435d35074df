/*
 * Adapts a SongListCallback to a MusicPlayer held only through a weak reference, so pending
 * requests don't keep the player alive. Results are forwarded as notifySongsLoaded or notifyError;
 * the channel id and songs are not passed on.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.logic.music.MusicPlayer;
import com.baidu.carlife.model.MusicSongModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayerCallbackWrapper implements SongListCallback {
    private WeakReference<MusicPlayer> playerRef;

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static SongListCallback create(MusicPlayer player) {
        return new PlayerCallbackWrapper(player);
    }

    private PlayerCallbackWrapper(MusicPlayer player) {
        playerRef = new WeakReference<>(player);
    }

    @Override
    public void onSongsLoaded(String channelId, List<MusicSongModel> songs) {
        // Once the player has been collected, the notification is dropped without effect.
        MusicPlayer player = playerRef.get();
        if (player != null) {
            player.notifySongsLoaded();
        }
    }

    @Override
    public void onError(String channelId) {
        MusicPlayer player = playerRef.get();
        if (player != null) {
            player.notifyError();
        }
    }
}
