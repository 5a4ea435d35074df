package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Where the car is: its last fix and last valid point (from the location manager) and the district and city of
 * that point (from the offline district table; the last found district is kept, see
 * {@link #asyncGetCurrentDistricts}).
 */
public class GeoLocateModel {
    private static final GeoLocateModel INSTANCE = new GeoLocateModel();

    private volatile DistrictInfo mCurrentDistrict;

    public static GeoLocateModel getInstance() {
        return INSTANCE;
    }

    public LocData getLastLocation() {
        return BNLocationManagerProxy.getInstance().getCurLocation();
    }

    public GeoPoint getLastGeoPoint() {
        return BNLocationManagerProxy.getInstance().getLastValidLocation();
    }

    /** The district of the last valid point (the last one found when the point has none), or null. */
    public DistrictInfo getCurrentDistrict() {
        GeoPoint point = getLastGeoPoint();
        DistrictInfo found = point == null ? null : BNPoiSearcher.getDistrictByPoint(point, 0);
        if (found != null) {
            mCurrentDistrict = found;
        }
        return mCurrentDistrict;
    }

    /** The name of the current district's city (the district's own name when it names no city), or null. */
    public String getCurCityName() {
        DistrictInfo district = getCurrentDistrict();
        if (district == null) {
            return null;
        }
        DistrictInfo city = district.mCityId > 0 && district.mCityId != district.mId
                ? BNPoiSearcher.getDistrictById(district.mCityId) : null;
        return city != null ? city.mName : district.mName;
    }

    /** Looks the current district up on a worker thread (at start-up), so later reads find it. */
    public void asyncGetCurrentDistricts() {
        BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<String, String>("GeoLocateModel", null) {
            @Override
            protected String execute() {
                getCurrentDistrict();
                return null;
            }
        }, new BNWorkerConfig(100, 0));
    }
}
