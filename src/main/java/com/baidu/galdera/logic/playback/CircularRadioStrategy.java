/*
 * Wraps around the loaded song list in both directions, so a step returns null only when the list
 * is missing or empty and never asks for more songs. It uses the episode list request for
 * playlists and the history request for history.
 */
package com.baidu.galdera.logic.playback;

import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.radio.request.HistoryRequestHandler;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.AlbumEpisodeRequest;

import java.util.List;

public class CircularRadioStrategy extends RadioStrategy {
    private RadioRequestBase historyHandler;
    private RadioRequestBase listHandler;

    public static CircularRadioStrategy create() {
        return new CircularRadioStrategy();
    }

    private CircularRadioStrategy() {
        historyHandler = new HistoryRequestHandler();
        listHandler = new AlbumEpisodeRequest();
    }

    @Override
    public RadioRequestBase getListHandler() {
        return listHandler;
    }

    @Override
    public RadioRequestBase getHistoryHandler() {
        return historyHandler;
    }

    @Override
    public MusicSongModel switchSong(boolean next, RadioMusicHelper playList) {
        List<MusicSongModel> list = playList.getCurrentSongList();
        if (list == null || list.isEmpty()) {
            return null;
        }

        int index = playList.getSelectedIndex();
        int count = 0;
        // Next is (index + 1) % size; for example, index 4 of 5 gives 0. For previous this value
        // is overwritten: index 0 gives size - 1, and any other index gives index - 1.
        if (list.size() > 0) {
            count = (index + 1) % list.size();
        }
        if (!next) {
            if (index == 0) {
                count = list.size() - 1;
            } else {
                count = index - 1;
            }
        }
        playList.setSelectedIndex(count);
        return list.get(count);
    }
}
