package com.baidu.navisdk.ui.navivoice.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.util.common.MD5;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A voice pack of the square is read from its JSON and its video is fetched from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MediaDownloadTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static final class Recorder implements MediaDownload.DownloadStateListener {
        final List<String> events = new ArrayList<>();
        String path;

        @Override
        public void onSucceed(String url, String path) {
            this.path = path;
            events.add("ok");
        }

        @Override
        public void onFailed(String url, String msg) {
            events.add("failed");
        }

        @Override
        public void onStartDownload(String url) {
            events.add("start");
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 200 && events.size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void voicePackVideoIsDownloadedAndAMissingOneFails() throws Exception {
        final byte[] video = new byte[5000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/voice/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals("/voice/42/intro.mp4");
            exchange.sendResponseHeaders(known ? 200 : 404, known ? video.length : -1);
            if (known) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(video);
                }
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice/";
        String videoMd5 = MD5Hex.of(video);
        VoiceItemDataBean pack = VoiceItemDataBean.createFromJson("{\"id\":\"42\",\"name\":\"Star\",\"video_url\":\""
                + base + "42/intro.mp4\",\"video_md5\":\"" + videoMd5 + "\",\"child_voices\":\"{}\"}");

        Recorder ok = new Recorder();
        new MediaDownload().downloadVideo(pack.getVideoUrl(), pack.getVideoMd5(), ok);
        ok.await();
        assertEquals("[start, ok]", ok.events.toString());
        File file = new File(ok.path);
        assertEquals(VoiceFileUtils.getVideoDir().getCanonicalPath(), file.getParentFile().getCanonicalPath());
        assertEquals(MD5.toMD5(pack.getVideoUrl()) + ".mp4", file.getName());
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));

        Recorder missing = new Recorder();
        new MediaDownload().downloadVideo(base + "43/intro.mp4", null, missing);
        missing.await();
        assertEquals("[start, failed]", missing.events.toString());
        assertFalse(VoiceFileUtils.getTargetFile(VoiceFileUtils.getVideoDir().getAbsolutePath(), base + "43/intro.mp4").exists());
    }

    private static final class MD5Hex {
        static String of(byte[] data) throws Exception {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
    }
}
