/*
 * Runs the point-of-interest searches of a nearby-search screen and routes their results to the
 * next page. A caller loads the page's arguments with updateData, sets the handler, listeners and
 * show bundle, and then starts a keyword, area or forced search; each one builds a request wrapper
 * and hands it to SearchControl along with the shared response object, after showing a progress
 * dialog (searchInMapArea shows none and takes its own response). Results come back through the
 * response and the inherited callbacks, which close the dialog, build argument bundles and open
 * result fragment 35 or pass the bundle to the JumpListener. Fields such as mSearchKey,
 * mLocX/mLocY, isAreaSearch and mShowBundle are shared state, written by the search methods and
 * read later by the result handlers.
 */
package com.baidu.baidumaps.poi.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.baidumaps.poi.common.FavoriteRecorder;
import com.baidu.baidumaps.poi.common.OfflineCityHelper;
import com.baidu.baidunavis.NaviManager;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.SearchLauncher;
import com.baidu.mapframework.common.mapview.MapInfo;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.common.search.SearchUtil;
import com.baidu.mapframework.location.LocationChangeListener.CoordType;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.location.LocationManager.LocData;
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
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.CityListResult;
import com.baidu.mapframework.statistics.UserdataLogStatistics;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comjni.tools.AppTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearchPresenter extends PoiCommonController {

    /**
     * Orange used by getNearbyTitle for the place name in the nearby-search title.
     */
    private static final int HIGHLIGHT_COLOR = 0xFFF55925;
    /**
     * Blue used by showDialog for the city name inside the offline-map hint.
     */
    private static final int HINT_COLOR = 0xFF3385FF;

    /**
     * Sent empty to mUiHandler as soon as a POI list arrives, before the result page is opened.
     */
    public static final int MSG_RESULT_READY = 0x1001;
    /**
     * Upper bound on the trimmed key length that forceSearch accepts; a longer key is dropped
     * without a request.
     */
    private static final int MAX_LENGTH = 99;
    /**
     * incoming_type value in mShowBundle that sends results to the JumpListener instead of
     * fragment 35; the literal 3 in the same checks does the same.
     */
    private static final int INCOMING_TYPE_NEARBY = 8;

    /**
     * Half-width of the square bounds built around a centre point: each side extends this far in
     * the same integer units as the centre coordinates.
     */
    private static final int RADIUS = 5000;
    /**
     * Search centre. It comes from the bundle in updateData and is overwritten with the map centre
     * by both area-search methods; a value of 0 or less makes them fall back to the device
     * location.
     */
    public int mLocX = 0;
    public int mLocY = 0;
    public String nearbyName;
    private Handler mUiHandler;
    private JumpListener jumper;

    public boolean isFromMylocNearby = false;
    /**
     * When true, each POI list or city list result adds mSearchKey to the search history.
     */
    private boolean recordHistory = true;

    public String mSearchKey;
    private Bundle mShowBundle;//用于传递上个页面的信息到show的页面

    public String from;
    public String pageTag;
    /**
     * Extra request parameters from the caller's bundle, merged into the next request only;
     * getExtParams clears this field after using it.
     */
    public Map<String, Object> mExtParams;
    /**
     * Last non-empty city list, kept in a static field so another page can read it after fragment
     * 35 or the jumper is shown.
     */
    public static CityListResult cityListResult;
    /**
     * Passed to onClientfuncInvoke when a client invoke completes; stays null until setMainHandler
     * is called.
     */
    public MainLooperHandler mHandler;
    public int mCityId = 0;
    public boolean isAreaSearch = false;
    private OfflineCityHelper nearbyController;
    /**
     * Bounds of the last request, kept so that handleOfflineError can pass the searched area to
     * the offline city helper.
     */
    private MapBound mRequestLocBound;

    public String searchFrom = "search";
    /**
     * Set to "nearbysearch" by updateData when the page was opened from a POI point, and to
     * "nearby" otherwise.
     */
    public String searchMode = "nearby";

    private boolean isMapFramePage = false;

    public PoiSearchPresenter() {

    }

    /**
     * True only when the page was opened from a POI point or from the user's own location;
     * updateData and openNearbyPage store the negation as the map-frame flag.
     */
    public boolean isFromPoiOrMyloc() {
        return "poipoint".equals(from) || "myloc".equals(from);
    }

    /**
     * Copies the page arguments into fields; a null bundle changes nothing. A "poipoint" origin
     * forces an area search even when is_from_nearby is false, and a missing nearby_name becomes
     * an empty string so the title code always has text.
     */
    public void updateData(Bundle bundle) {
        if (bundle != null) {
            mCityId = bundle.getInt("city_id", 0);
            from = bundle.getString("wherefrom");
            pageTag = bundle.getString("pagetag");
            mExtParams = (Map<String, Object>) bundle.getSerializable("ext_params");
            nearbyName = bundle.getString("nearby_name");
            if (nearbyName == null) {
                nearbyName = "";
            }

            mLocX = bundle.getInt("center_pt_x");
            mLocY = bundle.getInt("center_pt_y");
            isAreaSearch = bundle.getBoolean("is_from_nearby");
            isFromMylocNearby = bundle.getBoolean("is_from_myloc_nearby");
            if ("poipoint".equals(from)) {
                searchMode = "nearbysearch";
                isAreaSearch = true;
            } else {
                searchMode = "nearby";
            }
            isMapFramePage = !isFromPoiOrMyloc();
        }
    }

    /**
     * Builds "在<name>附近搜索" with only the name in orange. Names over 8 characters are cut to 8 and
     * given "..."; for an 11-character name the title is 1 + 11 + 4 = 16 characters, and the span
     * runs from index 1 to 16 − 4 = 12, which covers the cut name and its dots but neither the
     * leading "在" nor the 4-character suffix.
     */
    public SpannableString getNearbyTitle() {
        String hint = "附近搜索";
        String title = nearbyName;

        if (nearbyName != null) {
            int length = nearbyName.length();
            if (length > 8) {
                title = nearbyName.substring(0, 8) + "...";
            } else {
                title = nearbyName;
            }
        }
        title = "在" + title + "附近搜索";
        SpannableString styledResultText = new SpannableString(title);
        styledResultText.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), 1, styledResultText.length()
                - hint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledResultText;
    }


    public void setMainHandler(MainLooperHandler handler) {
        this.mHandler = handler;
    }

    /**
     * 处理关键字搜索
     *
     * @param key
     * @param isHotWord 点击更多从热词来的
     * @param isAreaSearch 是否执行区域搜索
     */
    public void handleSearchKey(String key, boolean isHotWord, boolean isAreaSearch) {
        // Records the key in mShowBundle (creating it if needed) so the result page can show the
        // query, logs the query for statistics, and then picks the area or the plain search from
        // the flag passed in, which also replaces the stored isAreaSearch.
        JNIInitializer.getCachedContext();
        this.isAreaSearch = isAreaSearch;
        mSearchKey = key;
        if (mShowBundle != null) {
            mShowBundle.putString("search_key", mSearchKey);
        } else {
            mShowBundle = new Bundle();
            mShowBundle.putString("search_key", mSearchKey);
        }
        UserdataLogStatistics.getInstance().addArg("query", key);
        UserdataLogStatistics.getInstance().addRecord("nmv_near_more_group");
        if (this.isAreaSearch) {
            onAreaSearch(key, isHotWord);
        } else {
            onOneSearch(key, isHotWord);
        }
    }

    /**
     * 执行简单搜索
     */
    public void onOneSearch(String key, boolean isHotWord) {
        // Empty or null keys end here with no dialog and no request. The progress dialog opens
        // before trimming, so it is on screen while the request is built.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        showSearchProgress();

        key = key.trim();
        mSearchKey = key;

        // City id 0 and the device location (or (0,0) when location is invalid) are all the
        // request itself gets to locate the search.
        int cityId = 0;
        Point pt = new Point(0.0, 0.0);
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData myLoc = LocationManager.getInstance()
                    .getCurLocation(CoordType.CoordType_BD09);
            pt.setIntX((int) myLoc.longitude);
            pt.setIntY((int) myLoc.latitude);
        }

        Map<String, Object> extParams = getExtParams(key, isHotWord);

        // This bound around mLocX/mLocY is not sent with the plain search; it is stored only so
        // handleOfflineError has an area if this search fails for lack of offline data.
        MapBound bound = new MapBound();
        bound.leftBottomPt = new Point(mLocX - RADIUS, mLocY - RADIUS);
        bound.rightTopPt = new Point(mLocX + RADIUS, mLocY + RADIUS);

        mRequestLocBound = bound;

        OneSearchWrapper wrapper =
                new OneSearchWrapper(key, String.valueOf(cityId), pt, extParams);
        SearchControl.searchRequest(wrapper, response);

    }

    /**
     * 执行区域搜索
     *
     * @param key
     */
    public void searchInMapArea(String key, boolean isHotWord, SearchResponse response) {
        // Same request as onAreaSearch, but it shows no progress dialog and reports to the
        // caller's response, so the presenter's own result handlers are not run for it.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        key = key.trim();
        mSearchKey = key;
        MapInfo info = MapInfoProvider.getMapInfo();
        // The city, zoom level and visible geographic rectangle all come from the current map
        // state, so the search follows whatever the map shows when the method is called.
        final int cityId = info.getMapCenterCity();
        final int listNum = 0;
        MapStatus mapStatus = info.getMapStatus();
        final int level = (int) mapStatus.level;

        GeoPoint centerLoc = info.getMapCenter();
        // Moves the stored centre to the map centre. With centre longitude 12958000 and RADIUS
        // 5000, the request bound runs from 12953000 to 12963000 on that axis.
        if (centerLoc != null) {
            mLocX = centerLoc.getLongitudeE6();
            mLocY = centerLoc.getLatitudeE6();
        }
        MapBound rcBound = new MapBound();
        rcBound.leftBottomPt = new Point(mLocX - RADIUS, mLocY - RADIUS);
        rcBound.rightTopPt = new Point(mLocX + RADIUS, mLocY + RADIUS);

        MapBound mapViewBound = new MapBound();
        mapViewBound.leftBottomPt =
                new Point((int) (mapStatus.geoRound.left), (int) (mapStatus.geoRound.bottom));
        mapViewBound.rightTopPt =
                new Point((int) (mapStatus.geoRound.right), (int) (mapStatus.geoRound.top));

        mRequestLocBound = rcBound;

        Point locPoint = new Point(0.0, 0.0);
        // The location point uses the stored centre when both coordinates are positive; otherwise
        // it uses the device location, and stays (0,0) if that is invalid too.
        if (mLocX > 0 && mLocY > 0) {
            locPoint.setIntX(mLocX);
            locPoint.setIntY(mLocY);
        } else if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData myLoc = LocationManager.getInstance()
                    .getCurLocation(CoordType.CoordType_BD09);
            locPoint.setIntX((int) myLoc.longitude);
            locPoint.setIntY((int) myLoc.latitude);
        }
        Map<String, Object> extParams = getExtParams(key, isHotWord);

        AreaSearchWrapper wrapper = new AreaSearchWrapper(key, cityId, listNum, level, rcBound,
                mapViewBound, locPoint, extParams);

        SearchControl.searchRequest(wrapper, response);

    }

    /**
     * Area search reported to the presenter's own response. It updates mLocX/mLocY from the map
     * centre, which createSearchBundle and createPoiBundle later put into the result bundles.
     */
    public void onAreaSearch(String key, boolean isHotWord) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        showSearchProgress();
        key = key.trim();
        mSearchKey = key;
        MapInfo info = MapInfoProvider.getMapInfo();
        final int cityId = info.getMapCenterCity();
        final int listNum = 0;
        MapStatus mapStatus = info.getMapStatus();
        final int level = (int) mapStatus.level;

        GeoPoint centerLoc = info.getMapCenter();
        if (centerLoc != null) {
            mLocX = centerLoc.getLongitudeE6();
            mLocY = centerLoc.getLatitudeE6();
        }
        MapBound rcBound = new MapBound();

        // Search bound: a square of ±RADIUS around the centre. It is separate from mapViewBound,
        // which is the visible map rectangle taken from geoRound.
        rcBound.leftBottomPt = new Point(mLocX - RADIUS, mLocY - RADIUS);
        rcBound.rightTopPt = new Point(mLocX + RADIUS, mLocY + RADIUS);

        MapBound mapViewBound = new MapBound();
        mapViewBound.leftBottomPt =
                new Point((int) (mapStatus.geoRound.left), (int) (mapStatus.geoRound.bottom));
        mapViewBound.rightTopPt =
                new Point((int) (mapStatus.geoRound.right), (int) (mapStatus.geoRound.top));

        mRequestLocBound = rcBound;

        Point locPoint = new Point(0.0, 0.0);
        if (mLocX > 0 && mLocY > 0) {
            locPoint.setIntX(mLocX);
            locPoint.setIntY(mLocY);
        } else if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData myLoc = LocationManager.getInstance()
                    .getCurLocation(CoordType.CoordType_BD09);
            locPoint.setIntX((int) myLoc.longitude);
            locPoint.setIntY((int) myLoc.latitude);
        }
        // Built after mLocX/mLocY are updated but before the request, so the one-shot caller
        // parameters go with this search.
        Map<String, Object> extParams = getExtParams(key, isHotWord);

        AreaSearchWrapper wrapper = new AreaSearchWrapper(key, cityId, listNum, level, rcBound,
                mapViewBound, locPoint, extParams);
        SearchControl.searchRequest(wrapper, response);

    }

    /**
     * 执行强制搜索
     *
     * @param key
     * @param specKey 强制搜索的类型值
     */
    public void forceSearch(String key, int specKey) {
        // Forced search of the category given by specKey. Keys that are empty after trimming, or
        // longer than MAX_LENGTH, return before any dialog is shown.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Unlike the other searches this does not update mSearchKey, so history and result bundles
        // use whatever key the caller stored before, as searchWithMode does.
        key = key.trim();
        if (key.length() == 0 || key.length() > MAX_LENGTH) {
            return;
        }

        Point pt = new Point(0.0, 0.0);
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData myLoc = LocationManager.getInstance()
                    .getCurLocation(CoordType.CoordType_BD09);
            pt.setIntX((int) myLoc.longitude);
            pt.setIntY((int) myLoc.latitude);
        }

        showSearchProgress();
        // No extra parameters are sent, so any pending mExtParams stay in place for the next plain
        // or area search.
        ForceSearchWrapper wrapper = new ForceSearchWrapper(key, specKey, pt, null);
        SearchControl.searchRequest(wrapper, response);

    }

    /**
     * Receives the bundle for the next page when results must stay inside the caller's flow; a
     * null bundle means the search ended without a page to show.
     */
    public interface JumpListener {
        void jump(Bundle bundle);
    }

    /**
     * @param mSearchKey
     * @param specKey
     * @param isForce
     */
    public void searchWithMode(String mSearchKey, int specKey, boolean isForce) {
        // Stores the key first, because forceSearch never assigns mSearchKey while the result
        // handlers read it.
        this.mSearchKey = mSearchKey;
        if (isForce) {
            forceSearch(mSearchKey, specKey);
        } else {
            onOneSearch(mSearchKey, false);
        }
    }

    /**
     * Opens the shared progress dialog; cancelling it runs mSearchDialogCancelListener, which
     * cancels the pending request on the shared response.
     */
    private void showSearchProgress() {
        String message = JNIInitializer.getCachedContext().getResources()
                .getString(R.string.progress_searching);
        ProgressDialogDelegate.getInstance().showProgressDialog(message, mSearchDialogCancelListener);
    }

    /**
     * Builds the parameters sent with a request. da_src joins a fixed prefix and the key, with
     * "hotw" added for hot words; ldata tags the entry point, checked in the order my-location
     * nearby, then area search, then main page.
     */
    private Map<String, Object> getExtParams(String key, boolean isHotWord) {

        Map<String, Object> extParams = new HashMap<String, Object>();
        if (isHotWord) {
            extParams.put("da_src", "poiSerchMoreMenu.hotw" + key);
        } else {
            extParams.put("da_src", "poiSerchMoreMenu." + key);
        }
        if (isFromMylocNearby) {
            extParams.put("ldata", com.baidu.baidumaps.city.OfflineCityHelper.getInstance().buildSourceJson("myloc_word_more"));
        } else if (isAreaSearch) {
            extParams.put("ldata", com.baidu.baidumaps.city.OfflineCityHelper.getInstance().buildSourceJson("poi_nb_word_more"));
        } else {
            extParams.put("ldata", com.baidu.baidumaps.city.OfflineCityHelper.getInstance().buildSourceJson("mainpg_word_more"));
        }
        // Caller parameters are added last, so a caller value for da_src or ldata replaces the one
        // built above.
        if (mExtParams != null) {
            for (String k : mExtParams.keySet()) {
                extParams.put(k, mExtParams.get(k));
            }
            mExtParams = null;// 只使用一次，用完置空
        }
        return extParams;
    }

    @Override
    public void onClientInvokeComplete(SearchLauncher launcher) {
        super.onClientInvokeComplete(launcher);
        onClientfuncInvoke(launcher, mHandler);
    }

    @Override
    public void onPoiListComplete(PoiResult result) {
        ProgressDialogDelegate.getInstance().dismissProgressDialog();

        if (mUiHandler != null) {
            mUiHandler.sendEmptyMessage(MSG_RESULT_READY);
        }

        if (result.getOffline() == 1) {
            MToast.show(NaviManager.getInstance().getContainerActivity(), "当前网络不畅，已切换为离线搜索。");
        }
        // Every branch of this switch, and both cases of the count check in the default branch,
        // ends in showPoiResult, so the jump type reported by SearchUtil does not change where the
        // result goes.
        switch (SearchUtil.shouldJump2Where(result)) {
            case 1:
            case 2:
            case 3:
                showPoiResult(result);
                break;
            case 4:
                showPoiResult(result);
                break;
            default:
                if (result.getContentsCount() == 1) {
                    showPoiResult(result);
                } else {
                    showPoiResult(result);
                }
                break;
        }
        if (recordHistory) {
            FavoriteRecorder.getInstance().addSearchHistory(mSearchKey, "", "");
        }
    }

    @Override
    public void onCityListComplete(CityListResult result) {
        MProgressDialog.dismiss();
        ProgressDialogDelegate.getInstance().dismissProgressDialog();

        List<?> cityList = result.getCitys();
        if (cityList == null || cityList.isEmpty()) {
            return;
        }
        cityListResult = result;

        if (recordHistory) {
            FavoriteRecorder.getInstance().addSearchHistory(mSearchKey, "", "");
        }
        Bundle bundle = new Bundle();
        // The citybundle flag is written into mShowBundle itself, not a copy, so it stays set for
        // later results that reuse the same show bundle.
        if (mShowBundle != null) {
            if (result != null) {
                mShowBundle.putBoolean("citybundle", true);
            }
            bundle.putBundle("showbundle", mShowBundle);
        }
        // Bundle.getInt gives 0 when incoming_type is absent; 0 sends the bundle to fragment 35,
        // while 8 or 3 hand it to the jumper and show nothing if no jumper is set.
        int incomingType = 0;//默认为0
        if (mShowBundle != null) {
           incomingType = mShowBundle.getInt("incoming_type");
        }
        if (incomingType == INCOMING_TYPE_NEARBY || incomingType == 3) {
            if (jumper != null) {
                jumper.jump(bundle);
            }
        } else {
            NaviManager.getInstance().showFragment(35, bundle);
        }

    }

    /**
     * Puts the POI bundle inside the search bundle under "mapbundle", along with the caller's show
     * bundle. A null result leaves searchBundle null, and null is what gets passed on.
     */
    public void showPoiResult(PoiResult result) {
        Bundle mapBundle = null;
        Bundle searchBundle = null;

        if (result != null) {
            searchBundle = createSearchBundle(result);
            mapBundle = createPoiBundle(result);
            searchBundle.putBundle("mapbundle", mapBundle);
            if (mShowBundle != null) {
                searchBundle.putBundle("showbundle", mShowBundle);
            }
        }


        // When fragment 35 is already on top it is popped first, so a new search replaces the old
        // result page instead of stacking on it.
        NaviFragmentManager fragmentManager = NaviManager.getInstance().getNaviFragmentManager();
        if (fragmentManager.getCurrentFragmentType() == 35) {
            fragmentManager.back();
        }

        int incomingType = 0;//默认为0
        if (mShowBundle != null) {
           incomingType = mShowBundle.getInt("incoming_type");
        }
        if (incomingType == INCOMING_TYPE_NEARBY || incomingType == 3) {
            if (jumper != null) {
                jumper.jump(searchBundle);
            }
        } else {
            NaviManager.getInstance().showFragment(35, searchBundle);
        }
    }

    @Override
    public void onError(int errorNum) {
        super.onError(errorNum);
        MProgressDialog.dismiss();
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
        if (jumper != null) {
            jumper.jump(null);
        }
    }

    @Override
    public void onCityInfoComplete(CityInfo cityInfo) {
        super.onCityInfoComplete(cityInfo);

        MProgressDialog.dismiss();
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
        if (jumper != null) {
            jumper.jump(null);
        }
    }

    /**
     * 构建搜索结果页的参数
     */
    private Bundle createSearchBundle(PoiResult poiResult) {
        Bundle paramsBundle = new Bundle();
        if (poiResult == null) {
            return paramsBundle;
        }

        String dDataType =
                (poiResult != null && poiResult.hasPlaceInfo()) ? poiResult.getPlaceInfo().getDDataType() : null;

        int dispAttr = (poiResult != null && poiResult.getOption() != null) ? poiResult.getOption()
                .getDispAttr() : 0;


        paramsBundle.putInt("search_type", isAreaSearch ? 21 : 11);
        paramsBundle.putInt("dispattr", dispAttr);
        paramsBundle.putString("place_name", dDataType);
        paramsBundle.putInt("page_index", 0);
        paramsBundle.putInt("result_key", 1);

        paramsBundle.putString("search_from", "search");

        // When the server corrected the query, the first corrected query is used as search_key in
        // place of the typed one.
        if (poiResult.hasCorrectionInfo()) {
            PoiResult.CorrectionInfo correctionInfo = poiResult.getCorrectionInfo();
            if (correctionInfo != null && correctionInfo.getCorrectionQuerysList() != null
                    && correctionInfo.getCorrectionQuerysCount() > 0) {
                paramsBundle.putString("search_key", correctionInfo
                        .getCorrectionQuerysList().get(0).getQuery());
            } else {
                paramsBundle.putString("search_key", mSearchKey);
            }
        } else {
            paramsBundle.putString("search_key", mSearchKey);
        }

        if (isAreaSearch) {
            paramsBundle.putBoolean("is_nearby_search", true);

        } else {
            paramsBundle.putBoolean("is_nearby_search", false);

        }

        // The bounds here are ±RADIUS around the map status centre, not around mLocX/mLocY, so
        // they can differ from the bound that was sent with an area search.
        MapStatus mapStatus = MapInfoProvider.getMapInfo().getMapStatus();
        if (mapStatus != null) {
            paramsBundle.putInt("left_bottom_pt_x", ((int) mapStatus.centerPtX) - RADIUS);
            paramsBundle.putInt("left_bottom_pt_y", ((int) mapStatus.centerPtY) - RADIUS);
            paramsBundle.putInt("right_top_pt_x", ((int) mapStatus.centerPtX) + RADIUS);
            paramsBundle.putInt("right_top_pt_y", ((int) mapStatus.centerPtY) + RADIUS);
            paramsBundle.putInt("map_level", (int) mapStatus.level);
        }
        paramsBundle.putString("nearby_name", "更多");
        if (isAreaSearch) {
            paramsBundle.putInt("center_pt_x", mLocX);
            paramsBundle.putInt("center_pt_y", mLocY);
            paramsBundle.putBoolean("is_nearby_search", true);
        }
        paramsBundle.putInt("search_radius", RADIUS);
        // The location is read without checking isLocationValid, unlike createPoiBundle, which
        // writes 0 when the location is invalid.
        LocData myLoc = LocationManager.getInstance().getCurLocation(CoordType.CoordType_BD09);
        paramsBundle.putInt("loc_x", (int) myLoc.longitude);
        paramsBundle.putInt("loc_y", (int) myLoc.latitude);
        return paramsBundle;
    }

    /**
     * Checks that the result has contents and builds a panel-mode detail bundle from it; with no
     * result or no contents it shows a failure toast and returns before building anything.
     */
    private void showPoiDetail(PoiResult poiResult) {
        Activity fragmentActivity = NaviManager.getInstance().getContainerActivity();

        if (poiResult == null || poiResult.getContentsCount() == 0) {
            MToast.show(fragmentActivity, "获取详情失败");
            return;
        }
        Bundle bundle = createPoiBundle(poiResult);
        bundle.putString("poidmpstatus", "panel");
        bundle.putInt("searchdispattr", 4);
    }

    /**
     * Arguments describing the first POI of the result. It always uses index 0, marks the bundle
     * as a list when there is more than one item, and keeps both the corrected search_key and the
     * original query as OriginKey.
     */
    private Bundle createPoiBundle(PoiResult poiResult) {
        Bundle paramsBundle = new Bundle();
        int index = 0;
        paramsBundle.putInt("poi_index", index);
        if (poiResult != null) {
            PoiResult.Contents poiInfo = null;

            // Guards getContents(0) against an empty list; with no contents poiInfo stays null,
            // and the name, position and rating keys are left out.
            if(poiResult.getContentsList().size()>0){
           poiInfo = poiResult.getContents(index);}

            if (poiResult.getContentsCount() > 1) {
                paramsBundle.putBoolean("is_poilist", true);
            } else {
                paramsBundle.putBoolean("is_poilist", false);
            }

            if (poiInfo != null && poiInfo.hasExt()) {
                String placeName = poiInfo.getExt().getSrcName();
                paramsBundle.putString("place_name", placeName);
            }

            if (poiResult.hasCorrectionInfo()) {
                PoiResult.CorrectionInfo correctionInfo = poiResult.getCorrectionInfo();
                if (correctionInfo != null && correctionInfo.getCorrectionQuerysList() != null
                        && correctionInfo.getCorrectionQuerysCount() > 0) {
                    paramsBundle.putString("search_key", correctionInfo
                            .getCorrectionQuerysList().get(0).getQuery());
                } else {
                    paramsBundle.putString("search_key", mSearchKey);
                }
            } else {
                paramsBundle.putString("search_key", mSearchKey);
            }
            paramsBundle.putString("OriginKey", mSearchKey);

            int loc_x = 0;
            int loc_y = 0;
            if (LocationManager.getInstance().isLocationValid()) {
                LocData myLoc = LocationManager.getInstance().getCurLocation(
                        CoordType.CoordType_BD09);
                loc_x = (int) myLoc.longitude;
                loc_y = (int) myLoc.latitude;
            }

            paramsBundle.putInt("loc_x", loc_x);
            paramsBundle.putInt("loc_y", loc_y);

            // resultType is an inherited field that this class never sets.
            paramsBundle.putInt("search_type", resultType);

            if (poiResult.hasOption()) {
                PoiResult.Option mOption = poiResult.getOption();
                // 获取qid
                String qid = mOption.getQid();
                // The strategy number is written as a string, for example 3 becomes "3".
                paramsBundle.putString("strategy", "" + mOption.getRpStrategy());
                paramsBundle.putString("qid", qid);
            }

            int cityId = poiResult.getCurrentCity().getCode();
            paramsBundle.putInt("city_id", cityId);


            if (poiInfo != null) {
                paramsBundle.putString("poi_name", poiInfo.getName());
                Point pt = AppTools.getGeoPointFromString(poiInfo.getGeo());
                paramsBundle.putInt("poi_x", pt.getIntX());
                paramsBundle.putInt("poi_y", pt.getIntY());
            }
            paramsBundle.putBoolean("search_box", true);
            // For a plain search the centre and radius are written as 0, so the next page gets no
            // nearby area.
            if (isAreaSearch) {
                paramsBundle.putInt("center_pt_x", mLocX);
                paramsBundle.putInt("center_pt_y", mLocY);
                paramsBundle.putBoolean("is_nearby_search", true);
            } else {
                paramsBundle.putInt("center_pt_x", 0);
                paramsBundle.putInt("center_pt_y", 0);
                paramsBundle.putInt("search_radius", 0);
                paramsBundle.putBoolean("is_nearby_search", false);
            }

            paramsBundle.putInt("acc_flag", SearchUtil.checkAccFlag(poiResult) ? 1 : 0);

            if (poiInfo != null && poiInfo.hasExt() && poiInfo.getExt().hasDetailInfo() && poiInfo.getPoiType() == 0) {
                PoiResult.Contents.Ext.DetailInfo detailInfo = poiInfo.getExt().getDetailInfo();
                if (detailInfo != null) {
                    paramsBundle.putString("place_rate", detailInfo.getOverallRating());
                    paramsBundle.putString("price", detailInfo.getPrice());
                    paramsBundle.putString("ImageUrl",detailInfo.getImage());
                    // A comment count that does not parse as an integer is dropped, and the bundle
                    // has no CommentNum key.
                    try {
                        paramsBundle.putInt("CommentNum", Integer.valueOf(detailInfo.getCommentNum()));
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Replaces the resolver's shared result list with this single result, so code that reads
        // SearchResolver afterwards sees only the result being shown.
        SearchResolver.getInstance().getPoiResultList().clear();
        SearchResolver.getInstance().getPoiResultList().add(poiResult);
        return paramsBundle;
    }

    /**
     * 处理离线搜索。
     */
    public void handleOfflineError(int errorCode) {
        // The helper is created on first use and then reused. It gets the error code and the bound
        // of the last request, so the offline lookup covers the area that was searched.
        if (nearbyController == null) {
            nearbyController = new OfflineCityHelper();
        }
        nearbyController.searchOfflineCity(errorCode, mRequestLocBound);
    }

    /**
     * Returns the "name" field of the map engine's JSON for the city. Ids of 1 or less, a JSON
     * parse error (which is only logged) and a missing name all give null.
     */
    private String getCityName(int cityID) {
        MapController mapController = MapViewFactory.getInstance().getMapView().getController();
        String curCityName = null;
        if (cityID > 1) {
            try {
                String cityInfo = mapController.getCityInfoByID(cityID);
                JSONObject cityInfoJson = new JSONObject(cityInfo);
                if (cityInfoJson.has("name")) {
                    curCityName = cityInfoJson.getString("name");
                }
            } catch (JSONException ex) {
                MLog.d("PoiCommonController", ex.getMessage());
            }
        }
        return curCityName;
    }

    private void showDialog(String cityName) {
        // The prefix "尚未下载" is 4 characters long, so the blue span starts at index 4 and covers
        // exactly cityName.length() characters.
        String hint = "尚未下载" + cityName + "离线地图，下载后即可在网络不畅时离线搜索";
        // 城市名紧跟在“尚未下载”之后
        int range = 4;
        SpannableString highlight = new SpannableString(hint);
        highlight.setSpan(new ForegroundColorSpan(HINT_COLOR), range,
                range + cityName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Writes the current centre, name and nearby flags under the same keys updateData reads back
     * (center_pt_x, center_pt_y, is_from_nearby, nearby_name, is_from_myloc_nearby).
     */
    public void openNearbyPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("center_pt_x", mLocX);
        bundle.putInt("center_pt_y", mLocY);
        bundle.putBoolean("is_from_nearby", isAreaSearch);
        bundle.putBoolean("is_nearby_search", isAreaSearch);
        bundle.putBoolean("is_from_nearby_poi", true);
        bundle.putBoolean("MapFramePage", !isFromPoiOrMyloc());
        bundle.putString("nearby_name", nearbyName);
        if (isFromMylocNearby) {
            bundle.putBoolean("is_from_myloc_nearby", true);
        }
    }

    /**
     * This bundle is changed in place later: handleSearchKey writes search_key into it and
     * onCityListComplete sets citybundle.
     */
    public void setShowBundle(Bundle showBundle) {
        this.mShowBundle = showBundle;
    }

    public void setRecordHistory(boolean recordHistory) {
        this.recordHistory = recordHistory;
    }

    public void setJumpListener(JumpListener jumper) {
        this.jumper = jumper;
    }

    /**
     * Needed only to receive MSG_RESULT_READY; when it is null, POI results are still shown but no
     * message is sent.
     */
    public void setUiHandler(Handler uiHandler) {
        this.mUiHandler = uiHandler;
    }

    public DialogInterface.OnCancelListener mSearchCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            MProgressDialog.dismiss();
        }
    };

    /**
     * Given to the progress dialog in showSearchProgress; cancelling the dialog cancels the
     * request that was started on the shared response.
     */
    private ClickCallback mSearchDialogCancelListener = new ClickCallback() {
        @Override
        public void onClick() {
            SearchControl.cancelRequest(response);
        }
    };

    /**
     * Cancels only requests started on the presenter's own response, not one started by
     * searchInMapArea with a caller's response.
     */
    public void cancelRequest() {
        SearchControl.cancelRequest(response);
    }

    /**
     * Shared by every search except searchInMapArea. The success path closes the dialogs and
     * passes the result type to the inherited dispatchResultShow; a null result just closes them.
     */
    private SearchResponse response = new SearchResponse() {
        @Override
        public void onSearchComplete(final SearchResponseResult result) {

            MProgressDialog.dismiss();
            ProgressDialogDelegate.getInstance().dismissProgressDialog();

            if (result == null) {
                return;
            }
            dispatchResultShow(result.getResultType());
        }

        @Override
        public void onSearchError(SearchError error) {
            // The jumper gets null before the error is checked, so it is told about every failure,
            // including a null error.
            ProgressDialogDelegate.getInstance().dismissProgressDialog();
            MProgressDialog.dismiss();
            if (jumper != null) {
                jumper.jump(null);
            }
            if (error == null) {
                return;
            }
            int resultType = error.getResultType();
            int errorNumber = error.getErrorCode();
            // For POI searches of type 11 or 21, an offline-data failure with code 19 or 20 moves
            // to the offline city flow; any other error shows the resolver's message for that code
            // as a toast.
            if (resultType == 11 || resultType == 21) {
                if ("OFFLINE".equals(error.resultDataType)
                        && (errorNumber == 20 || errorNumber == 19)) {
                    MProgressDialog.dismiss();
                    handleOfflineError(errorNumber);
                } else {
                    ToastUtil2.showToast(
                            SearchResolver.getInstance().getSearchErrorInfo(errorNumber));
                }
            } else {
                MToast.show(JNIInitializer.getCachedContext(),
                        SearchResolver.getInstance().getSearchErrorInfo(errorNumber));
            }
        }
    };


    public String getMoreLabel() {
        return "更 多";
    }

}
