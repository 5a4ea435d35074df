/*
 * Adapts song-list results to a weakly held PlaybackController by playing only the first loaded
 * song; an error shows a data-error toast while radio is active.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlayerManager;
import com.baidu.carlife.logic.music.PlaybackController;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class SingleSongCallback implements SongListCallback {

    /**
     * Weak reference so this callback does not keep the controller alive after it is released.
     */
    private WeakReference<PlaybackController> callback;

    public static SongListCallback create(PlaybackController callback) {
        return new SingleSongCallback(callback);
    }

    private SingleSongCallback(PlaybackController callback) {
        this.callback = new WeakReference<PlaybackController>(callback);
    }

    @Override
    public void onSongsLoaded(String playlistId, List<MusicSongModel> songs) {
        PlaybackController ctrl = callback.get();
        // Nothing plays if the controller was collected or the list is null or empty; songs after
        // the first are ignored.
        if (ctrl != null && songs != null && songs.size() > 0) {
            ctrl.playSong(playlistId, songs.get(0));
        }
    }

    @Override
    public void onError(String playlistId) {
        // The toast appears only when radio is already active.
        if (MusicPlayerManager.getInstance().isRadioActive()) {
            MusicPlayerManager.getInstance().setRadioActive(true);
            ToastUtil.showToast(R.string.data_error_text);
        }
    }
}
