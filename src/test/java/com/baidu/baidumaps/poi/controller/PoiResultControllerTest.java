package com.baidu.baidumaps.poi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.entity.pb.PoiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiResultControllerTest {

    @Test
    public void aNearbyResultHandedOverAsBytesOpensTheListWithItsCountsAndKeepsTheFirstQuery() {
        PoiResult result = new PoiResult()
                .setOption(new PoiResult.Option().setTotal(37).setTotalBuslineNum(3).setQid("q1"))
                .addContents(new PoiResult.Contents().setPoiType(0).setAccFlag(1))
                .addContents(new PoiResult.Contents().setPoiType(2).setAccFlag(0));
        Bundle data = new Bundle();
        data.putInt("result_key", 1);
        data.putBoolean("frompb", true);
        data.putByteArray("pb_data", result.toByteArray());
        data.putBoolean("is_nearby_search", true);
        data.putInt("center_pt_x", 12961900);
        data.putString("search_key", "hotel");

        PoiResultController controller = new PoiResultController();
        assertTrue(controller.loadSearchResult(data, true));
        assertEquals(21, controller.mStateHolder.resultType);
        assertEquals(12961900, controller.mStateHolder.centerX);
        assertEquals(40, controller.mStateHolder.totalPoi);
        assertEquals(2, controller.mStateHolder.curCount);
        // one verified hit of 40: more must be asked for
        assertTrue(controller.mStateHolder.isAccFlags);
        assertEquals("q1", controller.getQid());
        assertEquals(2, controller.findSpecialContents().getPoiType());
        assertFalse(data.containsKey("frompb"));

        // the list is shown again after the user typed another word: the result keeps the first query
        data.putString("search_key", "hostel");
        data.putBoolean("frompb", true);
        assertTrue(controller.loadSearchResult(data, false));
        assertEquals("hotel", controller.mStateHolder.originKey);
        assertEquals("hostel", controller.mStateHolder.curKey);

        // empty bytes: nothing to show
        Bundle empty = new Bundle();
        empty.putInt("result_key", 1);
        empty.putBoolean("frompb", true);
        assertFalse(new PoiResultController().loadSearchResult(empty, false));
    }
}
