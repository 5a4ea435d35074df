package com.baidu.navisdk.framework.interfaces.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

/** The report's details page (补充内容), opened from the panel's tips: the choices go with the report. */
@RunWith(RobolectricTestRunner.class)
public class IBNUgcNavReportDetailsTest {

    /** A local navi.server taking "ugc_report" (errno 0); toasts go to the list. */
    static HttpServer reportServer(StringBuilder sent, List<String> toasts) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ugc_report", ex -> {
            sent.append(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, 11);
            ex.getResponseBody().write("{\"errno\":0}".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        server.start();
        System.setProperty("navi.server", "http://127.0.0.1:" + server.getAddress().getPort());
        TipTool.setToastinInterface((context, text) -> toasts.add(text));
        return server;
    }

    /** Waits for the answer's toast, then puts things back. */
    static void awaitToast(HttpServer server, List<String> toasts) throws Exception {
        for (int i = 0; i < 250 && toasts.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        System.clearProperty("navi.server");
        server.stop(0);
        TipTool.setToastinInterface(null);
    }

    @Test
    public void theChosenDetailAndTextGoWithTheReport() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        FrameLayout container = new FrameLayout(activity);
        List<String> closed = new ArrayList<>();
        IBNUgcNavReportInterfaceImpl panel = new IBNUgcNavReportInterfaceImpl(activity, () -> closed.add(""), 1, 4, container);
        StringBuilder sent = new StringBuilder();
        List<String> toasts = new ArrayList<>();
        HttpServer server = reportServer(sent, toasts);

        panel.showUgcEventItemsPanel();
        GridView grid = container.findViewById(R.id.ugc_report_navi_main_gv);
        grid.getAdapter().getView(1, null, grid).performClick();
        container.findViewById(R.id.ugc_navi_upload_content_fill_btn).performClick();
        assertTrue(panel.isShowReportDetailPage());
        assertEquals("拥堵", ((TextView) container.findViewById(R.id.ugc_sub_title_type_tv)).getText().toString());
        ViewGroup details = container.findViewById(R.id.ugc_report_detail_layout);
        ViewGroup buttons = details.getChildAt(details.getChildCount() - 2).findViewById(R.id.ugc_report_detail_card_btns);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(2).performClick();
        ((EditText) container.findViewById(R.id.ugc_report_detail_input_et)).setText("堵了一公里");
        container.findViewById(R.id.ugc_navi_sub_upload_btn).performClick();
        assertEquals(1, closed.size());
        awaitToast(server, toasts);
        assertEquals("[上报成功，感谢您的反馈]", toasts.toString());
        String body = java.net.URLDecoder.decode(sent.toString(), "UTF-8");
        assertTrue(body, body.contains("type=4") && body.contains("detail=43") && body.contains("content=堵了一公里"));
    }
}
