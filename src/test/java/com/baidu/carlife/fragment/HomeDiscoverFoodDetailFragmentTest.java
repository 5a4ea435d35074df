package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.model.FoodCafeModel;
import com.baidu.galdera.model.FoodQueueModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** The restaurant page (screen 560) loads the cafe from the queue service and shows what may be done there. */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoverFoodDetailFragmentTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        server.stop(0);
    }

    private View open(Serializable model, int waitFor) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String form = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            String body = form.contains("method=cafe_detail") && form.contains("sid=c1")
                    ? "{errno:0,data:{sid:'c1',name:'Noodle House(North)',limit:1000,state:0,"
                    + "queues:[{qname:'Small',qattr:'1-2'}]}}"
                    : form.contains("method=queue_list") && form.contains("orderid=o7")
                    ? "{errno:0,data:[{sid:'c1',orderid:'o7',serialid:'s7',state:1,number:'A12',wait:3}]}"
                    : "{errno:1}";
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        View root = activity.getNaviFragmentManager().showFragment(560, bundle).getView();
        for (int i = 0; i < 100 && !(root.findViewById(waitFor) instanceof TextView
                && text(root, waitFor).length() > 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return root;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCafeNearEnoughWithNumbersOffersToTakeOne() throws Exception {
        FoodCafeModel cafe = new FoodCafeModel();
        cafe.id = "c1";
        cafe.distant = 850;
        View root = open(cafe, R.id.tv_name);
        assertEquals("Noodle House(North)", text(root, R.id.tv_name));
        assertEquals("距离850m", text(root, R.id.tv_distant));
        assertEquals("取号", text(root, R.id.btn_state));
    }

    @Test
    public void aNumberStillWaitingShowsItsPlaceAndCanBeCancelled() throws Exception {
        FoodQueueModel queue = new FoodQueueModel();
        queue.cafeId = "c1";
        queue.orderId = "o7";
        queue.serialId = "s7";
        View root = open(queue, R.id.tv_queue_name);
        assertEquals("A12", text(root, R.id.tv_queue_name));
        assertEquals("前面还有3桌", text(root, R.id.tv_queue_waitnum));
        assertEquals("取消排队", text(root, R.id.btn_state));
    }
}
