/*
 * Adapts song-list results to a weakly held PlaybackController: a loaded list starts playback from
 * index 0, and an error shows a data-error toast while radio is active.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlayerManager;
import com.baidu.carlife.logic.music.PlaybackController;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlaylistCallback implements SongListCallback {

    /**
     * Weak reference so this callback does not keep the controller alive; results arriving after
     * it is collected are dropped.
     */
    private WeakReference<PlaybackController> callback;

    public static SongListCallback create(PlaybackController callback) {
        return new PlaylistCallback(callback);
    }

    private PlaylistCallback(PlaybackController callback) {
        this.callback = new WeakReference<PlaybackController>(callback);
    }

    @Override
    public void onSongsLoaded(String playlistId, List<MusicSongModel> songs) {
        PlaybackController ctrl = callback.get();
        // A null playlist id skips playback even when songs are present.
        if (ctrl != null && playlistId != null) {
            ctrl.startPlayback(songs, playlistId, 0, 0, 0);
        }
    }

    @Override
    public void onError(String playlistId) {
        if (MusicPlayerManager.getInstance().isRadioActive()) {
            MusicPlayerManager.getInstance().setRadioActive(true);
            ToastUtil.showToast(R.string.data_error_text);
        }
    }
}
