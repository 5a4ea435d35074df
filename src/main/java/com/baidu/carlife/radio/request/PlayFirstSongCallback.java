/*
 * Song-list callback that makes the first returned song the current song of a RadioMusicHelper. On
 * failure it shows a data-error toast, but only while the playlist is playing.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ToastUtil2;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayFirstSongCallback implements SongListCallback {
    /**
     * Held weakly so a pending request does not keep the helper alive; if the helper has been
     * collected, the result is dropped.
     */
    private WeakReference<RadioMusicHelper> playerRef;

    public static PlayFirstSongCallback create(RadioMusicHelper callback) {
        return new PlayFirstSongCallback(callback);
    }

    private PlayFirstSongCallback(RadioMusicHelper callback) {
        this.playerRef = new WeakReference<>(callback);
    }


    @Override
    public void onSuccess(String tag, List<MusicSongModel> songs) {
        // A null or empty list changes nothing.
        if (songs == null || songs.isEmpty()) {
            return;
        }
        MusicSongModel song = songs.get(0);

        RadioMusicHelper player = playerRef.get();
        if (player != null) {
            player.setCurrentSong(song);
        }
    }

    @Override
    public void onError(String tag) {
        if(MusicPlayController.getInstance().isPlayListPlaying()){
            ToastUtil2.showToast(R.string.data_error_text);
        }
    }
}
