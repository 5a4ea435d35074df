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
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;

import java.util.ArrayList;
import java.util.List;

/** The report's details page (补充内容), opened from the panel's tips: the choices and a picked suggestion go with the report. */
@RunWith(RobolectricTestRunner.class)
public class IBNUgcNavReportDetailsTest {

    @Test
    public void theChosenDetailAndTextGoWithTheReport() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        FrameLayout container = new FrameLayout(activity);
        List<String> closed = new ArrayList<>();
        IBNUgcNavReportInterfaceImpl panel = new IBNUgcNavReportInterfaceImpl(activity, () -> closed.add(""), 1, 4, container);
        StringBuilder sent = new StringBuilder();
        List<String> toasts = new ArrayList<>();
        HttpServer server = UgcTestServer.reportServer(sent, toasts);

        panel.showUgcEventItemsPanel();
        GridView grid = container.findViewById(R.id.ugc_report_navi_main_gv);
        grid.getAdapter().getView(1, null, grid).performClick();
        container.findViewById(R.id.ugc_navi_upload_content_fill_btn).performClick();
        assertTrue(panel.isShowReportDetailPage());
        assertEquals("拥堵", ((TextView) container.findViewById(R.id.ugc_sub_title_type_tv)).getText().toString());
        ViewGroup details = container.findViewById(R.id.ugc_report_detail_layout);
        ViewGroup buttons = details.getChildAt(details.getChildCount() - 2).findViewById(R.id.ugc_report_detail_card_btns);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(2).performClick();
        ((EditText) container.findViewById(R.id.ugc_report_detail_input_et)).setText("堵");
        ViewGroup sugs = container.findViewById(R.id.ugc_report_detail_sug_view);
        UgcTestServer.idleUntil(() -> sugs.getChildCount() > 0);
        sugs.getChildAt(0).performClick();
        container.findViewById(R.id.ugc_navi_sub_upload_btn).performClick();
        assertEquals(1, closed.size());
        UgcTestServer.awaitToast(server, toasts);
        assertEquals("[上报成功，感谢您的反馈]", toasts.toString());
        String body = URLDecoder.decode(sent.toString(), "UTF-8");
        assertTrue(body, body.contains("type=4") && body.contains("detail=43") && body.contains("content=堵了一公里") && body.contains("sug_index=0"));
    }
}
