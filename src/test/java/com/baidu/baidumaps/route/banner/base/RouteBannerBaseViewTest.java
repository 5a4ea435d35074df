package com.baidu.baidumaps.route.banner.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RouteBannerBaseViewTest {

    @Test
    public void showAttachesTheViewAndOnlyTheFirstDismissTellsTheShowListener() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        RouteBannerBaseView banner = new RouteBannerBaseView(context, container, null) {
            @Override
            protected void onInit(Bundle outState) {
                view = new View(context);
            }

            @Override
            protected void onCreateContent() {
            }

            @Override
            protected void onHideContent() {
            }
        };
        StringBuilder calls = new StringBuilder();
        banner.setOnFinishListener(b -> calls.append("finish "));
        banner.setOnShowListener(b -> calls.append("firstDismiss "));
        banner.setOnHideListener(b -> calls.append("hidden "));

        banner.show(false);
        assertEquals(1, container.getChildCount());
        assertTrue(banner.isVisible());
        banner.dismiss(false);
        banner.dismiss(false);
        ShadowLooper.idleMainLooper();
        assertEquals("finish firstDismiss hidden ", calls.toString());
        assertEquals(0, container.getChildCount());
        assertFalse(banner.isVisible());
    }
}
