package com.brinorix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensitiveFilterTest {

    @Test
    public void aWindowsRootViewGetsTheRatiosOfAViewWithoutParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        SensitiveFilter.Sensitive plain = SensitiveFilter.getViewSensibility(new View(activity), true);

        SensitiveFilter.Sensitive sensitive = SensitiveFilter.getViewSensibility(root, true);

        assertEquals(plain.xRatio, sensitive.xRatio, 0f);
        assertEquals(plain.yRatio, sensitive.yRatio, 0f);
    }
}
