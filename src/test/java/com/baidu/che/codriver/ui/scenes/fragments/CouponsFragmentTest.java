package com.baidu.che.codriver.ui.scenes.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import android.app.Activity;

import com.baidu.che.codriver.R;
import com.baidu.xiaoduos.scenesdk.bean.MainItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Codriver scenes: the coupon card shows its coupon, counts down and then cancels itself through its host. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouponsFragmentTest {

    public static class Host extends Activity implements OnFragmentInteractionListener {
        final List<Uri> events = new ArrayList<>();

        @Override
        public void onFragmentInteraction(Uri uri) {
            events.add(uri);
        }
    }

    @Test
    public void theCardCountsDownAndThenCancels() {
        MainItem item = new Gson().fromJson("{\"title\":\"Lunch deal\",\"couponBrand\":\"Cafe One\","
                + "\"couponName\":\"2 for 1\",\"distance\":\"300\"}", MainItem.class);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CouponsFragment card = CouponsFragment.newInstance(item);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();

        TextView distance = card.getView().findViewById(R.id.tv_distance);
        assertEquals("<300m", distance.getText().toString());
        assertEquals("Cafe One", ((TextView) card.getView().findViewById(R.id.tv_store)).getText().toString());

        TextView count = card.getView().findViewById(R.id.tv_cancel_count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("5s", count.getText().toString());
        assertEquals(0, host.events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0s", count.getText().toString());
        assertEquals(1, host.events.size());
        assertEquals(Uri.parse("scene://cancel/click"), host.events.get(0));
    }
}
