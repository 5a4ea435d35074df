package com.baidu.carlife.radio.request;

import static org.junit.Assert.assertEquals;

import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.galdera.logic.playback.RadioManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Online radio: a music song read from the server takes the cover of the radio's music album. */
@RunWith(RobolectricTestRunner.class)
public class MusicSongParserTest {

    private static MusicAlbumModel album(String id, String cover) {
        MusicAlbumModel album = new MusicAlbumModel();
        album.mID = id;
        album.mCoverUrl = cover;
        return album;
    }

    @Test
    public void aMusicSongTakesTheMusicAlbumsCoverAndNoneWithoutThatAlbum() throws Exception {
        JSONObject json = new JSONObject().put("id", "1002").put("url", "http://songs/1002.mp3")
                .put("title", "Night Bridge").put("type", "3");
        RadioMusicHelper helper = new RadioMusicHelper(RuntimeEnvironment.getApplication());
        List<MusicAlbumModel> albums = new ArrayList<>();
        albums.add(album("3", "http://covers/music.png"));
        albums.add(album("9", "http://covers/live.png"));
        helper.loadAlbums(albums);
        RadioManager.getInstance().setCurrentPlaylist(helper);
        assertEquals("http://covers/music.png", new MusicSongParser().parseSong(json).getCoverUrl());

        RadioManager.getInstance().setCurrentPlaylist(new RadioMusicHelper(RuntimeEnvironment.getApplication()));
        assertEquals("", new MusicSongParser().parseSong(json).getCoverUrl());
    }
}
