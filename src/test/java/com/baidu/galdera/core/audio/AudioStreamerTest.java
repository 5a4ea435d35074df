package com.baidu.galdera.core.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.core.common.VoiceTtsHandler;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.protobuf.GalderaModuleStatusListProto;
import com.baidu.galdera.protobuf.GalderaModuleStatusProto;
import com.baidu.galdera.protobuf.GalderaTTSInitProto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioStreamerTest {

    private HeadUnitPeer peer;

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
        ConnectManager.getInstance().uninit();
    }

    @Test
    public void ttsReachesTheCarEncryptedWithTheSessionKeyAndBadFormatsFallBack() throws Exception {
        peer = LinkTestSupport.pairedPeer(800, 480, 30, null);
        AudioStreamer streamer = new AudioStreamer();
        streamer.configure(96000, 3, 16); // out of range: 16000 Hz mono is sent instead
        byte[] pcm = new byte[320];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) i;
        }
        // configure() from the main thread runs on the player's executor, so wait for the init.
        HeadUnitPeer.AudioPacket init = peer.awaitAudio(5000);
        assertEquals(0x40001, init.type);
        GalderaTTSInitProto.GalderaTTSInit format = GalderaTTSInitProto.GalderaTTSInit.parseFrom(init.data);
        assertEquals(16000, format.getSampleRate());
        assertEquals(1, format.getChannelConfig());
        streamer.writeData(pcm, pcm.length);
        HeadUnitPeer.AudioPacket data = peer.awaitAudio(5000);
        assertEquals("TTS", data.channel);
        assertEquals(0x40003, data.type);
        assertArrayEquals(pcm, data.data);
    }

    @Test
    public void theVoiceTtsGoesToTheCarBetweenVoiceModuleStatusOnAndOff() throws Exception {
        peer = LinkTestSupport.pairedPeer(800, 480, 30, null);
        VoiceTtsHandler handler = new VoiceTtsHandler();
        byte[] pcm = {1, 2, 3, 4, 5, 6};
        handler.onVoiceTTSStart(0, 1, 16000, 0);
        handler.onReceiveVoiceTTS(pcm, 0, 1, 16000, 0);
        handler.onVoiceTTSEnd(0, 1, 16000, 0);
        StringBuilder types = new StringBuilder();
        for (HeadUnitPeer.AudioPacket p = peer.awaitAudio(5000); ; p = peer.awaitAudio(5000)) {
            types.append(Integer.toHexString(p.type)).append(' ');
            if (p.type == 0x40003) {
                assertArrayEquals(pcm, p.data);
            }
            if (p.type == 0x40002) {
                break;
            }
        }
        assertEquals(true, types.toString().contains("40001") && types.toString().contains("40003"));
        assertEquals("1,0", voiceStatus() + "," + voiceStatus());
    }

    private int voiceStatus() throws Exception {
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ConnectMessage m = peer.awaitCmd(CommonParams.MSG_CMD_MODULE_STATUS, 50);
            if (m == null && i < 100) {
                continue;
            }
            GalderaModuleStatusProto.GalderaModuleStatus st =
                    GalderaModuleStatusListProto.GalderaModuleStatusList.parseFrom(m.getData()).getModuleStatus(0);
            if (st.getModuleID() == 4) {
                return st.getStatusID();
            }
        }
    }
}
