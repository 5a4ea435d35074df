package com.baidu.galdera.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.galdera.core.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MusicDownloaderTest {

    @Test
    public void aSongIsSavedUnderItsIdAndAMissingOneFails() throws Exception {
        byte[] song = new byte[3000];
        for (int i = 0; i < song.length; i++) {
            song[i] = (byte) (i * 7);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/radio/song.aac");
            ex.sendResponseHeaders(found ? 200 : 404, found ? song.length : -1);
            if (found) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(song);
                }
            }
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        new File(AppConstants.MUSIC_DOWNLOAD_DIR).getParentFile().mkdirs();
        try {
            MusicDownloader source = new MusicDownloader();
            source.setRunning(true);
            Recorder ok = new Recorder(source);
            ok.download(base + "/radio/song.aac", "42");
            assertEquals(AppConstants.MUSIC_DOWNLOAD_DIR + "/42.aac", ok.saved);
            assertArrayEquals(song, Files.readAllBytes(new File(ok.saved).toPath()));

            MusicDownloader stopping = new MusicDownloader() {
                @Override
                void onProgress(int numRead) {
                    stopDownload();
                }
            };
            stopping.setRunning(true);
            Recorder stopped = new Recorder(stopping);
            stopped.download(base + "/radio/song.aac", "44");
            assertNull(stopped.saved);

            Recorder missing = new Recorder(source);
            missing.download(base + "/radio/gone.mp3", "43");
            assertTrue(missing.failed);
            assertNull(missing.saved);
        } finally {
            server.stop(0);
        }
    }

    private static class Recorder extends BaseDownloader {
        String saved;
        boolean failed;

        Recorder(MusicDownloader source) {
            super(source);
        }

        @Override
        void onFailure() {
            failed = true;
        }

        @Override
        void onDownloaded(String filename) {
            saved = filename;
        }
    }
}
