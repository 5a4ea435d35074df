/*
 * Radio strategy that loads channel songs through the RecommendAudioRequest handler (via the base
 * requestRadio), album results through AlbumListRequest and a chosen song's details through
 * SongDetailRequest. pickSong walks the playlist linearly without wrapping. Each create call
 * returns a new instance, and the protected constructor allows subclasses.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlaylist;
import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.AlbumListRequest;
import com.baidu.carlife.radio.request.RadioCallback;
import com.baidu.carlife.radio.request.RadioSongPresenter;
import com.baidu.carlife.radio.request.RecommendAudioRequest;
import com.baidu.carlife.radio.request.RequestParams;
import com.baidu.carlife.radio.request.SingleSongCallback;
import com.baidu.carlife.radio.request.SongDetailRequest;
import com.baidu.carlife.radio.request.SongListRequest;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.util.ToastUtil;

import java.util.List;

public class DefaultRadioStrategy extends RadioStrategy {

    /**
     * Used only by onRadioResult; it is protected so subclasses can replace it.
     */
    protected RadioSongPresenter primaryHandler = new AlbumListRequest();
    private RadioSongPresenter channelHandler = new RecommendAudioRequest();
    private RadioSongPresenter nextHandler = new SongDetailRequest();
    private RadioSongPresenter prevHandler = new SongListRequest();

    public static DefaultRadioStrategy create() {
        return new DefaultRadioStrategy();
    }

    protected DefaultRadioStrategy() {
    }

    @Override
    public void onRadioResult(RadioCallback listener, int pageIndex, AlbumModel album) {
        // A null album sends no request, so the listener gets nothing from this call.
        if (album != null) {
            RequestParams params = RequestParams.RequestParamsBuilder.create()
                    .setUrl(album.albumId)
                    .setSubtitle(album.albumName)
                    .setPageSize(pageIndex)
                    .setCallback(listener)
                    .build();
            primaryHandler.handleResult(params);
        }
    }

    /**
     * The base requestRadio calls this, so channel loads go to the RecommendAudioRequest handler,
     * not primaryHandler.
     */
    @Override
    public RadioSongPresenter getPrimaryHandler() {
        return channelHandler;
    }

    @Override
    public RadioSongPresenter getFallbackHandler() {
        return prevHandler;
    }

    @Override
    public MusicSongModel pickSong(boolean forward, MusicPlaylist playlist) {
        List<MusicSongModel> list = playlist.getSongs();
        if (list == null || list.isEmpty()) return null;
        int index = playlist.getCurrentIndex();
        if(forward) {
            index++;
            // Past the end: with 5 songs and index 4, forward gives 5, so the playlist range is
            // reset to all its songs and null is returned without moving the index.
            if (index >= list.size()) {
                playlist.resetRange(0, playlist.getSongCount());
                return null;
            }
        } else {
            index--;
            // Before the first song the user gets the first-radio hint and the index stays where
            // it was.
            if (index < 0) {
                ToastUtil.showToast(AppContext.getInstance().getString(R.string.module_music_first_radio_hint), 1);
                return null;
            }
        }
        playlist.setCurrentIndex(index);
        return list.get(index);
    }

    @Override
    public void onSongSelected(MusicPlaylist playlist, String albumId, MusicSongModel song) {
        // Requires a non-null song; its id, album id and genre go into the request, and the
        // SingleSongCallback reports back to the same playlist.
        RequestParams params = RequestParams.RequestParamsBuilder.create()
                .setUrl(albumId)
                .setTag(song.getSongId())
                .setPlate(song.getAlbumId())
                .setName(song.genre)
                .setPlaylist(playlist)
                .setListener(SingleSongCallback.create(playlist))
                .build();
        nextHandler.handleResult(params);
    }
}
