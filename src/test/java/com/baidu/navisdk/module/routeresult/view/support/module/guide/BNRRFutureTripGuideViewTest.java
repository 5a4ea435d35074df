package com.baidu.navisdk.module.routeresult.view.support.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The route result page's guide panel shows in the container its params give and goes away again. */
@RunWith(RobolectricTestRunner.class)
public class BNRRFutureTripGuideViewTest {
    @Test
    public void theGuideShowsInItsContainerOnceAndIsTakenOutOnDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        BNRRGuideParams params = new BNRRGuideParams();
        params.setContainerView(container);
        BNRRFutureTripGuideView view = new BNRRFutureTripGuideView(activity, params);

        assertTrue(view.show(false));
        view.show(true);
        assertTrue(view.isShowing());
        assertEquals(1, container.getChildCount());

        // no hide animation of its own: it stops at once
        view.hide(true);
        assertFalse(view.isShowing());
        assertEquals(1, container.getChildCount());

        view.dismiss(false);
        assertEquals(0, container.getChildCount());
        view.show(false);
        assertEquals(1, container.getChildCount());
    }
}
