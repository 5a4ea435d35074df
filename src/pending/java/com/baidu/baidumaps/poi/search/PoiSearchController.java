/*
 * Runs keyword searches for points of interest and routes the results to the next screen. A caller
 * feeds it a launch Bundle through readArguments or setShowBundle, then calls startSearch,
 * searchWithFlag or forceSearch. Those build a provider, show a progress dialog and send the
 * request to SearchControl with the shared searchCallback. On success, callbacks such as
 * onPoiResult and onCityList pack the data into Bundles and either hand them to the JumpListener
 * or open fragment 35. The centre, key and nearby flags set by the search methods are read again
 * by the bundle builders, so they must stay in step with the request that is in flight.
 */
package com.baidu.baidumaps.poi.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.baidu.baidumaps.city.CityCodeChecker;
import com.baidu.baidumaps.poi.detail.OfflineCityMapPrompt;
import com.baidu.baidumaps.poi.detail.SearchHistoryRecorder;
import com.baidu.baidunavis.NavController;
import com.baidu.carlife.R;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.dialog.PresentationDialogManager;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SearchLauncher;
import com.baidu.mapframework.common.mapview.MapInfo;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.common.search.SearchUtil;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.provider.search.controller.AreaSearchWrapper;
import com.baidu.mapframework.provider.search.controller.ForceSearchWrapper;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.mapframework.widget.MProgressDialog;
import com.baidu.mapframework.widget.MToast;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.CityListResult;
import com.baidu.platform.comapi.stats.UserActionStats;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.platform.comjni.tools.AppTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearchController extends PoiResultController {
    /**
     * Upper bound on a trimmed query length accepted by forceSearch; a trimmed key of 100
     * characters is rejected, 99 passes.
     */
    private static final int MAX_QUERY_LENGTH = 99;
    /**
     * Number of characters of nearbyName kept in the nearby title before "..." is appended.
     */
    private static final int MAX_TITLE_LENGTH = 8;
    /**
     * Half-width of the square search box built around a centre point, in the same integer units
     * as centerX/centerY.
     */
    private static final int SEARCH_RADIUS = 5000;
    /**
     * ARGB colour applied to the place name inside the nearby title.
     */
    private static final int HIGHLIGHT_COLOR = 0xFFF55925;
    private static final int OFFLINE_HINT_COLOR = 0xFF3385FF;

    /**
     * Search centre used for the nearby box; read from the launch Bundle and overwritten by
     * searchNearbyArea with the map centre.
     */
    public int centerX = 0;
    public int centerY = 0;
    public int cityId = 0;
    public String fromSource;
    public String pageTag;
    public String searchKey;
    public MainLooperHandler looperHandler;
    public Map<String, Object> extParams;
    public String nearbyName;
    public boolean fromNearby = false;
    public boolean fromMylocNearby = false;
    public String searchSource = "search";
    public String nearbyMode = "nearby";
    private boolean isNormalSearch = false;
    private boolean statsEnabled = true;

    /**
     * Static, so the last non-empty city list is shared by every instance of this controller.
     */
    public static CityListResult cachedCityList;
    private JumpListener jumpListener;
    private MapBound searchBound;
    /**
     * Arguments passed on as "showbundle" with results; startSearch and onCityList write into this
     * same object, so the caller's Bundle is changed in place.
     */
    private Bundle searchArgs;
    /**
     * Created lazily by showOfflineHint and reused for later offline prompts.
     */
    private OfflineCityMapPrompt offlineManager;

    /**
     * Only closes the MProgressDialog; it does not cancel the request, unlike cancelAction.
     */
    public DialogInterface.OnCancelListener cancelListener2 = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            MProgressDialog.dismiss();
        }
    };

    /**
     * Shared by every request and by cancelAction, which cancels by this same callback reference.
     */
    private SearchResponse searchCallback = new SearchResponse() {

        @Override
        public void onSearchComplete(SearchResponseResult result) {
            // Both dialogs are closed before the null check, so a null result still ends the
            // progress display.
            MProgressDialog.dismiss();
            PresentationDialogManager.getInstance().dismissDialog();
            if (result == null) {
                return;
            }
            dispatchResult(result.getResultType());
        }

        @Override
        public void onSearchError(SearchError error) {
            PresentationDialogManager.getInstance().dismissDialog();
            MProgressDialog.dismiss();
            // The listener gets null so a waiting caller learns the search ended without a result
            // Bundle, even when the error itself is null.
            if (jumpListener != null) {
                jumpListener.jump(null);
            }
            if (error == null) {
                return;
            }
            int resultType = error.getResultType();
            int errorCode = error.getErrorCode();
            // Types 11 and 21 match the plain and nearby search types that buildResultBundle
            // writes. For these, an OFFLINE error with code 19 or 20 opens the offline-map prompt
            // instead of a toast.
            if (resultType == 11 || resultType == 21) {
                if ("OFFLINE".equals(error.resultDataType)
                        && (errorCode == 20 || errorCode == 19)) {
                    MProgressDialog.dismiss();
                    showOfflineHint(errorCode);
                } else {
                    ToastUtil.showToast(SearchResolver.getInstance().getSearchErrorInfo(errorCode));
                }
            } else {
                MToast.show(MapSdk.getAppContext(), SearchResolver.getInstance().getSearchErrorInfo(errorCode));
            }
        }
    };

    /**
     * A null bundle leaves every field unchanged. Missing keys fall back to 0, false or null,
     * except nearbyName, which becomes an empty string.
     */
    public void readArguments(Bundle bundle){
        if (bundle != null) {
            cityId = bundle.getInt("city_id", 0);
            fromSource = bundle.getString("wherefrom");
            pageTag = bundle.getString("pagetag");
            extParams = (Map)bundle.getSerializable("ext_params");
            nearbyName = bundle.getString("nearby_name");
            if (null == nearbyName) {
                nearbyName = "";
            }
            centerX = bundle.getInt("center_pt_x");
            centerY = bundle.getInt("center_pt_y");
            fromNearby = bundle.getBoolean("is_from_nearby");
            fromMylocNearby = bundle.getBoolean("is_from_myloc_nearby");

            // "poipoint" forces a nearby search even when is_from_nearby was false. Any other
            // source resets nearbyMode to "nearby" and keeps the flag from the bundle.
            if ("poipoint".equals(fromSource)) {
                nearbyMode = "nearbysearch";
                fromNearby = true;
            } else {
                nearbyMode = "nearby";
            }
            // True for any source other than "poipoint" or "myloc", including a null source.
            isNormalSearch = !isPoiPointOrMyLoc();
        }
    }

    public boolean isPoiPointOrMyLoc() {
        return "poipoint".equals(fromSource) || "myloc".equals(fromSource);
    }

    /**
     * The prefix character sits at index 0, so the highlight starts at 1 and ends where the suffix
     * starts. Example: a 10-character name becomes 8 characters plus "..." (11), the whole string
     * is 1 + 11 + 4 = 16, and the span covers 1..12.
     */
    public SpannableString buildNearbyTitle() {
        String name = nearbyName;
        String moreText = "\u9644\u8fd1\u641c\u7d22"; // 附近搜索
        if (null != name && name.length() > MAX_TITLE_LENGTH) {
            name = name.substring(0, MAX_TITLE_LENGTH) + "...";
        }
        SpannableString sstr = new SpannableString("\u5728" + name + moreText);  // 在...
        sstr.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), 1, sstr.length() - moreText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sstr;
    }

    public void setLooperHandler(MainLooperHandler handler) {
        looperHandler = handler;
    }

    /**
     * Records the key in searchArgs so later result Bundles carry it, logs the query to
     * UserActionStats, then runs an area search when isNearby is true and an online search
     * otherwise.
     */
    public void startSearch(String key, boolean isAppend, boolean isNearby) {
        MapSdk.getAppContext();
        this.fromNearby = isNearby;
        searchKey = key;
        // Reuses the caller's Bundle when one was set, so the key is written into it; otherwise a
        // fresh Bundle is created.
        if (searchArgs != null){
            searchArgs.putString("search_key",searchKey);
        }else {
            searchArgs = new Bundle();
            searchArgs.putString("search_key",searchKey);
        }
        UserActionStats.getInstance().putArg("query",key);
        UserActionStats.getInstance().log("nmv_near_more_group");
        if (this.fromNearby) {
            searchNearbyArea(key, isAppend);
        } else {
            searchOnline(key, isAppend);
        }
    }

    /**
     * 网络搜索. 访问网络搜索接口服务.
     */
    public void searchOnline(String key, boolean isAppend) {
        // The progress dialog opens before the key is trimmed, so key must be non-null.
        showSearchProgress();
        key = key.trim();
        searchKey = key;

        // Falls back to (0, 0) when no valid location exists; BD09 coordinates are truncated to
        // int.
        Point loc = new Point(0.0, 0.0);
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData locDataObject = LocationManager.getInstance()
                    .getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
            loc.setIntX((int) locDataObject.longitude);
            loc.setIntY((int) locDataObject.latitude);
        }

        // 设置参数
        Map<String, Object> extParams = buildSearchParams(key, isAppend);
        // The box is built from the current centerX/centerY, which this method does not refresh.
        // Example: a centre at (12950000, 4825000) gives (12945000, 4820000) to (12955000,
        // 4830000).
        MapBound bound = new MapBound();
        bound.leftBottomPt = new Point(centerX - SEARCH_RADIUS, centerY - SEARCH_RADIUS);
        bound.rightTopPt = new Point(centerX + SEARCH_RADIUS, centerY + SEARCH_RADIUS);
        // Kept only for showOfflineHint, which passes it to the offline-map prompt.
        searchBound = bound;
        // The second argument is the page index, so this always requests page 0.
        OneSearchWrapper provider = new OneSearchWrapper(key, String.valueOf(0), loc, extParams);
        SearchControl.searchRequest(provider, searchCallback);
    }

    /**
     * POI域内搜索.
     */
    public void searchNearbyArea(String key, boolean isAppend) {
        // Unlike searchOnline, this takes its city, zoom level and centre from the live map rather
        // than from the launch arguments.
        showSearchProgress();

        key = key.trim();
        searchKey = key;
        MapInfo mapInfo = MapInfoProvider.getMapInfo();
        int cityId = mapInfo.getMapCenterCity();
        MapStatus status = mapInfo.getMapStatus();
        int level = (int) status.level;
        GeoPoint centerPt = mapInfo.getMapCenter();
        // Writing the map centre into the fields means buildResultBundle and buildPoiBundle later
        // report this centre for the nearby result.
        if (centerPt != null) {
            centerX = centerPt.getLongitudeE6();
            centerY = centerPt.getLatitudeE6();
        }

        // 地图中心点
        MapBound bound = new MapBound();
        // Square of SEARCH_RADIUS around the centre, used as the search area and also saved in
        // searchBound.
        bound.leftBottomPt = new Point(centerX - SEARCH_RADIUS, centerY - SEARCH_RADIUS);
        bound.rightTopPt = new Point(centerX + SEARCH_RADIUS, centerY + SEARCH_RADIUS);

        // 地图显示区域
        MapBound mapBound = new MapBound();
        // The visible map rectangle, taken from geoRound and truncated to int, is sent next to the
        // fixed-radius box.
        mapBound.leftBottomPt = new Point((int) status.geoRound.left, (int) status.geoRound.bottom);
        mapBound.rightTopPt = new Point((int) status.geoRound.right, (int) status.geoRound.top);

        searchBound = bound;
        Point loc = new Point(0.0, 0.0);
        // Prefers the search centre when both coordinates are positive, then the device location,
        // and finally (0, 0).
        if (centerX > 0 && centerY > 0) {
            loc.setIntX(centerX);
            loc.setIntY(centerY);
        } else if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData locDataObject = LocationManager.getInstance()
                    .getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
            loc.setIntX((int) locDataObject.longitude);
            loc.setIntY((int) locDataObject.latitude);
        }

        // 获取参数
        Map<String, Object> params = buildSearchParams(key, isAppend);

        // 据此发起搜索
        AreaSearchWrapper provider = new AreaSearchWrapper(key, cityId, 0, level, bound, mapBound, loc, params);
        SearchControl.searchRequest(provider, searchCallback);
    }

    /**
     * 强制搜索.
     */
    public void forceSearch(String key, int pageNum) {
        // Silently ignores keys that are empty after trimming or longer than MAX_QUERY_LENGTH. The
        // progress dialog is shown only after this check, so a rejected key opens no dialog.
        key = key.trim();

        int keyLength = key.length();

        // 检测字符串合理性
        if (keyLength == 0 || keyLength > MAX_QUERY_LENGTH) {
            return;
        }

        // 获取当前定位坐标
        Point loc = new Point(0.0, 0.0);
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData locDataObject = LocationManager.getInstance()
                    .getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
            loc.setIntX((int) locDataObject.longitude);
            loc.setIntY((int) locDataObject.latitude);
        }

        // No extra params are sent and searchBound is not updated, so a later offline hint uses
        // the box from the previous online or area search.
        showSearchProgress();
        // 构建Provider
        ForceSearchWrapper provider = new ForceSearchWrapper(key, pageNum, loc, null);
        SearchControl.searchRequest(provider, searchCallback);
    }

    /**
     * 根据标志选择强制搜索或普通搜索.
     */
    public void searchWithFlag(String keyword, int pageNum, boolean onSuggest) {
        // With onSuggest false, pageNum is ignored and searchOnline always runs with isAppend
        // false.
        searchKey = keyword;
        if (onSuggest) {
            forceSearch(keyword, pageNum);
        } else {
            searchOnline(keyword, false);
        }
    }

    /**
     * 构建搜索参数.
     */
    private Map<String, Object> buildSearchParams(String query, boolean isSuggestedWord) {

        // Both callers pass their isAppend flag as isSuggestedWord. Example: query "cafe" gives
        // da_src "poiSerchMoreMenu.hotwcafe" when the flag is true and "poiSerchMoreMenu.cafe"
        // when false.
        Map<String, Object> extParams = new HashMap<String, Object>();
        if (isSuggestedWord) {
            // 联想词搜索打点
            extParams.put("da_src", "poiSerchMoreMenu.hotw" + query);
        } else {
            // 普通搜索打点
            extParams.put("da_src", "poiSerchMoreMenu." + query);
        }

        // Source tag priority: fromMylocNearby wins over fromNearby, and both win over the
        // main-page tag.
        if (fromMylocNearby) {
            extParams.put("ldata",
                    CityCodeChecker.getInstance().buildSourceParam("myloc_word_more"));
        } else if (fromNearby) {
            extParams.put("ldata",
                    CityCodeChecker.getInstance().buildSourceParam("poi_nb_word_more"));
        } else {
            extParams.put("ldata",
                    CityCodeChecker.getInstance().buildSourceParam("mainpg_word_more"));
        }

        // Caller-supplied params are copied last, so they override da_src or ldata on a key clash.
        // The field is then cleared, so they apply to one request only.
        if (this.extParams != null) {
            for (String key : this.extParams.keySet()) {
                extParams.put(key, this.extParams.get(key));
            }
            this.extParams = null;
        }
        return extParams;
    }

    @Override
    public void onSearchLauncher(SearchLauncher launcher) {
        // looperHandler is whatever setLooperHandler stored; it stays null if that was never
        // called.
        super.onSearchLauncher(launcher);
        launchSearch(launcher, looperHandler);
    }

    @Override
    public void onPoiResult(PoiResult poiResult) {
        PresentationDialogManager.getInstance().dismissDialog();
        // An offline flag of 1 means the result came from offline data, and a toast tells the user
        // so before the result is shown.
        if (poiResult.getOffline() == 1) {
            MToast.show(NavController.getInstance().getActivity(), "\u5F53\u524D\u7F51\u7EDC\u4E0D\u7545\uFF0C\u5DF2\u5207\u6362\u4E3A\u79BB\u7EBF\u641C\u7D22\u3002");
        }

        // Every branch, including both default cases for one or many contents, hands the result to
        // showPoiResult, so the jump target does not change which screen opens here.
        int jmup2wherelist = SearchUtil.shouldJump2Where(poiResult);
        switch (jmup2wherelist) {
            case 1: {
                showPoiResult(poiResult);
            }
            break;
            case 2: {
                showPoiResult(poiResult);
            }
            break;
            case 3: {
                showPoiResult(poiResult);
            }
            break;

            case 4: {
                showPoiResult(poiResult);
            }
            break;
            default: {
                int nCnt = poiResult.getContentsCount();

                if (nCnt == 1) {
                    showPoiResult(poiResult);
                } else {
                    showPoiResult(poiResult);
                }
            }
            break;
        }
        // When statsEnabled is set, the current searchKey is saved to search history after the
        // result has been routed.
        if (statsEnabled) {
            SearchHistoryRecorder.getInstance().addSearchHistory(searchKey,"","");
        }

    }

    @Override
    public void onCityList(CityListResult cityListResult) {
        MProgressDialog.dismiss();
        PresentationDialogManager.getInstance().dismissDialog();
        List citys = cityListResult.getCitys();
        // A null or empty list returns before caching, history recording or navigation, so the
        // cached list keeps its previous value.
        if (citys == null || citys.isEmpty()) {
            return;
        }
        cachedCityList = cityListResult;

        if (statsEnabled) {
            SearchHistoryRecorder.getInstance().addSearchHistory(searchKey,"","");
        }

        Bundle retBundle = new Bundle();
        if (searchArgs != null) {
            if (cityListResult != null) {
                // Marks the shared arguments so the next screen knows it is showing a city choice
                // rather than POI results.
                searchArgs.putBoolean("citybundle", true);
            }
            retBundle.putBundle("showbundle", searchArgs);
        }
        int inComingType = 0;
        if (searchArgs != null) {
            inComingType = searchArgs.getInt("incoming_type");
        }

        // Incoming types 8 and 3 return the Bundle to the JumpListener and open nothing
        // themselves; any other type, including a missing one (0), opens fragment 35.
        if (inComingType == 8 || inComingType == 3) {
            if (jumpListener != null) {
                jumpListener.jump(retBundle);
            }
        } else {
            NavController.getInstance().showFragment(35, retBundle);
        }

    }

    public void showPoiResult(PoiResult poiResult) {
        // A null result sends a null Bundle down the same routing below.
        Bundle retBundle = null;
        if (poiResult != null) {
            retBundle = buildResultBundle(poiResult);
            Bundle mapBundle = buildPoiBundle(poiResult);
            retBundle.putBundle("mapbundle", mapBundle);
            if (searchArgs != null) {
                retBundle.putBundle("showbundle", searchArgs);
            }
        }
        NaviFragmentManager fragmentManger = NavController.getInstance().getNaviFragmentManager();
        // When fragment 35 is already on top, it is popped first, so the new result page replaces
        // it instead of stacking on it.
        if(fragmentManger.getCurrentFragmentType() == 35){
            fragmentManger.back();
        }

        int inComingType = 0;
        if (searchArgs != null) {
            inComingType = searchArgs.getInt("incoming_type");
        }

        // Uses the same routing rule as onCityList: types 8 and 3 go to the listener, all others
        // open fragment 35.
        if (inComingType == 8 || inComingType == 3) {
            if (jumpListener != null) {
                jumpListener.jump(retBundle);
            }
        } else {
            NavController.getInstance().showFragment(35, retBundle);
        }

    }

    @Override
    public void onSearchType(int resultType) {
        // After the superclass handles the type, this closes the dialogs and signals the listener
        // with null, since no result Bundle is produced.
        super.onSearchType(resultType);
        MProgressDialog.dismiss();
        PresentationDialogManager.getInstance().dismissDialog();
        if (jumpListener != null) {
            jumpListener.jump(null);
        }
    }

    @Override
    public void onCityInfo(CityInfo cityInfo) {
        // Same ending as onSearchType: the superclass handles the city info, then dialogs close
        // and the listener gets null.
        super.onCityInfo(cityInfo);
        MProgressDialog.dismiss();
        PresentationDialogManager.getInstance().dismissDialog();
        if (jumpListener != null) {
            jumpListener.jump(null);
        }
    }

    private Bundle buildResultBundle(PoiResult result) {
        Bundle bundle = new Bundle();
        if (result == null) {
            return bundle;
        }
        String ddt = null;
        if (result != null && result.hasPlaceInfo()) {
            ddt = result.getPlaceInfo().getDDataType();
        }
        int dispAttr = 0;
        if (result != null && result.getOption() != null) {
            dispAttr = result.getOption().getDispAttr();
        }
        // 21 marks a nearby search and 11 a plain one, the same codes onSearchError checks for
        // offline handling.
        int resultType = fromNearby ? 21 : 11;
        bundle.putInt("search_type", resultType);
        bundle.putInt("dispattr", dispAttr);
        bundle.putString("place_name", ddt);

        bundle.putInt("page_index", 0);
        bundle.putInt("result_key", 1);
        bundle.putString("search_from", "search");

        // When the server sent a correction, the first corrected query replaces searchKey as the
        // shown key. An empty correction list falls back to searchKey.
        if (result.hasCorrectionInfo()) {
            PoiResult.CorrectionInfo cri = result.getCorrectionInfo();
            if (cri != null && cri.getCorrectionQuerysList() != null && cri.getCorrectionQuerysCount() > 0) {
                PoiResult.CorrectionInfo.CorrectionQuerys querys = cri.getCorrectionQuerysList().get(0);
                bundle.putString("search_key", querys.getQuery());
            } else {
                bundle.putString("search_key", searchKey);
            }
        } else {
            bundle.putString("search_key", searchKey);
        }

        if (fromNearby) {
            bundle.putBoolean("is_nearby_search", true);
        } else {
            bundle.putBoolean("is_nearby_search", false);
        }

        // This box is centred on the live map status, not on centerX/centerY or searchBound, so it
        // follows wherever the map sits when the result arrives.
        MapStatus mapStatus = MapInfoProvider.getMapInfo().getMapStatus();
        if (mapStatus != null) {
            bundle.putInt("left_bottom_pt_x", (int) (mapStatus.centerPtX) - SEARCH_RADIUS);
            bundle.putInt("left_bottom_pt_y", (int) (mapStatus.centerPtY) - SEARCH_RADIUS);
            bundle.putInt("right_top_pt_x", (int) (mapStatus.centerPtX) + SEARCH_RADIUS);
            bundle.putInt("right_top_pt_y", (int) (mapStatus.centerPtY) + SEARCH_RADIUS);
            bundle.putInt("map_level", (int) mapStatus.level);
        }

        String moreText = "\u66F4\u591A"; // 更多
        bundle.putString("nearby_name", moreText);
        // The centre is added only for nearby searches; a plain search's Bundle has no center_pt
        // keys.
        if (fromNearby) {
            bundle.putInt("center_pt_x", centerX);
            bundle.putInt("center_pt_y", centerY);
            bundle.putBoolean("is_nearby_search", true);
        }

        bundle.putInt("search_radius", SEARCH_RADIUS);

        // 传入搜索框反馈,当前定位点
        LocationManager.LocData locDataObject = LocationManager.getInstance()
                .getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
        bundle.putInt("loc_x", (int) locDataObject.longitude);
        bundle.putInt("loc_y", (int) locDataObject.latitude);
        return bundle;
    }

    private void showPoiDetail(PoiResult poiResult) {
        Activity act = NavController.getInstance().getActivity();
        // Needs at least one contents entry; an empty or null result shows a failure toast
        // instead.
        if (poiResult != null && poiResult.getContentsCount() != 0) {
            Bundle resultBundle = buildPoiBundle(poiResult);
            resultBundle.putString("poidmpstatus",
                    "panel");
            resultBundle.putInt("searchdispattr", 4);
        } else {
            MToast.show(act, "\u83B7\u53D6\u8BE6\u60C5\u5931\u8D25");
        }
    }

    /**
     * Reads the first contents entry with getContents(0), so the result must hold at least one.
     * poi_index is therefore always 0.
     */
    private Bundle buildPoiBundle(PoiResult poiResult) {
        PoiResult.Contents contents = poiResult.getContents(0);
        int nCnt = poiResult.getContentsCount();
        int poiIdx = 0;
        Bundle poiBundle = new Bundle();
        poiBundle.putInt("poi_index", poiIdx);
        if (nCnt > 1) {
            poiBundle.putBoolean("is_poilist", true);
        } else {
            poiBundle.putBoolean("is_poilist", false);
        }

        if (contents.hasExt()) {
            poiBundle.putString("place_name", contents.getExt().getSrcName());
        }

        // The same correction rule as buildResultBundle. OriginKey below always keeps the
        // uncorrected searchKey, so both keys are available downstream.
        if (poiResult.hasCorrectionInfo()) {
            PoiResult.CorrectionInfo cri = poiResult.getCorrectionInfo();
            if (cri != null && cri.getCorrectionQuerysList() != null && cri.getCorrectionQuerysCount() > 0) {
                PoiResult.CorrectionInfo.CorrectionQuerys querys = cri.getCorrectionQuerysList().get(0);
                poiBundle.putString("search_key", querys.getQuery());
            } else {
                poiBundle.putString("search_key", searchKey);
            }
        } else {
            poiBundle.putString("search_key", searchKey);
        }

        poiBundle.putString("OriginKey", searchKey);

        int locx = 0;
        int locy = 0;
        // Location defaults to (0, 0) when no valid fix exists, unlike buildResultBundle, which
        // reads it without checking.
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData locDataObject = LocationManager.getInstance()
                    .getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
            locx = (int) locDataObject.longitude;
            locy = (int) locDataObject.latitude;
        }
        poiBundle.putInt("loc_x", locx);
        poiBundle.putInt("loc_y", locy);

        poiBundle.putInt("search_type", resultType);

        if (poiResult.hasOption()) {
            PoiResult.Option option = poiResult.getOption();
            poiBundle.putString("strategy", option.getRpStrategy() + "");
            poiBundle.putString("qid", option.getQid());
        }

        poiBundle.putInt("city_id", poiResult.getCurrentCity().getCode());
        poiBundle.putString("poi_name", contents.getName());
        String geo = contents.getGeo();
        // The POI position comes from parsing the contents' geo string into a point.
        Point geo_pt = AppTools.getGeoPointFromString(geo);
        poiBundle.putInt("poi_x", geo_pt.getIntX());
        poiBundle.putInt("poi_y", geo_pt.getIntY());
        poiBundle.putBoolean("search_box", true);

        // 搜索框反馈字段,是否来自附近搜索
        if (fromNearby) {
            poiBundle.putInt("center_pt_x", centerX);
            poiBundle.putInt("center_pt_y", centerY);
            poiBundle.putBoolean("is_nearby_search", true);
        } else {
            poiBundle.putInt("center_pt_x", 0);
            poiBundle.putInt("center_pt_y", 0);
            poiBundle.putInt("search_radius", 0);
            poiBundle.putBoolean("is_nearby_search", false);
        }

        boolean acc_flag = SearchUtil.checkAccFlag(poiResult);
        if (acc_flag) {
            poiBundle.putInt("acc_flag", 1);
        } else {
            poiBundle.putInt("acc_flag", 0);
        }

        if (contents.hasExt()) {
            // Rating, price, image and comment count are copied only for entries of POI type 0
            // that carry detail info.
            if (contents.getExt().hasDetailInfo() && contents.getPoiType() == 0) {
                PoiResult.Contents.Ext.DetailInfo infos = contents.getExt().getDetailInfo();
                poiBundle.putString("place_rate", infos.getOverallRating());
                poiBundle.putString("price", infos.getPrice());
                poiBundle.putString("ImageUrl", infos.getImage());
                // A comment count that is not a valid integer is skipped, and CommentNum is then
                // absent from the Bundle.
                try {
                    int comNum = Integer.valueOf(infos.getCommentNum());
                    poiBundle.putInt("CommentNum", comNum);
                } catch (Exception e) {
                }
            }
        }

        // Replaces the resolver's shared list with just this result, so any later reader of that
        // list sees the latest search only.
        SearchResolver.getInstance().getPoiResultList().clear();
        SearchResolver.getInstance().getPoiResultList().add(poiResult);
        return poiBundle;
    }

    /**
     * 弹出离线地图提示.
     */
    public void showOfflineHint(int errorCode) {
        if (offlineManager == null) {
            offlineManager = new OfflineCityMapPrompt();
        }
        // searchBound is null if neither searchOnline nor searchNearbyArea has run on this
        // controller.
        offlineManager.searchOfflineCityMap(errorCode, searchBound);
    }

    /**
     * Returns null for city ids of 1 or below, when the city JSON lacks "name", or when it fails
     * to parse. The parse error is only logged.
     */
    private String getCityName(int cityId) {
        MapController controller = MapViewFactory.getInstance().getMapView().getController();
        String name = null;
        if (cityId > 1) {
            try {
                String cityInfo = controller.getCityInfoByID(cityId);
                JSONObject json = new JSONObject(cityInfo);
                if (json.has("name")) {
                    name = json.getString("name");
                }
            } catch (JSONException e) {
                LogUtil2.log("PoiCommonController", e.getMessage());
            }
        }
        return name;
    }

    private void buildOfflineHint(String name) {
        String content = "\u5C1A\u672A\u4E0B\u8F7D" + name + "\u79BB\u7EBF\u5730\u56FE\uFF0C\u4E0B\u8F7D\u540E\u5373\u53EF\u5728\u7F51\u7EDC\u4E0D\u7545\u65F6\u79BB\u7EBF\u641C\u7D22";
        SpannableString sstr = new SpannableString(content);
        // The highlight starts at offset 4 because the prefix before name is four characters long;
        // it then spans exactly name.length() characters.
        sstr.setSpan(new ForegroundColorSpan(OFFLINE_HINT_COLOR), 4, 4 + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void showSearchProgress() {
        Context ctx = MapSdk.getAppContext();
        // The dialog's cancel action is cancelAction, so dismissing it cancels the pending request
        // rather than only closing the dialog.
        PresentationDialogManager.getInstance().showProgressDialog(ctx.getResources().getString(R.string.progress_searching), this.cancelAction);
    }

    /**
     * Collects the nearby state into a Bundle. MapFramePage is true for any source other than
     * "poipoint" or "myloc", and the myloc flag is written only when it is set.
     */
    public void prepareNearbyArgs() {
        Bundle bundle = new Bundle();
        bundle.putInt("center_pt_x", centerX);
        bundle.putInt("center_pt_y", centerY);
        bundle.putBoolean("is_from_nearby", fromNearby);
        bundle.putBoolean("is_nearby_search",fromNearby);
        bundle.putBoolean("is_from_nearby_poi",true);
        bundle.putBoolean("MapFramePage", !isPoiPointOrMyLoc());
        bundle.putString("nearby_name", nearbyName);
        if (fromMylocNearby) {
           bundle.putBoolean("is_from_myloc_nearby", true);
        }
    }

    private ClickCallback cancelAction = new ClickCallback() {

        @Override
        public void onClick() {
            // Cancels by the shared searchCallback, so whichever request used that callback is the
            // one cancelled.
            SearchControl.cancelRequest(searchCallback);
        }
    };

    /**
     * The Bundle is kept by reference and later changed in place by startSearch and onCityList.
     */
    public void setShowBundle(Bundle bundle) {
        this.searchArgs = bundle;
    }

    /**
     * Controls whether onPoiResult and onCityList write searchKey to search history; it is true by
     * default.
     */
    public void setStatsEnabled(boolean isAddPoint) {
        statsEnabled = isAddPoint;
    }

    public void setJumpListener(JumpListener listener) {
        this.jumpListener = listener;
    }

    /**
     * jump receives the result Bundle for incoming types 8 and 3, and null when a search ends with
     * an error, a type-only or city-info response.
     */
    public interface JumpListener {
        public void jump(Bundle bundle);
    }

    public String getMoreText(){
        return "更 多";
    }
}
