/*
 * Holds the state of one route calculation: the raw PB bytes with their length and an MD5 string,
 * the parsed Cars, PoiResult and TrafficPois objects, the calculation and build states, the error
 * code, the derived tab and detail models, and UI flags. Accessors for the PB fields, the parsed
 * objects and the calculation state are synchronized on this object, the same lock reset() takes.
 * The other accessors do not take that lock. reset() returns most fields to their initial values,
 * but keeps the MD5, the data length, the meteor model, isSelectPlate, isRoutePlanByPiece and
 * isObtainEngineDataSuccess.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.model;

import com.baidu.entity.pb.Cars;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.TrafficPois;
import com.baidu.navisdk.module.longdistance.BNMeteorModel;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleModel;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewData;

import java.util.ArrayList;

/**
 * 算路信息数据
 */
public class CalcRouteResultModel implements IBNRRModuleModel {
    //存储的pb数据
    private byte[] mPbData;
    /**
     * Survives reset(), so it still holds the previous result's value after a new calculation
     * starts.
     */
    private String mPbMd5ForUiType;
    /**
     * Set separately from mPbData, and nothing checks that it matches that array's length. It is
     * also kept across reset().
     */
    private int mPbDataLen;

    private Cars mCars;
    private PoiResult mPoiResult;
    private TrafficPois mTrafficPois;

    /**
     * Starts as LOADING, and reset() restores LOADING, so a fresh or reset model always reads as
     * loading.
     */
    private CalcRouteState mCalcRouteState = CalcRouteState.CALC_ROUTE_LOADING;
    private String mCurMrsl;

    private int mCalcErrorCode;

    /**
     * Starts as NOT_READY, and reset() restores that value.
     */
    private BuildRouteState mBuildRouteState = BuildRouteState.BUILD_ROUTE_NOT_READY;
    //是否是挑选的车牌
    private boolean isSelectPlate;

    //抽稀计算
    private boolean isRoutePlanByPiece = true;

    private RouteTabModel mRouteTabModel;

    private RouteDetailModel mRouteDetailModel;

    private boolean isYawWhenAppBackground = false;

    /**
     * Created up front and reset in place by reset(), which dereferences it. It must hold a
     * non-null manager whenever reset() runs.
     */
    private RouteCarYBannerDataManager mRouteCarYBannerDataManager =
            new RouteCarYBannerDataManager();

    private BNMeteorModel mMeteorModel = new BNMeteorModel();
    /**
     * Defaults to true, and reset() sets it back to true rather than false.
     */
    private boolean isReceiveBuildMsgBeforeHide = true;
    // 收到引擎回调之后显示TAB
    private boolean isObtainEngineDataSuccess;
    private ArrayList<RecyclerViewData> mBottomRecyclerDataList;

    // 算路结果id
    private int mCalcRouteId = -1;

    /**
     * Independent of mRouteTabModel. Both are nulled by reset().
     */
    private RouteTabModel mEngineRouteTabModel = null;

    /**
     * Returns the stored array itself, so a caller that writes into it changes the model's data.
     */
    public synchronized byte[] getPbData() {
        return mPbData;
    }

    public synchronized void setPbData(byte[] data) {
        this.mPbData = data;
    }


    public synchronized void setPbMd5ForUiType(String md5) {
        this.mPbMd5ForUiType = md5;
    }

    public synchronized String getPbMd5ForUiType() {
        return this.mPbMd5ForUiType;
    }

    public synchronized int getPbDataLen() {
        return mPbDataLen;
    }

    public synchronized void setPbDataLen(int pbDataLen) {
        this.mPbDataLen = pbDataLen;
    }


    public synchronized Cars getCars() {
        return mCars;
    }

    public synchronized void setCars(Cars cars) {
        this.mCars = cars;
    }

    public synchronized PoiResult getPoiResult() {
        return mPoiResult;
    }

    public synchronized void setPoiResult(PoiResult poiResult) {
        this.mPoiResult = poiResult;
    }

    public synchronized TrafficPois getTrafficPois() {
        return mTrafficPois;
    }

    public synchronized void setTrafficPois(TrafficPois trafficPois) {
        this.mTrafficPois = trafficPois;
    }

    public synchronized CalcRouteState getCalcRouteState() {
        return mCalcRouteState;
    }

    public synchronized void setCalcRouteState(CalcRouteState state) {
        this.mCalcRouteState = state;
    }

    /**
     * This and the following accessors are not synchronized, unlike the PB and state accessors
     * above.
     */
    public boolean isRoutePlanByPiece() {
        return isRoutePlanByPiece;
    }

    public void setRoutePlanByPiece(boolean routePlanByPiece) {
        isRoutePlanByPiece = routePlanByPiece;
    }

