package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screen 601 asks the co-driver server (its setting) for the violation history and lists the AES answer's rows. */
@RunWith(RobolectricTestRunner.class)
public class CarViolationHistoryFragmentTest {

    private CodriverTestServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void historyScreenListsTheServersViolations() throws Exception {
        server = new CodriverTestServer("/violation/search", "{\"data\":{\"hasCar\":true,\"endorsements\":[{\"place\":\"Main St\",\"penalties\":200}]}}");

        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        View view = activity.getNaviFragmentManager().showFragment(601, null).getView();
        for (int i = 0; i < 100 && view.findViewById(R.id.history_item_place) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Main St", ((TextView) view.findViewById(R.id.history_item_place)).getText().toString());
        assertEquals("200", ((TextView) view.findViewById(R.id.history_item_money)).getText().toString());
        assertTrue(server.forms.get(0), server.forms.get(0).contains("history=1"));
    }
}
