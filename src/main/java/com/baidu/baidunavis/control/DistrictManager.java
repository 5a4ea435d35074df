package com.baidu.baidunavis.control;

import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;

/** Maps the map's city ids to the navigation's district ids. */
public class DistrictManager {
    private static final DistrictManager INSTANCE = new DistrictManager();

    public static DistrictManager getInstance() {
        return INSTANCE;
    }

    /** The id of the known district of that city; the city id itself when none is known. */
    public int getDistrictId(int cityId) {
        DistrictInfo district = BNPoiSearcher.getDistrictByCityId(cityId);
        return district != null ? district.mId : cityId;
    }
}
