package com.baidu.baidunavis.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** A navigation page opens a screen by its class name and goes back through the app's screen stack. */
    @Test
    public void navigateToOpensTheNamedScreenAndGoBackClosesIt() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        fm.showFragment(306, null);
        int count = fm.getFragmentCount();

        new BaseFragment().navigateTo("com.baidu.navi.fragment.carmode.CarModeFavoriteFragment", new Bundle());
        assertEquals(306, fm.getCurrentFragmentType());
        assertEquals(count + 1, fm.getFragmentCount());

        new BaseFragment().goBack();
        assertEquals(count, fm.getFragmentCount());
    }
}
