package com.baidu.galdera.util.voicepacketdownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.model.VoicePacket;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /** A packet left half-downloaded is resumed from the file's length and completed. */
    @Test
    public void aPartialPacketIsResumedFromItsLength() throws Exception {
        byte[] packet = new byte[3000];
        for (int i = 0; i < packet.length; i++) {
            packet[i] = (byte) (i * 13);
        }
        String[] range = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            range[0] = ex.getRequestHeaders().getFirst("Range");
            int from = Integer.parseInt(range[0].replaceAll("bytes=(\\d+)-.*", "$1"));
            ex.sendResponseHeaders(206, packet.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(packet, from, packet.length - from);
            }
            ex.close();
        });
        server.start();
        try {
            AppContext.init(RuntimeEnvironment.getApplication());
            VoicePacket bean = new VoicePacket();
            bean.id = "77";
            bean.name = "voice";
            bean.size = packet.length;
            bean.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/packets/voice.zip";
            File file = new File(bean.getLocalPath());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(packet, 0, 1000);
            }

            DownloadManager manager = DownloadManager.getInstance();
            manager.startDownload(bean);
            for (int i = 0; i < 400 && bean.status != DownloadManager.STATE_FINISH; i++) {
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(DownloadManager.STATE_FINISH, bean.status);
            assertEquals("bytes=1000-3000", range[0]);
            assertEquals(3000, bean.downloaded);
            assertArrayEquals(packet, Files.readAllBytes(file.toPath()));
            assertEquals(DownloadManager.STATE_FINISH,
                    new PreferenceStore("voicePacket", AppContext.getInstance()).get("77", -2));
        } finally {
            server.stop(0);
        }
    }
}
