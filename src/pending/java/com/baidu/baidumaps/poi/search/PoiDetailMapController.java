/*
 * Shows a POI detail result on the map. parseArguments first loads launch arguments into the
 * shared PoiViewState `detailModel`, and getActiveResult or getSelectedResult then pick a
 * PoiResult from it. The drawing methods push that result into the map view's overlays: POI,
 * dynamic, background, child item and bus line, plus the singleton itemized marker layer.
 * updateMapStatus is the usual entry point: it computes a camera MapStatus, draws the current
 * result with that status so the dynamic overlay learns the target level and center, and then
 * applies the status to the map. Background drawing takes two steps: searchPoiBkg sends a search,
 * and its callback runs updateBkgOverlay to load the cached result.
 */
package com.baidu.baidumaps.poi.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.baidu.baidumaps.poi.detail.PoiDetailHelper;
import com.baidu.baidumaps.poi.detail.PoiViewState;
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
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.provider.search.controller.GeneralPOISearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navi.style.StyleManager;
import com.baidu.platform.comapi.MapSdk;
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

    private static String LOG_TAG = "PoiDetailMapController";
    /**
     * searchPoiBkg skips trimmed district names longer than this, so a 100-character name sends no
     * request while a 99-character one does.
     */
    private static final int MAX_KEYWORD_LENGTH = 99;
    private static final int MAX_DISTANCE_METERS = 5000;

    /**
     * Read only by showPoiOverlay: while a request is in progress, true makes the POI overlay's
     * acc flag 0 instead of 1.
     */
    public boolean hasAccFlag;

    private static final String MAP_POINT_LABEL = "地图上的点";
    private static final int FLAG_WIDTH_LIMIT = 167;
    private static final int FLAG_HEIGHT_LIMIT = 21;
    public static final int SCENE_POI = 1;
    public static final int SCENE_BUS = 2;
    public static final int SCENE_CHILD = 3;
    public static final int SCENE_DYNAMIC = 5;
    public static final int SCENE_BKG = 6;
    public static final int SCENE_MARKER = 7;
    public static final int SCENE_ITEM = 8;
    public static final int SCENE_ROUTE = 9;

    public static final String LOADING_MESSAGE = "正在获取数据...";

    /**
     * collectContents keeps only contents whose poiType equals TYPE_TWO or TYPE_FOUR.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    /**
     * computeMapStatus uses this fixed zoom when the result bound collapses to a single point,
     * because no zoom can fit a zero-size box.
     */
    public static final int LEVEL_LIMIT_A = 15;
    public static final int LEVEL_LIMIT_B = 16;
    // 聚焦最大级别
    public static final int LEVEL_MAX = 19;
    public static final int LEVEL_DEFAULT = 19;

    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;


    private int pageIndex;

    /**
     * Parsed into by parseArguments and read by every result, marker and camera method here, so
     * drawing reflects the arguments only after they are parsed.
     */
    public PoiViewState detailModel = new PoiViewState();

    private FragmentActivity activity = null;
    private boolean isFromBaidu = false;

    public boolean isCenterPoi;
    /**
     * Read only by clearOverlays; when true, that call also clears the dynamic overlay.
     */
    private boolean shouldClearDynamic = true;

    public boolean changeMode = false;

    /**
     * dySrc, dyStage and adLog keep these defaults unless the argument bundle carries the matching
     * key.
     */
    public int dySrc = -1;
    public int dyStage = -1;
    public String adLog = null;
    public final HashMap<Integer, String> pageTitles = new HashMap<>();
    public final HashMap<String, String> paramMap = new HashMap<>();

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public PoiViewState getDetailModel() {
        return detailModel;
    }

    /**
     * A null bundle changes nothing. Each later flag is assigned only when its key is present, so
     * values set earlier survive a bundle that omits them.
     */
    public void parseArguments(Bundle args) {
        if (args == null) {
            return;
        }
        // The helper fills detailModel first, and the flags below are applied on top of it.
        PoiDetailHelper.fillStateFromBundle(args, this.detailModel);
        if (args.containsKey("is_from_baidu")) {
            isFromBaidu = args.getBoolean("is_from_baidu");
        }
        if (args.containsKey("changeMode")) {
            changeMode = args.getBoolean("changeMode");
        }
        if (args.containsKey("dy_src")) {
            // Reached only when the key exists, so the -1 default applies only if the stored value
            // is not an int.
            dySrc = args.getInt("dy_src", -1);
        }
        if (args.containsKey("dy_stge")) {
            dyStage = args.getInt("dy_stge", -1);
        }
        if (args.containsKey("ad_log")) {
            // If the key is present but its value is null or not a String, adLog becomes the empty
            // string, not null.
            adLog = args.getString("ad_log", "");
        }
        // Stores a reference to the same Bundle, so later changes to args are visible through
        // savedState.
        getDetailModel().savedState = args;
    }

    /**
     * Shows the dynamic overlay in scene 2 for one POI uid, marks its content for deletion and
     * redraws it. Runs from the task queued by scheduleShowResult.
     */
    private void showDynamicPoi(String uid) {
        final PoiDynamicMapOverlay multimediaMapOverlay = (PoiDynamicMapOverlay)
                MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        multimediaMapOverlay.setScene(2);
        multimediaMapOverlay.setPoiUid(uid);
        multimediaMapOverlay.setShouldDel(true);
        multimediaMapOverlay.SetOverlayShow(true);
        multimediaMapOverlay.UpdateOverlay();
    }

    /**
     * Returns early when the Inf carries no content or no dynamic-click message. Otherwise the
     * message is serialized to bytes and passed as extension data, and the overlay is told to add
     * that content.
     */
    private void showDynamicClick(@NotNull Inf inf) {
        final PoiDynamicMapOverlay multimediaMapOverlay = (PoiDynamicMapOverlay)
                MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        if (inf == null || inf.getContent() == null || inf.getContent().getDynamicclick() == null) {
            return;
        }
        byte[] dynamicData = inf.getContent().getDynamicclick().toByteArray();
        multimediaMapOverlay.setScene(2);
        multimediaMapOverlay.setPoiUid(inf.getContent().getUid());
        multimediaMapOverlay.setExtData(dynamicData);
        multimediaMapOverlay.setIsAddContent(true);
        multimediaMapOverlay.SetOverlayShow(true);
        multimediaMapOverlay.UpdateOverlay();
    }

    /**
     * Draws before it moves the camera: showPoiResult receives the computed status and copies its
     * level and center into the dynamic overlay, then setMapStatus applies the same status to the
     * view.
     */
    public void updateMapStatus(int screenWidth, int screenHeight, PageScrollStatus pageScrollStatus) {
        MapStatus mapStatus;

        if (detailModel.resultIndex == 302) {
           mapStatus = computeMapStatus(screenWidth, screenHeight, pageScrollStatus);
        } else {
           mapStatus = computeMapStatus(screenWidth, screenHeight, pageScrollStatus);
        }

        // getCurrentResult(true) also refreshes overlays as a side effect; with true it skips the
        // marker refresh when the detail branch is taken.
        showPoiResult(getCurrentResult(true), mapStatus, false);
        MapViewFactory.getInstance().getMapView().setMapStatus(mapStatus);
    }

    /**
     * The first branch needs isDetailShown plus at least one of isEmpty, isFromCache, isExpanded
     * or isChecked, and it returns the active page's result. Any other case refreshes the geocode
     * marker, clears child items and returns null, so showPoiResult then only schedules the
     * dynamic POI. Example: isDetailShown true and isChecked true gives the active result.
     */
    public PoiResult getCurrentResult(boolean isResultList) {
        PoiResult result = null;
        if ((detailModel.isEmpty || detailModel.isFromCache || detailModel.isExpanded || detailModel.isChecked)
                && detailModel.isDetailShown) {
            
            if ((!detailModel.isEmpty && !detailModel.isExpanded) && (detailModel.isFromCache || detailModel.isChecked)) {
                result = getActiveResult();
            } else {
                result = getActiveResult();
            }

            // The background overlay is reloaded only when no refresh is pending.
            if (!detailModel.needsRefresh) {
                updateBkgOverlay();
            }
            // Result-list callers pass true, so the marker is left alone in this branch; other
            // callers get it refreshed.
            if (!isResultList) {
                refreshMarker();
            }
        } else {
            refreshMarker();
            clearChildItemOverlay();
        }
        return result;
    }

    /**
     * Each overlay is cleared only if it exists and is currently shown, so a hidden overlay keeps
     * its data. The itemized layer is hidden and then emptied by clearBusLineOverlay.
     */
    public void clearOverlays() {
        PoiOverlay poiOverlay = (PoiOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiOverlay.class);
        PoiBkgOverlay bkgOverlay = (PoiBkgOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiBkgOverlay.class);
        if (poiOverlay != null && poiOverlay.IsOverlayShow()) {
            poiOverlay.clear();
            poiOverlay.SetOverlayShow(false);
            poiOverlay.UpdateOverlay();
        }

        if (bkgOverlay != null && bkgOverlay.IsOverlayShow()) {
            bkgOverlay.clear();
            bkgOverlay.SetOverlayShow(false);
            bkgOverlay.UpdateOverlay();
        }
        if (shouldClearDynamic) {
            clearDynamicOverlay();
        }

        clearChildItemOverlay();

        hideItemizedOverlay();
        clearBusLineOverlay();
    }

    /**
     * 清除多媒体覆盖物的数据
     */
    public void clearDynamicOverlay() {
        // Only a shown overlay is cleared, so data set while it is hidden stays in place.
        PoiDynamicMapOverlay multimediaOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        if (multimediaOverlay != null && multimediaOverlay.IsOverlayShow()) {
            multimediaOverlay.clear();
            multimediaOverlay.SetOverlayShow(false);
            multimediaOverlay.UpdateOverlay();
        }
    }

    public void clearBusLineOverlay() {
        // Empties the whole shared itemized layer, including the "center" and "mark" markers added
        // elsewhere in this controller, before the bus line overlay is cleared.
        BaiduMapItemizedOverlay.getInstance().removeAll();

        BusLineOverlay busOverlay = (BusLineOverlay) MapViewFactory.getInstance().getMapView().getOverlay(BusLineOverlay.class);
        if (busOverlay != null && busOverlay.IsOverlayShow()) {
            busOverlay.clear();
            busOverlay.SetOverlayShow(false);
            busOverlay.UpdateOverlay();
        }
    }

    public void hideItemizedOverlay() {
        BaiduMapItemizedOverlay.getInstance().hide();
    }

    public void clearChildItemOverlay() {
        // Same pattern as the other clears: nothing happens when the child overlay is absent or
        // already hidden.
        PoiChildItemOverlay childItemOverlay = (PoiChildItemOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiChildItemOverlay.class);
        if (childItemOverlay != null && childItemOverlay.IsOverlayShow()) {
            childItemOverlay.clear();
            childItemOverlay.SetOverlayShow(false);
            childItemOverlay.UpdateOverlay();
        }
    }

    private void showResult(PoiResult poiResult) {

        // A null result draws nothing and leaves the POI overlay as it was.
        if (poiResult == null) {
            return;
        }
        showPoiOverlay(poiResult);
    }

    /**
     * 中心点位置处绘制中心点坐标
     */
    private void showCenterMarker() {
        // Draws only when resultIndex is 21, 11 or 510 and both viewType and sortType are nonzero;
        // the point is built from sortType and viewType in that order.
        if ((21 == detailModel.resultIndex ||
                11 == detailModel.resultIndex ||
                510 == detailModel.resultIndex) &&
                0 != detailModel.viewType && 0 != detailModel.sortType) {
            GeoPoint mGeoCenter = new GeoPoint(detailModel.sortType, detailModel.viewType);

            OverlayItem mCenter = new OverlayItem(mGeoCenter, "center", "");
            mCenter.setMarker(StyleManager.getDrawable(R.drawable.icon_center_point));

            // Items are de-duplicated by title: if any item is titled "center", the method returns
            // without adding another.
            ArrayList<OverlayItem> arrayList = BaiduMapItemizedOverlay.getInstance().getAllItem();
            //第一个标记
            if (null == arrayList || arrayList.isEmpty()) {
                BaiduMapItemizedOverlay.getInstance().addItem(mCenter);
                BaiduMapItemizedOverlay.getInstance().show();
            } else {
                for (OverlayItem overlayItem : arrayList) {
                    if (overlayItem.getTitle().equals("center")) {
                        return;
                    }
                }
                BaiduMapItemizedOverlay.getInstance().addItem(mCenter);
                BaiduMapItemizedOverlay.getInstance().show();
            }
        }
    }

    /**
     * Without a POI overlay on the map view nothing is drawn.
     */
    private void showPoiOverlay(PoiResult poiResult) {
        PoiOverlay poiOverlay = (PoiOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiOverlay.class);
        if (poiOverlay == null) {
            return;
        }

        // The acc flag is 1 only while a request is in progress and neither hasAccFlag nor
        // isRouteReady is set. For example, isRequesting true with both false gives 1, while
        // isRequesting false always gives 0.
        if (detailModel.isRequesting) {
            if (hasAccFlag || detailModel.isRouteReady) {
                poiOverlay.setAccFlag(0);
            } else {
                poiOverlay.setAccFlag(1);
            }
        } else {
            poiOverlay.setAccFlag(0);
        }

        // The center flag is 1, with Point(viewType, sortType), only for resultIndex 21, 11 or 510
        // when both values are nonzero; every other case gives 0.
        if (21 != detailModel.resultIndex &&
                11 != detailModel.resultIndex &&
                510 != detailModel.resultIndex) {
            poiOverlay.setCenterFlag(0);
        } else if (0 != detailModel.viewType && 0 != detailModel.sortType) {
            poiOverlay.setCenterFlag(1);
            poiOverlay.setCenterPoint(new Point(detailModel.viewType, detailModel.sortType));
        } else {
            poiOverlay.setCenterFlag(0);
        }

        poiOverlay.setSingPoi(detailModel.isSelected);

        poiOverlay.setSingPoiIndex(detailModel.status);
        
        // collectContents gathers type 2 and 4 contents from every page in poiResults, not just
        // the page being drawn.
        poiOverlay.setUselessData(collectContents());

        // The overlay takes a list, so the single result is wrapped in a one-element list.
        List<PoiResult> poiResults = new ArrayList<>();
        poiResults.add(poiResult);
        poiOverlay.setPbData(poiResults);
        poiOverlay.SetOverlayShow(true);
        poiOverlay.UpdateOverlay();
    }

    public void scheduleShowResult() {
        // Nothing is queued when detailModel or its info is null. The task reads detailModel.info
        // when it runs, not when it is queued, so a later change to info is the value shown.
        if (detailModel != null && detailModel.info != null) {
            ConcurrentManager.scheduleTask(Module.LOCAL_MAP_MODULE, new ScheduleTask(300) {
                @Override
                public void run() {
                    showDynamicPoi(detailModel.info);
                }
            }, ScheduleConfig.forData());
        }
    }

    /**
     * A null result only queues the dynamic POI. A result with image extension data goes to the
     * dynamic overlay, falling back to the POI overlay if that overlay is absent. Any other result
     * goes straight to the POI overlay.
     */
    public void showPoiResult(final PoiResult poiResult, MapStatus mapStatus, boolean shouldFocus) {
        if (poiResult == null) {
            scheduleShowResult();
            return;
        }
        if (poiResult.hasImgeExt()) {
            final byte[] data = poiResult.getImgeExt().toByteArray();
            try {
                DynamicHeaderMessage multiMediaExt = DynamicHeaderMessage.parseFrom(data);
                multiMediaExt.getSelfmapPbRes().toByteArray();
            } catch (Exception e) {
            }
            final PoiDynamicMapOverlay multimediaOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().
                    getMapView().getOverlay(PoiDynamicMapOverlay.class);

            if (multimediaOverlay != null) {
                multimediaOverlay.setIsAddContent(false);

                List<PoiResult> resultList = new ArrayList<>();
                resultList.add(poiResult);
                multimediaOverlay.setPoiResultList(resultList);
                multimediaOverlay.setData(PoiResult.class.getCanonicalName());

                // Guards the index against the content count; for example, 3 contents with
                // contentIndex 3 leaves the uid unset.
                if (detailModel.contentIndex < poiResult.getContentsCount()) {
                    multimediaOverlay.setPoiUid(poiResult.getContents(detailModel.contentIndex).getUid());
                }
                if (poiResult.hasOption()) {
                    multimediaOverlay.setQid(poiResult.getOption().getQid());
                }

                // Indoor building and floor ids come from the first content, whatever contentIndex
                // is, and empty ids are not passed on.
                if (poiResult.getContentsList() != null && !poiResult.getContentsList().isEmpty()) {
                    PoiResult.Contents contents = poiResult.getContents(0);

                    if (null != contents) {
                        String buildingId = contents.getIndoorParentUid();
                        String floorId = contents.getIndoorFloor();

                        if (!TextUtils.isEmpty(buildingId)) {
                            multimediaOverlay.setBuildingId(buildingId);
                        }

                        if (!TextUtils.isEmpty(floorId)) {
                            multimediaOverlay.setFloorId(floorId);
                        }
                    }
                }
                multimediaOverlay.setScene(2);


                // A null status leaves the overlay's earlier level and center in place;
                // computeMapStatus returns null when the detail has no geo point.
                if (null != mapStatus) {
                    //多媒体覆盖物需要设置中心点位置
                    multimediaOverlay.setLevel(mapStatus.level);
                    multimediaOverlay.setX(mapStatus.centerPtX);
                    multimediaOverlay.setY(mapStatus.centerPtY);
                }

                multimediaOverlay.setIsAccShow(false);

                multimediaOverlay.SetOverlayShow(true);
                multimediaOverlay.UpdateOverlay();

                // Focus is applied after UpdateOverlay, using contentIndex and the uid of the
                // current poiDetail.
                if (shouldFocus) {
                    multimediaOverlay.setFocus(getDetailModel().contentIndex, true,
                            getDetailModel().poiDetail.uid);
                }
            } else {
                showResult(poiResult);
            }

            // The dynamic POI is queued on both the dynamic-overlay and fallback paths of the
            // image-extension branch.
            scheduleShowResult();
        } else {
            showResult(poiResult);
        }
    }

    /**
     * Shows child items for one content index and tells the overlay to read PoiResult data, with
     * special children turned off.
     */
    private void showChildPoi(int contentIndex ) {
        PoiChildItemOverlay childOverlay = (PoiChildItemOverlay) MapViewFactory.getInstance().
                getMapView().getOverlay(PoiChildItemOverlay.class);

        if (childOverlay != null) {
            childOverlay.setPoiIndex(contentIndex);

            childOverlay.setData(PoiResult.class.getCanonicalName());
            childOverlay.SetOverlayShow(true);
            childOverlay.setShowSpecialChild(false);
            childOverlay.UpdateOverlay();
        }
    }

    private void updateBkgOverlay() {
        // The gate is rechecked here because this also runs from the search callback, after state
        // may have changed.
        if (!isBkgSearchAllowed()) {
            return;
        }
        PoiBkgOverlay bkgOverlay = (PoiBkgOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiBkgOverlay.class);
        if (bkgOverlay == null) {
            return;
        }

        // Slots 0 and 1 under key 15 of the search resolver hold the overlay data string and the
        // background result it belongs to.
        String data = (String) SearchResolver.getInstance().querySearchResult(15, 0);
        PoiBKGResult bkgResult = (PoiBKGResult) SearchResolver.getInstance().querySearchResult(15, 1);
        // Data is applied only when the result's keyword equals the current districtName, so a
        // reply for an older name is ignored; the overlay is still shown and redrawn with whatever
        // data it already had.
        if (data != null && bkgResult != null && bkgResult.mKeyWord.equals(detailModel.districtName)) {
            bkgOverlay.setData(data);
        }
        bkgOverlay.SetOverlayShow(true);
        bkgOverlay.UpdateOverlay();
    }

    public void refreshMarker() {
        // Uses the non-guide mode, so an existing mark at a new point is animated out and replaced
        // instead of moved.
        updateGeocodeMarker(false);
    }


    /**
     * Synchronized on the controller so two updates cannot interleave on the shared layer. Returns
     * when poiDetail or its geo is missing. Only the first item titled "mark" is considered: if it
     * is already at the same point nothing changes. Guide mode copies the new values into it in
     * place; otherwise it shrinks out while a new mark is added. With no existing mark, a new one
     * is added and the layer is shown.
     */
    public synchronized void updateGeocodeMarker(final boolean isGuidSearch) {
        if (this.detailModel.poiDetail == null || this.detailModel.poiDetail.geo == null) {
            return;
        }
        ArrayList<OverlayItem> arrayList = BaiduMapItemizedOverlay.getInstance().getAllItem();
        // GeoPoint takes the Y value first and the X value second, so Y comes before X here.
        GeoPoint mGeoCenter = new GeoPoint(detailModel.poiDetail.geo.getIntY(), detailModel.poiDetail.geo.getIntX());

        OverlayItem mCenter = new OverlayItem(mGeoCenter, "mark", "");

        // The ratio and distance values from the state are stored on the item as its z value and
        // indoor value.
        mCenter.setGeoZ(detailModel.ratio);
        mCenter.setIndoorPoi(detailModel.distance);

        mCenter.setMarker(MapSdk.getAppContext().getResources().getDrawable(com.baidu.baidumaps.R.drawable.icon_gcoding));
        if (detailModel.isMore) {
            mCenter.setMarker(MapSdk.getAppContext().getResources().getDrawable(com.baidu.baidumaps.R.drawable.icon_gcoding));
        }
        //第一个标记
        if (null == arrayList || arrayList.isEmpty()) {
            BaiduMapItemizedOverlay.getInstance().show();
            BaiduMapItemizedOverlay.getInstance().addItem(mCenter);
            MapViewFactory.getInstance().getMapView().refresh(BaiduMapItemizedOverlay.getInstance());
        } else {
            for (OverlayItem overlayItem : arrayList) {
                if (overlayItem.getTitle().equals("mark")) {
                    if (overlayItem.getPoint().equals(mGeoCenter)) {
                        return;
                    }
                    if (isGuidSearch) {
                        overlayItem.setGeoPoint(mCenter.getPoint());
                        overlayItem.setGeoZ(mCenter.getGeoZ());
                        overlayItem.setIndoorPoi(mCenter.getIndoorPoi());
                        overlayItem.setMarker(mCenter.getMarker());
                        overlayItem.setAnimate(mCenter.getAnimate());
                        BaiduMapItemizedOverlay.getInstance().updateItem(overlayItem);
                        MapViewFactory.getInstance().getMapView().refresh(BaiduMapItemizedOverlay.getInstance());
                        return;
                    } else {
                        animateItemOut(overlayItem);
                        BaiduMapItemizedOverlay.getInstance().updateItem(overlayItem);
                        BaiduMapItemizedOverlay.getInstance().addItem(mCenter);
                        MapViewFactory.getInstance().getMapView().refresh(BaiduMapItemizedOverlay.getInstance());

                        // The return right after removing the item stops the for-each loop from
                        // continuing over the changed list.
                        arrayList.remove(overlayItem);
                        return;
                    }
                }
            }
            // Reached when the layer has items but none titled "mark", so the mark is added beside
            // them.
            BaiduMapItemizedOverlay.getInstance().show();
            BaiduMapItemizedOverlay.getInstance().addItem(mCenter);
            MapViewFactory.getInstance().getMapView().refresh(BaiduMapItemizedOverlay.getInstance());
        }
    }

    /**
     * Item从无到有的动画
     */
    private void animateItemIn(OverlayItem overlayItem) {
        // Grows from 25x35 dp, converted to pixels, with a rebound over a duration of 150 and no
        // delay.
        overlayItem.setAnimateEffect(OverlayItem.AnimEffect.GROWTH_REBOUND);
        overlayItem.setAnimateStartSize(ScreenUtils.dip2px(25), ScreenUtils.dip2px(35));
        overlayItem.setAnimateDuration(150);
        overlayItem.setDelay(null);
    }

    /**
     * Item从有到无的动画
     */
    private void animateItemOut(OverlayItem overlayItem) {
        // Shrinks to 0x0 over 150, with a delay bundle of type 2 and time 150 that matches the
        // duration; updateGeocodeMarker applies this to a replaced mark.
        overlayItem.setAnimateEffect(OverlayItem.AnimEffect.SHRINK);
        overlayItem.setAnimateEndSize(0, 0);
        overlayItem.setAnimateDuration(150);
        Bundle delay = new Bundle();
        delay.putInt("delay_type", 2);
        delay.putInt("delay_time", 150);
        overlayItem.setDelay(delay);

    }

    public void clearItemizedOverlay() {
        // Removes every item, including the "center" and "mark" markers, without changing the
        // layer's visibility.
        BaiduMapItemizedOverlay.getInstance().removeAll();
    }

    public void reloadMarker() {
        // Same effect as refreshMarker: a non-guide marker update.
        refreshMarker();
    }

    /**
     * 是否允许进行背景搜索
     */
    private boolean isBkgSearchAllowed() {
        // The first gate passes when either resultIndex or width is 11, 21 or 510; for example,
        // resultIndex 302 with width 21 still passes. The active result must then exist and have
        // no option or an option with opGel set.
        if (detailModel.resultIndex != 11 &&
                detailModel.resultIndex != 21 &&
                detailModel.resultIndex != 510 &&
                detailModel.width != 11 &&
                detailModel.width != 21 &&
                detailModel.width != 510 ) {
            return false;
        }

        final PoiResult poiResult = getActiveResult();

        if (poiResult != null &&
                (poiResult.getOption() == null || poiResult.getOption().getOpGel())) {
            return true;
        }

        return false;
    }

    /**
     * Every exit returns 0. A request is sent only when the background overlay exists and is
     * shown, the gate allows it, and the trimmed districtName is 1 to 99 characters long.
     */
    public int searchPoiBkg() {

        PoiBkgOverlay bkgOverlay = (PoiBkgOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiBkgOverlay.class);
        if (bkgOverlay == null) {
            return 0;
        }
        if (!bkgOverlay.IsOverlayShow()) {
            return 0;
        }
        if (!isBkgSearchAllowed()) {
            return 0;
        }

        if (TextUtils.isEmpty(detailModel.districtName)) {
            return 0;
        }
        // The trimmed name is written back, so the keyword check in updateBkgOverlay compares
        // against the same string that was searched.
        detailModel.districtName = detailModel.districtName.trim();
        int length = detailModel.districtName.length();
        if (length == 0
                || length > MAX_KEYWORD_LENGTH) {
            return 0;
        }
        MapStatus mapStatus = MapInfoProvider.getMapInfo().getMapStatus();
        String[] boundStr = SearchUtil.getPoiBkgUrl(mapStatus);
        // No request is made when no bound strings come from the current map status.
        if (boundStr != null && boundStr.length > 0) {
            bkgOverlay.UpdateOverlay();
            SearchControl.searchRequest(new GeneralPOISearchWrapper(
                    detailModel.districtName,
                    boundStr, 5), searchCallback);
        }
        return 0;
    }

    /**
     * Completion reloads the overlay through updateBkgOverlay, which rechecks the gate and the
     * keyword. Errors leave the overlay unchanged.
     */
    SearchResponse searchCallback = new SearchResponse() {
        @Override
        public void onSearchComplete(SearchResponseResult searchResponseResult) {
            updateBkgOverlay();
        }

        @Override
        public void onSearchError(SearchError error) {
            // ignore
        }
    };

    /**
     * 根据当前结果计算地图状态，MID状态下地图向上偏移半个面板高度
     */
    public MapStatus computeMapStatus(int sW, int sH, PageScrollStatus pST) {
        // Returns null when there is no geo point. It starts from the map's current status and
        // overwrites its level, center and yOffset. A positive server bound level supplies both
        // zoom and center. Otherwise the zoom comes from the result bound and the center from the
        // POI; with no bound the current level is kept.
        if (detailModel.poiDetail == null || detailModel.poiDetail.geo == null) {
            return null;
        }


        // Resets the map's position status to normal as a side effect, before any level is
        // computed.
        MapViewConfig.getInstance().setPositionStatus(MapViewConfig.PositionStatus.NORMAL);
        GeoPoint geoPoint = new GeoPoint(detailModel.poiDetail.geo.getIntY(), detailModel.poiDetail.geo.getIntX());
        MapStatus lnStatus = MapInfoProvider.getMapInfo().getMapStatus();
        float lnZoom = lnStatus.level;
        SearchUtil.BoundResult dynamicBReqr = SearchUtil.getServerBoundLevel(getActiveResult(), detailModel.isRequesting, sW, sH, pST);
        // Either branch clamps the zoom to LEVEL_MAX, so a level of 20.5 becomes 19.
        if (dynamicBReqr.level > 0) {
            lnZoom = dynamicBReqr.level;
            getActiveResult();
            if (lnZoom > LEVEL_MAX) {
                lnZoom = LEVEL_MAX;
            }
            lnStatus.centerPtX = dynamicBReqr.centerX;
            lnStatus.centerPtY = dynamicBReqr.centerY;
        } else {
            MapBound vRest = SearchUtil.getPoiResultBound(getActiveResult(), detailModel.isRequesting, pST);
            if (vRest != null) {
                // 范围退化为一个点时使用固定级别
                if (vRest.leftBottomPt.getIntX() == vRest.rightTopPt.getIntX()
                        && vRest.leftBottomPt.getIntY() == vRest.rightTopPt.getIntY()) {
                    lnZoom = LEVEL_LIMIT_A;
                } else {
                    lnZoom = MapInfoProvider.getMapInfo().getZoomToBound(vRest, sW, sH);
                }
                if (lnZoom > LEVEL_MAX) {
                    lnZoom = LEVEL_MAX;
                }
            }
            lnStatus.centerPtX = geoPoint.getLongitude();
            lnStatus.centerPtY = geoPoint.getLatitude();
        }

        lnStatus.level = lnZoom;

        if (pST == PageScrollStatus.MID) {
            // In the middle scroll state the map shifts by minus half the panel height; for
            // example, a panel height of 600 gives a yOffset of -300.
            lnStatus.yOffset = -(StyleManager.getDimension(R.dimen.common_panel_real_height) / 2);
        } else {
            lnStatus.yOffset = 0;
        }

        return lnStatus;
    }

    public MapStatus applyMapStatus(int screenW, int screenH, PageScrollStatus scrollState) {
        // Unlike updateMapStatus, this moves the camera without redrawing any overlay; the
        // returned status can be null.
        MapStatus mapStatus = computeMapStatus(screenW, screenH, scrollState);
        MapViewFactory.getInstance().getMapView().setMapStatus(mapStatus);
        return mapStatus;
    }

    /**
     * 获取所有结果中poiType为2或4的条目
     */
    public List<PoiResult.Contents> collectContents() {
        // Never returns null: with no pages it returns an empty list. Null pages and null contents
        // are skipped, and order follows page order and then content order.
        List<PoiResult.Contents> contents = new ArrayList<>();
        if (null == detailModel || null == detailModel.poiResults || detailModel.poiResults.size() <= 0) {
            return contents;
        }

        for (PoiResult poiResult : detailModel.poiResults) {
            if (poiResult != null) {
                List<PoiResult.Contents> list = poiResult.getContentsList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        PoiResult.Contents content = list.get(i);
                        if (content != null && (content.getPoiType() == TYPE_TWO
                                || content.getPoiType() == TYPE_FOUR)) {
                            contents.add(content);
                        }
                    }
                }
            }
        }

        return contents;
    }

    /**
     * 获取选中的PoiResult
     *
     */
    public PoiResult getSelectedResult() {
        // pageSize is used as the index into poiResults. For example, with 3 pages a pageSize of 1
        // gives the second page and a pageSize of 3 falls back to poiResult, as does a null list.
        if (detailModel.poiResults != null) {
            if (detailModel.pageSize < detailModel.poiResults.size()) {
               return detailModel.poiResults.get(detailModel.pageSize);
            } else {
               return detailModel.poiResult;
            }
        } else {
            return detailModel.poiResult;
        }
    }


    /**
     * remove last result
     */
    public void removeLastResult() {
        // Does nothing on a null or empty list. Once the last page is removed, a pageNumber equal
        // to the new size makes getActiveResult fall back to poiResult.
        if (detailModel.poiResults != null && detailModel.poiResults.size() > 0) {
            detailModel.poiResults.remove(detailModel.poiResults.size() - 1);
        }
    }

    /**
     * pageNumber indexes poiResults. For example, with 2 pages a pageNumber of 2, or a null list,
     * returns the single poiResult instead.
     */
    public PoiResult getActiveResult() {
        if (detailModel.poiResults != null && detailModel.pageNumber < detailModel.poiResults.size()) {
            return detailModel.poiResults.get(detailModel.pageNumber);
        } else{
            return detailModel.poiResult;
        }
    }
}
