/*
 * Supplies the URLs the search layer uses, letting entries in the shared UrlConfigStore take the
 * place of the defaults inherited from DefaultUrlProvider. Most getters ask the store for a key
 * and pass the superclass URL as the second argument. Several keys are shared, so one entry under
 * URL_SEARCH_PB_POI or URL_SEARCH_PB_ROUTE affects many getters at once. A group of getters
 * returns the superclass value directly and never asks the store. Two getters try two keys in
 * turn, a few append fixed path or query text, and the three PID getters parse the store's string
 * back into an int, falling back to the inherited number.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.url.UrlConfigStore;

public class QAUrlProvider
  extends DefaultUrlProvider
{
  /**
   * Taken from the store's singleton when the provider is built. Each overriding getter queries it
   * again on every call, so this class caches nothing.
   */
  private UrlConfigStore urlConfig = UrlConfigStore.getInstance();
  
  public QAUrlProvider() {}
  
  public String getClientPHPUIUrl()
  {
    // The key is the method name itself; most store-backed getters below follow this pattern, with
    // the exceptions noted where the key is shared.
    return this.urlConfig.getUrl("getClientPHPUIUrl", super.getClientPHPUIUrl());
  }
  
  public String getScheme()
  {
    return this.urlConfig.getUrl("getScheme", super.getScheme());
  }
  
  public String getClientDomain()
  {
    return this.urlConfig.getUrl("getClientDomain", super.getClientDomain());
  }
  
  /**
   * Returns the inherited value unchanged and consults no store key, so no configuration entry can
   * redirect this URL.
   */
  public String getNewClientDomain()
  {
    return super.getNewClientDomain();
  }
  
  public String getClientUrl()
  {
    return this.urlConfig.getUrl("getClientUrl", super.getClientUrl());
  }
  
  /**
   * Uses the USERSYSTEM key rather than the method name. getPersonalCompleteInfoUrl looks up the
   * same key with the same default, so the two move together.
   */
  public String getUserSysBaseUrl()
  {
    return this.urlConfig.getUrl("USERSYSTEM", super.getUserSysBaseUrl());
  }
  
  public String getMyMapUrl()
  {
    return this.urlConfig.getUrl("getMyMapUrl", super.getMyMapUrl());
  }
  
  public String getDeleteMyMapPoi()
  {
    return super.getDeleteMyMapPoi();
  }
  
  /**
   * URL_SEARCH_PB_POI is shared with the area, force, general POI, W-near and busline-list
   * getters, so one store entry can retarget all of them.
   */
  public String getOneSearchUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_POI", super.getOneSearchUrl());
  }
  
  public String getAreaSearchUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_POI", super.getAreaSearchUrl());
  }
  
  public String getBDSearchUrl()
  {
    return this.urlConfig.getUrl("getBDSearchUrl", super.getBDSearchUrl());
  }
  
  public String getSETSearchUrl()
  {
    return this.urlConfig.getUrl("getSETSearchUrl", super.getSETSearchUrl());
  }
  
  public String getForceSearchUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_POI", super.getForceSearchUrl());
  }
  
  public String getFootPrintReportUrl()
  {
    return this.urlConfig.getUrl("getFootPrintReportUrl", super.getFootPrintReportUrl());
  }
  
  /**
   * URL_SEARCH_PB_ROUTE is shared with the foot, indoor, MCar and route-traffic getters, and it is
   * also the second key tried by getWNearSearchUrl.
   */
  public String getRoutePlanByBusUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_ROUTE", super.getRoutePlanByBusUrl());
  }
  
  public String getRoutePlanByFootUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_ROUTE", super.getRoutePlanByFootUrl());
  }
  
  /**
   * Tries two keys in order, each with the same inherited default d. If the POI lookup returns p,
   * and p differs from d ignoring case, p is returned and the route key is never asked. If the POI
   * lookup returns d and the route lookup returns r, the result is r.
   */
  public String getWNearSearchUrl()
  {
    String url = super.getWNearSearchUrl();
    String newUrl = this.urlConfig.getUrl("URL_SEARCH_PB_POI", url);
    String routeUrl;
    // Because the comparison uses equalsIgnoreCase, a POI entry that differs from the default only
    // in letter case counts as no change and falls through to the route key.
    if (newUrl.equalsIgnoreCase(url)) {
      routeUrl = this.urlConfig.getUrl("URL_SEARCH_PB_ROUTE", url);
    } else {
      return newUrl;
    }
    return routeUrl;
  }
  
  /**
   * Shares the BikePlan key with getRoutePlanByBikeUrl.
   */
  public String getBNearSearchUrl()
  {
    return this.urlConfig.getUrl("BikePlan", super.getBNearSearchUrl());
  }
  
  public String getRoutePlanByIndoorUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_ROUTE", super.getRoutePlanByIndoorUrl());
  }
  
  public String getRoutePlanByMCarUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_ROUTE", super.getRoutePlanByMCarUrl());
  }
  
  /**
   * The default passed in is the inherited general POI search URL. Only the key,
   * CURRENT_CITY_SEARCH instead of URL_SEARCH_PB_POI, separates this getter from
   * getGeneralPoiSearchUrl.
   */
  public String getCurrentCitySearchUrl()
  {
    return this.urlConfig.getUrl("CURRENT_CITY_SEARCH", super.getGeneralPoiSearchUrl());
  }
  
  public String getGeneralPoiSearchUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_POI", super.getGeneralPoiSearchUrl());
  }
  
  public String getReverseGeoCodeSearchUrl()
  {
    return this.urlConfig.getUrl("getReverseGeoCodeSearchUrl", super.getReverseGeoCodeSearchUrl());
  }
  
  public String getSuggestSearchUrl()
  {
    // Shares BM_URL_BUS_SEARCH_SUG_DOMAIN with getRtBusSuggestSearchUrl.
    return this.urlConfig.getUrl("BM_URL_BUS_SEARCH_SUG_DOMAIN", super.getSuggestSearchUrl());
  }
  
  public String getRtBusSuggestSearchUrl()
  {
    return this.urlConfig.getUrl("BM_URL_BUS_SEARCH_SUG_DOMAIN", super.getRtBusSuggestSearchUrl());
  }
  
  public String getBuslineDetailSearchUrl()
  {
    return this.urlConfig.getUrl("BusRecommend", super.getBuslineDetailSearchUrl());
  }
  
  /**
   * Uses the same two-step lookup as getWNearSearchUrl, but the fallback key is BusRecommend,
   * which getBuslineDetailSearchUrl also uses. A POI entry that differs from the default, ignoring
   * case, takes priority.
   */
  public String getBuslineListSearchUrl()
  {
    String url = super.getBuslineListSearchUrl();
    String newUrl = this.urlConfig.getUrl("URL_SEARCH_PB_POI", url);
    String nearUrl;
    if (newUrl.equalsIgnoreCase(url)) {
      nearUrl = this.urlConfig.getUrl("BusRecommend", url);
    } else {
      return newUrl;
    }
    return nearUrl;
  }
  
  public String getPoiDetailSearchUrl()
  {
    return this.urlConfig.getUrl("getPoiDetailSearchUrl", super.getPoiDetailSearchUrl());
  }
  
  /**
   * This run of share and short-URL getters returns the inherited values without consulting the
   * store.
   */
  public String getBusRouteShareUrlSearchUrl()
  {
    return super.getBusRouteShareUrlSearchUrl();
  }
  
  public String getCarRouteShareUrlSearchUrl()
  {
    return super.getCarRouteShareUrlSearchUrl();
  }
  
  public String getLong2ShortUrlSearchUrl()
  {
    return super.getLong2ShortUrlSearchUrl();
  }
  
  public String getMapShareUrlSearchUrl()
  {
    return super.getMapShareUrlSearchUrl();
  }
  
  public String getPoiDetailShareUrlSearchUrl()
  {
    return super.getPoiDetailShareUrlSearchUrl();
  }
  
  public String getPoiRgcShareUrlSearchUrl()
  {
    return super.getPoiRgcShareUrlSearchUrl();
  }
  
  public String getPoiRgcShortUrlSearchUrl()
  {
    return super.getPoiRgcShortUrlSearchUrl();
  }
  
  public String getRecommandLinkSearchUrl()
  {
    return super.getRecommandLinkSearchUrl();
  }
  
  public String getStreetScapeShareUrlSearchUrl()
  {
    return super.getStreetScapeShareUrlSearchUrl();
  }
  
  public String getRouteTrafficSearchUrl()
  {
    return this.urlConfig.getUrl("URL_SEARCH_PB_ROUTE", super.getRouteTrafficSearchUrl());
  }
  
  public String getRealTimeBusSearchUrl()
  {
    return super.getRealTimeBusSearchUrl();
  }
  
  public String getRealTimeBusLineRecommendSearchUrl()
  {
    return this.urlConfig.getUrl("getRealTimeBusLineRecommendSearchUrl", super.getRealTimeBusLineRecommendSearchUrl());
  }
  
  public String getRoutePlanByBikeUrl()
  {
    return this.urlConfig.getUrl("BikePlan", super.getRoutePlanByBikeUrl());
  }
  
  /**
   * Repeats the USERSYSTEM lookup of getUserSysBaseUrl and appends task/completeinfo/. No
   * separator is inserted, so the slash between the base and the suffix has to come from the base
   * value.
   */
  public String getPersonalCompleteInfoUrl()
  {
    String subUrl = super.getUserSysBaseUrl();
    String mainUrl = this.urlConfig.getUrl("USERSYSTEM", subUrl);
    return mainUrl + "task/completeinfo/";
  }
  
  /**
   * Pass-through, like the hotel, error-report, coach and Kuai getters that follow it.
   */
  public String getPersonalSyncDSyncUrl()
  {
    return super.getPersonalSyncDSyncUrl();
  }
  
  public String getPersonalSyncUnSyncUrl()
  {
    return super.getPersonalSyncUnSyncUrl();
  }
  
  public String getTravelExplorerConfigUrl()
  {
    return super.getTravelExplorerConfigUrl();
  }
  
  public String getHotelListUrl()
  {
    return super.getHotelListUrl();
  }
  
  public String getUserCtErrRepAddUrl()
  {
    return super.getUserCtErrRepAddUrl();
  }
  
  public String getUserCtErrRepUrl()
  {
    return super.getUserCtErrRepUrl();
  }
  
  public String getUserCtErrRepNearCUrl()
  {
    return super.getUserCtErrRepNearCUrl();
  }
  
  public String getUserCtErrRepNearRUrl()
  {
    return super.getUserCtErrRepNearRUrl();
  }
  
  public String getCoachUrl()
  {
    return super.getCoachUrl();
  }
  
  public String getKuaiFlightListUrl()
  {
    return super.getKuaiFlightListUrl();
  }
  
  public String getKuaiBusListUrl()
  {
    return super.getKuaiBusListUrl();
  }
  
  public String getKuaiTrainListUrl()
  {
    return super.getKuaiTrainListUrl();
  }
  
  public String getKuaiTrainDetailUrl()
  {
    return super.getKuaiTrainDetailUrl();
  }
  
  public String getHotWordsUrl()
  {
    return this.urlConfig.getUrl("getHotWordsUrl", super.getHotWordsUrl());
  }
  
  public String getTrafficRemindUrl()
  {
    return this.urlConfig.getUrl("getTrafficRemindUrl", super.getTrafficRemindUrl());
  }
  
  public String getRouteBookUrl()
  {
    return this.urlConfig.getUrl("getRouteBookUrl", super.getRouteBookUrl());
  }
  
  public String getNearbyBarCacheUrl()
  {
    return this.urlConfig.getUrl("Nearby", super.getNearbyBarCacheUrl());
  }
  
  /**
   * Reads the same inherited default and the same Nearby key as getNearbyBarCacheUrl. With the
   * same store contents, it returns that getter's result followed by the nlp_get query.
   */
  public String getNearbyDataCacheUrl()
  {
    String url = super.getNearbyBarCacheUrl();
    // The query is appended after the lookup, so a configured Nearby entry is stored without it
    // and the suffix is added on every call.
    return this.urlConfig.getUrl("Nearby", url) + "?qt=nlp_get";
  }
  
  public String getMaterialCenterUrl()
  {
    return this.urlConfig.getUrl("getMaterialCenterUrl", super.getMaterialCenterUrl());
  }
  
  public String getFootPrintUrl()
  {
    return this.urlConfig.getUrl("getFootPrintUrl", super.getFootPrintUrl());
  }
  
  public String getFootMapUrl()
  {
    return this.urlConfig.getUrl("getFootMapUrl", super.getFootMapUrl());
  }
  
  public String getTripHelperUrl()
  {
    return this.urlConfig.getUrl("getTripHelperUrl", super.getTripHelperUrl());
  }
  
  public String getMyOrderUrl()
  {
    return this.urlConfig.getUrl("getMyOrderUrl", super.getMyOrderUrl());
  }
  
  public String getUploadPicUrl()
  {
    return this.urlConfig.getUrl("getUploadPicUrl", super.getUploadPicUrl());
  }
  
  public String getComUpdateUrl()
  {
    return this.urlConfig.getUrl("getComUpdateUrl", super.getComUpdateUrl());
  }
  
  public String getOperationMapUrl()
  {
    return this.urlConfig.getUrl("getOperationMapUrl", super.getOperationMapUrl());
  }
  
  public String getPoiLikeUrl()
  {
    return super.getPoiLikeUrl();
  }
  
  public String getSubwayStationUrl()
  {
    return this.urlConfig.getUrl("getSubwayStationUrl", super.getSubwayStationUrl());
  }
  
  public String getOperationWebUrl()
  {
    return super.getOperationWebUrl();
  }
  
  public String getUlogUrl()
  {
    return this.urlConfig.getUrl("getUlogUrl", super.getUlogUrl());
  }
  
  public String getMCSUrl()
  {
    return this.urlConfig.getUrl("getMCSUrl", super.getMCSUrl());
  }
  
  public String getUGCUrl()
  {
    return this.urlConfig.getUrl("getUGCUrl", super.getUGCUrl());
  }
  
  public String getUgcApiUrl()
  {
    return this.urlConfig.getUrl("getUGCApicUrl", super.getUgcApiUrl());
  }
  
  public String getUgcGateWayUrl()
  {
    return super.getUgcGateWayUrl();
  }
  
  public String getGoOutNewsUrl()
  {
    return this.urlConfig.getUrl("getGoOutNewsUrl", super.getGoOutNewsUrl());
  }
  
  public String getPoiDetailPageUrl()
  {
    return this.urlConfig.getUrl("getPoiDetailPageUrl", super.getPoiDetailPageUrl());
  }
  
  public String getVoiceUrl()
  {
    return this.urlConfig.getUrl("getVoiceUrl", super.getVoiceUrl());
  }
  
  public String getVoiceTripMultiPatternUrl()
  {
    return this.urlConfig.getUrl("getVoiceTripMultiPatternUrl", super.getVoiceTripMultiPatternUrl());
  }
  
  /**
   * The inherited int is turned into text so that the string-based store can be queried, and the
   * answer is parsed back into an int. Any exception from parsing, for example an entry of abc,
   * returns the inherited PID instead. The initial zero is never returned, because both paths
   * assign pid.
   */
  public int getVoicePID()
  {
    String value = this.urlConfig.getUrl("getVoicePID", super.getVoicePID() + "");
    int pid = 0;
    try
    {
      pid = Integer.parseInt(value);
    }
    catch (Exception localException)
    {
      pid = super.getVoicePID();
    }
    return pid;
  }
  
  /**
   * Same parse-with-fallback pattern as getVoicePID, using its own key and inherited default.
   */
  public int getVoiceCarPID()
  {
    String value = this.urlConfig.getUrl("getVoiceCarPID", super.getVoiceCarPID() + "");
    int pid = 0;
    try
    {
      pid = Integer.parseInt(value);
    }
    catch (Exception localException)
    {
      pid = super.getVoiceCarPID();
    }
    return pid;
  }
  
  /**
   * Same parse-with-fallback pattern as getVoicePID, using its own key and inherited default.
   */
  public int getVoiceUploadContactsPID()
  {
    String value = this.urlConfig.getUrl("getVoiceUploadContactsPID", super.getVoiceUploadContactsPID() + "");
    int pid = 0;
    try
    {
      pid = Integer.parseInt(value);
    }
    catch (Exception localException)
    {
      pid = super.getVoiceUploadContactsPID();
    }
    return pid;
  }
  
  public String getNearbyWeatherUrl()
  {
    return this.urlConfig.getUrl("getNearbyWeatherUrl", super.getNearbyWeatherUrl());
  }
  
  public String getNearbyCardUrl()
  {
    return this.urlConfig.getUrl("getNearbyCardUrl", super.getNearbyCardUrl());
  }
  
  public String getNearbyBusiness()
  {
    return this.urlConfig.getUrl("getNearbyBusiness", super.getNearbyBusiness());
  }
  
  public String getTrainCitySugUrl()
  {
    return this.urlConfig.getUrl("getTrainCitySugUrl", super.getTrainCitySugUrl());
  }
}
