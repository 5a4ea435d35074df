package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.wrong.UsbWrongManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** USB debugging guide (screen 610): two pages on other brands; the second page's button opens the developer settings. */
@RunWith(RobolectricTestRunner.class)
public class UsbDebugFragmentTest {

    @Test
    public void secondPageOpensTheDeveloperSettings() {
        UsbWrongManager.getInstance().setDevelopView(false); // not back from settings (the singleton keeps an earlier test's click)
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.getNaviFragmentManager().showFragment(610, null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        ViewPager pager = view.findViewById(R.id.usb_viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, view.findViewById(R.id.index_3).getVisibility());
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        pager.measure(size, size); // pages are added on measure, whatever size an earlier test left the window
        pager.getChildAt(1).findViewById(R.id.enter_iv_setting).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(UsbWrongManager.getInstance().isDevelopView());
    }
}
