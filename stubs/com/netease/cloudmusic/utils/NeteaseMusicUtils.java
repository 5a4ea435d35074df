package com.netease.cloudmusic.utils;

import com.baidu.carlife.model.MusicSongModel;

import java.util.List;

/**
 * Stand-in for the music-app partner's online search client (its server is not reachable from here): every
 * search finds no song.
 */
public class NeteaseMusicUtils {

    private NeteaseMusicUtils() {
    }

    /** Adds the songs found for {@code keyword} (page {@code page}) to {@code out}; true while more pages follow. */
    public static boolean getSearchMusicList(String keyword, List<MusicSongModel> out, int page) {
        return false;
    }
}
