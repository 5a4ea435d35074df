package com.baidu.galdera.logic;

import com.baidu.carlife.model.MusicSongModel;

import java.util.List;

/**
 * Preloads the songs of a list (the player's preload list), in list order.
 */
public class MusicRadioComponent extends RadioLoaderThread {
    private final List<MusicSongModel> songs;

    public MusicRadioComponent(List<MusicSongModel> songs) {
        this.songs = songs;
    }

    @Override
    protected MusicSongModel nextSong() {
        for (MusicSongModel song : songs) {
            if (canLoad(song)) {
                return song;
            }
        }
        return null;
    }
}
