package com.baidu.mix.samsung.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Samsung wireless-connection help (screen 626) opens its "more" page (627) from its link. */
@RunWith(RobolectricTestRunner.class)
public class SamsungWirelessConnectFragmentTest {

    @Test
    public void moreLinkOpensTheMorePage() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        manager.showFragment(626, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(626, manager.getCurrentFragmentType());

        manager.getCurrentFragment().getView().findViewById(R.id.wireless_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(627, manager.getCurrentFragmentType());
    }
}
