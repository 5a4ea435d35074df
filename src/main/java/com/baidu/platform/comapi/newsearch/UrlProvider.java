/*
 * Lists the endpoints a search request can be built against. It declares getters for service URLs,
 * the scheme and client domains, and a few numeric voice IDs. SearcherImpl obtains an
 * implementation from UrlProviderFactory and passes it to SearchParams.formJsonData, which decides
 * which getters a given request reads.
 */
package com.baidu.platform.comapi.newsearch;

public interface UrlProvider {
    public abstract String getBDSearchUrl();

    public abstract String getClientUrl();

    public abstract String getClientPHPUIUrl();

    public abstract String getCheckPicUrl();

    public abstract String getHotWordsUrl();

    public abstract String getPoiDetailSearchUrl();

    public abstract String getPoiDetailPageUrl();

    public abstract String getReverseGeoCodeSearchUrl();

    public abstract String getForceSearchUrl();

    public abstract String getRtBusSuggestSearchUrl();

    public abstract String getAreaSearchUrl();

    public abstract String getRealTimeBusLineRecommendSearchUrl();

    public abstract String getRealTimeBusSearchUrl();

    public abstract String getFootPrintUrl();

    public abstract String getTrainCitySugUrl();

    public abstract String getFootPrintReportUrl();

    public abstract String getSuggestSearchUrl();

    public abstract String getUlogUrl();

    public abstract String getMCSUrl();

    public abstract String getRecommandLinkSearchUrl();

    public abstract String getUGCUrl();

    public abstract String getUGCRoadReportUrl();

    public abstract String getRouteTrafficSearchUrl();

    public abstract String getUserCtErrRepUrl();

    public abstract String getUserSysBaseUrl();

    public abstract String getRouteBookUrl();

    public abstract String getTripHelperUrl();

    public abstract String getTravelExplorerConfigUrl();

    public abstract String getUserCtErrRepAddUrl();

    public abstract String getUserCtErrRepNearRUrl();

    public abstract String getUserCtErrRepNearCUrl();

    public abstract String getVoiceUrl();

    /**
     * These three int getters return IDs rather than URLs, unlike most members.
     */
    public abstract int getVoiceCarPID();

    public abstract int getVoicePID();

    public abstract String getHotelListUrl();

    public abstract String getKuaiBusListUrl();

    public abstract String getKuaiTrainDetailUrl();

    public abstract String getKuaiFlightListUrl();

    public abstract String getKuaiTrainListUrl();

    public abstract String getCoachUrl();


    public abstract String getBuslineListSearchUrl();

    public abstract String getBuslineDetailSearchUrl();

    public abstract String getPoiRgcShortUrlSearchUrl();

    public abstract String getLong2ShortUrlSearchUrl();

    public abstract String getStreetScapeShareUrlSearchUrl();

    public abstract String getPoiDetailShareUrlSearchUrl();

    public abstract String getCarRouteShareUrlSearchUrl();

    public abstract String getBusRouteShareUrlSearchUrl();

    public abstract String getMapShareUrlSearchUrl();

    public abstract String getPoiRgcShareUrlSearchUrl();

    /**
     * Scheme and domain getters return parts for building addresses rather than a full URL.
     */
    public abstract String getScheme();

    public abstract String getClientDomain();

    public abstract String getComUpdateUrl();

    public abstract String getAccountCancelUrl();

    public abstract String getRoutePlanByBikeUrl();

    public abstract String getRoutePlanByBusUrl();

    public abstract String getRoutePlanByMCarUrl();

    public abstract String getRoutePlanByFootUrl();

    public abstract String getRoutePlanByIndoorUrl();

    public abstract String getIndoorDetailUrl();

    public abstract String getBNearSearchUrl();

    public abstract String getWNearSearchUrl();

    public abstract String getSETSearchUrl();

    public abstract String searchNeabyUrl();

    public abstract String getNewClientDomain();

    public abstract String getGeneralPoiSearchUrl();

    public abstract String getNewCurrentCitySearchUrl();

    public abstract String getPersonalSyncUnSyncUrl();

    public abstract String getPersonalSyncDSyncUrl();

    public abstract String getPersonalCompleteInfoUrl();

    public abstract String getMyOrderUrl();

    public abstract String getTrafficRemindUrl();

    public abstract String getNearbyWeatherUrl();

    public abstract String getFootMapUrl();

    public abstract String getMaterialCenterUrl();

    public abstract String getMyMapUrl();

    public abstract String getToolMapUrl();

    public abstract String getPoiBlockUrl();

    public abstract String getLocalMapFreeFlowUrl();

    public abstract String getNewUgcUrl();

    public abstract String getDeleteMyMapPoi();

    public abstract String getNearbyCardUrl();

    public abstract String getUgcApiUrl();

    public abstract String getUploadPicUrl();

    public abstract String getOneSearchUrl();

    public abstract String getUgcGateWayUrl();

    public abstract String getPoiLikeUrl();

    public abstract String getSharedBikeUrl();

    public abstract String getNearbyBusiness();

    public abstract String getOperationWebUrl();

    public abstract String getOperationMapUrl();

    public abstract String getNearbyBarCacheUrl();

    public abstract String getNearbyDataCacheUrl();

    public abstract String getNearbyBikeNumberUrl();

    public abstract String getTrafficNumUrl();
    
    public abstract String getGoOutNewsUrl();

    public abstract String getVoiceTripMultiPatternUrl();

    public abstract String getSubwayStationUrl();


    //旧，过期需要移除
    @Deprecated
    public abstract String getCurrentCitySearchUrl();

    /**
     * Another int ID getter rather than a URL.
     */
    public abstract int getVoiceUploadContactsPID();
}