    public String getCurMrsl() {
        return mCurMrsl;
    }

    public void setCurMrsl(String curMrsl) {
        mCurMrsl = curMrsl;
    }

    public int getCalcErrorCode() {
        return mCalcErrorCode;
    }

    public void setCalcErrorCode(final int calcErrorCode) {
        mCalcErrorCode = calcErrorCode;
    }

    public BuildRouteState getBuildRouteState() {
        return mBuildRouteState;
    }

    public void setBuildRouteState(final BuildRouteState pbBuildState) {
        mBuildRouteState = pbBuildState;
    }

    public boolean isSelectPlate() {
        return isSelectPlate;
    }

    public void setSelectPlate(final boolean selectPlate) {
        isSelectPlate = selectPlate;
    }

    public RouteTabModel getRouteTabModel() {
        return mRouteTabModel;
    }

    /**
     * Package-private, so only classes in this model package can replace the tab model, while any
     * class can read it.
     */
    void setRouteTabModel(final RouteTabModel routeTabModel) {
        mRouteTabModel = routeTabModel;
    }

    public RouteDetailModel getRouteDetailModel() {
        return mRouteDetailModel;
    }

    /**
     * Package-private like setRouteTabModel.
     */
    void setRouteDetailModel(final RouteDetailModel routeDetailModel) {
        mRouteDetailModel = routeDetailModel;
    }

    public boolean isYawWhenAppBackground() {
        return isYawWhenAppBackground;
    }

    public void setYawWhenAppBackground(final boolean yawWhenAppBackground) {
        isYawWhenAppBackground = yawWhenAppBackground;
    }

    public RouteCarYBannerDataManager getRouteCarYBannerDataManager() {
        return mRouteCarYBannerDataManager;
    }

    public void setRouteCarYBannerDataManager(final RouteCarYBannerDataManager routeCarYBannerDataManager) {
        mRouteCarYBannerDataManager = routeCarYBannerDataManager;
    }

    /**
     * Public, unlike setRouteTabModel, so the engine's tab model can be set from outside this
     * package.
     */
    public void setEngineRouteTabModel(final RouteTabModel engineRouteTabModel) {
        mEngineRouteTabModel = engineRouteTabModel;
    }

    public RouteTabModel getEngineRouteTabModel() {
        return mEngineRouteTabModel;
    }

    public boolean isReceiveBuildMsgBeforeHide() {
        return isReceiveBuildMsgBeforeHide;
    }

    public void setReceiveBuildMsgBeforeHide(final boolean receiveBuildMsgBeforeHide) {
        isReceiveBuildMsgBeforeHide = receiveBuildMsgBeforeHide;
    }

    public boolean isObtainEngineDataSuccess() {
        return isObtainEngineDataSuccess;
    }

    public void setObtainEngineDataSuccess(final boolean receiveTabFromEngine) {
        isObtainEngineDataSuccess = receiveTabFromEngine;
    }

    public ArrayList<RecyclerViewData> getBottomRecyclerDataList() {
        return mBottomRecyclerDataList;
    }

    public void setBottomRecyclerDataList(final ArrayList<RecyclerViewData> bottomRecyclerDataList) {
        mBottomRecyclerDataList = bottomRecyclerDataList;
    }

    public BNMeteorModel getMeteorModel() {
        return mMeteorModel;
    }

    public void setMeteorModel(final BNMeteorModel meteorModel) {
        mMeteorModel = meteorModel;
    }

    public int getCalcRouteId() {
        return mCalcRouteId;
    }

    public void setCalcRouteId(final int calcRouteId) {
        mCalcRouteId = calcRouteId;
    }

    /**
     * Runs under the same lock as the synchronized getters, so a synchronized reader never sees a
     * half-cleared PB or state field.
     */
    @Override
    public synchronized void reset() {
        // pb的md5、数据长度与流星模型不清空
        mRouteCarYBannerDataManager.reset();
        // Both tab models are dropped, so getters return null until new models are set.
        mEngineRouteTabModel = null;
        mRouteTabModel = null;
        mPbData = null;
        mCars = null;
        mPoiResult = null;
        mTrafficPois = null;
        // Restores the loading state together with a zero error code and a NOT_READY build state,
        // matching the field initialisers.
        mCalcRouteState = CalcRouteState.CALC_ROUTE_LOADING;
        mCurMrsl = null;
        mCalcErrorCode = 0;
        mBuildRouteState = BuildRouteState.BUILD_ROUTE_NOT_READY;
        mRouteDetailModel = null;
        isYawWhenAppBackground = false;
        isReceiveBuildMsgBeforeHide = true;
        mBottomRecyclerDataList = null;
        // -1 matches the initial value, marking that no calculation id is held.
        mCalcRouteId = -1;
    }
}
