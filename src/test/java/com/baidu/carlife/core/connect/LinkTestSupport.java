package com.baidu.carlife.core.connect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;

import org.robolectric.RuntimeEnvironment;

/** Starts the app's link and brings a head-unit peer through connect, handshake and pairing. */
public final class LinkTestSupport {

    public interface Check {
        boolean ok();
    }

    private LinkTestSupport() {
    }

    /** The peer, paired; the handshake's video answer is in {@code size[0]} when size is given. */
    public static HeadUnitPeer pairedPeer(int width, int height, int frameRate,
            GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo[] size) throws Exception {
        ConnectManager.getInstance().init(RuntimeEnvironment.getApplication());
        final HeadUnitPeer peer = new HeadUnitPeer("127.0.0.1");
        peer.connect(10000);
        waitFor(new Check() {
            public boolean ok() {
                return ConnectManager.getInstance().isConnected();
            }
        });
        GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo answer =
                peer.handshake(width, height, frameRate, 5000);
        assertNotNull("handshake answered", answer);
        if (size != null) {
            size[0] = answer;
        }
        waitFor(new Check() {
            public boolean ok() {
                return peer.getAesKey() != null && ConnectManager.getInstance().isVerified();
            }
        });
        return peer;
    }

    /** Runs the main looper until the check holds (at most 15 s). */
    public static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
