package com.baidu.navisdk.framework.interfaces.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FutureTripInterfaceImplTest {

    @Test
    public void futureTripPageBuildsItsPanelsAndTakesBackOnlyWhileShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        FutureTripInterfaceImpl page = new FutureTripInterfaceImpl();
        page.onCreate(activity, null);
        assertNotNull(page.getView().findViewById(R.id.single_yellow_banner_container));
        assertFalse(page.isPageExist());
        assertFalse(page.onBackPressed());
        page.onShow();
        assertTrue(page.isPageExist());
        page.onDestroy();
        assertFalse(page.isPageExist());
    }
}
