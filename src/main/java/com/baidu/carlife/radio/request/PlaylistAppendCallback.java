/*
 * Handles a loaded song list by passing all of it to RadioMusicHelper.onSongsUpdated for that
 * channel, with the three numeric arguments set to 0. The helper is held weakly, so a result that
 * arrives after the helper is gone is dropped. On error, a data-error toast is shown only while a
 * playlist is playing. Instances are made only through create.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ToastUtil2;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlaylistAppendCallback implements SongListCallback {

    private WeakReference<RadioMusicHelper> playerRef;

    public static SongListCallback create(RadioMusicHelper player) {
        return new PlaylistAppendCallback(player);
    }

    private PlaylistAppendCallback(RadioMusicHelper player) {
        playerRef = new WeakReference<RadioMusicHelper>(player);
    }

    @Override
    public void onSuccess(String channelId, List<MusicSongModel> songs) {
        RadioMusicHelper player = playerRef.get();
        // Only the channel id is checked; a null or empty song list is still passed on.
        if (player != null && channelId != null) {
            player.onSongsUpdated(songs, channelId, 0, 0, 0);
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
