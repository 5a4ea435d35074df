package com.baidu.carlife.adpter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.model.MusicSongModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The song list numbers its rows as "name - artist"; only liked songs get the button, which hands back the song id. */
@RunWith(RobolectricTestRunner.class)
public class MusicListAdapterTest {

    private static MusicSongModel song(String id, String name, String artist, String album) {
        MusicSongModel song = new MusicSongModel();
        song.setId(id);
        song.name = name;
        song.albumArtistName = artist;
        song.albumId = album;
        return song;
    }

    @Test
    public void rowsShowSongsAndTheLikedOneReportsItsId() {
        MusicListAdapter adapter = new MusicListAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Arrays.asList(song("s1", "Rain", null, "album"),
                song("s2", "Sun", "Ann", "com.baidu.music.local.like")));
        String[] deleted = {null};
        adapter.setLoadMoreListener(id -> deleted[0] = id);

        View first = adapter.getItemView(0, null, null);
        assertEquals("Rain", ((TextView) first.findViewById(R.id.tx_musiclist_item_title)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.iv_playing_index)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_music_delete).getVisibility());

        View second = adapter.getItemView(1, null, null);
        assertEquals("Sun - Ann", ((TextView) second.findViewById(R.id.tx_musiclist_item_title)).getText().toString());
        second.findViewById(R.id.iv_music_delete).performClick();
        assertEquals("s2", deleted[0]);

        adapter.setData(Collections.emptyList()); // an empty list keeps the songs
        assertEquals(2, adapter.getItemCount());
    }
}
