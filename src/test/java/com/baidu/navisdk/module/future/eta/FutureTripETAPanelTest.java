package com.baidu.navisdk.module.future.eta;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.ServerSocket;
import java.util.Calendar;

/** The ETA panel opens on the departure time, loads, and offers a retry when no ETA server answers. */
@RunWith(RobolectricTestRunner.class)
public class FutureTripETAPanelTest {
    private View root;
    private FutureTripETAPanel panel;
    private FutureTripEtaPresenter presenter;

    @Before
    public void openPanel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("navi.server", "http://127.0.0.1:" + s.getLocalPort());
        }
        root = LayoutInflater.from(activity).inflate(R.layout.nsdk_layout_rr_history_eta, null);
        panel = new FutureTripETAPanel().setPanelContainer(root);
        presenter = new FutureTripEtaPresenter();
        presenter.bindView(panel);
    }

    @After
    public void clear() {
        System.clearProperty("navi.server");
    }

    @Test
    public void noServerShowsRetryAndRetryLoadsAgain() throws Exception {
        Calendar departure = Calendar.getInstance();
        departure.set(Calendar.HOUR_OF_DAY, 8);
        departure.set(Calendar.MINUTE, 30);

        presenter.show(departure.getTime(), 0);
        assertEquals("08:30", ((TextView) root.findViewById(R.id.time)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.eta_load_container).getVisibility());
        View fail = root.findViewById(R.id.eta_fail_container);
        for (int i = 0; i < 250 && fail.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.eta_load_container).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fail_right_tx).getVisibility());

        root.findViewById(R.id.fail_right_tx).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.eta_load_container).getVisibility());
        assertEquals(View.GONE, fail.getVisibility());
    }

    @Test
    public void aTapOutsideThePanelClosesItSoBackLeavesThePage() throws Exception {
        presenter.show(Calendar.getInstance().getTime(), 0);
        assertEquals(true, panel.isShowing());

        root.findViewById(R.id.eta_root_view).performClick();
        assertEquals(false, panel.isShowing());
    }
}
