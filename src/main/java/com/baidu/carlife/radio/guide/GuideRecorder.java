package com.baidu.carlife.radio.guide;

import com.baidu.carlife.util.PreferenceUtil2;

/**
 * Remembers the radio channel and song whose detail was last loaded, so the guide can start from
 * the channel the user last listened to.
 */
public class GuideRecorder {
    private static final String KEY_ALBUM = "radio_guide_album";
    private static final String KEY_SONG = "radio_guide_song";
    private static final GuideRecorder INSTANCE = new GuideRecorder();

    public static GuideRecorder getInstance() {
        return INSTANCE;
    }

    public void recordSong(String albumId, String songId) {
        PreferenceUtil2.getInstance().putString(KEY_ALBUM, albumId);
        PreferenceUtil2.getInstance().putString(KEY_SONG, songId);
    }

    public String getAlbumId() {
        return PreferenceUtil2.getInstance().getString(KEY_ALBUM, null);
    }
}
