package com.baidu.galdera.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.carlife.music.fragment.MusicPlayerNextTest;
import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.music.MusicController;
import com.baidu.galdera.music.MusicDataManager;
import com.baidu.galdera.music.fragment.RadioTilePlayTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Uses the link's fixed ports (7240...), like ConnectManagerTest. */
@RunWith(RobolectricTestRunner.class)
public class GalderaConnectServiceTest {

    private HeadUnitPeer car;
    private MusicServerStandIn server;
    private Object service;

    @After
    public void tearDown() throws Exception {
        MusicController.INSTANCE.pause(false);
        LinkTestSupport.waitFor(() -> !MusicController.INSTANCE.isPlaying()); // else the song goes on to the next link
        shadowOf(Looper.getMainLooper()).idle(); // the pause's status unregisters the noisy-sound receiver in this app
        if (server != null) {
            MusicPlayerNextTest.swapService(service);
            server.stop();
        }
        System.clearProperty("robolectric.bindRealServices");
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(false);
        if (car != null) {
            car.close();
        }
        VideoConfig.getInstance().release();
        ConnectManager.getInstance().uninit();
    }

    /**
     * The started app's service serves the car: pairing, the screen state, a frame of the launcher, a tap on it; a song
     * then played goes to the car.
     */
    @Test
    public void theAppStartServesTheCarWhichPairsGetsTheScreenTapsTheMusicButtonAndHearsASong() throws Exception {
        // The host's part: the system creates a bound service, and the phone has an H.264 encoder.
        System.setProperty("robolectric.bindRealServices", "true");
        LinkTestSupport.addPassThroughEncoder(640 * 940 * 3 / 2, 1024);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true); // a later start: the launch goes on to home
        server = MusicServerStandIn.start();
        service = MusicPlayerNextTest.swapService(null); // the app's music requests go to this server
        RadioTilePlayTest.allowMusic(RuntimeEnvironment.getApplication());
        // the start's binding of the player, now that the system serves it (the screen picks its player through it)
        MusicDataManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        GalderaActivity app = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        car = new HeadUnitPeer("127.0.0.1");
        car.connect(10000);
        // the screen is on and unlocked until a screen broadcast says otherwise
        LinkTestSupport.waitFor(() -> awaitCmd(CommonParams.MSG_CMD_SCREEN_USERPRESENT));
        assertNotNull(car.handshake(640, 940, 30, 5000)); // the car's screen is twice the launcher's window
        LinkTestSupport.waitFor(() -> car.getAesKey() != null && ConnectManager.getInstance().isVerified());
        car.startVideo();
        LinkTestSupport.waitFor(() -> awaitFrame() != null); // the launcher's window, drawn and encoded

        View music = app.findViewById(R.id.iv_music);
        int[] at = new int[2];
        music.getLocationInWindow(at);
        int x = 2 * at[0] + music.getWidth(), y = 2 * at[1] + music.getHeight(); // its middle on the car's screen
        car.sendTouch(MotionEvent.ACTION_DOWN, x, y);
        car.sendTouch(MotionEvent.ACTION_UP, x, y);
        LinkTestSupport.waitFor(() -> app.getNaviFragmentManager().getCurrentFragmentType() == 737);

        // A radio song tapped on the music screen plays to the car on its media channel: the format, then sound.
        RecyclerView songs = RadioTilePlayTest.openList(app.getNaviFragmentManager().getCurrentFragment().getView(),
                R.id.v_radio_music);
        RadioTilePlayTest.addSound(server.baseUrl() + "/audio/1003.mp3"); // the stream the server names for it
        songs.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Sunrise"
        StringBuilder media = new StringBuilder(); // the media channel's message types
        LinkTestSupport.waitFor(() -> {
            HeadUnitPeer.AudioPacket p = awaitAudio();
            media.append(p != null && p.channel.equals("Media") ? Integer.toHexString(p.type) + " " : "");
            return media.toString().contains("30006");
        });
        assertTrue(media.toString(), media.toString().startsWith("30001")); // MSG_MEDIA_INIT, then the PCM
    }

    private HeadUnitPeer.AudioPacket awaitAudio() {
        try {
            return car.awaitAudio(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private boolean awaitCmd(int type) {
        try {
            return car.awaitCmd(type, 10) != null;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private HeadUnitPeer.Frame awaitFrame() {
        try {
            return car.awaitFrame(10);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
