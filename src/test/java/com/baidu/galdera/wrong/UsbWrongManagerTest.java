package com.baidu.galdera.wrong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.common.net.HttpClient2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The connection help's car list (all brands, 614, from the help page 609): fetched from the server, then kept by UsbWrongManager. */
@RunWith(RobolectricTestRunner.class)
public class UsbWrongManagerTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        UsbWrongManager.getInstance().getCarList().clear();
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves one answer, starts the app and opens all brands from the connection help; returns that screen. */
    private View openAllCars(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        UsbWrongManager.getInstance().getCarList().clear(); // none kept yet: the screen asks the server
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.getNaviFragmentManager().showFragment(609, null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getNaviFragmentManager().getCurrentFragment().getView().findViewById(R.id.support_rlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(614, activity.getNaviFragmentManager().getCurrentFragmentType());
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();
        ListView list = view.findViewById(R.id.brand_list);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0
                && view.findViewById(R.id.load_error).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    public void theServersBrandsAreListedWithTheirModelsAndKept() throws Exception {
        ListView list = openAllCars("{\"status\":1,\"data\":[{\"brand\":{\"brand_id\":\"7\",\"brand_name\":\"Lan\","
                + "\"brand_letter\":\"L\"},\"vehicle\":[{\"info_id\":\"71\",\"info_vehicle_type\":\"Lan S\"},"
                + "{\"info_id\":\"72\",\"info_vehicle_type\":\"Lan T\"}]}]}").findViewById(R.id.brand_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lan", ((TextView) row.findViewById(R.id.brand_name)).getText().toString());
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.mode_layout)).getChildCount());
        assertEquals("71", UsbWrongManager.getInstance().getCarList().get(0).getModelList().get(0).getId());
    }

    @Test
    public void aRefusedAnswerShowsTheLoadError() throws Exception {
        View view = openAllCars("{\"status\":0}");
        assertEquals(View.VISIBLE, view.findViewById(R.id.load_error).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.brand_list).getVisibility());
    }
}
