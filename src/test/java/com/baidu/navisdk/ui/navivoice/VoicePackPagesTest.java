package com.baidu.navisdk.ui.navivoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.IVoiceView;
import com.baidu.navisdk.framework.interfaces.impl.BNVoiceInterfaceImpl;
import com.baidu.navisdk.ui.navivoice.utils.VoiceFileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The voice pack page lists the packs the voice server offers; a pack's download button fetches it onto the storage. */
@RunWith(RobolectricTestRunner.class)
public class VoicePackPagesTest {
    private HttpServer server;
    private ActivityController<FragmentActivity> host;

    @After
    public void stop() {
        host.pause().stop().destroy();
        server.stop(0);
        System.clearProperty("navi.server");
    }

    private void serve(String path, byte[] body) {
        server.createContext(path, ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Test
    public void squareListsPacksAndDownloadsOne() throws Exception {
        byte[] pack = new byte[40000];
        pack[7] = 9;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        serve("/iceSquareIndex", ("{\"errno\":0,\"data\":{\"more\":[{\"id\":\"1-77\",\"name\":\"Lin\",\"size\":40000,"
                + "\"description\":\"calm\",\"child_voices\":\"{}\"}]}}").getBytes("UTF-8"));
        serve("/voiceinfo", ("{\"name\":\"Lin\",\"size\":40000,\"url\":\"" + base + "/packs/1-77.dat\"}").getBytes("UTF-8"));
        serve("/packs/", pack);
        server.start();
        System.setProperty("navi.server", base);
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 1000, 1000);

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        BNVoiceInterfaceImpl voice = new BNVoiceInterfaceImpl();
        IVoiceView page = voice.newMainVoicePage(null);
        page.onCreate(activity);
        activity.setContentView(page.getContentView(LayoutInflater.from(activity)));
        View row = await(activity, R.id.voice_item_download_title);
        assertEquals("Lin", ((TextView) row).getText().toString());
        assertTrue(voice.getVoiceManager().checkHasNewVoice()); // the square offers a pack the device lacks

        ((ViewGroup) row.getParent().getParent()).findViewById(R.id.voice_item_download_status).performClick();
        File stored = new File(VoiceFileUtils.getDownloadRootDir("1-77.dat"));
        for (int i = 0; i < 300 && !stored.exists(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(stored.exists());
        assertArrayEquals(pack, Files.readAllBytes(stored.toPath()));
        assertFalse(voice.getVoiceManager().checkHasNewVoice());
    }

    private static View await(FragmentActivity activity, int id) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            View v = activity.findViewById(id);
            if (v != null) {
                return v;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no view " + id);
    }
}
