package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/** Help (565) → feedback (537): a filled-in form registers with the feedback server, then sends it (id 77 kept). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentNewTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        server.stop(0);
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void aFeedbackIsSentFromTheHelpPage() throws Exception {
        List<String> calls = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String q = String.valueOf(ex.getRequestURI().getQuery());
            String form = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
            if (q.startsWith("m=Client")) {
                calls.add(q + "|" + form);
            }
            byte[] out = (q.contains("a=register") ? "{errno:0,clientid:'c1',appid:'a1',deviceid:'d1'}"
                    : form.contains("clientid=c1") ? "{errno:0,id:'77'}" : "{errno:0,msg:[]}").getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        SkinManager2.getInstance().init(activity);
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        manager.showFragment(565, null);
        idle(1);
        ListView rows = manager.getCurrentFragment().getView().findViewById(R.id.listview);
        rows.getAdapter().getView(1, null, rows).performClick();
        idle(20); // the row's task runs on the task runner's pool
        assertEquals(537, manager.getCurrentFragmentType());

        View form = manager.getCurrentFragment().getView();
        type(form, R.id.et_vehicle_name, "大众朗逸");
        type(form, R.id.et_vehicle_name_age, "2020款");
        form.findViewById(R.id.feedback_tv_other_question).performClick();
        type(form, R.id.edittext_content, "地图不显示");
        type(form, R.id.edittext_email, "driver@example.com");
        NetworkUtils.isNetworkAvailable(activity); // the state the system's connectivity broadcast records
        form.findViewById(R.id.feedback_commit).performClick();
        idle(50);

        assertEquals(calls.toString(), 3, calls.size());
        String sent = calls.get(1);
        assertTrue(sent, sent.contains("a=postmsg") && sent.contains("type=56212") && sent.contains("content=地图不显示")
                && sent.contains("contact_way=driver@example.com") && sent.contains("vehicle_name=大众朗逸"));
        assertTrue(calls.get(2), calls.get(2).contains("a=getmsgbyid&appid=a1&id=77"));
        assertEquals("提交", ((TextView) form.findViewById(R.id.feedback_commit_tv)).getText().toString());
    }
}
