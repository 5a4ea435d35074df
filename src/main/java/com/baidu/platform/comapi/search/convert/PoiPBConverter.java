package com.baidu.platform.comapi.search.convert;

import com.baidu.platform.comapi.search.CityListResult;

import com.baidu.entity.pb.Cen;
import com.baidu.entity.pb.CityResult;
import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.entity.pb.TrafficCitys;
import com.baidu.entity.pb.TrafficPois;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.PoiDetailInfo;
import com.baidu.platform.comapi.search.SugResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns search messages into the result objects the pages use.
 */
public final class PoiPBConverter {
    private PoiPBConverter() {
    }

    public static CityInfo convertCityInfo(CityResult result) {
        CityInfo info = new CityInfo();
        if (result != null && result.hasCurrentCity()) {
            CityResult.CurrentCity c = result.getCurrentCity();
            info.mCityCode = c.getCode();
            info.mCityName = c.getName();
            info.mCityUid = c.getUid();
            info.mCityGeo = new Point(c.getX(), c.getY());
        }
        return info;
    }

    public static CityInfo convertCenInfo(Cen cen) {
        CityInfo info = new CityInfo();
        if (cen != null && cen.getCurrentCity() != null) {
            info.mCityName = cen.getCurrentCity().getName();
        }
        return info;
    }

    public static PoiDetailInfo convertPoiDetailInfo(int resultType, Inf inf) {
        PoiDetailInfo info = new PoiDetailInfo();
        if (inf == null || !inf.hasContent()) {
            return info;
        }
        Inf.Content c = inf.getContent();
        info.uid = c.getUid();
        info.name = c.getName();
        info.addr = c.getAddr();
        info.tel = c.getTel();
        info.type = c.getPoiType();
        info.cityId = c.getCityId();
        info.stdTag = c.getStdTag();
        Point geo = PBConvertUtil.decryptPoint(c.getGeo());
        info.geo = geo != null ? geo : new Point(c.getX(), c.getY());
        return info;
    }

    public static CityListResult convertCityResult(TrafficCitys citys) {
        CityListResult result = new CityListResult();
        if (citys != null) {
            for (String name : citys.getNameList()) {
                result.getCitys().add(new CityListResult.Citys(name));
            }
        }
        return result;
    }

    public static List<String> covertNewAddrListResult(TrafficPois pois) {
        return pois == null ? new ArrayList<String>() : new ArrayList<>(pois.getNameList());
    }

    public static SugResult convertSuggestResult(SusvrResponse response) {
        SugResult result = new SugResult();
        if (response == null) {
            return result;
        }
        result.setQuery(response.getQuery());
        for (SusvrResponse.PoiElement e : response.getPoiArrayList()) {
            result.add(e.getPoiName(), e.getSubTitle(), e.getUid());
        }
        return result;
    }
}
