/*
 * Turns one JSON song object into a MusicSongModel, which makes it usable as a raw Parser2. The
 * format field decides which extra fields are read: size and duration for formats 2 and 3, and
 * album fields for format 3 as well. The cover comes from the album in the current playlist whose
 * id matches channel_id. The song is passed through SongValidator.normalize before it is returned.
 */
package com.baidu.carlife.radio.request;

import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.galdera.logic.playback.SongValidator;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;

import org.json.JSONObject;

public class SongJsonParser implements Parser2 {

    @Override
    public Object parse(Object jsonObject) {
        // Anything other than a JSONObject fails here with a ClassCastException.
        return parseSong((JSONObject) jsonObject);
    }

    public MusicSongModel parseSong(JSONObject jo) {
        MusicSongModel song = new MusicSongModel();

        int format = jo.optInt("format");

        song.setFormat(format);

        song.setId(jo.optString("id"));

        song.setMediaUrl(jo.optString("url"));

        song.setName(jo.optString("title"));
        song.setType(jo.optInt("type"));
        song.setFavorite(jo.optInt("favorite"));
        song.setMusicType(101);

        song.setCoverUrl(getCoverUrl(jo));

        if (format == 2 || format == 3) {
            // Size and duration are scaled, e.g. size 3 becomes 3072 and duration 240 becomes
            // 240000; other formats leave both unset.
            song.setTotalSize(jo.optInt("size") * 1024);
            song.setDuration(jo.optInt("duration") * 1000);
            if (format == 3) {
                song.setAlbumId(jo.optString("album_id"));
                song.setAlbumName(jo.optString("album"));
                song.setAlbumArtistName(jo.optString("singer"));
            }
        }

        song = SongValidator.getInstance().normalize(song);
        return song;
    }


    protected String getCoverUrl(JSONObject jo) {
        MusicAlbumModel album = RadioManager.getInstance().getCurrentPlaylist()
                .findAlbumById2(jo.optString("channel_id", "0"));
        if (album != null) {
            return album.mCoverUrl;
        }
        return "";
    }

}
