package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.util.voicepacketdownload.DownloadService;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.model.VoicePacketModel;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Settings → broadcast voice (581): the voice square lists a packet; tapping it asks for the storage permission while
 * the app lacks it, then downloads it and makes it the voice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BroadcastVoiceFragmentTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSquarePacketDownloadsAndBecomesTheVoice() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] out = (path.startsWith("/opn/pvn/getsquare")
                    ? "{data:{hasnext:0,list:[{id:'5-81',name:'Test voice',size:5000,image_url:'" + base + "/i'}]}}"
                    : path.equals("/opn/pvn/download") ? "{data:{voice_url:'" + base + "/p/5-81.dat'}}" : "").getBytes();
            out = out.length > 0 ? out : new byte[5000];
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, base);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        try {
            GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
            SkinManager2.getInstance().init(activity);
            NaviFragmentManager manager = activity.getNaviFragmentManager();
            manager.showFragment(593, null);
            shadowOf(Looper.getMainLooper()).idle();
            ListView menu = manager.getCurrentFragment().getView().findViewById(R.id.listview);
            assertEquals(R.string.speak_setting, menu.getAdapter().getItem(1));
            menu.performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(581, manager.getCurrentFragmentType());

            ListView list = manager.getCurrentFragment().getView().findViewById(R.id.lv_voice_packet);
            ListAdapter rows = list.getAdapter();
            await(() -> rows.getCount() == 7); // 2 headers, 4 built-in voices, 1 from the square
            Object packet = rows.getItem(6);
            list.performItemClick(null, 6, 6); // without storage the app asks for it first
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            list.performItemClick(null, 6, 6);
            await(() -> String.valueOf(NavEngine.getInstance().getVoicePath()).endsWith("5-81.dat"));
            assertEquals(5000, new File(NavEngine.getInstance().getVoicePath()).length());
            assertEquals(packet, rows.getItem(1)); // now first of the downloaded ones
            list.getRootView().findViewById(R.id.ib_right).performClick(); // edit: the voice in use is not deleted
            list.performItemClick(null, 1, 1);
            assertEquals(packet, rows.getItem(1));
        } finally {
            System.clearProperty(HttpClient2.SERVER_PROPERTY);
            server.stop(0);
        }
    }

    @Test
    public void aSquareOfThreePagesListsEachPacketOnce() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String query = String.valueOf(ex.getRequestURI().getQuery());
            int page = query.contains("&p=") ? Integer.parseInt(query.substring(query.lastIndexOf("&p=") + 3)) : 1;
            byte[] out = ("{data:{hasnext:" + (page < 3 ? 1 : 0) + ",list:[{id:'7-" + page + "',name:'Voice " + page
                    + "',size:5000}]}}").getBytes();
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        try {
            GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
            SkinManager2.getInstance().init(activity);
            NaviFragmentManager manager = activity.getNaviFragmentManager();
            manager.showFragment(581, null);
            shadowOf(Looper.getMainLooper()).idle();

            ListView list = manager.getCurrentFragment().getView().findViewById(R.id.lv_voice_packet);
            ListAdapter rows = list.getAdapter();
            await(() -> rows.getCount() == 9); // 2 headers, 4 built-in voices, one from each page
            assertEquals(9, rows.getCount());
            assertEquals(Arrays.asList("7-1", "7-2", "7-3"), Arrays.asList(((VoicePacketModel) rows.getItem(6)).id,
                    ((VoicePacketModel) rows.getItem(7)).id, ((VoicePacketModel) rows.getItem(8)).id));
        } finally {
            System.clearProperty(HttpClient2.SERVER_PROPERTY);
            server.stop(0);
        }
    }
}
