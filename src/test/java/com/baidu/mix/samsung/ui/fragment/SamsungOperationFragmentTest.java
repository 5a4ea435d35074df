package com.baidu.mix.samsung.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.baidu.che.codriver.widget.VerticalViewPager;
import com.baidu.galdera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SamsungOperationFragmentTest {
    private SamsungOperationFragment fragment;
    private VerticalViewPager pager;

    @Before
    public void showCards() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SamsungOperationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        pager = fragment.getView().findViewById(R.id.operation_card_pager);
        fragment.setUserVisibleHint(true);
    }

    /** The cards turn one page every 20 s while shown; hidden, they stay put (no tick is left pending). */
    @Test
    public void cardsTurnEveryTwentySecondsOnlyWhileShown() {
        int start = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(start, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(start + 1, pager.getCurrentItem());
        fragment.setUserVisibleHint(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(start + 1, pager.getCurrentItem());
    }

    /** Touching the cards holds them where they are: no jump to the next card, and none while the finger rests. */
    @Test
    public void touchingTheCardsDoesNotJumpToTheNextCard() {
        int start = pager.getCurrentItem();
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(start, pager.getCurrentItem());
    }
}
