package com.baidu.navisdk.module.locationshare.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.locationshare.IBNLocationShareFunc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The location-share page as its host opens it: signed out it offers to create or join; terms and back. */
@RunWith(RobolectricTestRunner.class)
public class BNLocationShareImplTest {
    @Test
    public void signedOutThePageOffersCreationAndItsTerms() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNContextManager.getInstance().setGetOuterActivityListener(new BNContextManager.GetOuterActivityListener() {
            public Activity getOuterActivity() {
                return activity;
            }

            public Activity getNaviActivity() {
                return activity;
            }
        });
        IBNLocationShareFunc func = BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
        BNLocationShareImpl page = (BNLocationShareImpl) func;
        View root = page.onCreateView(LayoutInflater.from(activity), new FrameLayout(activity), null);
        assertTrue(func.isLocationShareShowing());
        View creation = root.findViewById(R.id.location_share_group_creation_container);
        View terms = root.findViewById(R.id.location_share_usage_rule_container);
        assertEquals(View.VISIBLE, creation.getVisibility());

        root.findViewById(R.id.location_share_usage_rule).performClick();
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertTrue(page.onBackPressed());
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(View.VISIBLE, creation.getVisibility());

        page.onDestroy();
        assertFalse(func.isLocationShareShowing());
    }
}
