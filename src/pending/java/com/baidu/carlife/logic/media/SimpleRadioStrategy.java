/*
 * Radio strategy that loads channel pages through PrimarySongRequest via the base requestRadio,
 * fetches a selected song through SecondarySongRequest and falls back to SongListRequest. pickSong
 * moves linearly and does not wrap.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlaylist;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.PrimarySongRequest;
import com.baidu.carlife.radio.request.RadioSongPresenter;
import com.baidu.carlife.radio.request.RequestParams;
import com.baidu.carlife.radio.request.SecondarySongRequest;
import com.baidu.carlife.radio.request.SingleSongCallback;
import com.baidu.carlife.radio.request.SongListRequest;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.util.ToastUtil;

import java.util.List;

public class SimpleRadioStrategy extends RadioStrategy {

    private RadioSongPresenter primaryHandler = new PrimarySongRequest();
    private RadioSongPresenter secondaryHandler = new SecondarySongRequest();
    private RadioSongPresenter fallbackHandler = new SongListRequest();

    public static SimpleRadioStrategy create() {
        return new SimpleRadioStrategy();
    }

    private SimpleRadioStrategy() {
    }

    @Override
    public RadioSongPresenter getPrimaryHandler() {
        return primaryHandler;
    }

    @Override
    public RadioSongPresenter getFallbackHandler() {
        return fallbackHandler;
    }

    @Override
    public MusicSongModel pickSong(boolean forward, MusicPlaylist playlist) {
        List<MusicSongModel> list = playlist.getSongs();
        // A missing or empty playlist gives null without touching the index.
        if (list == null || list.isEmpty()) return null;
        
        int index = playlist.getCurrentIndex();
        if(forward) {
            index++;
            // Going past the last song resets the playlist range to all its songs and returns
            // null, for example index 9 of 10 songs going forward.
            if (index >= list.size()) {
                playlist.resetRange(0, playlist.getSongCount());
                return null;
            }
        } else {
            index--;
            // Going back from the first song shows the first-radio hint toast instead.
            if (index < 0) {
                ToastUtil.showToast(AppContext.getInstance().getString(R.string.module_music_first_radio_hint), 1);
                return null;
            }
        }

        // The index is saved only once it is known to be in range.
        playlist.setCurrentIndex(index);
        return list.get(index);
    }

    @Override
    public void onSongSelected(MusicPlaylist playlist, String albumId, MusicSongModel song) {
        // Requires a non-null song; unlike the default strategy only the URL and song id are sent,
        // with a SingleSongCallback for this playlist.
        RequestParams params = RequestParams.RequestParamsBuilder.create()
                .setUrl(albumId)
                .setTag(song.getSongId())
                .setPlaylist(playlist)
                .setListener(SingleSongCallback.create(playlist))
                .build();
        secondaryHandler.handleResult(params);
    }
}
