package com.baidu.navi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.cruise.BCruiser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CruiseFragmentTest {

    /** The cruise page (no screen number opens it) starts the cruise and the navigation sound; back ends both. */
    @Test
    public void backEndsTheCruiseAndItsSound() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        CruiseFragment page = new CruiseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(BCruiser.getInstance().isCruiseBegin());
        assertEquals(1, ModuleStatusManage.getInstance().getNavStatus());

        assertTrue(page.onBackPressed());
        assertFalse(BCruiser.getInstance().isCruiseBegin());
        assertEquals(0, ModuleStatusManage.getInstance().getNavStatus());
    }

    /** A cruise quit and started again before the first start is reported: both reports reach the page, which keeps its one recorder. */
    @Test
    public void aSecondStartReportKeepsTheRunningRecorder() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CruiseFragment()).commitNow();
        BCruiser.getInstance().quitCruise();
        BCruiser.getInstance().startCruise();

        ShadowLooper.idleMainLooper();
        assertTrue(BCruiser.getInstance().isCruiseBegin());
        BCruiser.getInstance().quitCruise();
    }
}
