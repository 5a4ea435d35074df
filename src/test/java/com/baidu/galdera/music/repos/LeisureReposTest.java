package com.baidu.galdera.music.repos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.galdera.music.basic.network.base.ApiResponse;
import com.baidu.galdera.music.bean.AlbumBean;
import com.baidu.galdera.music.bean.SongBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;

import com.baidu.carlife.music.room.LocalSongDao;
import com.baidu.carlife.music.room.LocalSongRoomDatabase;
import com.baidu.carlife.music.utils.MusicPreference;

import java.io.File;
import java.util.concurrent.Executors;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Online radio: a category's album list loads from the server (the local stand-in).
 * Song lists: an album's songs load page by page.
 * Lyrics: a song's lyric loads as timed lines in time order; a song without one fails.
 * Local music: the scan finds a song file in the device's music store.
 */
@RunWith(RobolectricTestRunner.class)
public class LeisureReposTest {

    @Test
    public void aCategorysAlbumsLoadThroughTheServer() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        Object before = com.baidu.carlife.music.fragment.MusicPlayerNextTest.swapService(null);
        try {
            @SuppressWarnings("unchecked")
            ApiResponse<List<AlbumBean>> answer = (ApiResponse<List<AlbumBean>>) BuildersKt.runBlocking(
                    Dispatchers.getIO(), (scope, cont) -> LeisureRepos.INSTANCE.getAlbumsByCategory("资讯", "1", cont));
            assertTrue(answer.suc());
            List<AlbumBean> albums = answer.getData();
            assertEquals(2, albums.size());
            assertEquals("a101", albums.get(0).getMID());
            assertEquals("Morning News", albums.get(0).getMAlbumName());
            assertEquals("Radio Desk", albums.get(0).getMArtistName());
            assertEquals("资讯", albums.get(1).getMCategoryId());

            @SuppressWarnings("unchecked")
            ApiResponse<List<SongBean>> songs = (ApiResponse<List<SongBean>>) BuildersKt.runBlocking(
                    Dispatchers.getIO(), (scope, cont) -> LeisureRepos.INSTANCE.getAlbumTracks("a102", "2", cont));
            assertEquals(4, songs.getData().size());
            assertEquals("a102-21", songs.getData().get(0).getId());
            assertEquals(300000L, songs.getData().get(0).getDuration());
            assertEquals(server.baseUrl() + "/audio/a102-21.mp3", songs.getData().get(0).getMediaUrl());

            ApiResponse<?> lyric = (ApiResponse<?>) BuildersKt.runBlocking(
                    Dispatchers.getIO(), (scope, cont) -> LeisureRepos.INSTANCE.getLyric("1002", cont));
            assertEquals("[LrcItemBean(timeLong=2000, content=Under the night bridge, isShowing=false), "
                    + "LrcItemBean(timeLong=6000, content=Lights go by, isShowing=false)]", String.valueOf(lyric.getData()));
            ApiResponse<?> none = (ApiResponse<?>) BuildersKt.runBlocking(
                    Dispatchers.getIO(), (scope, cont) -> LeisureRepos.INSTANCE.getLyric("9999", cont));
            assertEquals(300, none.getCode());
        } finally {
            com.baidu.carlife.music.fragment.MusicPlayerNextTest.swapService(before);
            server.stop();
        }
    }

    @Test
    public void aLyricLinesHundredthsAreTimedInHundredsOfMilliseconds() {
        assertEquals("[LrcItemBean(timeLong=500, content=Sunrise on the hill, isShowing=false), "
                + "LrcItemBean(timeLong=3250, content=Over the bay, isShowing=false)]",
                String.valueOf(LeisureRepos.INSTANCE.parseLyric("[00:00.50]Sunrise on the hill\n[00:03.25]Over the bay")));
    }

    @Test
    public void theScanFindsASongFileAndSkipsClipsAndMissingFiles() throws Exception {
        MusicPreference.INSTANCE.setLocalMusicAutoScanSaved(false); // an earlier test's app saved its scan
        File song = File.createTempFile("blue_road", ".mp3");
        File clip = File.createTempFile("ring", ".mp3");
        MatrixCursor store = new MatrixCursor(LeisureRepos.INSTANCE.getColumns());
        store.addRow(new Object[]{song.getPath(), "Blue Road", "Roads", "7", "The Drivers", 180000L, "k", "41"});
        store.addRow(new Object[]{clip.getPath(), "Ring", "Tones", "8", "Phone", 30000L, "k", "42"});
        store.addRow(new Object[]{"/sdcard/gone.mp3", "Gone", "Lost", "9", "Nobody", 200000L, "k", "43"});
        ContentProviderController.of(new MusicStore(store)).create("media");

        @SuppressWarnings("unchecked")
        ApiResponse<List<SongBean>> answer = (ApiResponse<List<SongBean>>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> LeisureRepos.INSTANCE.listLocalMusic(RuntimeEnvironment.getApplication(), cont));
        List<SongBean> found = answer.getData();
        assertEquals(1, found.size());
        assertEquals("41", found.get(0).getId());
        assertEquals("Blue Road", found.get(0).getName());
        assertEquals(song.getPath(), found.get(0).getMediaUrl());

        // The first scan is saved in the song table; the row is removed again for the other tests.
        LocalSongDao dao = LocalSongRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).localSongDao();
        boolean saved = false;
        for (int i = 0; i < 100 && !saved; i++) {
            Thread.sleep(20);
            saved = Executors.newSingleThreadExecutor().submit(() -> dao.getAllSongs()).get()
                    .stream().anyMatch(row -> "41".equals(row.getSongId()));
        }
        assertTrue(saved);
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> dao.deleteSongById("41", cont));
    }

    /** The device's music store, holding the rows a test puts in it. */
    public static class MusicStore extends ContentProvider {
        private final Cursor rows;

        public MusicStore(Cursor rows) {
            this.rows = rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
