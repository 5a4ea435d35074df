/*
 * Handles a loaded song list by passing only its first song to RadioMusicHelper.onSongLoaded,
 * together with the channel id. The helper is held weakly, so this callback does not keep it
 * alive, and once the helper is gone a result is dropped. On error, a data-error toast is shown
 * only while a playlist is playing. Instances are made only through create.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ToastUtil2;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayFirstSongCallback2 implements SongListCallback {
    private WeakReference<RadioMusicHelper> playerRef;

    public static SongListCallback create(RadioMusicHelper player) {
        return new PlayFirstSongCallback2(player);
    }

    private PlayFirstSongCallback2(RadioMusicHelper player) {
        playerRef = new WeakReference<RadioMusicHelper>(player);
    }

    @Override
    public void onSuccess(String channelId, List<MusicSongModel> songs) {
        RadioMusicHelper player = playerRef.get();
        // A null or empty list, or a helper that is already gone, does nothing.
        if (player != null && songs != null && songs.size() > 0) {
            player.onSongLoaded(channelId, songs.get(0));
        }
    }

    @Override
    public void onError(String errorText) {
        // Errors that arrive while no playlist is playing are ignored.
        if (MusicPlayController.getInstance().isPlayListPlaying()) {
            ToastUtil2.showToast(R.string.data_error_text);
        }
    }
}
