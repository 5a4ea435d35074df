package com.baidu.galdera.core.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.galdera.core.GaldeRaContext;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtocolLoggerTest {

    private HeadUnitPeer peer;

    @After
    public void tearDown() {
        ProtocolFlags.logEnabled = false;
        if (peer != null) {
            peer.close();
        }
        ConnectManager.getInstance().uninit();
    }

    @Test
    public void theHandshakeIsLoggedByNameInBothDirections() throws Exception {
        ProtocolFlags.logEnabled = true;
        peer = LinkTestSupport.pairedPeer(800, 480, 30, null);
        final File log = new File(GaldeRaContext.getInstance().getFilesDir(), LogWriter.FILE_NAME);
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return log.exists() && read(log).size() >= 6;
            }
        });
        List<String> lines = read(log);
        LogEntry first = new Gson().fromJson(lines.get(0), LogEntry.class);
        assertEquals("RECEIVE", first.direction);
        assertEquals("MSG_CMD_HU_PROTOCOL_VERSION", first.protocol);
        LogEntry answer = new Gson().fromJson(lines.get(1), LogEntry.class);
        assertEquals("SEND", answer.direction);
        assertTrue(lines.toString().contains("\"protocol\":\"MSG_CMD_VIDEO_ENCODER_INIT\""));
        assertTrue(lines.toString().contains("\"params\":\"width: 800")); // the parsed size is written out
    }

    private static List<String> read(File file) {
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
