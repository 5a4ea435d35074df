package com.baidu.galdera.logic;

import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.logic.playback.RadioManager;

import java.util.List;

/**
 * Preloads, for the private radio, the songs of the current radio list whose names are in the given list.
 */
public class PrivateRadioComponent extends RadioLoaderThread {
    private final List<String> names;

    public PrivateRadioComponent(List<String> names) {
        this.names = names;
    }

    @Override
    protected MusicSongModel nextSong() {
        RadioMusicHelper playlist = RadioManager.getInstance().getCurrentPlaylist();
        List<MusicSongModel> songs = playlist == null ? null : playlist.getCurrentSongList();
        if (songs == null) {
            return null;
        }
        for (MusicSongModel song : songs) {
            if (names.contains(song.getName()) && canLoad(song)) {
                return song;
            }
        }
        return null;
    }
}
