package com.baidu.navisdk.module.lightnav.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The interval speed camera card of light navigation fades in and out as the stretch begins and ends. */
@RunWith(RobolectricTestRunner.class)
public class LightNaviIntervalSpeedViewHolderTest {
    @Test
    public void aCardShownAgainWhileFadingOutStaysOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout card = new FrameLayout(activity);
        card.setVisibility(View.GONE);
        activity.setContentView(card);
        LightNaviIntervalSpeedViewHolder holder = new LightNaviIntervalSpeedViewHolder(card);
        holder.setVisible(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, card.getVisibility());

        holder.setVisible(false);
        holder.setVisible(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, card.getVisibility());

        holder.setVisible(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, card.getVisibility());
    }
}
