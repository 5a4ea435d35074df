/*
 * Holds the per-page state of the route result page: three sub-models made once in the
 * constructor, plus flags for how the page was entered or returned to, the selected route, plate
 * number, future trip time and a first route-calc location. Two setters derive isDrawRouteByMap,
 * setEnterPagePbType and setInternationalNoNav, and whichever runs last decides its value. reset()
 * clears only the multi-route, return and favorite flags and delegates to the calc result model.
 * Entry, route index, preference type, plate and times all survive a reset.
 */
package com.baidu.navisdk.module.routeresult.logic;

import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;
import com.baidu.navisdk.module.routeresult.logic.driving.DrivingModel;
import com.baidu.navisdk.module.routeresult.logic.maplayer.model.MapLayerModel;
import com.baidu.navisdk.module.routeresult.model.LoadParams;

public class RouteResultLogicModel {

    /**
     * Starts at -1 and changes only through setPageExistsTime; nothing in this class updates it.
     */
    private long mPageExistsTime = -1;
    // model components
    private MapLayerModel mMapLayerModel;
    private DrivingModel mDrivingModel;
    private CalcRouteResultModel mCalcRouteResultModel;
    /**
     * Stays null until setLoadParams is called, because the constructor does not create it.
     */
    private LoadParams mLoadParams;


    public long getPageExistsTime() {
        return mPageExistsTime;
    }

    public void setPageExistsTime(long pageExistsTime) {
        this.mPageExistsTime = pageExistsTime;
    }


    /**
     * Sets the defaults: entry 4, user action 1, route index 0, preference type 0 and multi-route
     * true. isBackFromProNav and isFavoriteCalcRoute are left to Java's default of false. The
     * String and object fields not listed here stay null.
     */
    public RouteResultLogicModel() {
        // page components init
        mMapLayerModel = new MapLayerModel();
        mDrivingModel = new DrivingModel();
        mCalcRouteResultModel = new CalcRouteResultModel();
        isBack = false;
        isShouldSearch = false;
        isBackFromNav = false;
        isBackFromLightNav = false;
        isNeedSearch = false;
        isHasUpdate = false;
        isFromVoice = false;
        mEntry = 4;
        isAlreadyPreCalcRoute = false;
        isTriggerPreCalcRoute = false;
        isInternationalNoNav = false;
        isDrawRouteByMap = false;
        isFirstTimeFocusRouteAfterBackFromNavi = false;
        isMultiRoute = true;
        isPoiFromBaiduMap = false;
        isBackPageLandscape = false;
        mUserAction = 1;
        mCurRouteIndex = 0;
        // The plate number is read once, at construction; it changes only through setCurPlateNum.
        mCurPlateNum = BNaviModuleManager.getCarNum();
        mEnterPagePbType = 0;
    }

    public MapLayerModel getMapLayerModel() {
        return mMapLayerModel;
    }

    public DrivingModel getDrivingModel() {
        return mDrivingModel;
    }

    public CalcRouteResultModel getCalcRouteResultModel() {
        return mCalcRouteResultModel;
    }

    public LoadParams getLoadParams() {
        return mLoadParams;
    }

    public void setLoadParams(LoadParams loadParams) {
        this.mLoadParams = loadParams;
    }

