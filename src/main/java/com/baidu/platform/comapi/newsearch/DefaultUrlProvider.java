package com.baidu.platform.comapi.newsearch;

/**
 * The map servers' request urls. They all point at one server given by the setting "maps.server"
 * (a system property, host[:port]; default this machine, 127.0.0.1:8186): scheme + server + a path
 * named after the endpoint.
 */
public class DefaultUrlProvider implements UrlProvider {
    public static final String SERVER_SETTING = "maps.server";
    public static final String DEFAULT_SERVER = "127.0.0.1:8186";

    protected String server() {
        return System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
    }

    protected String url(String path) {
        return getScheme() + server() + "/" + path;
    }

    @Override
    public String getBDSearchUrl() {
        return url("bDSearch");
    }

    @Override
    public String getClientUrl() {
        return url("client");
    }

    @Override
    public String getClientPHPUIUrl() {
        return url("clientPHPUI");
    }

    @Override
    public String getCheckPicUrl() {
        return url("checkPic");
    }

    @Override
    public String getHotWordsUrl() {
        return url("hotWords");
    }

    @Override
    public String getPoiDetailSearchUrl() {
        return url("poiDetailSearch");
    }

    @Override
    public String getPoiDetailPageUrl() {
        return url("poiDetailPage");
    }

    @Override
    public String getReverseGeoCodeSearchUrl() {
        return url("reverseGeoCodeSearch");
    }

    @Override
    public String getForceSearchUrl() {
        return url("forceSearch");
    }

    @Override
    public String getRtBusSuggestSearchUrl() {
        return url("rtBusSuggestSearch");
    }

    @Override
    public String getAreaSearchUrl() {
        return url("areaSearch");
    }

    @Override
    public String getRealTimeBusLineRecommendSearchUrl() {
        return url("realTimeBusLineRecommendSearch");
    }

    @Override
    public String getRealTimeBusSearchUrl() {
        return url("realTimeBusSearch");
    }

    @Override
    public String getFootPrintUrl() {
        return url("footPrint");
    }

    @Override
    public String getTrainCitySugUrl() {
        return url("trainCitySug");
    }

    @Override
    public String getFootPrintReportUrl() {
        return url("footPrintReport");
    }

    @Override
    public String getSuggestSearchUrl() {
        return url("suggestSearch");
    }

    @Override
    public String getUlogUrl() {
        return url("ulog");
    }

    @Override
    public String getMCSUrl() {
        return url("mCS");
    }

    @Override
    public String getRecommandLinkSearchUrl() {
        return url("recommandLinkSearch");
    }

    @Override
    public String getUGCUrl() {
        return url("uGC");
    }

    @Override
    public String getUGCRoadReportUrl() {
        return url("uGCRoadReport");
    }

    @Override
    public String getRouteTrafficSearchUrl() {
        return url("routeTrafficSearch");
    }

    @Override
    public String getUserCtErrRepUrl() {
        return url("userCtErrRep");
    }

    @Override
    public String getUserSysBaseUrl() {
        return url("userSysBase");
    }

    @Override
    public String getRouteBookUrl() {
        return url("routeBook");
    }

    @Override
    public String getTripHelperUrl() {
        return url("tripHelper");
    }

    @Override
    public String getTravelExplorerConfigUrl() {
        return url("travelExplorerConfig");
    }

    @Override
    public String getUserCtErrRepAddUrl() {
        return url("userCtErrRepAdd");
    }

    @Override
    public String getUserCtErrRepNearRUrl() {
        return url("userCtErrRepNearR");
    }

    @Override
    public String getUserCtErrRepNearCUrl() {
        return url("userCtErrRepNearC");
    }

    @Override
    public String getVoiceUrl() {
        return url("voice");
    }

    @Override
    public String getHotelListUrl() {
        return url("hotelList");
    }

    @Override
    public String getKuaiBusListUrl() {
        return url("kuaiBusList");
    }

    @Override
    public String getKuaiTrainDetailUrl() {
        return url("kuaiTrainDetail");
    }

    @Override
    public String getKuaiFlightListUrl() {
        return url("kuaiFlightList");
    }

    @Override
    public String getKuaiTrainListUrl() {
        return url("kuaiTrainList");
    }

    @Override
    public String getCoachUrl() {
        return url("coach");
    }

    @Override
    public String getBuslineListSearchUrl() {
        return url("buslineListSearch");
    }

    @Override
    public String getBuslineDetailSearchUrl() {
        return url("buslineDetailSearch");
    }

    @Override
    public String getPoiRgcShortUrlSearchUrl() {
        return url("poiRgcShortUrlSearch");
    }

    @Override
    public String getLong2ShortUrlSearchUrl() {
        return url("long2ShortUrlSearch");
    }

    @Override
    public String getStreetScapeShareUrlSearchUrl() {
        return url("streetScapeShareUrlSearch");
    }

    @Override
    public String getPoiDetailShareUrlSearchUrl() {
        return url("poiDetailShareUrlSearch");
    }

    @Override
    public String getCarRouteShareUrlSearchUrl() {
        return url("carRouteShareUrlSearch");
    }

