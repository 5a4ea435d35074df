package com.baidu.carlife.util.voicepacketdownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.galdera.model.VoicePacketModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The voice packet download: a packet is fetched from its url into its file, resuming a partial file by range. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
    private HttpServer server;
    private final byte[] body = new byte[300_000];
    private final List<String> ranges = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31 + 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/voice.dat", ex -> {
            String range = ex.getRequestHeaders().getFirst("RANGE");
            ranges.add(range);
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.sendResponseHeaders(206, body.length - from);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body, from, body.length - from);
            }
        });
        server.createContext("/whole.dat", ex -> {
            ranges.add(ex.getRequestHeaders().getFirst("RANGE"));
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void partialPacketIsResumedFromItsLengthAndFinishes() throws Exception {
        VoicePacketModel packet = new VoicePacketModel();
        packet.id = "4711";
        packet.name = "test voice";
        packet.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice.dat";
        packet.size = body.length;
        File file = new File(packet.getPath());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(body, 0, 1000);
        }
        final List<Integer> states = new ArrayList<>();
        DownloadManager2 manager = DownloadManager2.getInstance();
        manager.registerObserver(packet.id, new Recorder(states));

        manager.toggleDownload(packet);
        long end = System.currentTimeMillis() + 10_000;
        while (!states.contains(DownloadManager2.STATE_FINISH) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Arrays.asList("bytes=1000-" + body.length), ranges);
        assertEquals(DownloadManager2.STATE_FINISH, packet.downloadState);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertEquals(100, packet.getProgress());
    }

    @Test
    public void wholePacketSentForARangeReplacesThePartialFile() throws Exception {
        VoicePacketModel packet = new VoicePacketModel();
        packet.id = "4712";
        packet.name = "test voice whole";
        packet.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/whole.dat";
        packet.size = body.length;
        File file = new File(packet.getPath());
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(body, 0, 1000);
        }
        final List<Integer> states = new ArrayList<>();
        DownloadManager2 manager = DownloadManager2.getInstance();
        manager.registerObserver(packet.id, new Recorder(states));

        manager.toggleDownload(packet);
        long end = System.currentTimeMillis() + 10_000;
        while (!states.contains(DownloadManager2.STATE_FINISH) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(DownloadManager2.STATE_FINISH, packet.downloadState);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    private static class Recorder implements DownloadObserver {
        private final List<Integer> states;

        Recorder(List<Integer> states) {
            this.states = states;
        }

        private void add(VoicePacketModel m) {
            if (states.isEmpty() || states.get(states.size() - 1) != m.downloadState) {
                states.add(m.downloadState);
            }
        }

        public void onStart(VoicePacketModel m) { add(m); }
        public void onPrepare(VoicePacketModel m) { add(m); }
        public void onProgress(VoicePacketModel m) { add(m); }
        public void onStop(VoicePacketModel m) { add(m); }
        public void onFinish(VoicePacketModel m) { add(m); }
        public void onError(VoicePacketModel m) { add(m); }
        public void onDelete(VoicePacketModel m) { add(m); }
        public void onNetException(VoicePacketModel m) { add(m); }
    }
}
