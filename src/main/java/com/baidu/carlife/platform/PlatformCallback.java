/*
 * Callbacks through which an audio source app's errors, notifications, album lists, song lists and
 * single-song details come back to the caller, each result carrying its request type.
 */
package com.baidu.carlife.platform;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.platform.model.CLAlbum;

import java.util.List;

public interface PlatformCallback {
    // 错误信息
    void onError(String errorMessage);

    // 音源App下发的通知
    void onNotify(String notifyMessage);

    // 获取专辑列表
    void onGetAlbumList(int type, String keyword, String page, List<CLAlbum> albumList);

    // 获取指定专辑的歌曲列表
    void onGetSongList(int type, String AlbumId, String AlbumName, String AlbumImageUrl,
                       List<MusicSongModel> songList, int scrollPos, int listTotalCount, int playIndex);

    // 获取指定ID的歌曲
    void onGetSong(int type, String songId, String songName, String urlByte, long bytes,
                   long duration, boolean isPlaying);
}
