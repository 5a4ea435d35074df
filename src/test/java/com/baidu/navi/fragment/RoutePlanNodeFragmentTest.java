package com.baidu.navi.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.carmode.CarModeRoutePlanFragmentTest;
import com.baidu.navi.util.RouteHistoryUtil;

import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanNodeFragmentTest {

    /** Screen 51: a long press on a destination asks first; confirming takes its route out of the route history. */
    @Test
    public void deletingADestinationRemovesItsRoute() throws Exception {
        ForbidDaulClickUtils.resetLastDoubleClickTime(); // the guard's clock is shared by every test
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        RouteHistoryUtil.deletFavRouteHis();
        RouteHistoryUtil.addRouteHistory(CarModeRoutePlanFragmentTest.poi("Home", 11640000, 3990000),
                CarModeRoutePlanFragmentTest.poi("Tianjin", 11720000, 3913000), null);
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        Bundle b = new Bundle();
        b.putInt("from_Fragment", 50);
        fm.showFragment(51, b);
        ListView dests = CarModeRoutePlanFragmentTest.history(fm);
        assertEquals(2, dests.getAdapter().getCount()); // Tianjin and the clear-history row
        dests.getOnItemLongClickListener().onItemLongClick(dests, dests.getAdapter().getView(0, null, dests), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, RouteHistoryUtil.getHistoryInfos(50).size());

        activity.getWindow().getDecorView().findViewById(com.baidu.iov.car.R.id.first_btn).performClick();
        for (int i = 0; i < 100 && !RouteHistoryUtil.getHistoryInfos(50).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(0, RouteHistoryUtil.getHistoryInfos(50).size());
    }
}
