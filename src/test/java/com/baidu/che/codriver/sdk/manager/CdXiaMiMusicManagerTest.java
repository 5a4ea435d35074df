package com.baidu.che.codriver.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.baidu.che.codriver.music.MusicModel;
import com.elranex.xiami_voicecontrol.PlayMode;
import com.elranex.xiami_voicecontrol.XiamiAudioServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CdXiaMiMusicManagerTest {

    @Test
    public void aNamedSongPlaysInXiamiAndModesMapToShuffleAndLoopList() {
        Application app = RuntimeEnvironment.getApplication();
        XiamiAudioServiceStandIn xiami = new XiamiAudioServiceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.elranex.xiami_fm", "AudioService"), xiami);
        CdXiaMiMusicManager manager = CdXiaMiMusicManager.getInstance();
        manager.init(app);

        MusicModel song = new MusicModel();
        song.name = "Night Bridge";
        song.albumArtistName = "City Lights";
        manager.searchMusic(song);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night Bridge", xiami.currentSong());
        assertTrue(xiami.isGetAudioFocus());

        manager.switchMode(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayMode.SHUFFLE.getIndex(), xiami.getPlayMode());
        manager.switchMode(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayMode.LOOP_LIST.getIndex(), xiami.getPlayMode());
    }
}
