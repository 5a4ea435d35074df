/*
 * Supplies each song's cover URL from the current playlist's album whose id is
 * String.valueOf(TYPE_MUSIC), which is "3". It ignores the song JSON and returns "" when no such
 * album exists.
 */
package com.baidu.carlife.radio.request;

import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.carlife.model.MusicAlbumModel;

import org.json.JSONObject;

public class AlbumCoverParser extends SongJsonParser {
    @Override
    protected String getCoverUrl(JSONObject songJson) {
        MusicAlbumModel album = RadioManager.getInstance().getCurrentPlaylist().findAlbumById2(String.valueOf(RadioConstants.TYPE_MUSIC));
        if (album != null) {
            return album.mCoverUrl;
        } else {
            return "";
        }
    }
}
