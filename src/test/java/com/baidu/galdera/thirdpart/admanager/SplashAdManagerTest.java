package com.baidu.galdera.thirdpart.admanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The launch screen's own splash ad, served by a local ad server. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {

    private final List<String> heard = new ArrayList<>();

    private final SplashAdManager.AdStatusListener listener = new SplashAdManager.AdStatusListener() {
        @Override public void onAdShown() { heard.add("shown"); }
        @Override public void onAdClosed2() { heard.add("closed"); }
        @Override public void onAdClicked2() { heard.add("clicked"); }
        @Override public void onAdSourceClosed() { heard.add("source closed"); }
        @Override public void onAdFailed() { heard.add("failed"); }
        @Override public void onAdError(String msg) { heard.add("error"); }
    };

    @Test
    public void aSecondLaunchInTheSameProcessShowsItsAdAgain() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestURI().getPath().endsWith(".png") ? png.toByteArray()
                    : ("{\"errno\":0,\"data\":[{\"channel_name\":\"\",\"ad\":{\"name\":\"own\","
                    + "\"creative_material\":\"" + host + "/ad.png\"}}]}").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String before = System.getProperty("galdera.server.host");
        System.setProperty("galdera.server.host", host);
        try {
            launch();
            assertEquals("[shown]", heard.toString());
            SplashAdManager.getInstance().destory(); // the launch screen's view goes

            heard.clear();
            launch();
            assertEquals("[shown]", heard.toString());
        } finally {
            server.stop(0);
            if (before == null) System.clearProperty("galdera.server.host");
            else System.setProperty("galdera.server.host", before);
        }
    }

    /** One launch screen: it asks for the ad and waits (up to 5 s) for the answer. */
    private void launch() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        ImageView image = new ImageView(activity);
        TextView counter = new TextView(activity);
        layout.addView(image);
        layout.addView(counter);
        activity.setContentView(layout);
        SplashAdManager manager = SplashAdManager.getInstance();
        manager.setAdListener(listener);
        manager.startAdRequest(activity, layout, layout, layout, image, counter);
        for (int i = 0; i < 250 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
