/*
 * Keeps the state of a POI detail search and draws that state on the shared map view as overlays.
 * updateData fills searchParams from a Bundle, and nearly every other method reads that shared
 * PoiState to decide what to show. fitMapToPoi computes a target MapStatus, loads the current
 * page's PoiResult, and shows it through the dynamic overlay or the plain PoiOverlay. It then
 * moves the camera. Markers titled "mark" and "center" are kept in the singleton
 * BaiduMapItemizedOverlay and found again by title, and clearOverlays hides or empties every
 * layer. searchBkgKeyword sends a background keyword request whose completion callback runs
 * updateBkgOverlay to apply the cached result.
 */
package com.baidu.baidumaps.poi.controller;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.baidumaps.poi.common.PoiDetailHelper;
import com.baidu.baidumaps.poi.common.PoiState;
import com.baidu.galdera.R;
import com.baidu.entity.pb.DynamicHeaderMessage;
import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.app.mvc.BaseController;
import com.baidu.mapframework.common.mapview.BaiduMapItemizedOverlay;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.common.search.SearchUtil;
import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ScheduleTask;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.provider.search.controller.GeneralPOISearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navi.style.StyleManager;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.BusLineOverlay;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.map.OverlayItem;
import com.baidu.platform.comapi.map.PoiBkgOverlay;
import com.baidu.platform.comapi.map.PoiChildItemOverlay;
import com.baidu.platform.comapi.map.PoiDynamicMapOverlay;
import com.baidu.platform.comapi.map.PoiOverlay;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.PoiBKGResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PoiDetailMapController extends BaseController {
    public static final int SCENE_MODE_NORMAL = 0;
    public static final int SCENE_MODE_POI = 1;
    public static final int SCENE_MODE_ROUTE = 2;

    public static final int SEARCH_TYPE_PLACE = 1;
    public static final int SEARCH_TYPE_NEARBY = 2;
    public static final int SEARCH_TYPE_BUS = 3;
    public static final int SEARCH_TYPE_HOTEL = 5;
    public static final int SEARCH_TYPE_FOOD = 6;
    public static final int SEARCH_TYPE_SHOP = 7;
    public static final int SEARCH_TYPE_SCENIC = 8;
    public static final int SEARCH_TYPE_OTHER = 9;

    public static final String LOADING_MESSAGE = "正在获取数据...";

    public static final int MODE_TYPE_ONE = 1;
    public static final int MODE_TYPE_TWO = 2;
    public static final int MODE_TYPE_THREE = 3;
    public static final int MODE_TYPE_FOUR = 4;

    private static String TAG = PoiDetailMapController.class.getSimpleName();

    private static final String MAP_POINT = "地图上的点";
    private static final int RADIUS = 5000;
    /**
     * Search type that, together with types 11 and 510, gets a center marker and center flag and
     * permits the background keyword search.
     */
    private static final int SEARCH_TYPE_CENTER = 21;
    /**
     * Longest trimmed query, in characters, that searchBkgKeyword will send; 100 or more
     * characters skips the request.
     */
    private static final int MAX_LENGTH = 99;

    public static final int MAX_LEVEL = 19;
    public static final int MAX_ZOOM_LIMIT = 16;
    /**
     * Upper clamp for the zoom level computed in computeMapStatus, on both the server-bound and
     * the local-bound paths.
     */
    public static final int MAX_ZOOM_FULL = 19;
    /**
     * Level used when the result bound collapses to one point, because there is no area to fit the
     * view to.
     */
    public static final int DEFAULT_LEVEL = 15;
    private static final int DEFAULT_OFFSET = 167;

    private int pendingIndex;

    public boolean searchPending;

    /**
     * When true, showPoiOverlay sets the accuracy flag to 0 even if searchParams.isAccFlags is
     * set.
     */
    public boolean accDisabled;

    /**
     * Shared search state read by almost every method here; it is public and also returned by
     * getSearchParams, so callers can change it between calls.
     */
    public PoiState searchParams = new PoiState();

    private FragmentActivity activity = null;

    private boolean fromBaidu = false;

    /**
     * Starts true; when false, clearOverlays leaves the dynamic overlay untouched.
     */
    private boolean dynamicEnabled = true;

    /**
     * The next four fields are copied from optional Bundle keys in updateData; -1 and null mean
     * the key has not been seen.
     */
    public boolean changeMode = false;
    public int dysrc = -1;
    public int dystge = -1;
    public String adLog = null;

    public final HashMap<Integer, String> indexLabels = new HashMap<>();
    public final HashMap<String, String> keyValues = new HashMap<>();

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public PoiState getSearchParams() {
        return searchParams;
    }

    /**
     * A null bundle changes nothing. Each optional key is read only if present, so a bundle
     * without it keeps the value from an earlier call. The bundle itself is stored last as
     * extraBundle.
     */
    public void updateData(Bundle arguments) {

        if (arguments == null) {
            return;
        }


        PoiDetailHelper.loadArgsFromBundle(arguments, this.searchParams);
        if (arguments.containsKey("is_from_baidu")) {
            this.fromBaidu = arguments.getBoolean("is_from_baidu");
        }

        if (arguments.containsKey("changeMode")) {
            this.changeMode = arguments.getBoolean("changeMode");
        }
        if (arguments.containsKey("dy_src")) {
            this.dysrc = arguments.getInt("dy_src", -1);
        }
        if (arguments.containsKey("dy_stge")) {
            this.dystge = arguments.getInt("dy_stge", -1);
        }

        if (arguments.containsKey("ad_log")) {
            // Bundle.getString with a default yields "" when the key maps to null, so adLog stays
            // null only while the key has never been present.
            this.adLog = arguments.getString("ad_log", "");
        }

        getSearchParams().extraBundle = arguments;
    }

    /**
     * Puts the dynamic overlay into scene 2 for a single uid, marks it for deletion and redraws
     * it. Unlike the other overlay helpers, it does not check the overlay for null.
     */
    private void showDynamicOverlayByUid(String uid) {
        PoiDynamicMapOverlay poiMapOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        poiMapOverlay.setScene(2);
        poiMapOverlay.setPoiUid(uid);
        poiMapOverlay.setShouldDel(true);
        poiMapOverlay.setOverlayShow(true);
        poiMapOverlay.updateOverlay();
    }

    /**
     * Passes the serialized dynamic-click message of the info's content to the dynamic overlay as
     * extra data, with the content's uid. It does nothing if the overlay, data, content or click
     * message is missing, so a late scheduled call with stale or null state is harmless.
     */
    private void showDynamicClickOverlay(@NotNull Inf data) {
        PoiDynamicMapOverlay poiMapOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        if (poiMapOverlay != null && data != null && data.getContent() != null && data.getContent().getDynamicclick() != null) {
            byte[] clickRaw = data.getContent().getDynamicclick().toByteArray();
            poiMapOverlay.setScene(2);
            poiMapOverlay.setPoiUid(data.getContent().getUid());
            poiMapOverlay.setExtData(clickRaw);
            poiMapOverlay.setIsAddContent(true);
            poiMapOverlay.setOverlayShow(true);
            poiMapOverlay.updateOverlay();
        }
    }

    /**
     * The map status is computed first because it reads the current camera and the page result.
     * The result is loaded with the mark refresh suppressed, and overlays get the target level and
     * center before setMapStatus moves the camera. mapStatus is null when poiDetail has no geo.
     */
    public void fitMapToPoi(int cropWidth, int cropHeight, PageScrollStatus status) {
        MapStatus mapStatus;
        if (searchParams.searchType == 302) {
            mapStatus = computeMapStatus(cropWidth, cropHeight, status);
        } else {
            mapStatus = computeMapStatus(cropWidth, cropHeight, status);
        }
        PoiResult poiResult = loadPoiResult(true);
        showDynamicResult(poiResult, mapStatus, false);
        MapViewFactory.getInstance().getMapView().setMapStatus(mapStatus);
    }

    /**
     * Returns a result only when one of the four visibility flags is set and hasPoiResult is true.
     * Whichever flag matched, the result comes from getPageResult. Otherwise it returns null,
     * refreshes the mark marker and clears the child layer. Passing true skips the mark refresh in
     * the result branch.
     */
    public PoiResult loadPoiResult(boolean b) {
        PoiResult result = null;
        if ((searchParams.isShowingMap || searchParams.isMultiPage || searchParams.isExpanded || searchParams.isVisible)
                && searchParams.hasPoiResult) {

            if (searchParams.isShowingMap || searchParams.isExpanded) {
                result = getPageResult();
            } else if (searchParams.isMultiPage || searchParams.isVisible) {
                result = getPageResult();
            }

            // The background layer is left alone while a refresh is running.
            if (!searchParams.isRefreshing) {
                updateBkgOverlay();
            }

            if (!b) {
                refreshMarkOverlay();
            }
        } else {
            refreshMarkOverlay();
            clearChildOverlay();
        }
        return result;
    }

    /**
     * Each layer is cleared only if it is currently shown. The dynamic layer is cleared only when
     * dynamicEnabled is set. The last step, clearBusLineOverlay, removes every itemized item, so
     * the "mark" and "center" markers are gone afterwards too.
     */
    public void clearOverlays() {
        PoiOverlay poiOverlay = (PoiOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiOverlay.class);
        PoiBkgOverlay bkgOverlay = (PoiBkgOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiBkgOverlay.class);

        if (poiOverlay != null && poiOverlay.isOverlayShow()) {
            poiOverlay.clear();
            poiOverlay.setOverlayShow(false);
            poiOverlay.updateOverlay();
        }

        if (bkgOverlay != null && bkgOverlay.isOverlayShow()) {
            bkgOverlay.clear();
            bkgOverlay.setOverlayShow(false);
            bkgOverlay.updateOverlay();
        }

        if (dynamicEnabled) {
            clearDynamicOverlay();
        }

        clearChildOverlay();
        hideItemizedOverlay();
        clearBusLineOverlay();
    }

    /**
     * A hidden dynamic overlay is skipped, so its data stays until it is shown and cleared again.
     */
    public void clearDynamicOverlay() {
        PoiDynamicMapOverlay poiMapOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        if (poiMapOverlay != null && poiMapOverlay.isOverlayShow()) {
            poiMapOverlay.clear();
            poiMapOverlay.setOverlayShow(false);
            poiMapOverlay.updateOverlay();
        }
    }

    /**
     * Empties the whole shared itemized overlay, not only bus items, before clearing the bus line
     * layer.
     */
    public void clearBusLineOverlay() {
        //清除公交线路图层
        BaiduMapItemizedOverlay.getInstance().removeAll();
        BusLineOverlay busLineOverlay = (BusLineOverlay) MapViewFactory.getInstance().getMapView().getOverlay(BusLineOverlay.class);
        if (busLineOverlay != null && busLineOverlay.isOverlayShow()) {
            busLineOverlay.clear();
            busLineOverlay.setOverlayShow(false);
            busLineOverlay.updateOverlay();
        }
    }

    public void hideItemizedOverlay() {
        BaiduMapItemizedOverlay.getInstance().hide();
    }

    /**
     * Only a visible child layer is cleared and redrawn.
     */
    public void clearChildOverlay() {
        PoiChildItemOverlay childItemOverlay = (PoiChildItemOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiChildItemOverlay.class);
        if (childItemOverlay != null && childItemOverlay.isOverlayShow()) {
            childItemOverlay.clear();
            childItemOverlay.setOverlayShow(false);
            childItemOverlay.updateOverlay();
        }
    }

    /**
     * A null result draws nothing; otherwise the result goes to the plain PoiOverlay.
     */
    private void showPoiResult(PoiResult result) {
        if (result == null) {
            return;
        }
        showPoiOverlay(result);
    }

    /**
     * Adds one "center" marker for the center-style search types when both center coordinates are
     * nonzero. GeoPoint takes Y before X. If any existing item is titled "center", it returns
     * without adding a second. For example, a list holding only "mark" is scanned without a match,
     * and the center item is added and shown.
     */
    private void addCenterMarker() {
        if (searchParams.searchType == SEARCH_TYPE_CENTER || searchParams.searchType == 11 || searchParams.searchType == 510) {
            if (searchParams.centerX != 0 && searchParams.centerY != 0) {
                GeoPoint pt = new GeoPoint(searchParams.centerY, searchParams.centerX);
                OverlayItem item = new OverlayItem(pt, "center", "");
                item.setMarker(StyleManager.getDrawable(R.drawable.icon_center_point));
                ArrayList<OverlayItem> items = BaiduMapItemizedOverlay.getInstance().getAllItem();

                if (items != null && !items.isEmpty()) {
                    for (OverlayItem item2 : items) {
                        if (item2.getTitle().equals("center")) {
                            return;
                        }
                    }
                    BaiduMapItemizedOverlay.getInstance().addItem(item);
                    BaiduMapItemizedOverlay.getInstance().show();
                } else {
                    BaiduMapItemizedOverlay.getInstance().addItem(item);
                    BaiduMapItemizedOverlay.getInstance().show();
                }
            }
        }
    }

    /**
     * Configures the plain POI overlay from searchParams and hands it a one-element list with the
     * given result. If the overlay does not exist, nothing happens.
     */
    private void showPoiOverlay(PoiResult info) {
        PoiOverlay poiOverlay = (PoiOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiOverlay.class);
        if (poiOverlay == null) {
            return;
        }

        // The accuracy flag is 1 only when isAccFlags is set, accDisabled is false and sharing is
        // off. For example, isAccFlags true with isShareEnabled true gives 0.
        if (searchParams.isAccFlags) {
            if (accDisabled == false && searchParams.isShareEnabled == false) {
                poiOverlay.setAccFlag(1);
            } else {
                poiOverlay.setAccFlag(0);
            }
        } else {
            poiOverlay.setAccFlag(0);
        }

        // The center point is sent as (x, y) here, while the markers build GeoPoint as (y, x). A
        // zero coordinate turns the center flag off.
        if (searchParams.searchType == SEARCH_TYPE_CENTER || searchParams.searchType == 11 || searchParams.searchType == 510) {
            if (searchParams.centerX != 0 && searchParams.centerY != 0) {
                poiOverlay.setCenterFlag(1);
                poiOverlay.setCenterPoint(new Point(searchParams.centerX, searchParams.centerY));
            } else {
                poiOverlay.setCenterFlag(0);
            }
        } else {
            poiOverlay.setCenterFlag(0);
        }

        poiOverlay.setSingPoi(searchParams.isEmpty);
        poiOverlay.setSingPoiIndex(searchParams.singleIndex);

        // Contents of type 2 or 4 from every loaded page go to the overlay, not only those of the
        // shown result.
        poiOverlay.setUselessData(collectSelectedContents());
        List<PoiResult> list = new ArrayList<>();
        list.add(info);
        poiOverlay.setPbData(list);

        poiOverlay.setOverlayShow(true);
        poiOverlay.updateOverlay();
    }

    /**
     * Schedules the click overlay on the local map module after 300 ms. The task reads
     * searchParams.infoData when it runs, not when it is scheduled, so a later replacement of
     * infoData is what gets drawn, and a null is stopped by showDynamicClickOverlay's checks.
     */
    public void scheduleDynamicUpdate() {
        if (searchParams == null || searchParams.infoData == null) {
            return;
        }
        ConcurrentManager.scheduleTask(com.baidu.mapframework.nirvana.module.Module.LOCAL_MAP_MODULE, new ScheduleTask(300L) {
            @Override
            public void run() {
                showDynamicClickOverlay(searchParams.infoData);
            }
        }, ScheduleConfig.forData());

    }

    /**
     * A null result only schedules the click overlay. A result with image extension data is drawn
     * by the dynamic overlay if it exists, else by the plain PoiOverlay, and in both cases the
     * click overlay is then scheduled. A result without that data goes straight to the plain
     * PoiOverlay with nothing scheduled. When isFocus is true, poiDetail must be set, because its
     * uid is read.
     */
    public void showDynamicResult(PoiResult info, MapStatus mapStatus, boolean isFocus) {
        if (info == null) {
            scheduleDynamicUpdate();
            return;
        } else {
            if (info.hasImgeExt()) {
                byte[] rawData = info.getImgeExt().toByteArray();
                try {
                    DynamicHeaderMessage dynamicHeaderMessage = DynamicHeaderMessage.parseFrom(rawData);
                    byte[] selfmapPbRes = dynamicHeaderMessage.getSelfmapPbRes().toByteArray();
                } catch (Exception e) {

                }
                PoiDynamicMapOverlay poiMapOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
                if (poiMapOverlay != null) {
                    poiMapOverlay.setIsAddContent(false);
                    List<PoiResult> poiResultList = new ArrayList<>();
                    poiResultList.add(info);
                    poiMapOverlay.setPoiResultList(poiResultList);
                    poiMapOverlay.setData(PoiResult.class.getCanonicalName());
                    // The uid is set only when poiIndex is in range. With 3 contents, poiIndex 3
                    // leaves the overlay's previous uid in place.
                    if (searchParams.poiIndex < info.getContentsCount()) {
                        poiMapOverlay.setPoiUid(info.getContents(searchParams.poiIndex).getUid());
                    }

                    if (info.hasOption()) {
                        poiMapOverlay.setQid(info.getOption().getQid());
                    }

                    // Indoor building and floor ids come from the first content only, and empty
                    // ids do not overwrite earlier ones.
                    if (info.getContentsList() != null && !info.getContentsList().isEmpty()) {
                        PoiResult.Contents poiFirst = info.getContents(0);
                        if (poiFirst != null) {
                            String buildId = poiFirst.getIndoorParentUid();
                            String floorId = poiFirst.getIndoorFloor();
                            if (!TextUtils.isEmpty(buildId)) {
                                poiMapOverlay.setBuildingId(buildId);
                            }
                            if (!TextUtils.isEmpty(floorId)) {
                                poiMapOverlay.setFloorId(floorId);
                            }
                        }
                    }

                    poiMapOverlay.setScene(2);
                    // Level and center are passed only when a status exists, so the overlay can
                    // match the camera position about to be applied.
                    if (mapStatus != null) {
                        poiMapOverlay.setLevel(mapStatus.level);
                        poiMapOverlay.setX(mapStatus.centerPtX);
                        poiMapOverlay.setY(mapStatus.centerPtY);
                    }
                    poiMapOverlay.setIsAccShow(false);
                    poiMapOverlay.setOverlayShow(true);
                    poiMapOverlay.updateOverlay();

                    if (isFocus) {
                        poiMapOverlay.setFocus(getSearchParams().poiIndex, true, getSearchParams().poiDetail.uid);
                    }
                } else {
                    showPoiResult(info);
                }
                scheduleDynamicUpdate();

            } else {
                showPoiResult(info);
            }
        }
    }

    /**
     * Shows the child overlay with the given child selected and special children hidden.
     */
    private void selectChildPoi(int index) {
        PoiChildItemOverlay childItemOverlay = (PoiChildItemOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiChildItemOverlay.class);
        if (childItemOverlay != null) {
            childItemOverlay.setPoiIndex(index);
            childItemOverlay.setData(PoiResult.class.getCanonicalName());
            childItemOverlay.setOverlayShow(true);
            childItemOverlay.setShowSpecialChild(false);
            childItemOverlay.updateOverlay();
        }
    }

    /**
     * Runs only when isBkgSearchAllowed passes. Reads the cached JSON and PoiBKGResult from
     * SearchResolver slot 15. It applies the JSON only when the result's keyword equals
     * resultQuery, so data from an older query is not shown. The overlay is shown and redrawn
     * either way.
     */
    private void updateBkgOverlay() {
        if (isBkgSearchAllowed() == false)
            return;

        PoiBkgOverlay poiBkgOverlay = (PoiBkgOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiBkgOverlay.class);
        if (poiBkgOverlay == null) {
            return;
        }

        String jsonString = (String) SearchResolver.getInstance()
                .querySearchResult(15, 0);
        PoiBKGResult poiBKGResult = (PoiBKGResult) SearchResolver.getInstance()
                .querySearchResult(15, 1);

        if (jsonString != null && poiBKGResult != null) {
            if (poiBKGResult.mKeyWord.equals(searchParams.resultQuery)) {
                poiBkgOverlay.setData(jsonString);
            }
        }
        poiBkgOverlay.setOverlayShow(true);
        poiBkgOverlay.updateOverlay();
    }

    /**
     * Uses the replace path, which shrinks the old mark and adds a new one, rather than moving it
     * in place.
     */
    public void refreshMarkOverlay() {
        updateMarkOverlay(false);
    }

    /**
     * Synchronized so that concurrent callers do not both add a "mark". It needs poiDetail.geo and
     * builds the point as (Y, X), copying mapScale and mapRotation into the item. An existing mark
     * at the same point ends the call. With update true, the old item takes the new point, marker
     * and animation in place. With update false, the old item is shrunk, the new one is added, and
     * the old one is removed from the list from getAllItem. With no mark present, the overlay is
     * shown and the item added.
     */
    public synchronized void updateMarkOverlay(boolean update) {
        if (searchParams.poiDetail == null || searchParams.poiDetail.geo == null) {
            return;
        }

        ArrayList<OverlayItem> items = BaiduMapItemizedOverlay.getInstance().getAllItem();
        GeoPoint pt = new GeoPoint(searchParams.poiDetail.geo.getIntY(), searchParams.poiDetail.geo.getIntX());
        OverlayItem item = new OverlayItem(pt, "mark", "");
        item.setGeoZ(searchParams.mapScale);
        item.setIndoorPoi(searchParams.mapRotation);
        item.setMarker(JNIInitializer.getCachedContext().getResources().getDrawable(R.drawable.icon_gcoding));

        if (searchParams.isAddr) {
            item.setMarker(JNIInitializer.getCachedContext().getResources().getDrawable(R.drawable.icon_gcoding));
        }

        if (items != null && !items.isEmpty()) {

            for (OverlayItem item2 : items) {
                if (item2.getTitle().equals("mark")) {
                    if (item2.getPoint().equals(pt)) {
                        return;
                    }

                    if (update) {
                        item2.setGeoPoint(item.getPoint());
                        item2.setGeoZ(item.getGeoZ());
                        item2.setIndoorPoi(item.getIndoorPoi());
                        item2.setMarker(item.getMarker());
                        item2.setAnimate(item.getAnimate());
                        BaiduMapItemizedOverlay.getInstance().updateItem(item2);
                        MapViewFactory.getInstance().getMapView().refresh(BaiduMapItemizedOverlay.getInstance());
                    } else {
                        animateItemOut(item2);
                        BaiduMapItemizedOverlay.getInstance().updateItem(item2);
                        BaiduMapItemizedOverlay.getInstance().addItem(item);
                        MapViewFactory.getInstance().getMapView().refresh(BaiduMapItemizedOverlay.getInstance());
                        items.remove(item2);
                    }
                    return;
                }
            }
        }
        BaiduMapItemizedOverlay.getInstance().show();
        BaiduMapItemizedOverlay.getInstance().addItem(item);
        MapViewFactory.getInstance().getMapView().refresh(BaiduMapItemizedOverlay.getInstance());
    }

    /**
     * Grow-and-rebound entry starting at 25x35 dp over 150 ms, with no delay.
     */
    private void animateItemIn(OverlayItem item) {
        item.setAnimateEffect(OverlayItem.AnimEffect.GROWTH_REBOUND);
        item.setAnimateStartSize(ScreenUtils.dip2px(25),
                ScreenUtils.dip2px(35));
        item.setAnimateDuration(150);
        item.setDelay(null);
    }

    /**
     * Shrinks the item to 0x0 over 150 ms. The delay bundle carries type 2 and a delay equal to
     * that duration, both read by the map engine.
     */
    private void animateItemOut(OverlayItem item) {
        item.setAnimateEffect(OverlayItem.AnimEffect.SHRINK);
        item.setAnimateEndSize(0, 0);
        item.setAnimateDuration(150);
        Bundle payload = new Bundle();
        payload.putInt("delay_type", 2);
        payload.putInt("delay_time", 150);
        item.setDelay(payload);
    }

    public void clearItemizedOverlay() {
        BaiduMapItemizedOverlay.getInstance().removeAll();
    }

    public void reloadMarkOverlay() {
        refreshMarkOverlay();
    }

    /**
     * True only when searchType or resultCount is 11, 21 or 510 and a page result exists whose
     * option is absent or has opGel set. For example, searchType 21 with opGel false gives false.
     */
    private boolean isBkgSearchAllowed() {
        if (searchParams.searchType == 11 ||
                searchParams.searchType == 21 || searchParams.searchType == 510 ||
                searchParams.resultCount == 11 ||
                searchParams.resultCount == 21 || searchParams.resultCount == 510) {
            PoiResult poiResult = getPageResult();
            if (poiResult != null) {
                if (poiResult.getOption() == null || poiResult.getOption().getOpGel()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Guards in order: overlay exists, overlay is shown, search is allowed, and the query is
     * non-empty. The trimmed query is written back into searchParams, so "  cafe " becomes "cafe"
     * for later keyword matching. The result arrives only through searchCallback, and the method
     * returns 0 on every path.
     */
    public int searchBkgKeyword() {
        PoiBkgOverlay poiBkgOverlay = (PoiBkgOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiBkgOverlay.class);
        if (poiBkgOverlay == null)
            return 0;

        if (poiBkgOverlay.isOverlayShow() == false)
            return 0;

        if (isBkgSearchAllowed() == false)
            return 0;

        if (TextUtils.isEmpty(searchParams.resultQuery))
            return 0;

        searchParams.resultQuery = searchParams.resultQuery.trim();
        if (searchParams.resultQuery.length() == 0 || searchParams.resultQuery.length() > MAX_LENGTH) {
            return 0;
        }

        // Request parameters come from the current camera, so the background search covers the
        // area in view when the call is made.
        String[] params = SearchUtil.getPoiBkgUrl(MapInfoProvider.getMapInfo().getMapStatus());
        if (params != null && params.length > 0) {
            poiBkgOverlay.updateOverlay();
            GeneralPOISearchWrapper wrapper = new GeneralPOISearchWrapper(searchParams.resultQuery, params, 5);
            SearchControl.searchRequest(wrapper, searchCallback);
        }

        return 0;
    }

    /**
     * Returns null without a POI geo. Otherwise it adjusts the current MapStatus. A positive
     * server level wins, clamped to 19, and is used with the server center; for example, 20.5
     * becomes 19. Failing that, it fits the local result bound and centers on the POI.
     */
    public MapStatus computeMapStatus(int cropWidth, int cropHeight, PageScrollStatus panelStatus) {
        if (searchParams.poiDetail == null || searchParams.poiDetail.geo == null) {
            return null;
        }
        MapViewConfig.getInstance().setPositionStatus(MapViewConfig.PositionStatus.NORMAL);
        GeoPoint pt = new GeoPoint(searchParams.poiDetail.geo.getIntY(), searchParams.poiDetail.geo.getIntX());
        MapStatus mapStatus = MapInfoProvider.getMapInfo().getMapStatus();
        float level = mapStatus.level;
        SearchUtil.BoundResult boundResult = SearchUtil.getServerBoundLevel(getPageResult(), searchParams.isAccFlags, cropWidth, cropHeight, panelStatus);
        if (boundResult.level > 0) {
            level = boundResult.level;
            getPageResult();
            if (level > MAX_ZOOM_FULL) {
                level = MAX_ZOOM_FULL;
            }

            mapStatus.centerPtX = boundResult.centerX;
            mapStatus.centerPtY = boundResult.centerY;
        } else {
            // If the bound is null, the current camera level is kept and only the center moves to
            // the POI.
            MapBound bound = SearchUtil.getPoiResultBound(getPageResult(), searchParams.isAccFlags, panelStatus);
            if (bound != null) {
                // Equal corners mean one point, so fitting would give no useful level and the
                // default is used.
                if (bound.leftBottomPt.getIntX() == bound.rightTopPt.getIntX() &&
                        bound.leftBottomPt.getIntY() == bound.rightTopPt.getIntY()) {
                    level = DEFAULT_LEVEL;
                } else {
                    level = MapInfoProvider.getMapInfo().getZoomToBound(bound, cropWidth, cropHeight);
                }

                if (level > MAX_ZOOM_FULL) {
                    level = MAX_ZOOM_FULL;
                }
            }
            mapStatus.centerPtX = pt.getLongitude();
            mapStatus.centerPtY = pt.getLatitude();
        }

        mapStatus.level = level;
        // At the middle panel position the view shifts up by half the panel height; for example, a
        // 400 px panel gives yOffset -200. Other positions reset the offset to 0.
        if (panelStatus == PageScrollStatus.MID) {
            mapStatus.yOffset = -(StyleManager.getDimension(R.dimen.common_panel_real_height) / 2);
        } else {
            mapStatus.yOffset = 0;
        }

        return mapStatus;
    }

    /**
     * Computes the status as computeMapStatus does, applies it to the map view at once and returns
     * it.
     */
    public MapStatus applyMapStatus(int cropWidth, int cropHeight, PageScrollStatus panelStatus) {

        MapStatus mapStatus = computeMapStatus(cropWidth, cropHeight, panelStatus);
        MapViewFactory.getInstance().getMapView().setMapStatus(mapStatus);
        return mapStatus;
    }

    /**
     * Walks every page in order and keeps contents of type 2 or 4, skipping null pages and
     * entries. With no pages it returns an empty list, not null.
     */
    public List<PoiResult.Contents> collectSelectedContents() {
        List<PoiResult.Contents> retList = new ArrayList<PoiResult.Contents>();
        if (searchParams == null || searchParams.poiResultList == null || searchParams.poiResultList.size() <= 0) {
            return retList;
        }

        for (PoiResult innerPoiResult : searchParams.poiResultList) {
            if (innerPoiResult != null) {
                List<PoiResult.Contents> contentsList = innerPoiResult.getContentsList();
                if (contentsList != null && contentsList.size() > 0) {
                    for (int i = 0; i < contentsList.size(); i++) {
                        PoiResult.Contents content = contentsList.get(i);
                        if (content != null && (content.getPoiType() == 2 || content.getPoiType() == 4)) {
                            retList.add(content);
                        }
                    }
                }
            }
        }
        return retList;
    }

    /**
     * Indexes the page list by minLevel and falls back to poiResult when the list is null or the
     * index is past its end.
     */
    public PoiResult getCurrentPoiResult() {
        if (searchParams.poiResultList != null) {
            if (searchParams.minLevel < searchParams.poiResultList.size()) {
                return searchParams.poiResultList.get(searchParams.minLevel);
            }
            return searchParams.poiResult;
        }
        return searchParams.poiResult;
    }

    /**
     * Drops the newest page; a null or empty list is left as is.
     */
    public void removeLastResult() {
        if (searchParams.poiResultList == null || searchParams.poiResultList.size() <= 0) {
            return;
        }
        searchParams.poiResultList.remove(searchParams.poiResultList.size() - 1);
    }

    /**
     * For example, with 2 pages and pageIndex 2, the index is out of range and poiResult is
     * returned.
     */
    public PoiResult getPageResult() {
        if (searchParams.poiResultList != null && searchParams.pageIndex < searchParams.poiResultList.size()) {
            return searchParams.poiResultList.get(searchParams.pageIndex);
        }
        return searchParams.poiResult;
    }

    /**
     * Completion runs updateBkgOverlay, which reads the freshly cached background result and
     * applies it only if its keyword still matches resultQuery.
     */
    SearchResponse searchCallback = new SearchResponse() {
        @Override
        public void onSearchError(SearchError error) {

        }

        @Override
        public void onSearchComplete(SearchResponseResult result) {
            updateBkgOverlay();
        }
    };
}
