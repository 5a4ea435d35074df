package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OfflineTotalInfoTest {
    private static OfflineProvinceInfo province(int id, String name) {
        OfflineProvinceInfo p = new OfflineProvinceInfo();
        p.setProvinceId(id);
        p.setProvinceName(name);
        return p;
    }

    private static CarPassCityInfo city(String name) {
        CarPassCityInfo c = new CarPassCityInfo();
        c.mCityName = name;
        return c;
    }

    /** The offline packages a route needs: the national base package first, then each passed province once, in route order. */
    @Test
    public void routeCitiesGiveTheirProvincesOnceAfterTheBasePackage() {
        OfflineTotalInfo info = new OfflineTotalInfo();
        OfflineProvinceInfo base = province(0, "全国基础包");
        OfflineProvinceInfo hebei = province(3, "Hebei");
        OfflineProvinceInfo tianjin = province(2, "Tianjin");
        info.getProvinceInfoMap().put("全国基础包", base);
        info.getProvinceInfoMap().put("Langfang", hebei);
        info.getProvinceInfoMap().put("Baoding", hebei);
        info.getProvinceInfoMap().put("Tianjin", tianjin);

        ArrayList<CarPassCityInfo> route = new ArrayList<>(Arrays.asList(
                city("Baoding"), city(""), city("Langfang"), city("Tianjin"), city("Nowhere")));
        ArrayList<OfflineProvinceInfo> need = info.getOfflineProvinceList(route);

        assertEquals(Arrays.asList(base, hebei, tianjin), need);
        assertNull(info.getOfflineProvinceList(new ArrayList<CarPassCityInfo>()));
    }
}
