package com.elranex.xiami_voicecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicControllerTest {

    @Test
    public void commandsWaitForTheBindAndReachTheAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        XiamiAudioServiceStandIn audioService = new XiamiAudioServiceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.elranex.xiami_fm", "AudioService"), audioService);
        MusicController controller = new MusicController(app);
        final PlayState[] state = new PlayState[1];

        controller.toSearchSong("City Lights", "Night Bridge");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night Bridge", audioService.currentSong());

        controller.queryPlayState(s -> state[0] = s);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, state[0]);

        controller.toPause();
        shadowOf(Looper.getMainLooper()).idle();
        controller.queryPlayState(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PAUSE, state[0]);
    }
}