    @Override
    public String getBusRouteShareUrlSearchUrl() {
        return url("busRouteShareUrlSearch");
    }

    @Override
    public String getMapShareUrlSearchUrl() {
        return url("mapShareUrlSearch");
    }

    @Override
    public String getPoiRgcShareUrlSearchUrl() {
        return url("poiRgcShareUrlSearch");
    }

    @Override
    public String getScheme() {
        return "http://";
    }

    @Override
    public String getClientDomain() {
        return getScheme() + server();
    }

    @Override
    public String getComUpdateUrl() {
        return url("comUpdate");
    }

    @Override
    public String getAccountCancelUrl() {
        return url("accountCancel");
    }

    @Override
    public String getRoutePlanByBikeUrl() {
        return url("routePlanByBike");
    }

    @Override
    public String getRoutePlanByBusUrl() {
        return url("routePlanByBus");
    }

    @Override
    public String getRoutePlanByMCarUrl() {
        return url("routePlanByMCar");
    }

    @Override
    public String getRoutePlanByFootUrl() {
        return url("routePlanByFoot");
    }

    @Override
    public String getRoutePlanByIndoorUrl() {
        return url("routePlanByIndoor");
    }

    @Override
    public String getIndoorDetailUrl() {
        return url("indoorDetail");
    }

    @Override
    public String getBNearSearchUrl() {
        return url("bNearSearch");
    }

    @Override
    public String getWNearSearchUrl() {
        return url("wNearSearch");
    }

    @Override
    public String getSETSearchUrl() {
        return url("sETSearch");
    }

    @Override
    public String getNewClientDomain() {
        return getScheme() + server();
    }

    @Override
    public String getGeneralPoiSearchUrl() {
        return url("generalPoiSearch");
    }

    @Override
    public String getNewCurrentCitySearchUrl() {
        return url("newCurrentCitySearch");
    }

    @Override
    public String getPersonalSyncUnSyncUrl() {
        return url("personalSyncUnSync");
    }

    @Override
    public String getPersonalSyncDSyncUrl() {
        return url("personalSyncDSync");
    }

    @Override
    public String getPersonalCompleteInfoUrl() {
        return url("personalCompleteInfo");
    }

    @Override
    public String getMyOrderUrl() {
        return url("myOrder");
    }

    @Override
    public String getTrafficRemindUrl() {
        return url("trafficRemind");
    }

    @Override
    public String getNearbyWeatherUrl() {
        return url("nearbyWeather");
    }

    @Override
    public String getFootMapUrl() {
        return url("footMap");
    }

    @Override
    public String getMaterialCenterUrl() {
        return url("materialCenter");
    }

    @Override
    public String getMyMapUrl() {
        return url("myMap");
    }

    @Override
    public String getToolMapUrl() {
        return url("toolMap");
    }

    @Override
    public String getPoiBlockUrl() {
        return url("poiBlock");
    }

    @Override
    public String getLocalMapFreeFlowUrl() {
        return url("localMapFreeFlow");
    }

    @Override
    public String getNewUgcUrl() {
        return url("newUgc");
    }

    @Override
    public String getDeleteMyMapPoi() {
        return url("deleteMyMapPoi");
    }

    @Override
    public String getNearbyCardUrl() {
        return url("nearbyCard");
    }

    @Override
    public String getUgcApiUrl() {
        return url("ugcApi");
    }

    @Override
    public String getUploadPicUrl() {
        return url("uploadPic");
    }

    @Override
    public String getOneSearchUrl() {
        return url("oneSearch");
    }

    @Override
    public String getUgcGateWayUrl() {
        return url("ugcGateWay");
    }

    @Override
    public String getPoiLikeUrl() {
        return url("poiLike");
    }

    @Override
    public String getSharedBikeUrl() {
        return url("sharedBike");
    }

    @Override
    public String getNearbyBusiness() {
        return url("nearbyBusiness");
    }

    @Override
    public String getOperationWebUrl() {
        return url("operationWeb");
    }

    @Override
    public String getOperationMapUrl() {
        return url("operationMap");
    }

    @Override
    public String getNearbyBarCacheUrl() {
        return url("nearbyBarCache");
    }

    @Override
    public String getNearbyDataCacheUrl() {
        return url("nearbyDataCache");
    }

    @Override
    public String getNearbyBikeNumberUrl() {
        return url("nearbyBikeNumber");
    }

    @Override
    public String getTrafficNumUrl() {
        return url("trafficNum");
    }

    @Override
    public String getGoOutNewsUrl() {
        return url("goOutNews");
    }

    @Override
    public String getVoiceTripMultiPatternUrl() {
        return url("voiceTripMultiPattern");
    }

    @Override
    public String getSubwayStationUrl() {
        return url("subwayStation");
    }

    @Override
    public String getCurrentCitySearchUrl() {
        return url("currentCitySearch");
    }

    /** Speech product ids: none is registered for this server (0). */
    @Override
    public int getVoiceCarPID() {
        return 0;
    }

    @Override
    public int getVoicePID() {
        return 0;
    }

    @Override
    public int getVoiceUploadContactsPID() {
        return 0;
    }

    @Override
    public String searchNeabyUrl() {
        return url("searchNearby");
    }
}
