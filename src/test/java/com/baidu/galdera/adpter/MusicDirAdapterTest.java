package com.baidu.galdera.adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.carlife.model.MusicSelectModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.logic.LocalMusicScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local music: the scan's folders are offered for choice, and only the chosen folder's songs pass. */
@RunWith(RobolectricTestRunner.class)
public class MusicDirAdapterTest {

    @Test
    public void theChosenFolderIsKeptAndOnlyItMatches() {
        LocalMusicScanner scanner = LocalMusicScanner.getInstance();
        scanner.startScan();
        scanner.addFolderSong("/music/road/", new MusicSongModel());
        scanner.addFolderSong("/music/talk/", new MusicSongModel());
        scanner.addFolderSong("/music/road/", new MusicSongModel());

        MusicDirAdapter adapter = new MusicDirAdapter(RuntimeEnvironment.getApplication(), scanner);
        assertEquals(2, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            MusicSelectModel folder = (MusicSelectModel) adapter.getItem(i);
            folder.setSelected(folder.getMusicFileDir().equals("/music/road/"));
            assertEquals(folder.getMusicFileDir().equals("/music/road/") ? 2 : 1, folder.getMusicNum());
        }
        adapter.saveSelectedDirs();

        String chosen = scanner.getSelectedFolder();
        assertTrue(scanner.matchFolder(chosen, "/music/road/"));
        assertFalse(scanner.matchFolder(chosen, "/music/talk/"));
        assertFalse(scanner.matchFolder(chosen, "/music/"));
    }
}
