package com.baidu.navisdk.module.nearbysearch.poisearch;

import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up districts in the offline district table. The table is filled from downloaded offline data
 * (addDistrict); with no offline data on the device every lookup finds nothing.
 */
public class BNPoiSearcher {
    private static final Map<Integer, DistrictInfo> sDistricts = new HashMap<>();

    public static synchronized void addDistrict(DistrictInfo info) {
        if (info != null) {
            sDistricts.put(info.mId, info);
        }
    }

    public static synchronized DistrictInfo getDistrictById(int id) {
        return sDistricts.get(id);
    }

    public static synchronized DistrictInfo getParentDistrict(int id) {
        DistrictInfo d = sDistricts.get(id);
        return d == null ? null : sDistricts.get(d.mParentId);
    }

    /** The district containing the point; no geometry is held without offline data. */
    public static synchronized DistrictInfo getDistrictByPoint(GeoPoint point, int level) {
        return null;
    }
}
