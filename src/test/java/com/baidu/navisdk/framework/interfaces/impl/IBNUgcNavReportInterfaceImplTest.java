package com.baidu.navisdk.framework.interfaces.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The in-navigation road event report panel as a page drives it. */
@RunWith(RobolectricTestRunner.class)
public class IBNUgcNavReportInterfaceImplTest {
    private Activity activity;
    private FrameLayout container;
    private int closed;
    private IBNUgcNavReportInterfaceImpl panel;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        container = new FrameLayout(activity);
        panel = new IBNUgcNavReportInterfaceImpl(activity, () -> closed++, 1, 4, container);
    }

    @Test
    public void aChosenEventIsReportedWhenTheCountdownEnds() throws Exception {
        StringBuilder sent = new StringBuilder();
        List<String> toasts = new ArrayList<>();
        HttpServer server = UgcTestServer.reportServer(sent, toasts);
        panel.showUgcEventItemsPanel();
        GridView grid = container.findViewById(R.id.ugc_report_navi_main_gv);
        assertEquals(6, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();

        assertEquals("拥堵", ((TextView) container.findViewById(R.id.ugc_sub_title_type_tv)).getText().toString());
        Button upload = container.findViewById(R.id.ugc_navi_upload_immediately_upload_btn);
        assertEquals("立即上报(10s)", upload.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("立即上报(7s)", upload.getText().toString());
        assertEquals(0, closed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, closed);
        UgcTestServer.awaitToast(server, toasts);
        assertEquals("[上报成功，感谢您的反馈]", toasts.toString());
        assertTrue(sent.toString(), sent.toString().contains("type=4"));
    }

    @Test
    public void theVerifyPanelAsksAboutTheEventAndBackCloses() {
        panel.showEventVerifyPanel("e1", 5, 0, "西二旗", "");
        assertEquals("西二旗", ((TextView) container.findViewById(R.id.ugc_verify_event_name_tv)).getText().toString());
        assertTrue(panel.onBack());
        assertEquals(1, closed);
    }
}
