/*
 * Radio strategy that pages channels through TypedSongRequest and song details through
 * SongDetailRequest. Its pickSong checks whether the playlist holds a typed server response. In
 * that case, at either end of the list it clears the page token instead of resetting the range or
 * showing the first-radio hint.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlaylist;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.RadioSongPresenter;
import com.baidu.carlife.radio.request.RequestParams;
import com.baidu.carlife.radio.request.SingleSongCallback;
import com.baidu.carlife.radio.request.SongDetailRequest;
import com.baidu.carlife.radio.request.SongListRequest;
import com.baidu.carlife.radio.request.TypedSongRequest;
import com.baidu.carlife.radio.ui.RadioTypeChecker;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TypedRadioStrategy extends RadioStrategy {

    private RadioSongPresenter fallbackHandler = new SongListRequest();
    private RadioSongPresenter primaryHandler = new TypedSongRequest();
    private RadioSongPresenter secondaryHandler = new SongDetailRequest();
    
    public static TypedRadioStrategy create() {
        return new TypedRadioStrategy();
    }

    private TypedRadioStrategy() {
    }

    @Override
    public RadioSongPresenter getPrimaryHandler() {
        return primaryHandler;
    }

    @Override
    public RadioSongPresenter getFallbackHandler() {
        return fallbackHandler;
    }
    
    /**
     * True only when RadioTypeChecker supports the current song count and the raw response text
     * contains both "type" and "result"; the raw response must be non-null in that case.
     */
    private boolean isTypedResult(MusicPlaylist playlist) {
        if (RadioTypeChecker.getInstance().supports(playlist.getSongCount())) {
            String response = playlist.getRawResponse();
            return response.contains("type") && response.contains("result");
        }
        return false;
    }

    @Override
    public void onSongSelected(MusicPlaylist playlist, String url, MusicSongModel song) {
        RequestParams params = RequestParams.RequestParamsBuilder.create()
                .setUrl(url)
                .setTag(song.getSongId())
                .setPlate(song.getAlbumId())
                .setName(song.genre)
                .setPlaylist(playlist)
                .setListener(SingleSongCallback.create(playlist))
                .build();
        secondaryHandler.handleResult(params);
    }

    @Override
    public MusicSongModel pickSong(boolean forward, MusicPlaylist playlist) {
        List<MusicSongModel> list = playlist.getSongs();
        // A null list is treated as empty, so forward goes straight to the end branch and backward
        // from index 0 to the start branch.
        if (list == null) {
            list = new ArrayList<>();
        }
        int index = playlist.getCurrentIndex();
        if(forward) {
            index++;
            if (index >= list.size()) {
                // At the end of a typed result the page token is set to an empty string; otherwise
                // the range is reset. Either way null is returned.
                if(isTypedResult(playlist)) {
                    playlist.setPageToken("");
                } else {
                    playlist.resetRange(0, playlist.getSongCount());
                }
                return null;
            }
        } else {
            index--;
            if (index < 0) {
                if(isTypedResult(playlist)) {
                    playlist.setPageToken("");
                } else {
                    ToastUtil.showToast(AppContext.getInstance().getString(R.string.module_music_first_radio_hint), 1);
                }
                return null;
            }
        }

        // Checks the index once more before saving it, so a current index below -1 returns null
        // rather than throwing.
        if (list != null && index >= 0 && index < list.size()) {
            playlist.setCurrentIndex(index);
            return list.get(index);
        }
        
        return null;
    }
}
