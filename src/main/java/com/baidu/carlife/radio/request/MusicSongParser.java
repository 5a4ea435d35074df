/*
 * Turns one song JSON object into a MusicSongModel. parse casts the raw input to JSONObject and
 * delegates to parseSong. parseSong copies the fields, sets the cover, and returns the result of
 * SongValidator.normalize.
 */
package com.baidu.carlife.radio.request;

import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.galdera.logic.playback.SongValidator;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;

import org.json.JSONObject;

public class MusicSongParser implements Parser2 {
    @Override
    public Object parse(Object obj) {
        // Input that is not a JSONObject throws ClassCastException here.
        JSONObject songJson = (JSONObject) obj;
        MusicSongModel song = parseSong(songJson);
        return song;
    }

    public MusicSongModel parseSong(JSONObject songJson) {
        MusicSongModel song = new MusicSongModel();
        // The opt getters fall back to 0 or "" for missing keys, so an absent field never throws.
        song.setFormat(songJson.optInt(RadioConstants.KEY_FORMAT));
        song.setId(songJson.optString(RadioConstants.KEY_ID));
        song.setMediaUrl(songJson.optString(RadioConstants.KEY_URL));
        song.setType(songJson.optString(RadioConstants.KEY_TYPE));
        song.setName(songJson.optString(RadioConstants.KEY_TITLE));
        song.musicType = 101;
        // The cover is always taken from the current playlist's music album "3", never from the
        // song JSON, or "" when that album is not found.
        MusicAlbumModel album = RadioManager.getInstance().getCurrentPlaylist().findAlbumById2(RadioConstants.CHANNEL_ID_MUSIC_STR);
        song.setCoverUrl(album != null ? album.mCoverUrl : "");
        return SongValidator.getInstance().normalize(song);
    }
}
