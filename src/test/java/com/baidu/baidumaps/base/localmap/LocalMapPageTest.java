package com.baidu.baidumaps.base.localmap;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LocalMapPageTest {

    /** The user leaves the offline map page and comes back: the page starts again. */
    @Test
    public void thePageStartsAgainWhenTheUserComesBack() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        LocalMapPage page = new LocalMapPage();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        host.pause().stop().restart().start().resume();
        assertTrue(page.isResumed());
        host.pause().stop().destroy();
    }
}
