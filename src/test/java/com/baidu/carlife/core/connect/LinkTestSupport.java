package com.baidu.carlife.core.connect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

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
        return pair(width, height, frameRate, size);
    }

    /** A peer that connects to the link the app already serves (its started service), handshakes and pairs. */
    public static HeadUnitPeer pair(int width, int height, int frameRate,
            GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo[] size) throws Exception {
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

    /** The phone's H.264 encoder, the host's part: Robolectric has none, so this one passes each frame through. */
    public static void addPassThroughEncoder(int inputSize, int outputSize) {
        ShadowMediaCodec.addEncoder(VideoConfig.MIME_TYPE, new ShadowMediaCodec.CodecConfig(inputSize, outputSize,
                (in, out) -> {
                    while (in.hasRemaining() && out.hasRemaining()) {
                        out.put(in.get());
                    }
                    in.position(in.limit());
                }));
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
