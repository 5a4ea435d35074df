/*
 * Callback contract for search outcomes, with one method per result kind. onError carries only an
 * integer code. A few route and list callbacks pass an error code beside their data, and the
 * others receive just their result object or string.
 */
package com.baidu.baidumaps.poi.controller;

import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SearchLauncher;
import com.baidu.entity.pb.SpecialResult;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.CityListResult;
import com.baidu.platform.comapi.search.ShareUrlResult;

public interface SearchResultListener {

    public void onError(int error);
    public void onPoiListComplete(PoiResult poiResult);
    public void onSpecialQueryComplete(SpecialResult specialResult);
    public void onSugSearchComplete(SusvrResponse result);
    public void onCityListComplete(CityListResult cityListResult);
    public void onAddListComplete(String strName, int error);
    public void onFootRouteComplete(String action, int error);
    public void onBusRouteComplete(String strData, int error);
    public void onCityInfoComplete(CityInfo cityInfo);
    public void onMCarRouteComplete(String strData);
    public void onShareUrlComplete(ShareUrlResult result);
    public void onClientInvokeComplete(SearchLauncher req);

}
