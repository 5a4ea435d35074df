package com.baidu.carlife.core.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.os.Looper;
import android.view.Display;

import com.baidu.carlife.core.connect.pairing.SessionKey;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresentationManager;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.galdera.core.screen.presentation.GalderaActivityService;
import com.baidu.galdera.core.screen.presentation.GalderaFakePresentation;
import com.baidu.galdera.core.screen.presentation.ScreenPresentation;
import com.baidu.galdera.core.screen.input.HardKeyListener;
import com.baidu.galdera.core.connect.ByteConverter;
import com.baidu.galdera.protobuf.GalderaProtocolVersionProto;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConnectManagerTest {

    private HeadUnitPeer peer;

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
        VideoConfig.getInstance().release();
        ConnectManager.getInstance().uninit();
    }

    /** The video size asked is made even and the rate capped; pairing gives the peer the session key. (Frame and touch from the start: GalderaConnectServiceTest.) */
    @Test
    public void theHandshakeEvensTheSizeCapsTheRateAndPairs() throws Exception {
        GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo[] size =
                new GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo[1];
        peer = LinkTestSupport.pairedPeer(801, 480, 60, size);
        assertEquals(800, size[0].getWidth()); // made even
        assertEquals(30, size[0].getFrameRate()); // capped
        assertTrue(ConnectManager.getInstance().isHandshakeDone());
        assertEquals(SessionKey.getInstance().getKey(), peer.getAesKey());
    }

    @Test
    public void aHeadUnitOfAnUnknownProtocolVersionIsRefusedAndNotPaired() throws Exception {
        ConnectManager.getInstance().init(RuntimeEnvironment.getApplication());
        peer = new HeadUnitPeer("127.0.0.1");
        peer.connect(10000);
        peer.sendCmd(ConnectManager.MSG_CMD_HU_PROTOCOL_VERSION, GalderaProtocolVersionProto.GalderaProtocolVersion
                .newBuilder().setMajorVersion(5).setMinorVersion(0).build().toByteArray());
        ConnectMessage status = peer.awaitCmd(ConnectManager.MSG_CMD_PROTOCOL_VERSION_MATCH_STATUS, 5000);
        assertNotNull(status);
        assertEquals(ConnectManager.PROTOCOL_VERSION_NOT_MATCH, ByteConverter.readInt(status.getData()));
        assertFalse(ConnectManager.getInstance().isHandshakeDone());

        // The video size is still answered, but no key exchange (RSA key request 0x1006A) follows.
        peer.sendCmd(ConnectManager.MSG_CMD_VIDEO_ENCODER_INIT, GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo
                .newBuilder().setWidth(800).setHeight(480).setFrameRate(30).build().toByteArray());
        assertNotNull(peer.awaitCmd(ConnectManager.MSG_CMD_VIDEO_ENCODER_INIT_DONE, 5000));
        assertNull(peer.awaitCmd(0x1006A, 1000));
        assertFalse(ConnectManager.getInstance().isVerified());
    }

    @Test
    public void aLaterHeadUnitThatDoesNotPairIsNotVerifiedByTheEarlierPairing() throws Exception {
        peer = LinkTestSupport.pairedPeer(800, 480, 30, null);
        peer.close();
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return !ConnectManager.getInstance().isConnected();
            }
        });
        int timeout = SessionKey.TIMEOUT_MS;
        SessionKey.TIMEOUT_MS = 300;
        try {
            peer = new HeadUnitPeer("127.0.0.1");
            peer.setPairing(false);
            peer.connect(10000);
            assertNotNull(peer.handshake(800, 480, 30, 5000));
            assertNull(peer.awaitCmd(ConnectManager.MSG_CMD_MD_ENCRYPT_READY, 1500));
            assertFalse(ConnectManager.getInstance().isVerified());
        } finally {
            SessionKey.TIMEOUT_MS = timeout;
        }
    }

    @Test
    public void onceTheCarHasGoneThePhoneAnnouncesItselfAgain() throws Exception {
        ConnectManager2.getInstance().netConnected = true;
        peer = LinkTestSupport.pairedPeer(800, 480, 30, null);
        ConnectManager.getInstance().setWirelessConnectEnabled(true);
        Thread.sleep(ConnectManager2.UDP_SEND_INTERVAL + 500); // a discovery tick while the car is there pauses it
        peer.close();
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return !ConnectManager.getInstance().isConnected();
            }
        });
        try (DatagramSocket car = new DatagramSocket(8999, InetAddress.getLoopbackAddress())) {
            car.setSoTimeout(3 * ConnectManager2.UDP_SEND_INTERVAL);
            ConnectManager2.getInstance().setRemoteAddressAndPayload(InetAddress.getLoopbackAddress(), "phone");
            DatagramPacket packet = new DatagramPacket(new byte[64], 64);
            car.receive(packet);
            assertEquals("phone", new String(packet.getData(), 0, packet.getLength()));
        }
    }

    @Test
    public void aHardKeyOfTheCarReachesTheScreensKeyListener() throws Exception {
        final List<Integer> keys = new CopyOnWriteArrayList<Integer>();
        HardKeyListener listener = new HardKeyListener() {
            public boolean onHardKeyCodeEvent(int hardKeyCode) {
                keys.add(hardKeyCode);
                return true;
            }
        };
        GaldeRaSdk.getInstance().addScreenListener(0, listener);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true); // before it, the app's own key listener swallows keys
        try {
            peer = LinkTestSupport.pairedPeer(800, 480, 30, null);
            peer.sendHardKey(8); // the knob's key code as the car sends it
            LinkTestSupport.waitFor(new LinkTestSupport.Check() {
                public boolean ok() {
                    return !keys.isEmpty();
                }
            });
            assertEquals(Integer.valueOf(8), keys.get(0));
        } finally {
            GaldeRaSdk.getInstance().removeScreenListener(listener);
        }
    }

    @Test
    public void theCarScreensSurfaceBindsThePresentationServiceWhichShowsOnItUntilTheCarGoes() throws Exception {
        peer = LinkTestSupport.pairedPeer(800, 480, 30, null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The system's part of bindService: the app's presentation service answers.
        GalderaActivityService service = Robolectric.buildService(GalderaActivityService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GalderaActivityService.class), service.onBind(null));
        GaldeRaSdk.getInstance().startScreen(app, GalderaActivityService.class, null, 0);
        ImageReader carScreen = ImageReader.newInstance(800, 480, PixelFormat.RGBA_8888, 2);
        GalderaPresentationManager.getInstance().onSurfaceCreated(
                new ScreenPresentation(800, 480, 160, carScreen.getSurface(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        GalderaFakePresentation shown = (GalderaFakePresentation) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        Display display = shown.getDisplay();
        assertEquals("GaldeRa_Presentation", display.getName());
        assertTrue(display.getDisplayId() != Display.DEFAULT_DISPLAY);

        // The car goes: its presentation ends and the service is let go.
        peer.close();
        final GalderaFakePresentation presentation = shown;
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return !presentation.isShowing();
            }
        });
        assertNull(GalderaPresentationManager.getInstance().getFakePresentation());
    }
}
