package com.baidu.galdera.logic.music;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.carlife.model.MusicSongModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Local music: the scan of the device's music store finds a stored song; a short clip and a
 * row whose file is gone are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicManagerTest {

    static MatrixCursor rows;

    /** The device's music store, holding the rows the test puts in. */
    public static class MusicStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theScanFindsAStoredSongAndLeavesOutAClipAndAMissingFile() throws Exception {
        com.baidu.galdera.logic.LocalMusicScanner.getInstance().setCurrentDir(""); // no folder chosen (the singleton keeps one)
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Music");
        dir.mkdirs();
        File song = new File(dir, "road.mp3");
        File clip = new File(dir, "beep.mp3");
        song.createNewFile();
        clip.createNewFile();
        rows = new MatrixCursor(new String[] {"_data", "title", "album", "album_id", "artist", "duration",
                "title_key", "_id"});
        rows.addRow(new Object[] {song.getPath(), "Road", "Drive", 1, "Driver", 200000, "road", 7});
        rows.addRow(new Object[] {clip.getPath(), "Beep", "Drive", 1, "Driver", 3000, "beep", 8});
        rows.addRow(new Object[] {dir.getPath() + "/gone.mp3", "Gone", "Drive", 1, "Driver", 200000, "gone", 9});
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MusicStore.class).create(info);

        List<MusicSongModel> songs = new LocalMusicManager(RuntimeEnvironment.getApplication()).scanLocalSongs(true);
        assertEquals(1, songs.size());
        assertEquals("Road", songs.get(0).name);
        assertEquals("7", songs.get(0).id);
    }
}
