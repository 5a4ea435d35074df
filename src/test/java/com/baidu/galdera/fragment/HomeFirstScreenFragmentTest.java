package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeFirstScreenFragmentTest {

    @After
    public void quit() {
        BNavigator.destory();
    }

    /** The home screen's driving card: "home" plans a route from the car to the stored home address. */
    @Test
    public void homeButtonPlansTheRouteHome() {
        Context context = RuntimeEnvironment.getApplication();
        AddressSettingModel.setHomeAddress(context, new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "Lake House", ""));
        LocData fix = new LocData();
        fix.longitude = 116.30;
        fix.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        fm.showFragment(531, null);
        ShadowLooper.idleMainLooper();

        fm.getCurrentFragment().getView().findViewById(R.id.img_home).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Lake House", BNRoutePlaner.currentDesNode.mName);
        assertEquals(52, fm.getCurrentFragmentType());
    }
}
