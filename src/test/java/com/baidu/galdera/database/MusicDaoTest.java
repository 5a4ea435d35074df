package com.baidu.galdera.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicDaoTest {

    @Test
    public void favouritesKeepOneRowPerSongNewestFirstAndCoversComeAndGo() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        MusicDao dao = MusicDao.getInstance();

        dao.insertSong(MusicDbSchema.LIKE_TABLE, song("1", "Morning", "/music/morning.mp3"));
        waitForRows(dao, 1);
        Thread.sleep(5);
        dao.insertSong(MusicDbSchema.LIKE_TABLE, song("2", "Evening", "/music/evening.mp3"));
        waitForRows(dao, 2);
        Thread.sleep(5);
        // Replacing song 1 drops its old row and puts the new one first.
        dao.replaceSong(MusicDbSchema.LIKE_TABLE, song("1", "Morning (live)", "/music/morning_live.mp3"));
        List<MusicSongModel> rows = waitFor(dao, "Morning (live)");
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).getSongId());
        assertEquals("/music/morning_live.mp3", rows.get(0).getMediaUrl());
        assertEquals("Evening", rows.get(1).getSongName());

        assertNull(dao.getSongCoverUrl("Evening"));
        dao.insertCoverUrl("Evening", "file:///covers/evening.jpg");
        assertEquals("file:///covers/evening.jpg", dao.getSongCoverUrl("Evening"));
        dao.deleteCoverUrl("Evening");
        assertNull(dao.getSongCoverUrl("Evening"));
    }

    private static MusicSongModel song(String id, String name, String url) {
        MusicSongModel m = new MusicSongModel();
        m.setSongId(id);
        m.setSongName(name);
        m.setMediaUrl(url);
        return m;
    }

    private static void waitForRows(MusicDao dao, int n) throws InterruptedException {
        for (int i = 0; i < 200 && dao.querySongs(MusicDbSchema.LIKE_TABLE).size() < n; i++) {
            Thread.sleep(10);
        }
    }

    private static List<MusicSongModel> waitFor(MusicDao dao, String firstName) throws InterruptedException {
        List<MusicSongModel> rows = dao.querySongs(MusicDbSchema.LIKE_TABLE);
        for (int i = 0; i < 200 && (rows.isEmpty() || !firstName.equals(rows.get(0).getSongName())); i++) {
            Thread.sleep(10);
            rows = dao.querySongs(MusicDbSchema.LIKE_TABLE);
        }
        return rows;
    }
}
