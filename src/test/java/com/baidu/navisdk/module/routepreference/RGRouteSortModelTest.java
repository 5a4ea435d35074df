package com.baidu.navisdk.module.routepreference;

import static org.junit.Assert.assertEquals;

import com.baidu.navisdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RGRouteSortModelTest {
    /** The stored route preference picks the entry's icon; combined or unknown codes show the default one. */
    @Test
    public void storedPreferenceSelectsItsIcon() {
        BNPreferenceControllerV2 prefs = BNPreferenceControllerV2.getInstance();
        prefs.setSinglePreferValue(16);
        RGRouteSortModel jam = new RGRouteSortModel("avoid jams", prefs.getSinglePreferValue());
        assertEquals(R.drawable.nsdk_drawable_route_sort_avoid_traffic_jam_selected, jam.getPreferIconId(true));
        assertEquals(R.drawable.nsdk_drawable_route_sort_avoid_traffic_jam_normal, jam.getPreferIconId(false));

        prefs.updatePreferValue(8, true);
        RGRouteSortModel both = new RGRouteSortModel("both", prefs.getSinglePreferValue());
        assertEquals(24, both.mPreferValue);
        assertEquals(R.drawable.nsdk_drawable_route_sort_default_selected, both.getPreferIconId(true));

        both.reset();
        assertEquals(R.drawable.nsdk_drawable_route_sort_default_normal, both.getPreferIconId(false));
    }
}
