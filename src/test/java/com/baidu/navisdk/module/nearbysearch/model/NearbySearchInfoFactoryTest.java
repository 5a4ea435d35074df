package com.baidu.navisdk.module.nearbysearch.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.baidu.navisdk.module.nearbysearch.view.NearbySearchFilterRecyclerAdapter;
import com.baidu.navisdk.util.common.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The nearby search offers its categories by page, with the brand the driver picked last time preselected. */
@RunWith(RobolectricTestRunner.class)
public class NearbySearchInfoFactoryTest {
    @Test
    public void categoriesOfThePageWithTheRememberedBrand() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PreferenceHelper.getInstance(activity).putString("加油站", "中国石化");

        ArrayList<NearbySearchInfo> route = NearbySearchInfoFactory.getNearSearchInfoListBySource(1, activity);
        assertEquals(6, route.size());
        assertEquals("景点", route.get(5).getCategory());
        NearbySearchInfo gas = route.get(0);
        assertEquals("1", gas.getType());
        assertEquals("中国石化", gas.getCurBrandKeyword());
        assertEquals(2, new NearbySearchFilterRecyclerAdapter(activity, gas, 0, 1).getItemCount());
        assertEquals("餐饮", NearbySearchInfoFactory.getNearSearchInfoListBySource(0, activity).get(5).getCategory());
        assertNull(NearbySearchInfoFactory.getNearSearchInfoListBySource(7, activity));
    }
}
