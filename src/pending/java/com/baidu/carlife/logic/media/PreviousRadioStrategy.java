/*
 * Radio strategy whose pickSong wraps around the playlist in both directions; channel loads go to
 * CachedSongRequest and the fallback is LocalSongRequest.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.logic.music.MusicPlaylist;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.CachedSongRequest;
import com.baidu.carlife.radio.request.LocalSongRequest;
import com.baidu.carlife.radio.request.RadioSongPresenter;

import java.util.List;

public class PreviousRadioStrategy extends RadioStrategy {

    private RadioSongPresenter fallbackHandler = new LocalSongRequest();
    private RadioSongPresenter primaryHandler = new CachedSongRequest();

    public static PreviousRadioStrategy create() {
        return new PreviousRadioStrategy();
    }

    private PreviousRadioStrategy() {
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
        if (list == null || list.isEmpty()) return null;
        int current = playlist.getCurrentIndex();
        int size = list.size();
        // Forward wraps by modulo: with 3 songs and index 2, (2+1)%3 gives 0.
        int index = size > 0 ? ((current + 1) % size) : 0;
        int max = list.size()-1;
        if (!forward) {
            // Going back from index 0 jumps to the last song, index 2 for 3 songs; any other index
            // steps back by one.
            index = current == 0 ? max : current - 1;
        }
        // The chosen index is stored before returning, so the next call continues from it.
        playlist.setCurrentIndex(index);
        return list.get(index);
    }
}
