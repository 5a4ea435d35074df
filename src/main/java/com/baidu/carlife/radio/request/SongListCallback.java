/*
 * Receives a loaded song list with its album id, or an error message.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.model.MusicSongModel;

import java.util.List;

public interface SongListCallback {
    void onSuccess(String albumId, List<MusicSongModel> songList);

    void onError(String error);
}
