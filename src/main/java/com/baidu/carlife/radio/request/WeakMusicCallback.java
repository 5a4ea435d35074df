/*
 * Adapts SongListCallback to a RadioMusicHelper held only through a WeakReference, so a pending
 * request does not keep the helper reachable. Success maps to onLrcLoaded and error to onLrcError,
 * ignoring the album id, song list and error text; once the helper has been collected, both calls
 * do nothing.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeakMusicCallback implements SongListCallback {
    private WeakReference<RadioMusicHelper> musicPlayerRef;

    public static SongListCallback create(RadioMusicHelper helper){
        return new WeakMusicCallback(helper);
    }

    private WeakMusicCallback(RadioMusicHelper helper) {
        musicPlayerRef = new WeakReference<>(helper);
    }

    @Override
    public void onSuccess(String albumId, List<MusicSongModel> songList) {
        RadioMusicHelper helper = musicPlayerRef.get();
        if (helper != null) {
            helper.onLrcLoaded();
        }
    }

    @Override
    public void onError(String error) {
        RadioMusicHelper helper = musicPlayerRef.get();
        if (helper != null) {
            helper.onLrcError();
        }
    }
}