    // 页面是否被返回
    private boolean isBack;

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean isBack) {
        this.isBack = isBack;
    }

    /**
     * 进入页面的偏好列表类型（0：无，1：地图偏好，2：导航偏好）
     */
    private int mEnterPagePbType;

    public int getEnterPagePbType() {
        return mEnterPagePbType;
    }

    /**
     * Type 1 turns map-drawn routes on, and every other value turns them off, including 2 and 0.
     * Because setInternationalNoNav writes the same flag, call order matters. For example,
     * setInternationalNoNav(true) followed by setEnterPagePbType(2) leaves isDrawRouteByMap false.
     */
    public void setEnterPagePbType(int mEnterPagePbType) {
        this.mEnterPagePbType = mEnterPagePbType;

        if (this.mEnterPagePbType == 1) {
            setDrawRouteByMap(true);
        } else {
            setDrawRouteByMap(false);
        }
    }

    /**
     * 是否通过偏好列表页进入
     */
    public boolean isEnterWithPb() {
        // Any non-zero value counts as entering through a preference list, including values
        // outside 0–2.
        return mEnterPagePbType != 0;
    }

    /**
     * 是否通过地图偏好列表页进入
     */
    public boolean isEnterWithMapPb() {
        return mEnterPagePbType == 1;
    }

    /**
     * 是否通过导航偏好列表页进入
     */
    private boolean isEnterWithNavPb() {
        return mEnterPagePbType == 2;
    }

    private boolean isInternationalNoNav;

    public boolean isInternationalNoNav() {
        return isInternationalNoNav;
    }

    /**
     * Also forces map-drawn routes to the same value, overwriting whatever the preference type set
     * before.
     */
    public void setInternationalNoNav(boolean internationalNoNav) {
        isInternationalNoNav = internationalNoNav;
        setDrawRouteByMap(internationalNoNav);
    }

    /**
     * 是否由地图绘制路线
     */
    private boolean isDrawRouteByMap;

    public boolean isDrawRouteByMap() {
        return isDrawRouteByMap;
    }

    /**
     * Private, so only the two setters above change it. BNRRRefreshRouteController reads it
     * through isDrawRouteByMap and refuses a location-based refresh while it is true.
     */
    private void setDrawRouteByMap(boolean drawRouteByMap) {
        isDrawRouteByMap = drawRouteByMap;
    }

    /**
     * 是否需要重新算路
     */
    private boolean isShouldSearch;

    public boolean isShouldSearch() {
        return isShouldSearch;
    }

    public void setShouldSearch(boolean isShouldSearch) {
        this.isShouldSearch = isShouldSearch;
    }

    /**
     * 是否从导航界面返回
     */
    private boolean isBackFromNav;

    public boolean isBackFromNav() {
        return isBackFromNav;
    }

    public void setBackFromNav(boolean isBackFromNav) {
        this.isBackFromNav = isBackFromNav;
    }

    /**
     * 轻导航界面返回
     */
    private boolean isBackFromLightNav;

    public boolean isBackFromLightNav() {
        return isBackFromLightNav;
    }

    public void setBackFromLightNav(boolean backFromLightNav) {
        this.isBackFromLightNav = backFromLightNav;
    }

    /**
     * 专业导航界面返回
     */
    private boolean isBackFromProNav;

    /**
     * This flag is not set in the constructor, but reset() clears it together with the other
     * return flags.
     */
    public boolean isBackFromProNav() {
        return isBackFromProNav;
    }

    public void setBackFromProNav(boolean backFromProNav) {
        this.isBackFromProNav = backFromProNav;
    }

    /**
     * 是否需要重新检索
     */
    private boolean isNeedSearch;

    public boolean isNeedSearch() {
        return isNeedSearch;
    }

    public void setNeedSearch(boolean isNeedSearch) {
        this.isNeedSearch = isNeedSearch;
    }

    /**
     * 是否有更新
     */
    private boolean isHasUpdate;

    public boolean isHasUpdate() {
        return isHasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.isHasUpdate = hasUpdate;
    }

    /**
     * 添加途经点的POI类型
     */
    private String mAddApproachPoiType;
    /**
     * 是否来自语音
     */
    private boolean isFromVoice;

    public boolean isFromVoice() {
        return isFromVoice;
    }

    public void setFromVoice(boolean fromVoice) {
        this.isFromVoice = fromVoice;
    }

    /**
     * 是否已预算路
     */
    private boolean isAlreadyPreCalcRoute;

    public boolean isAlreadyPreCalcRoute() {
        return isAlreadyPreCalcRoute;
    }

    public void setAlreadyPreCalcRoute(boolean alreadyPreCalcRoute) {
        this.isAlreadyPreCalcRoute = alreadyPreCalcRoute;
    }

    /**
     * 是否触发预算路
     */
    private boolean isTriggerPreCalcRoute;

    public boolean isTriggerPreCalcRoute() {
        return isTriggerPreCalcRoute;
    }

    public void setTriggerPreCalcRoute(boolean triggerPreCalcRoute) {
        isTriggerPreCalcRoute = triggerPreCalcRoute;
    }

    public boolean isFirstTimeFocusRouteAfterBackFromNavi() {
        return isFirstTimeFocusRouteAfterBackFromNavi;
    }

    public void setFirstTimeFocusRouteAfterBackFromNavi(boolean firstTimeFocusRouteAfterBackFromNavi) {
        isFirstTimeFocusRouteAfterBackFromNavi = firstTimeFocusRouteAfterBackFromNavi;
    }

    /**
     * The constructor sets this to false, but reset() does not clear it, so it keeps its value
     * across resets.
     */
    private boolean isFirstTimeFocusRouteAfterBackFromNavi;

    /**
     * 是否多路线
     */
    private boolean isMultiRoute;

    /**
     * 当前选中路线索引
     */
    private int mCurRouteIndex;

    /**
     * Returns the index as stored; setCurRouteIndex does no bounds check, so callers must keep it
     * within the route count.
     */
    public int getCurRouteIndex() {
        return mCurRouteIndex;
    }

    public void setCurRouteIndex(int curRouteIndex) {
        this.mCurRouteIndex = curRouteIndex;
    }

    public boolean isPoiFromBaiduMap() {
        return isPoiFromBaiduMap;
    }

    private boolean isPoiFromBaiduMap;

    public void setPoiFromBaiduMap(boolean poiFromBaiduMap) {
        isPoiFromBaiduMap = poiFromBaiduMap;
    }

    public int getUserAction() {
        return mUserAction;
    }

    /**
     * The value is stored without checks; the constructor's default is 1.
     */
    public void setUserAction(int userAction) {
        this.mUserAction = userAction;
    }

    /**
     * 用户行为
     */
    private int mUserAction;

    public String getCurPlateNum() {
        return mCurPlateNum;
    }

    public void setCurPlateNum(String curPlateNum) {
        this.mCurPlateNum = curPlateNum;
    }

    /**
     * 当前配置的车牌号
     */
    private String mCurPlateNum;

    public String getAddApproachPoiType() {
        return mAddApproachPoiType;
    }

    public void setAddApproachPoiType(String addApproachPoiType) {
        this.mAddApproachPoiType = addApproachPoiType;
    }
    public boolean isMultiRoute() {
        return isMultiRoute;
    }

    public void setMultiRoute(boolean multiRoute) {
        this.isMultiRoute = multiRoute;
    }

    /**
     * 未来行程算路时间设定
     */
    private RoutePlanTime mFutureTripTime;
    /**
     * Null until set, and reset() does not clear it, so a future trip time outlives a reset.
     */
    public RoutePlanTime getFutureTripTime() {
        return mFutureTripTime;
    }

    public void setFutureTripTime(RoutePlanTime futureTripTime) {
        this.mFutureTripTime = futureTripTime;
    }

    public int getEntry() {
        return mEntry;
    }

    public void setEntry(int entry) {
        this.mEntry = entry;
    }

    // 进入页面入口
    private int mEntry;
    private boolean isBackPageLandscape;
    public void setBackPageIsLandscape(boolean isLandscape){
        this.isBackPageLandscape = isLandscape;
    }
    public boolean getBackPageIsLandscape(){
       return isBackPageLandscape;
    }
    /**
     * Null until setFirstCalRouteLocData is called; this class never fills it on its own.
     */
    public LocationManager.LocData getFirstCalRouteLocData() {
        return mFirstCalRouteLocData;
    }

    public void setFirstCalRouteLocData(LocationManager.LocData firstCalRouteLocData) {
        mFirstCalRouteLocData = firstCalRouteLocData;
    }

    private LocationManager.LocData mFirstCalRouteLocData;

    /**
     * 是否为收藏夹算路
     */
    private boolean isFavoriteCalcRoute;

    public boolean isFavoriteCalcRoute() {
        return isFavoriteCalcRoute;
    }

    public void setFavoriteCalcRoute(boolean favoriteCalcRoute) {
        this.isFavoriteCalcRoute = favoriteCalcRoute;
    }

    /**
     * 重置
     */
    public void reset() {
        // Restores multi-route to true and clears the return and favorite flags. The entry, index,
        // preference type and draw-by-map flag are untouched, so callers needing a full restore
        // must set those separately.
        isMultiRoute = true;
        isBack = false;
        isBackFromNav = false;
        isBackFromLightNav = false;
        isBackFromProNav = false;
        isFavoriteCalcRoute = false;
        if (mCalcRouteResultModel != null) {
            // The calc result model's own state is cleared by its reset.
            mCalcRouteResultModel.reset();
        }
    }



}
