/*
 * Parses a song-list JSON response into MusicSongModel items, using the item parser passed to the
 * superclass for each entry. Server errors and parse exceptions are reported to an optional
 * SongListCallback.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.model.MusicSongModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongListRequest extends JsonListParser<MusicSongModel> {
    private SongListCallback callback;

    public SongListRequest(Parser2<JSONObject, MusicSongModel> parser, SongListCallback callback) {
        super(parser);
        this.callback = callback;
    }

    @Override
    protected List<MusicSongModel> parseList(JSONObject jsonObject) {
        // Stays null when errno is nonzero or parsing throws, so callers get null rather than an
        // empty list in those cases.
        List<MusicSongModel> list = null;
        try {
            // getInt throws if "errno" is missing, which lands in the catch block and reports the
            // exception text.
            int errno = jsonObject.getInt("errno");
            if (errno != 0) {
                if (callback != null) {
                    callback.onError("errmsg=" + jsonObject.getString("errmsg"));
                }
            } else {
                list = parseSongList(jsonObject);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e.toString());
            }
        }
        return list;
    }

    private List<MusicSongModel> parseSongList(JSONObject jsonObject) throws JSONException {
        JSONObject data = jsonObject.getJSONObject("data");
        JSONArray array = data.getJSONArray("list");
        List<MusicSongModel> songList = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject itemObj = array.getJSONObject(i);
            // Entries the item parser returns null for are skipped, so an array of 5 entries with
            // one null result yields 4 songs.
            MusicSongModel song = getItemParser().parse(itemObj);
            if (song != null) {
                songList.add(song);
            }
        }
        return songList;
    }

}
