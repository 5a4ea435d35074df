package com.baidu.carlife.logic.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.baidu.carlife.model.MusicSelectModel;
import com.baidu.carlife.model.MusicSongModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MusicFolderListTest {

    private static MusicSongModel song(String name) {
        MusicSongModel s = new MusicSongModel();
        s.setName(name);
        return s;
    }

    @Test
    public void scannedSongsAreGroupedByFolderAndTheChosenFoldersAreKept() {
        MusicFolderList list = new MusicFolderList() {
            {
                mPrefKey = "music_test_dirs";
            }
        };
        list.addSong("/sdcard/Music/a", song("one"));
        list.addSong("/sdcard/Music/a", song("two"));
        list.addSong("/sdcard/Music/b", song("three"));

        Map<String, Integer> counts = new HashMap<>();
        for (MusicSelectModel m : list.getSelectModels()) {
            counts.put(m.getMusicFileDir(), m.getMusicNum());
        }
        assertEquals(Integer.valueOf(2), counts.get("/sdcard/Music/a"));
        assertEquals(Integer.valueOf(1), counts.get("/sdcard/Music/b"));

        list.setCurrentDir("/sdcard/Music/b" + MusicFolderList.SEPARATOR + "/sdcard/Other");
        assertEquals("three", list.getCurrentSongs().get(0).getName());
        assertEquals(1, list.getCurrentSongs().size());
        // a folder whose path only contains a chosen path as text is not chosen
        assertFalse(list.isInPathList("/sdcard/Music/b", "/sdcard/Music"));

        MusicFolderList later = new MusicFolderList() {
            {
                mPrefKey = "music_test_dirs";
            }
        };
        assertEquals("/sdcard/Music/b" + MusicFolderList.SEPARATOR + "/sdcard/Other", later.getCurrentDir());
    }

    @Test
    public void aSavedSelectionPicksTheCurrentSongsAfterARestart() {
        MusicFolderList first = new MusicFolderList() {
            {
                mPrefKey = "music_test_saved_dirs";
            }
        };
        first.setCurrentDir("/sdcard/Music/b");

        MusicFolderList later = new MusicFolderList() {
            {
                mPrefKey = "music_test_saved_dirs";
            }
        };
        later.addSong("/sdcard/Music/a", song("one"));
        later.addSong("/sdcard/Music/b", song("two"));
        assertEquals(1, later.getCurrentSongs().size());
        assertEquals("two", later.getCurrentSongs().get(0).getName());
    }
}
