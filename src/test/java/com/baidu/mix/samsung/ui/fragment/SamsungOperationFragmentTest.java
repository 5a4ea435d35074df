package com.baidu.mix.samsung.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.baidu.che.codriver.widget.VerticalViewPager;
import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SamsungOperationFragmentTest {

    /** The cards turn one page every 20 s while shown; hidden, they stay put (no tick is left pending). */
    @Test
    public void cardsTurnEveryTwentySecondsOnlyWhileShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SamsungOperationFragment fragment = new SamsungOperationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        VerticalViewPager pager = fragment.getView().findViewById(R.id.operation_card_pager);
        fragment.setUserVisibleHint(true);
        int start = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(start, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(start + 1, pager.getCurrentItem());
        fragment.setUserVisibleHint(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(start + 1, pager.getCurrentItem());
    }
}
