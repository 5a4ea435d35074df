package com.baidu.panosdk.plugin.indoor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.pano.platform.plugin.indooralbum.IndoorAlbumCallback;
import com.baidu.panosdk.plugin.indoor.view.IndoorAlbumView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndoorAlbumProviderTest {

    static class Pano extends PanoramaView {
        final List<String> shown = new ArrayList<>();
        Pano(Context c) { super(c); }
        @Override public void setPanorama(String pid) { shown.add(pid); }
        @Override public void setPanoramaByUid(String uid, int type) { shown.add("uid:" + uid); }
    }

    @Test
    public void theAlbumListsTheRecommendedPhotosWithTheExitFirst() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String pid = ex.getRequestURI().getQuery().replaceAll(".*pid=", "");
            byte[] body = ("{\"content\":\"[{\\\"PID\\\":\\\"" + pid + "a\\\",\\\"Type\\\":\\\"1\\\",\\\"Info\\\":\\\"Hall\\\"},"
                    + "{\\\"PID\\\":\\\"" + pid + "x\\\",\\\"Type\\\":\\\"3\\\",\\\"Info\\\":\\\"Out\\\"}]\"}").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String before = System.getProperty("galdera.server.host");
        System.setProperty("galdera.server.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Pano pano = new Pano(RuntimeEnvironment.getApplication());
            IndoorAlbumView album = (IndoorAlbumView) new IndoorAlbumProvider()
                    .a(pano, new IndoorAlbumCallback.EntryInfo("p7", "u9"));
            pano.addView(album);
            ViewGroup strip = (ViewGroup) album.getChildAt(0);
            for (int i = 0; i < 200 && strip.getChildCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, strip.getChildCount());
            assertEquals("[p7a]", pano.shown.toString());
            // the exit tile comes first; its frame (the top view) leaves the album for the exit panorama
            ViewGroup exit = (ViewGroup) strip.getChildAt(0);
            exit.getChildAt(exit.getChildCount() - 1).performClick();
            assertEquals("uid:u9", pano.shown.get(1));
            assertEquals(0, pano.getChildCount());
        } finally {
            server.stop(0);
            if (before == null) System.clearProperty("galdera.server.host");
            else System.setProperty("galdera.server.host", before);
        }
    }
}
