package com.baidu.baidumaps.poi.newpoi.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SearchArgsTest {

    /** A search handed in by the open API keeps its extra params and searches inside the corners it gave. */
    @Test
    public void openApiBundleKeepsItsExtraParamsAndBound() {
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("from", "partner");
        Bundle bundle = new Bundle();
        bundle.putString("search_key", "coffee");
        bundle.putBoolean("from_openapi", true);
        bundle.putSerializable("ext_params", ext);
        bundle.putInt("left_bottom_pt_x", 12950000);
        bundle.putInt("left_bottom_pt_y", 4820000);
        bundle.putInt("right_top_pt_x", 12960000);
        bundle.putInt("right_top_pt_y", 4830000);

        SearchArgs args = new SearchArgs();
        args.parseBundle(bundle);

        assertEquals(ext, args.extParams);
        assertNotNull(args.mapBound);
        assertEquals(12950000, args.mapBound.leftBottomPt.getIntX());
        assertEquals(4830000, args.mapBound.rightTopPt.getIntY());
    }
}
