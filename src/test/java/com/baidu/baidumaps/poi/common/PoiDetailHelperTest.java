package com.baidu.baidumaps.poi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.entity.pb.PoiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiDetailHelperTest {
    private static Bundle resultPage(PoiResult result, int poiIndex) {
        Bundle b = new Bundle();
        b.putBoolean("frompb", true);
        b.putInt("search_type", 11);
        b.putByteArray("pb_data", result.toByteArray());
        b.putInt("poi_index", poiIndex);
        return b;
    }

    @Test
    public void theDetailOfTheChosenResultIsLoaded() {
        PoiResult.Contents hotel = new PoiResult.Contents().setName("如家酒店").setUid("u2")
                .setExt(new PoiResult.Contents.Ext().setSrcName("hotel").setDetailInfo(
                        new PoiResult.Contents.Ext.DetailInfo().addFlag("wifi").setWapBookable("1")));
        PoiResult result = new PoiResult().addContents(new PoiResult.Contents().setName("天安门").setUid("u1"))
                .addContents(hotel);
        PoiState state = new PoiState();

        PoiDetailHelper.loadArgsFromBundle(resultPage(result, 1), state);

        assertEquals("如家酒店", state.poiDetail.name);
        assertEquals("u2", state.poiDetail.uid);
        assertFalse(state.isSingleResult);
        assertTrue(state.flagList.contains("wifi") && state.flagList.contains("hotel"));
    }

    @Test
    public void anAddressAnswerShowsTheAddressAndItsNearbyPlaces() {
        PoiResult result = new PoiResult().setOption(new PoiResult.Option().setOpAddr(true))
                .addAddrs(new PoiResult.Addrs().setName("长安街1号").setAddr("北京市东城区").setPrecise(1))
                .addContents(new PoiResult.Contents().setName("天安门").setUid("u1"));
        PoiState state = new PoiState();

        PoiDetailHelper.loadArgsFromBundle(resultPage(result, 0), state);

        assertEquals("长安街1号", state.poiDetail.name);
        assertEquals(5, state.poiDetail.type);
        assertTrue(state.isAddr && state.isAddrPrecise);
        assertEquals(1, state.addrContentsList.size());
    }
}
