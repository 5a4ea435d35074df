package com.netease.cloudmusic.utils;

import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;

import java.util.ArrayList;

import java.util.List;

/**
 * Stand-in for the music-app partner's online search client (its server is not reachable from here): every
 * search finds no song, and the charts and playlists it would list are empty.
 */
public class NeteaseMusicUtils {

    private NeteaseMusicUtils() {
    }

    /** The charts (albums of type 1). */
    public static List<MusicAlbumModel> getTopList() {
        return new ArrayList<>();
    }

    /** The playlists (albums of type 2). */
    public static List<MusicAlbumModel> getPlayList() {
        return new ArrayList<>();
    }

    public static List<MusicSongModel> getToplistDetail(String id) {
        return new ArrayList<>();
    }

    public static List<MusicSongModel> getPlaylistDetail(String id) {
        return new ArrayList<>();
    }

    /** Adds the songs found for {@code keyword} (page {@code page}) to {@code out}; true while more pages follow. */
    public static boolean getSearchMusicList(String keyword, List<MusicSongModel> out, int page) {
        return false;
    }
}
