/*
 * Builds keyword searches for POIs, sends them through the search control, and turns the results
 * into JSON replies for a pending command. handleSearchKey trims the keyword and sends either a
 * one-shot search or an area search. Both attach the same extra parameters and use the shared
 * response callback, which passes the result type to dispatchResultShow. For POI lists,
 * updatePoiItems turns each entry into a PoiSearchResult and replies with the requestId and func
 * given at construction. A separate route path, routeSearchKeywords, runs a paged nearby search
 * whose reply comes back on a main-thread Handler.
 */
package com.baidu.baidunavis.dcs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.baidumaps.city.OfflineCityHelper;
import com.baidu.baidumaps.poi.common.FavoriteRecorder;
import com.baidu.baidumaps.poi.controller.PoiCommonController;
import com.baidu.baidumaps.poi.model.PoiResultCache;
import com.baidu.baidumaps.poi.newpoi.home.util.HistoryInfoEnricher;
import com.baidu.baidunavis.dcs.model.PoiSearchResult;
import com.baidu.galdera.R;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.che.codriver.platform.NaviControllerManager;
import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SearchLauncher;
import com.baidu.entity.pb.SpecialResult;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.mapframework.common.mapview.MapInfo;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.place.PlaceItem;
import com.baidu.mapframework.place.PoiItem;
import com.baidu.mapframework.provider.search.controller.AreaSearchWrapper;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.navi.favorite.util.FavoritePoiUtils;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiSearchUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.CityListResult;
import com.baidu.platform.comapi.search.ShareUrlResult;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;
import com.baidu.platform.comapi.search.convert.ResultCache;
import com.baidu.platform.comjni.tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearchController extends PoiCommonController {
    private static final String TAG = "PoiSearchController";
    /**
     * search keyword
     */
    public String mSearchKey;

    /**
     * Extra request parameters used by the next search only: getExtParams copies them into the
     * request map, after its own keys so they can override them, and then sets this field to null.
     */
    public Map<String, Object> mExtParams;

    /**
     * Created on first use by routeSearchKeywords and bound to the main looper, so route search
     * replies are handled on the main thread.
     */
    private Handler mSearchHandler;

    /**
     * Half-width of the square bound built around mLocX/mLocY, in the same integer units as those
     * fields.
     */
    private static final int RADIUS = 5000;

    /**
     * Ten marker icons given to list results in order; entries after the tenth reuse the first
     * icon.
     */
    private static final int[] ICON_MARK = {
            R.drawable.icon_marka, R.drawable.icon_markb,
            R.drawable.icon_markc, R.drawable.icon_markd,
            R.drawable.icon_marke, R.drawable.icon_markf,
            R.drawable.icon_markg, R.drawable.icon_markh,
            R.drawable.icon_marki, R.drawable.icon_markj};

    /**
     * Local bound of the latest request, replaced by each onOneSearch and onAreaSearch call.
     */
    private MapBound mRequestLocBound;

    /**
     * 是否区域内搜索
     */
    public boolean isAreaSearch = false;

    /**
     * 是否从我（自车）的附近 搜索
     */
    public boolean isFromMylocNearby = false;

    /**
     * Centre of the local search bound. onAreaSearch sets it from the map centre and then from the
     * current location when that is valid; onOneSearch only reads it, so it keeps the last
     * area-search value or 0.
     */
    public int mLocX = 0;
    public int mLocY = 0;

    public PoiSearchController() {
        super();
    }

    /**
     * Identifies the command being answered; every sendResponse call in this class echoes
     * requestId and func. Both stay null when the no-argument constructor is used.
     */
    private String requestId;

    private String func;

    public PoiSearchController(String requestId, String func) {
        this.requestId = requestId;
        this.func = func;
    }

    /**
     * 处理搜索关键字
     */
    public void handleSearchKey(String key, boolean isHotWord, boolean isAreaSearch) {
        // The isAreaSearch field is set before the search starts because getExtParams reads it to
        // choose the ldata source tag.
        mSearchKey = key;
        this.isAreaSearch = isAreaSearch;
        if (isAreaSearch) {
            onAreaSearch(mSearchKey, isHotWord);
        } else {
            onOneSearch(mSearchKey, isHotWord);
        }
    }

    /**
     * Sends a search that is not limited to an area. The target point is the current location,
     * with coordinates cast to int, or (0,0) when no valid location is known.
     */
    public void onOneSearch(String searchKey, boolean isHotWord) {
        searchKey = searchKey.trim();
        mSearchKey = searchKey;
        Point destPoint = new Point(0.0, 0.0);
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData mlocationManager = LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
            destPoint.setIntX((int) mlocationManager.longitude);
            destPoint.setIntY((int) mlocationManager.latitude);
        }
        OneSearchWrapper wrapper;
        Map<String, Object> srcMap = getExtParams(searchKey, isHotWord);
        MapBound locMbound = new MapBound();
        // The bound is built from mLocX/mLocY, which this method does not update. For example,
        // mLocX = 12950000 gives left and right edges of 12945000 and 12955000.
        locMbound.leftBottomPt = new Point(mLocX - RADIUS, mLocY - RADIUS);
        locMbound.rightTopPt = new Point(mLocX + RADIUS, mLocY + RADIUS);
        mRequestLocBound = locMbound;

        // The second argument is always "0". The shared response callback receives the outcome.
        wrapper = new OneSearchWrapper(searchKey, String.valueOf(0), destPoint, srcMap);
        SearchControl.searchRequest(wrapper, response);
    }

    /**
     * Builds the request's source parameters. For word "coffee", da_src is
     * "poiSerchMoreMenu.coffee", or "poiSerchMoreMenu.hotwcoffee" for a hot word, with no dot
     * after "hotw". The ldata tag goes by the fields at call time, and isFromMylocNearby is
     * checked before isAreaSearch.
     */
    private Map<String, Object> getExtParams(String word, boolean isHotWord) {
        Map<String, Object> srcMap = new HashMap<>();
        String da_src;
        if (isHotWord) {
            da_src = "poiSerchMoreMenu.hotw" + word;
        } else {
            da_src = "poiSerchMoreMenu." + word;
        }
        srcMap.put("da_src", da_src);
        if (isFromMylocNearby) {
            srcMap.put("ldata", OfflineCityHelper.getInstance().buildSourceJson("myloc_word_more"));
        } else if (isAreaSearch) {
            srcMap.put("ldata", OfflineCityHelper.getInstance().buildSourceJson("poi_nb_word_more"));
        } else {
            srcMap.put("ldata", OfflineCityHelper.getInstance().buildSourceJson("mainpg_word_more"));
        }

        // Caller-supplied entries are put last, so a key such as da_src in mExtParams replaces the
        // value set above. Clearing the field stops it from reaching later requests.
        if (mExtParams != null) {
            for (String key : mExtParams.keySet()) {
                srcMap.put(key, mExtParams.get(key));
            }
            mExtParams = null;
        }
        return srcMap;
    }

    /**
     * Sends a search limited to the visible map area. City, zoom and bounds come from the current
     * map status, and orientation is always 0.
     */
    public void onAreaSearch(String searchKey, boolean isHotWord) {
        searchKey = searchKey.trim();
        mSearchKey = searchKey;
        MapInfo info = MapInfoProvider.getMapInfo();
        int cityId = info.getMapCenterCity();
        int zoom = (int) info.getMapStatus().level;
        int orientaton = 0;

        // The map centre sets mLocX/mLocY first. A valid current location set below replaces it,
        // so the local bound centres on the device whenever its location is known.
        GeoPoint pt = info.getMapCenter();
        if (pt != null) {
            mLocX = pt.getLongitudeE6();
            mLocY = pt.getLatitudeE6();
        }

        Point destPoint = new Point(0.0, 0.0);
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData mlocationManager = LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
            mLocX = (int) mlocationManager.longitude;
            mLocY = (int) mlocationManager.latitude;
            destPoint.setIntX((int) mlocationManager.longitude);
            destPoint.setIntY((int) mlocationManager.latitude);
        }
        MapBound locMbound = new MapBound();
        locMbound.leftBottomPt = new Point(mLocX - RADIUS, mLocY - RADIUS);
        locMbound.rightTopPt = new Point(mLocX + RADIUS, mLocY + RADIUS);
        // A second bound spans the map's visible geographic rectangle. The wrapper receives both
        // this and the local RADIUS square.
        MapBound mbound = new MapBound();
        mbound.leftBottomPt = new Point((int) info.getMapStatus().geoRound.left, (int) info.getMapStatus().geoRound.bottom);
        mbound.rightTopPt = new Point((int) info.getMapStatus().geoRound.right, (int) info.getMapStatus().geoRound.top);
        AreaSearchWrapper wrapper;
        mRequestLocBound = locMbound;
        Map<String, Object> srcMap = getExtParams(searchKey, isHotWord);

        LogUtil.d(TAG, "onAreaSearch response");
        wrapper = new AreaSearchWrapper(searchKey, cityId, orientaton, zoom, locMbound, mbound, destPoint, srcMap);
        SearchControl.searchRequest(wrapper, response);
    }

    //--------------------SearchResponse------------------------

    private SearchResponse response = new SearchResponse() {
        // Only the result type is passed on. dispatchResultShow reads the data itself from
        // SearchResolver and its caches.
        @Override
        public void onSearchComplete(SearchResponseResult searchResponseResult) {
            Log.e(TAG, "onSearchComplete:" + searchResponseResult);
            dispatchResultShow(searchResponseResult.getResultType());
        }

        @Override
        public void onSearchError(SearchError searchError) {
            // The reply status depends on the network: status 5 with "指令不执行" when the network is
            // up, and status 6 with a network-error message when it is down.
            if (NetworkUtils.isNetworkAvailable(BaseFragment.getNaviActivity())) {
                NaviControllerManager.getInstance().sendResponse(5, requestId, func, "指令不执行");
            } else {
                NaviControllerManager.getInstance().sendResponse(6, requestId, func, "网络错误，请检查网络连接");
                Log.e(TAG, "onSearchError, Network not Available !");
            }
            Log.e(TAG, "onSearchError:" + searchError);
        }
    };

    @Override
    public void dispatchResultShow(final int resultType) {
        // The favourite recorder is stopped before any result is handled, whatever the type.
        FavoriteRecorder.getInstance().stop();
        switch (resultType) {
            case -1:
                onError(SearchResolver.getInstance().getSearchResultError());
                NaviControllerManager.getInstance().sendResponse(1, requestId, func, "指令不执行");
                break;

            case 11:
            case 12:
            case 21:
                // The shared POI index list is cleared before the new result is read, so earlier
                // indexes do not mix with this list.
                PoiResultCache.getInstance().indexes.clear();
                ResultCache.Item poiCacheItem = SearchResolver.getInstance().querySearchResultCache(1);
                if (poiCacheItem != null) {
                    // resultType is copied from the cache item before the list callbacks run.
                    // updatePoiItems then builds the reply from the same cached PoiResult.
                    this.resultType = poiCacheItem.resultType;
                    onPoiListComplete((PoiResult) poiCacheItem.messageLite);
                    updatePoiItems((PoiResult) poiCacheItem.messageLite);
                } else {
                    // With no cached POI result the command still gets a reply, status 5 with
                    // "无结果", so the caller is not left waiting.
                    NaviControllerManager.getInstance().sendResponse(5, requestId, func, "无结果");
                }
                break;

            case 6:
                String detailKey = (String) SearchResolver.getInstance().querySearchResult(6, 0);
                ResultCache.Item detailCacheItem = ResultCache.getInstance().get(detailKey);
                // When the detail cache has no entry for the key, this case does nothing.
                if (detailCacheItem != null) {
                    this.resultType = detailCacheItem.resultType;
                    Inf inf = (Inf) detailCacheItem.messageLite;
                    // The detail message is also kept in serialized form in pbDetailData before
                    // the detail callback runs.
                    pbDetailData = inf.toByteArray();
                    onPoiDetailComplete(inf);
                }
                break;

            case 2:
                onCityInfoComplete((CityInfo) SearchResolver.getInstance().querySearchResult(5, 1));
                break;

            case 14:
                onBusRouteComplete((String) SearchResolver.getInstance().querySearchResult(10, 0),
                        10);
                break;

            case 31:
                onFootRouteComplete((String) SearchResolver.getInstance().querySearchResult(9, 0),
                        9);
                break;

            case 500:
            case 508:
                onShareUrlComplete((ShareUrlResult) SearchResolver.getInstance().querySearchResult(7, 1));
                break;

            case 23:
                onAddListComplete((String) SearchResolver.getInstance().querySearchResult(3, 0),
                        3);
                break;

            case 26:
            case 28:
                // Like the detail case, a missing cache entry is skipped with no callback and no
                // reply.
                ResultCache.Item specialCacheItem = SearchResolver.getInstance().querySearchResultCache(4);
                if (specialCacheItem != null) {
                    onSpecialQueryComplete((SpecialResult) specialCacheItem.messageLite);
                }
                break;

            case 801:
                onMCarRouteComplete((String) SearchResolver.getInstance().querySearchResult(18, 0));
                break;

            case 300:
                onClientInvokeComplete((SearchLauncher) SearchResolver.getInstance().queryMessageLiteResult(17));
                break;

            // The city list is passed on, but the command is answered with status 5 and "指令不执行".
            case 7:
                onCityListComplete((CityListResult) SearchResolver.getInstance().querySearchResult(2, 1));
                NaviControllerManager.getInstance().sendResponse(5, requestId, func, "指令不执行");
                break;

            case 506:
                ResultCache.Item sugCacheItem = SearchResolver.getInstance().querySearchResultCache(13);
                if (sugCacheItem != null) {
                    this.resultType = sugCacheItem.resultType;
                    onSugSearchComplete((SusvrResponse) sugCacheItem.messageLite);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the reply for a POI search result in one of two shapes. If the result has the address
     * option and at least one address, one entry is built from the first address and sent at once.
     * Otherwise every contents entry becomes a reply entry. A null poiResult matches neither
     * branch, so nothing is sent.
     */
    private void updatePoiItems(PoiResult poiResult) {
        LogUtil.d(TAG, "updatePoiItems");
        int iconIndex = 0;
        PoiItem poi = null;
        ArrayList<PoiItem> poiItems = new ArrayList<>();
        ArrayList<PoiSearchResult> castResultList = new ArrayList<>();

        if (poiResult != null && poiResult.getOption().getOpAddr() && poiResult.getAddrsList() != null && poiResult.getAddrsCount() > 0) {
            poi = new PoiItem();
            PoiResult.Addrs addr = poiResult.getAddrs(0);
            // The encoded geometry is turned into a map point. The uid of this entry is left
            // unset, so castPoi.uid copies that unset value.
            poi.pt = PBConvertUtil.decryptPoint(addr.getGeo());
            poi.name = addr.getName();
            poi.addr = addr.getAddr();
            // Distance is taken from the first contents entry of the result, or empty when there
            // is none.
            poi.distance = poiResult.getContentsCount() > 0 ? caculateDistance(poiResult.getContents(0)) : "";
            poiItems.add(poi);

            PoiSearchResult castPoi = new PoiSearchResult();
            castPoi.uid = poi.uid;
            castPoi.name = poi.name;
            castPoi.addr = poi.addr;
            com.baidu.nplatform.comapi.basestruct.GeoPoint TGeopoint = FavoritePoiUtils.mcTogcjPoint(poi.pt);
            // Both coordinates are the converted point's integer values divided by 100000.0. For
            // example, 11639700 gives 116.397.
            castPoi.lng = ((double) TGeopoint.getLongitudeE6()) / 100000.0;
            castPoi.lat = ((double) TGeopoint.getLatitudeE6()) / 100000.0;
            castPoi.mName = poi.name;
            castPoi.mAddress = poi.addr;
            castPoi.mPhone = poi.telephone;
            castPoi.mGuidePoint.setLatitudeE6(TGeopoint.getLatitudeE6());
            castPoi.mGuidePoint.setLongitudeE6(TGeopoint.getLongitudeE6());
            castPoi.distance = poi.distance;
            castResultList.add(castPoi);

            Map<String, Object> params = new HashMap<>();
            params.put("result", castResultList);
            String resultJson = new Gson().toJson(params);
            LogUtil.d(TAG, resultJson);

            // The address branch always replies with status 0 and returns, so the contents list is
            // never read in this case.
            NaviControllerManager.getInstance().sendResponse(0, requestId, func, resultJson);
            return;
        } else if (poiResult != null && poiResult.getContentsList() != null) {
            List<PoiResult.Contents> pathList = poiResult.getContentsList();
            // With DCS navigation control enabled, entries are sorted by ascending straight-line
            // distance from the current location. calDistance returns 0 when there is no location,
            // and the sort keeps equal entries in their original order.
            if (CustomConfig.DCS_NAVI_CONTROL.enable) {
                Collections.sort(pathList, new Comparator<PoiResult.Contents>() {
                    @Override
                    public int compare(PoiResult.Contents o1, PoiResult.Contents o2) {
                        int dis1 = calDistance(o1);
                        int dis2 = calDistance(o2);
                        return dis1 - dis2;
                    }
                });
            }

            for (int i = 0; i < pathList.size(); i++) {
                PoiResult.Contents poiContent = pathList.get(i);
                // A null entry ends the whole method, so nothing is sent for this result,
                // including entries already built.
                if (poiContent == null) {
                    return;
                }
                poi = new PoiItem();
                poi.accFlag = poiContent.getAccFlag();

                poi.fatherson = poiContent.getFatherSon();
                poi.indexToPoiResult = i;
                poi.indexToPoiResultArr = 0;
                poi.poiData = poiContent;
                poi.fathersonInResult = HistoryInfoEnricher.resolveFatherSon(poiContent.getUid(), poiContent.getFatherSon(), poiResult);
                poi.name = poiContent.getName();
                poi.buildingId = poiContent.getIndoorParentUid();
                poi.floorId = poiContent.getIndoorFloor();
                poi.listShow = poiContent.getListShow();
                poi.viewType = poiContent.getViewType();
                poi.uid = poiContent.getUid();
                poi.addr = poiContent.getAddr();
                poi.areaName = poiContent.getAreaName();
                poi.hasAreaName = poiContent.hasAreaName();

                poi.pt = PBConvertUtil.decryptPoint(poiContent.getGeo());

                poi.telephone = poiContent.getTel();
                poi.pano = poiContent.getPano();
                poi.mShowTemplet = poiContent.getShow();
                poi.recReason = poiContent.getRecReasonList();

                if (poiResult.getCurrentCity() != null) {
                    poi.cityId = poiResult.getCurrentCity().getCode();
                    poi.cityName = poiResult.getCurrentCity().getName();

                    // An address without the current city name gets it as a prefix. For city
                    // "Shanghai" and address "Road 1", the address becomes "ShanghaiRoad 1".
                    if (!TextUtils.isEmpty(poi.addr)
                            && !poi.addr.contains(poiResult.getCurrentCity().getName())) {
                        poi.addr = poiResult.getCurrentCity().getName() + poiContent.getAddr();
                    }
                    // areaName都没有，用city填充
                    if (TextUtils.isEmpty(poi.areaName)) {
                        poi.areaName = poiResult.getCurrentCity().getName();
                        poi.hasAreaName = true;
                    }
                }

                poi.type = poiContent.getPoiType();
                poi.startTime = poiContent.getStartTime();
                poi.endTime = poiContent.getEndTime();
                poi.hasRtbus = poiContent.getHasRtbus();
                poi.rtbusUpdateTime = poiContent.getRtbusUpdateTime();
                poi.tipRtbus = poiContent.getTipRtbus();;
                poi.tipIntervent = poiContent.getInterventTips();
                poi.headway = poiContent.getHeadway();
                poi.poiTypeText = poiContent.getPoiTypeText();

                poi.specialVehicle = poiContent.getKindtype();

                if (poiContent.getExt() != null && poiContent.getExt().getDetailInfo()!= null) {
                    if (poiContent.getExt().getDetailInfo().hasMarketbiz() && poiContent.getExt().getDetailInfo().getMarketbiz() != null) {
                        poi.bWanda = poiContent.getExt().getDetailInfo().getMarketbiz().getDtype();
                    }
                    PlaceItem placeItem = new PlaceItem();
                    placeItem.priceText = poiContent.getExt().getDetailInfo().getPriceText();
                    placeItem.rate = poiContent.getExt().getDetailInfo().getOverallRating();
                    placeItem.price = poiContent.getExt().getDetailInfo().getShopHours();
                    poi.place = placeItem;
                }

                // Types 2 and 4 always use the first icon and do not advance the counter. For
                // types [2, 0, 0] the icons are marka, marka, markb.
                if (poi.type == 2 || poi.type == 4) {
                    poi.iconId = R.drawable.icon_marka;
                } else if (iconIndex < 10) {
                    poi.iconId = ICON_MARK[iconIndex];
                    iconIndex++;
                } else {  // 大于10显示A
                    poi.iconId = ICON_MARK[0];
                }

                // For types 1 and 3 the address is rebuilt from the raw contents address, so any
                // city prefix added above is lost. Only a name equal to the one just before it is
                // dropped, so "A;A;B;A" becomes "A;B;A".
                if (poi.type == 1 || poi.type == 3) {
                    if (poiContent.getAddr() != null && poiContent.getAddr().length() != 0) {
                        StringBuilder addr = new StringBuilder(128);
                        String[] busNames = poiContent.getAddr().split(";");
                        for (int j = 0; j < busNames.length; j++) {
                            if (j == 0) {
                                addr.append(busNames[j]);
                            } else if (busNames[j].equals(busNames[j - 1])) {
                                continue;
                            }else {
                                addr.append(";");
                                addr.append(busNames[j]);
                            }
                        }
                        // 公交站点多个名字为了方便处理用;隔开,需要显示时删掉重复的名字
                        poi.addr = addr.toString();
                    }
                }

                // The distance is a display string such as "450m" or "2.3km", or empty when the
                // current location or the POI point is not usable.
                poi.distance = caculateDistance(poiContent);

                poiItems.add(poi);

                PoiSearchResult castPoi = new PoiSearchResult();
                castPoi.uid = poi.uid;
                castPoi.name = poi.name;
                castPoi.addr = poi.addr;
                castPoi.phone = poi.telephone;
                com.baidu.nplatform.comapi.basestruct.GeoPoint TGeopoint = FavoritePoiUtils.mcTogcjPoint(poi.pt);
                castPoi.lng = ((double) TGeopoint.getLongitudeE6()) / 100000.0;
                castPoi.lat = ((double) TGeopoint.getLatitudeE6()) / 100000.0;
                castPoi.mName = poi.name;
                castPoi.mAddress = poi.addr;
                castPoi.mPhone = poi.telephone;
                castPoi.mGuidePoint.setLatitudeE6(TGeopoint.getLatitudeE6());
                castPoi.mGuidePoint.setLongitudeE6(TGeopoint.getLongitudeE6());
                castPoi.distance = poi.distance;
                castResultList.add(castPoi);
            }

            // The reply JSON has the form {"result":[...]}, with one object per converted entry,
            // in list order.
            Map<String, Object> params = new HashMap<>();
            params.put("result", castResultList);
            String resultJson = new Gson().toJson(params);
            LogUtil.d(TAG, resultJson);
            // With DCS navigation control enabled the list goes out as an offline search event and
            // the JSON is only logged. Otherwise it goes back to the command with status 0.
            if (CustomConfig.DCS_NAVI_CONTROL.enable) {
                DcsNaviUtils.sendDcsOfflineSearchEvent(castResultList);
            } else {
                NaviControllerManager.getInstance().sendResponse(0, requestId, func, resultJson);
            }
        }
    }

    /**
     * Converts a list item into a SearchPoi using GCJ-02 degrees scaled by 1e5. For example,
     * 116.397 becomes 11639700. View and guide points share one GeoPoint instance. A null item or
     * point is logged and yields an empty SearchPoi, not null.
     */
    private SearchPoi coverPoiItemToSearchPoi(PoiItem poiItem) {
        SearchPoi searchPoi = new SearchPoi();
        if (poiItem != null && poiItem.pt != null) {
            Point point = CoordinateUtil.bd09mcTogcj02ll(poiItem.pt.getDoubleX(), poiItem.pt.getDoubleY());
            com.baidu.nplatform.comapi.basestruct.GeoPoint geoPoint =
                    new com.baidu.nplatform.comapi.basestruct.GeoPoint(
                            (int) (point.getDoubleX() * 1e5), (int) (point.getDoubleY() * 1e5));
            searchPoi.mName = poiItem.name;
            searchPoi.mAddress = poiItem.addr;
            searchPoi.mViewPoint = geoPoint;
            searchPoi.mGuidePoint = geoPoint;
            searchPoi.mOriginUID = poiItem.uid;
            searchPoi.mUid = poiItem.uid;

            searchPoi.mDistrictId = poiItem.cityId;
            searchPoi.mPhone = poiItem.telephone;
        } else {
            LogUtil.e(TAG, "coverPoiItemToSearchPoi fail");
        }
        return searchPoi;
    }

    /**
     * Measures from the current location, or from (0,0) when none is valid. The call to distance
     * then turns (0,0) into an empty string.
     */
    private String caculateDistance(PoiResult.Contents poiResultContent) {
        Point myCurrentPt = new Point();
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData mLoacData = LocationManager
                    .getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
            myCurrentPt.setIntX((int) mLoacData.longitude);
            myCurrentPt.setIntY((int) mLoacData.latitude);
        }
        return distance(myCurrentPt, PBConvertUtil.decryptPoint(poiResultContent.getGeo()));
    }

    /**
     * Returns whole metres for sorting. It returns 0 when there is no usable current location or
     * the POI point fails HistoryInfoEnricher.isValid, so such entries come first in the ascending
     * sort.
     */
    private int calDistance(PoiResult.Contents poiResultContent) {
        int distance = 100000;
        Point p1, p2;
        p1 = new Point();
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData mLoacData = LocationManager
                    .getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
            p1.setIntX((int) mLoacData.longitude);
            p1.setIntY((int) mLoacData.latitude);
        }
        p2 = PBConvertUtil.decryptPoint(poiResultContent.getGeo());

        if ((p1.getIntX() != 0 || p1.getIntY() != 0)) {
            if (HistoryInfoEnricher.isValid(p2)) {
                distance = (int) AppTools.getDistanceByMc(p1, p2);
            } else {
                distance = 0;
            }
        } else {
            distance = 0;
        }

        return distance;
    }


    /**
     * Gives an empty string unless p1 is not (0,0) and p2 passes isValid. Otherwise it formats the
     * map-coordinate distance with getDistanceString.
     */
    private String distance(Point p1, Point p2) {
        int distance = 0;
        String distanceStr = "";
        if ((p1.getIntX() != 0 || p1.getIntY() != 0)) {
            if (HistoryInfoEnricher.isValid(p2)) {
                distance = (int) AppTools.getDistanceByMc(p1, p2);
                distanceStr = getDistanceString(distance);
            } else {
                distanceStr = "";
            }
        } else {
            distanceStr = "";
        }

        return distanceStr;
    }

    /**
     * Formats metres for display. 57 gives "57m". 457 is cut down to 450 and gives "450m". 2000
     * gives "2km". 2345 gives "2.3km", because 345/100 keeps one truncated decimal. 12345 gives
     * "12km".
     */
    private String getDistanceString(int distance) {
        String distanceStr = null;
        if (distance < 100) {
            distanceStr = String.format("%dm", distance);
        } else if (distance < 1000) {
            distance = distance / 10;
            distance = distance * 10;
            distanceStr = String.format("%dm", distance);
        } else if (distance < 10000) {
            int yu = distance % 1000;
            // 如果是1.0km、2.0km，下面的小数位显示为0，则只显示整数
            if (yu == 0) {
                distanceStr = String.format("%dkm", distance / 1000);
            } else {
                distanceStr = String.format("%d.%dkm", distance / 1000,
                        yu / 100);
            }
        } else {
            distanceStr = String.format("%dkm", distance / 1000);
        }
        return distanceStr;
    }

    private void createSearchHandler() {
        // Messages are handled on the main looper. Only what = 1005 is handled; it goes to
        // handleRouteSearch, and other codes are ignored.
        mSearchHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1005:
                        handleRouteSearch(msg);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Starts a paged asynchronous keyword search and returns whether it was started. It returns
     * false and shows a toast when there is no network. The keyword "厕所" is replaced with "卫生间"
     * before the request is built.
     */
    public boolean routeSearchKeywords(String keyword) {
        if (mSearchHandler == null){
            createSearchHandler();
        }
        mSearchKey = keyword;
        if (!TextUtils.isEmpty(mSearchKey) && "厕所".equals(mSearchKey)) {
            mSearchKey = "卫生间";
        }

        //判断网络是否链接
        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            ToastUtil2.showToast(com.baidu.navisdk.R.string.nsdk_string_nearby_search_fail);
            return false;
        } else {
            //重新搜索前清除上次搜索结果
            PoiSearchModel model = (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
            // The model's pager list is cleared before the new request, so its contents come only
            // from this search.
            model.getSearchPoiPagerList().clear();

            SearchPoiPager searchPoiPager = new SearchPoiPager(mSearchKey, null, 0, 1000, 20,
                    1);

            // The result comes back later as a message to mSearchHandler, not through the return
            // value, which only tells whether the request was accepted.
            return BNPoiSearcher.asynSearchWithPager(searchPoiPager, 30000, mSearchHandler);

        }
    }

    /**
     * A non-zero arg1 counts as failure and returns null. Otherwise the message payload must be
     * the SearchPoiPager.
     */
    private List<SearchPoi> handleRouteSearch(Message msg) {
        RspData rspData = (RspData) msg.obj;
        if (msg.arg1 != 0) {
            LogUtil.e(TAG, "route search pager fail");
            return null;
        }
        return showRouteSearchPoiList((SearchPoiPager) rspData.mData);
    }

    /**
     * Accepts only pagers with search type 6 and a non-empty POI list. Every other case is logged
     * and returns null, so callers must handle null and not expect an empty list.
     */
    private List<SearchPoi> showRouteSearchPoiList(SearchPoiPager mSearchPoiPager) {
        List<SearchPoi> mPoiLists = null;
        if (mSearchPoiPager != null && mSearchPoiPager.getSearchType() == 6) {
            mPoiLists = mSearchPoiPager.getPoiList();
            if (mPoiLists != null && mPoiLists.size() > 0) {
                PoiSearchUtil.getPoiBkgTypeByName(mSearchPoiPager.getSearchKey());
                return mPoiLists;
            } else {
                LogUtil.e(TAG, "route search return null");
            }
        } else {
            LogUtil.e(TAG, "route search pager is  null");
        }
        return null;
    }
}
