/*
 * Coordinates navigation trajectory recording by forwarding calls to the native
 * JNITrajectoryControl singleton and feeding it location fixes. There are two recording flows. The
 * first is startRecord, startRecordInner and endRecord; its listener is attached to the fused or
 * external GPS manager, and its progress is tracked in mIsStartRecord. The second is
 * startRecordCarNavi and endRecordCarNavi; its listener is attached to LocationManager and its
 * progress is tracked through flags on BNTrajectoryModel. Start work runs on BNWorkerCenter tasks,
 * and the first flow posts TrajectoryMessageBean 1 after starting and 2 after ending. Start and
 * end names are filled in by reverse geocoding through BNPoiSearcher, whose replies reach the
 * right track id via SearchHandler instances keyed in two maps.
 */
package com.baidu.navisdk.comapi.trajectory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.comapi.geolocate.ILocationChangeListener;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.statistics.BNStatisticsManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.TrajectoryMessageBean;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.BusinessActivityManager;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.naviresult.BNNaviResultController;
import com.baidu.navisdk.naviresult.BNNaviResultModel;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.logic.BNExtGPSLocationManager;
import com.baidu.navisdk.util.logic.BNFusedLocationManager;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @ClassName: BNTrajectoryManager
 * @Function: 此类作为轨迹的中转控制类，由此类内部控制轨迹记录。
 */
public class BNTrajectoryManager {
    private static final String TAG = "BNTrajectoryManager";
    /**
     * Type codes; endRecord also compares its endType against TYPE_LIGHT_NAVI and TYPE_CRUISE to
     * choose the user-op statistic value.
     */
    public static final int TYPE_ROUTE_GUIDE = 1;
    /** 轻导航 */
    public static final int TYPE_LIGHT_NAVI = 2;
    /** 巡航 */
    public static final int TYPE_CRUISE = 3;
    public static final int CRUISE_FOLLOW = 4;

    /**
     * Result codes; END_RECORD_SUC equals the zero native result that endRecord treats as success,
     * and END_RECORD_FAIL shares the value 1 with TYPE_ROUTE_GUIDE, so endType 1 matches either
     * name.
     */
    public static final int END_RECORD_FAIL = 1;
    public static final int END_RECORD_SUC = 0;
    public static final int END_RECORD_INVALID = -1;

    /** 单例实例 */
    private static volatile BNTrajectoryManager sInstance = null;

    /** 定位回调 */
    private ILocationChangeListener mLocChangeListener = null;
    /**
     * Listener for the car-navi flow; it is created in startRecordCarNaviInner only when this
     * field is null and is removed and nulled again in endRecordCarNaviInner.
     */
    private LocationChangeListener mCarNaviLocChangeListener = null;


    /** 策略开关：是否记录轨迹 true 记，false 不记 */
    private boolean mIsNeedRecordTrack = true;

    /**
     * Copied from startRecordInner's argument; when true, the self-registered listener treats the
     * first fix as the start point and sends it for start-name reverse geocoding.
     */
    private boolean mNotInputStartEndGeo = false;
    /** 标识是否录制，配对出现 */
    private boolean mIsStartRecord = false;

    /**
     * Set from the "trajectory_requestid" key of the bundle filled by the native endRecord, or to
     * 0 when that key is absent.
     */
    public int mLastestRequestID = 0;
    //最新一次导航轨迹生成的网路请求ID

    private boolean shouldShowNaviResult = false;

    /**
     * Start point taken from the first fix when start and end were not given; the listener assigns
     * it only while it is still null.
     */
    public GeoPoint mFirstGeoPoint = null;
    /**
     * Updated by each later fix, so after recording it holds the most recent position seen by the
     * self-registered listener.
     */
    public GeoPoint mFinalGeoPoint = null;

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private BNTrajectoryManager() {
    }

    /**
     * 获取BNTrajectoryManager单例
     * 
     * @return BNTrajectoryManager单例对象
     */
    public static BNTrajectoryManager getInstance() {
        // Double-checked locking; the volatile field makes a fully constructed instance visible to
        // threads that skip the synchronized block.
        if (null == sInstance) {
            synchronized (BNTrajectoryManager.class) {
                if (null == sInstance) {
                    sInstance = new BNTrajectoryManager();
                }
            }
        }
        return sInstance;
    }


    /** 反地理位置 */
    protected HashMap<Handler, String> mStartGeoTrackId = new HashMap<>();
    /**
     * Each SearchHandler is put into exactly one of these maps when its lookup starts, and it
     * removes itself when a 1003 reply arrives.
     */
    protected HashMap<Handler, String> mEndGeoTrackId = new HashMap<>();

    /**
     * Master switch read by nearly every public method; it also logs its value when logging is
     * enabled.
     */
    public boolean isNeedRecordTrack() {
        if(LogUtil.LOGGABLE){
            LogUtil.e("BNTrajectoryModel","isNeedRecordTrack:"+mIsNeedRecordTrack);
        }
        return mIsNeedRecordTrack;
    }

    /**
     * Turning this off makes the start calls return early and most native forwarding methods
     * return 0 or null.
     */
    public void setNeedRecordTrack(boolean isNeedRecordTrack) {
        mIsNeedRecordTrack = isNeedRecordTrack;
    }

    /***
     * 获取当前轨迹id
     * 
     * @return
     */
    public String getCurrentUUID() {
        // Returns null while recording is switched off, so callers such as checkRecordStartName
        // skip their work.
        if (!isNeedRecordTrack()) {
            return null;
        }
        return JNITrajectoryControl.sInstance.getCurrentUUID();
    }

    /**
     * 获取uuid相对应的NaviTrajectory对象
     * @param uuid
     * @return
     */
    public NaviTrajectory getTrajectoryById(String uuid) {
        // The native library must be loaded and initialised before the native object can be
        // queried.
        if(!BNInitManager.getInstance().isSoLoadSuccess() || !BNInitManager.getInstance().isInitSuccess()){
            return null;
        }

        if(!BNTrajectoryManager.getInstance().isNeedRecordTrack()){
            return null;
        }
        // The native call fills this object in place, and the object is returned for any uuid once
        // the guards pass.
        NaviTrajectory naviTrajectory = new NaviTrajectory();
        JNITrajectoryControl.sInstance.getTrajectoryById(uuid, naviTrajectory);
        return naviTrajectory;
    }

    /**
     * 获取离线轨迹的定位点列表
     * @param uuid
     * @return
     */
    public ArrayList<NaviTrajectoryGPSData> getTrajectoryGPSList(String uuid) {
        if (!BNTrajectoryManager.getInstance().isNeedRecordTrack()) {
            return null;
        }
        // Filled in place by the native call; an empty list is returned if nothing is added.
        ArrayList<NaviTrajectoryGPSData> gpsList = new ArrayList<>();
        JNITrajectoryControl.sInstance.GetTrajectoryGPSListDirect(uuid, gpsList);
        return gpsList;
    }

    /**
     * nID is only logged; the result controller is reset before its message handler is registered.
     */
    public void startRecordForNaviResult(int nID) {
        LogUtil.e(TAG , "startRecordForNaviResult: --> naviMode: " + nID);
        BNNaviResultController.getInstance().reset();
        BNNaviResultController.getInstance().registerVMsgHandler();
    }

    /***
     * 开始轨迹记录。 主要用于轨迹记录起始记录，通过JNITrajectoryControl调用底层轨迹记录。
     * 
     * @param uid 用户id
     * @param trackName 轨迹名称
     * @param trackCreateType 轨迹记录类型
     * @return
     */
    public int startRecord(final String uid, final String trackName, final int trackCreateType,
            final boolean selfRegisterLocation, final boolean notInputStartEndGeo) {
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG, "startRecord-->userId:" + uid + ",startPointName:" + trackName
                    + ",fromType:" + trackCreateType + ",selfRegisterLocation:" + selfRegisterLocation
                    + ",notInputStartEndGeo:" +notInputStartEndGeo );
        }

        // Returning END_RECORD_SUC here lets callers treat disabled recording the same as success.
        if(!isNeedRecordTrack() || isMonkey()){
            if(LogUtil.LOGGABLE){
                LogUtil.e(TAG, "do not need record!!!");
            }
            return END_RECORD_SUC;
        }



        Bundle params = new Bundle();
        if(uid != null){
            params.putString("userId",uid);
        }
        if(trackName != null)
            params.putString("startPointName",trackName);
        params.putInt("fromType",trackCreateType);
        params.putBoolean("selfRegisterLocation",selfRegisterLocation);
        params.putBoolean("notInputStartEndGeo",notInputStartEndGeo);

        // The real start runs later on a worker thread, so the arguments are captured as final
        // values.
        BNWorkerNormalTask<String, String> startRecordTrajTask =
                new BNWorkerNormalTask<String, String>("CarNavi-StartRecordTraj", null) {
                    @Override
                    protected String execute() {
                        try {

                            String userId = uid;
                            String startPointName = trackName;
                            // Null user id or track name become "" before they reach native code.
                            int startRecordRet = startRecordInner(userId == null ? "" : userId,
                                    startPointName == null ? "" : startPointName, trackCreateType,
                                    selfRegisterLocation, notInputStartEndGeo);
                            // Bean 1 is posted after startRecordInner returns, whatever its
                            // result, unless that call throws.
                            TrajectoryMessageBean bean = new TrajectoryMessageBean(1);
                            BNEventCenter.getInstance().call(bean);

                        } catch (Throwable e) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e("BNWorkerCenter", "startRecord-->inner task exception:" + e);
                            }
                        }
                        return null;
                    }

                };
        BNWorkerConfig config = new BNWorkerConfig(100, 0);
        BNWorkerCenter.getInstance().submitNormalTask(startRecordTrajTask, config);

        // This returns as soon as the task is submitted, so the value does not carry the native
        // start result, which stays inside the task.
        return END_RECORD_FAIL;
    }

    /**
     * Package-private and synchronous: it performs the start on the calling thread, which for
     * startRecord is the worker thread.
     */
    int startRecordInner(String userId, String startPointName, int fromType,
                               boolean selfRegisterLocation, boolean notInputStartEndGeo) {
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG, "startRecordInner-->userId:" + userId + ",startPointName:" + startPointName
                    + ",fromType:" + fromType + ",selfRegisterLocation:" + selfRegisterLocation
                    + ",notInputStartEndGeo:" +notInputStartEndGeo );
        }

        if(!isNeedRecordTrack() || isMonkey()){
            return END_RECORD_SUC;
        }

        // Set before the native call, so endRecord will go on to its end steps even if the native
        // start reported a non-zero value.
        mIsStartRecord = true;
        if (LogUtil.LOGGABLE) {
            LogUtil.e("NavTrajectoryController",
                    "startRecord --> userId: " + userId + ", startPointName: " + startPointName + ", fromType: "
                            + fromType + ", selfRegisterLocation: " + selfRegisterLocation
                            + ", notInputStartEndGeo: " +notInputStartEndGeo);
        }
        mNotInputStartEndGeo = notInputStartEndGeo;

        // The map cloud switch is read here and passed to the native start.
        boolean nEnegySwitch = BNMapProxy.isMapCloudSwitchOnForNaviEnegyPromoteEvent();
        int ret = (JNITrajectoryControl.sInstance.startRecord(userId, startPointName, fromType, nEnegySwitch));

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startRecordInner: ret: " + ret);
        }

        //是否自行注册定位回调
        if (selfRegisterLocation) {
            // The listener is built only when none exists; because endRecord nulls it, each new
            // recording after an end gets a fresh one.
            if (null == mLocChangeListener) {
                mLocChangeListener = new ILocationChangeListener() {

                    @Override
                    public void onWGS84LocationChange(LocData data, LocData data2) {
                    }

                    @Override
                    public void onLocationChange(LocData data) {

                        if (data != null) {
                            long l_TimeStamp = data.time;

                            // A timestamp that checkTime rejects is replaced by the wall clock;
                            // for example, data.time 0 becomes System.currentTimeMillis().
                            if (!checkTime(data.time)) {
                                l_TimeStamp = System.currentTimeMillis();
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e("BNTrajectoryModel", "navi onLocationChange,final valid time:" + l_TimeStamp);
                                }
                            }

                            // Each non-null fix is forwarded to the native recorder, which becomes
                            // a no-op if the switch has been turned off meanwhile.
                            recording(data.longitude, data.latitude, data.speed, data.direction, data.accuracy,
                                    l_TimeStamp, data.locType);

                            //未输入起终点时，以第一个定位点反查起点名称，其后的定位点作为终点
                            if(mNotInputStartEndGeo){
                                // Start name is passed as null, so checkRecordStartName does not
                                // return early on the name and queries the address of this first
                                // point.
                                if(mFirstGeoPoint == null){
                                    mFirstGeoPoint = data.toGeoPoint();
                                    checkRecordStartName(mFirstGeoPoint, null, getCurrentUUID());
                                }
                                else{
                                    mFinalGeoPoint = data.toGeoPoint();
                                }
                            }
                            else {
                                // When start and end were supplied, no start lookup is needed and
                                // each fix just moves the final point.
                                mFinalGeoPoint = data.toGeoPoint();
                            }

                        }

                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("BNTrajectoryModel", "navi onLocationChange: " + data);
                        }
                    }
                };
            }


            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "startRecordInner: --> notInputStartEndGeo: " + notInputStartEndGeo);
            }

            // Attaches the new or existing listener to whichever location manager fits the current
            // GPS state.
            reInitLocationService();
            //自己进行定位
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "startRecordInner: ret --> " + ret);
        }
        return ret;
    }


    //动态开关定位逻辑 在导航过程中根据gps状态 变更定位点
    public void reInitLocationService() {
        // Returns immediately before startRecordInner has created the listener or after endRecord
        // has cleared it.
        if(null == mLocChangeListener){
            return;
        }
        // When GPS is both enabled and available, the listener goes to the external GPS manager,
        // and otherwise to the fused manager. It is removed from the other manager first so it is
        // not attached to both and does not receive duplicate fixes.
        if(BNExtGPSLocationManager.getInstance().isGpsEnabled() && BNExtGPSLocationManager.getInstance().isGpsAvailable()){
            //打开Gps,打开强制模式,关闭非强制模式.
            BNFusedLocationManager.getInstance().removeLocationListener(mLocChangeListener);
            BNExtGPSLocationManager.getInstance().addLocationListener(mLocChangeListener);
        }
        else{
            //关闭Gps,打开非强制模式,关闭强制模式.
            BNExtGPSLocationManager.getInstance().removeLocationListener(mLocChangeListener);
            BNFusedLocationManager.getInstance().addLocationListener(mLocChangeListener);
        }
    }


    /**
     * Rejects non-positive values and values with fewer digits than the reference literal. For
     * example, -1 and 99999 both return false, while any value at least as long as the literal
     * returns true.
     */
    private final static boolean checkTime(long timestamp) {
        if (timestamp <= 0) {
            return false;
        } else {
            try {
                String tms = timestamp + "";
                // 毫秒时间戳至少 13 位
                if (tms.length() < "1466612818330".length()) {
                    return false;
                }
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "checkTime,e:" + e);
                }
            }
        }
        return true;
    }


    /**
     * Built on the main looper for each reverse-geocode request; it finds its own track id by
     * looking itself up in mStartGeoTrackId first and then in mEndGeoTrackId.
     */
    class SearchHandler extends Handler {
        public SearchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what 1003 is handled; the POI is read only when arg1 is 0, and other messages
            // leave the map entry in place.
            if(msg.what == 1003){
                if(msg.arg1 == 0){
                    SearchPoi searchPoi = (SearchPoi)((RspData)msg.obj).mData;
                    if(searchPoi != null) {
                        if (mStartGeoTrackId.containsKey(this)) {
                            String trackId = mStartGeoTrackId.get(this);
                            // An empty POI name is replaced with DefaultTrackName before the
                            // native start name is updated.
                            if (TextUtils.isEmpty(searchPoi.mName))
                                searchPoi.mName = DefaultTrackName;
                            JNITrajectoryControl.sInstance.updateStartName(trackId, searchPoi.mName);
                        } else if (mEndGeoTrackId.containsKey(this)) {
                            String trackId = mEndGeoTrackId.get(this);
                            if (TextUtils.isEmpty(searchPoi.mName))
                                searchPoi.mName = DefaultTrackName;
                            // Throwables from the native end-name update are swallowed so that the
                            // map cleanup below still runs.
                            try {
                                JNITrajectoryControl.sInstance.updateEndName(trackId, searchPoi.mName);
                            } catch (Throwable e) {
                            }
                        }
                    }
                }

                // Removes this handler from whichever map holds it. This runs even for a failed
                // lookup or a null POI, so an entry does not stay behind after a 1003 reply.
                if (mStartGeoTrackId.remove(this) == null) {
                    mEndGeoTrackId.remove(this);
                }
            }
        }
    }

    /**
     * 反地理位置
     */
    public void checkRecordStartName(GeoPoint startLoc, String startName, String trackId) {
        // A null point, or a null or empty track id, means there is nothing to resolve.
        if (startLoc == null || trackId == null || trackId.length() == 0) {
            return;
        }
        // A real start name stops the lookup; a null or empty name, or either of the two
        // placeholder strings, triggers reverse geocoding.
        if (startName != null && startName.length() != 0 && !startName.equals("我的位置") && !startName.equals("地图上的点")) {
            return;
        }
        // A new handler for each request lets concurrent lookups each map back to their own track
        // id.
        SearchHandler handler = new SearchHandler(Looper.getMainLooper());
        mStartGeoTrackId.put(handler, trackId);
        startAntiGeo(startLoc, handler);
    }

    /**
     * 反地理位置
     */
    public void checkRecordEndName(GeoPoint endLoc, String trackId) {
        // Unlike the start check, there is no name test here, so every valid call queries the end
        // point.
        if (endLoc == null || trackId == null || trackId.length() == 0) {
            return;
        }
        SearchHandler handler = new SearchHandler(Looper.getMainLooper());
        mEndGeoTrackId.put(handler, trackId);
        startAntiGeo(endLoc, handler);
    }

    /**
     * Lookup timeout in milliseconds: 120 * 1000 = 120000, that is two minutes.
     */
    private static final int SEARCH_POI_TIMEOUT = 120 * 1000;
    /**
     * Fallback name stored when reverse geocoding returns an empty POI name.
     */
    private static final String DefaultTrackName = "未知路";

    /**
     * 开始反地理查询
     *
     * @param point
     * @param handler
     */
    private void startAntiGeo(GeoPoint point, SearchHandler handler) {

        // The mode argument is 1 when the network is available or when no application context
        // exists, and 0 otherwise.
        BNPoiSearcher.asynGetPoiByPoint(point,
                BNContextManager.getInstance().getApplicationContext() == null || NetworkUtils.isNetworkAvailable(BNContextManager
                        .getInstance().getApplicationContext()) ? 1 : 0
                , SEARCH_POI_TIMEOUT, handler);
    }




  
    /**
     * 删除轨迹记录<br>
     * 
     * @param id 轨迹文件名称
     * @return 0
     */
    public int delete(String id) {
        return 0;
    }



    /***
     * 修改轨迹名称
     *
     * @param id
     * @param newName
     * @return
     */
    public int rename(String id, String newName) {

        // Returns 0 without touching native data while recording is switched off.
        if (!isNeedRecordTrack()) {
            return 0;
        }
        return JNITrajectoryControl.sInstance.rename(id, newName);
    }

    /***
     * 登出系统后需要主动调用此接口删除数据
     *
     * @return
     */
    public int logoutCleanUp() {
        // Same guard as rename: 0 is returned while recording is off, and otherwise the native
        // result is returned.
        if (!isNeedRecordTrack()) {
            return 0;
        }
        return JNITrajectoryControl.sInstance.logoutCleanUp();
    }

    /**
     * The first argument goes into the same native slot that SearchHandler fills with a track id.
     */
    public int updateStartName(String userId, String startPointName) {
        if (!isNeedRecordTrack()) {
            return 0;
        }
        return JNITrajectoryControl.sInstance.updateStartName(userId, startPointName);
    }

    public int updateEndName(String userId, String endPointName) {
        if (!isNeedRecordTrack()) {
            return 0;
        }
        // A native throwable is swallowed and reported as 0.
        try {
            return JNITrajectoryControl.sInstance.updateEndName(userId, endPointName);
        } catch (Throwable e) {
            return 0;
        }
    }
    
    
    public boolean isShouldShowNaviResult(){
        return shouldShowNaviResult;
    }


    /**
     * Reads the monkey setting from BNSettingManager and logs it; both start paths skip recording
     * when it is true.
     */
    private boolean isMonkey() {
        boolean isMonkey = BNSettingManager.isMonkey();
        if (LogUtil.LOGGABLE) {
            LogUtil.e("BNTrajectoryModel", "isMonkey:" + isMonkey);
        }
        return isMonkey;
    }

    /**
     * True only when BNavConfig.pRGLocateMode is 2; endRecord then skips the result check and the
     * map-track sync.
     */
    private boolean isAnologNavi() {
        boolean isAnologNavi = BNavConfig.pRGLocateMode == 2;

        if (LogUtil.LOGGABLE) {
            LogUtil.e("BNTrajectoryModel", "isAnologNavi " + isAnologNavi);
        }
        return isAnologNavi;
    }


    /**
     * 车辆启航开始记录
     * @param bSelfLocate 是否自行监听定位
     */
    public void startRecordCarNavi(final boolean bSelfLocate) {

        // The work runs on a worker thread through submitQueneTask, the same submission call that
        // endRecordCarNavi uses.
        BNWorkerNormalTask<String, String> task =
                new BNWorkerNormalTask<String, String>("CarNavi-startRecordCarNavi", null) {
            @Override
            protected String execute() {
                try {
                    int ret = startRecordCarNaviInner(bSelfLocate);
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("BNTrajectoryModel", "startRecordCarNavi ret:" + ret);
                    }
                } catch (Throwable e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("BNWorkerCenter", "startRecordCarNavi-->inner task exception:" + e);
                    }
                }
                return null;
            }

        };
        BNWorkerConfig config = new BNWorkerConfig(1, 0);
        BNWorkerCenter.getInstance().submitQueneTask(task, config);

    }
    /**
     * Returns -4 when recording is off or in monkey mode, -3 when not started from route planning,
     * and -2 when already started. Otherwise it returns -1 if there is no start node or the native
     * call threw, or the native result.
     */
    public int startRecordCarNaviInner(boolean bSelfLocate) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("BNTrajectoryModel", "startRecordCarNaviInner");
        }
        if (!isNeedRecordTrack() || isMonkey()) {
            return -4;
        }
        // 车辆启航：仅从路线规划页开始导航时记录导航轨迹
        if(BNTrajectoryModel.getInstance().isFromRoutePlan) {
            // The flag is consumed here, so a later start requires it to be set to true again.
            BNTrajectoryModel.getInstance().isFromRoutePlan = false;
        } else {
            // 如果不是从路线规划页开始导航，则直接返回, 不开始轨迹记录
            return -3;
        }
        if(BNTrajectoryModel.getInstance().isRecordStart) {
            LogUtil.e("BNTrajectoryModel", "startRecordCarNaviInner isRecordStart failed");
            return -2;
        }
        boolean cloudRecordingSwitch = JNITrajectoryControl.sInstance.isCarRecodingFromCLoud;

        RoutePlanNode startNode = null;
        RoutePlanModel rpModel = BNRoutePlaner.getInstance().getRoutePlanModel();
        if (rpModel == null) {
            startNode = null;
        } else {
            startNode = rpModel.getStartNode();
        }
        LogUtil.e("BNTrajectoryModel", "startNodeName=" + (startNode != null ? startNode.mName : null));
        int ret = -1;
        try {
            // Native recording starts only when a start node exists; the user id passed is always
            // "".
            if (startNode != null) {
                ret = JNITrajectoryControl.sInstance.startRecordCarNavi("",
                        startNode.mName, 2, cloudRecordingSwitch);
                LogUtil.e("BNTrajectoryModel", "startRecordCarNaviInner " + startNode.mName + ",");
            }
        } catch (Exception e) {
            if(LogUtil.LOGGABLE){
                LogUtil.e("BNTrajectoryModel", "startRecordCarNaviInner e:"+e);
            }
        }
        // The statistic and isRecordStart are set even when ret is still -1 because no start node
        // existed.
        UserOPController.getInstance().add("8.2.1", "2", null, null);

        BNTrajectoryModel.getInstance().isRecordStart = true;

        boolean recordopen = CloudlConfigDataModel.getInstance().mCommonConfig.isCarNaviRecording;
        LogUtil.e("BNTrajectoryModel", "startRecordCarNaviInner,recordopen = "+recordopen);
        //是否自行注册定位回调
        if (bSelfLocate && recordopen && null == mCarNaviLocChangeListener) {
            mCarNaviLocChangeListener = new LocationChangeListener() {

                @Override
                public void onLocationChange(LocationManager.LocData data) {
                    // Fixes are dropped unless the car-navi page is visible, recording has
                    // started, and the app is not in the background.
                    if (BNTrajectoryModel.getInstance().isCarNaviPageVisible && BNTrajectoryModel.getInstance().isRecordStart && !BNTrajectoryModel.getInstance().isBackground) {
                        LocData locData = new LocData();
                        Point mapPt = new Point(data.longitude, data.latitude);
                        // Incoming coordinates are BD09 Mercator, as requested by onGetCoordType,
                        // and are converted to GCJ-02 longitude and latitude before recording.
                        Point gcjPt = CoordinateUtil.bd09mcTogcj02ll(mapPt.getDoubleX(), mapPt.getDoubleY());
                        if (gcjPt != null) {
                            locData.longitude = gcjPt.getDoubleX();
                            locData.latitude = gcjPt.getDoubleY();

                            // km/h 换算为 m/s
                            locData.speed = data.speed / 3.6f;
                            locData.direction = data.direction;
                            locData.accuracy = data.accuracy;
                            locData.locType = data.type;
                            // The timestamp comes from the wall clock, not from the fix.
                            locData.time  = System.currentTimeMillis();
                            //启航记录每回调一次记录一次
                            try {
                                // Native exceptions are swallowed so that a bad fix does not break
                                // the location callback.
                                recordingCarNavi(locData.longitude, locData.latitude, locData.speed,
                                        locData.direction, locData.accuracy, locData.time, locData.locType);
                            } catch (Exception e) {
                            }
                            if(LogUtil.LOGGABLE){
                                if(locData!=null && locData.time <= 99999){
                                    LogUtil.e("BNTrajectoryModel", "startRecordCarNaviInner,onLocationChange,定位点时间异常:"+locData.time);
                                }
                                LogUtil.e("BNTrajectoryModel", "startRecordCarNaviInner,route onLocationChange: " + locData);
                            }
                        } else {
                            if(LogUtil.LOGGABLE){
                                LogUtil.e("BNTrajectoryModel", "startRecordCarNaviInner,onLocationChange,定位点数据异常"+" gcjLL is null");
                            }
                        }
                    }
                }

                @Override
                public LocationChangeListener.CoordType onGetCoordType() {
                    // Requesting BD09 keeps the input consistent with the bd09mc conversion done
                    // in onLocationChange.
                    return LocationChangeListener.CoordType.CoordType_BD09;
                }
            };
            LocationManager.getInstance().addLocationChangeLister(mCarNaviLocChangeListener);
        }
        return ret;
    }

    /**
     * Separate native entry used only by the car-navi listener; it returns 0 while recording is
     * off.
     */
    public int recordingCarNavi(double longitude, double latitude, float speed, float direction, float accuracy, long time, int nLocType) {
        if (!isNeedRecordTrack()) {
            return 0;
        }
        return JNITrajectoryControl.sInstance.recordingCarNavi(longitude, latitude, speed, direction, accuracy, time,
                nLocType);
    }

    /**
     * Native entry used by the self-registered listener of the first flow; it returns 0 while
     * recording is off.
     */
    public int recording(double longitude, double latitude, float speed, float direction, float accuracy, long time, int nLocType) {
        if (!isNeedRecordTrack()) {
            return 0;
        }
        return JNITrajectoryControl.sInstance.recording(longitude, latitude, speed, direction, accuracy, time, nLocType);
    }

    /**
     * source is passed on as endPointName, which endRecordCarNaviInner only logs.
     */
    public void endRecordCarNavi(final String source){
        BNWorkerNormalTask<String, String> task =
                new BNWorkerNormalTask<String, String>("CarNavi-endRecordCarNavi", null) {
                    @Override
                    protected String execute() {
                        try {
                            int ret = endRecordCarNaviInner(source);
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e("BNTrajectoryModel", "endRecordCarNavi ret:" + ret);
                            }
                        } catch (Throwable e) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e("BNWorkerCenter", "endRecordCarNavi-->inner task exception:" + e);
                            }
                        }
                        return null;
                    }

                };
        BNWorkerConfig config = new BNWorkerConfig(1, 0);
        BNWorkerCenter.getInstance().submitQueneTask(task, config);

    }
    /**
     * Returns 0 when recording is off, in monkey mode, or when no car-navi recording was started.
     */
    private int endRecordCarNaviInner(String endPointName) {
        if (!isNeedRecordTrack() || BNSettingManager.isMonkey()) {
            return 0;
        }
        // 车辆启航：仅在启航记录已开始时通知底层停止记录
        if(!BNTrajectoryModel.getInstance().isRecordStart) {
            LogUtil.e("NavTrajectoryController", "endRecord isRecordStart failed");
            return 0;
        }

        // The listener is unregistered and nulled so that the next start can register a new one.
        if (mCarNaviLocChangeListener != null) {
            LocationManager.getInstance().removeLocationChangeLister(mCarNaviLocChangeListener);
            mCarNaviLocChangeListener = null;
        }

        RoutePlanNode endNode = null;
        RoutePlanModel rpModel = BNRoutePlaner.getInstance().getRoutePlanModel();
        if (rpModel == null) {
            endNode = null;
        } else {
            endNode = rpModel.getEndNode();
        }

        int ret = -1;
        String eventId = "";
        // comeFrom 20 maps to "1" and 21 maps to "2"; otherwise the end node's UID is used when it
        // is non-empty, and "" when it is not.
        if (BNRoutePlaner.getInstance().getComeFrom() == 20) {
            eventId = "1";
        } else if (BNRoutePlaner.getInstance().getComeFrom() == 21) {
            eventId = "2";
        } else if (endNode != null && endNode.mUID != null && endNode.mUID.length() > 0) {
            eventId = endNode.mUID;
        }
        Bundle bundle = new Bundle();
        try {
            // Uses the end node's name, or a fixed fallback name when there is no node; the bundle
            // is not read afterwards.
            ret = JNITrajectoryControl.sInstance.endRecordCarNavi(endNode != null ? endNode.mName : "未知", eventId, RGCacheStatus.sMockGpsGuide, bundle);
        } catch (Exception e) {
        }

        UserOPController.getInstance().add("8.2.2", "2", null, null);

        if (LogUtil.LOGGABLE) {
            LogUtil.e("BNTrajectoryModel", "endRecordCarNavi " + endPointName + "," + endNode);
        }
        // Cleared even when the native call threw, so a new car-navi start is allowed afterwards.
        BNTrajectoryModel.getInstance().isRecordStart = false;
        return ret;
    }


    public int endRecord(final String endPointName, final boolean checkNaviResult, final int endType) {
        // -100 is returned when recording is skipped, and also when the native end throws.
        int ret = -100;
        if (LogUtil.LOGGABLE) {
            LogUtil.e("NavTrajectoryController", "endRecord: --> endPointName: "
                    + endPointName + " checkNaviResult:" + checkNaviResult + ", endType: " + endType);
        }
        // endType 1 sends the NAVI_0015 statistics event before any guard, so it is sent even when
        // nothing was recording.
        if (endType == END_RECORD_FAIL) {
            BNStatisticsManager.getInstance().onEvent(BNContextManager.getInstance().getApplicationContext(), "NAVI_0015", "NAVI_0015");
        }
        boolean is_need_record = isNeedRecordTrack();
        boolean is_monkey = BNSettingManager.isMonkey();
        // Requires a prior startRecordInner; because the flag is cleared below, a second endRecord
        // call returns -100.
        if (!is_need_record || is_monkey || !mIsStartRecord) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "endRecord: --> mIsStartRecord = " + mIsStartRecord +",isMonkey:"+is_monkey+",isNeedRecordTrack:"+is_need_record);
            }
            shouldShowNaviResult = false;
            return ret;
        }
        shouldShowNaviResult = false;
        mIsStartRecord = false;
        // 结束轨迹记录

        if (mLocChangeListener != null) {
            BNFusedLocationManager.getInstance().removeLocationListener(mLocChangeListener);
            BNExtGPSLocationManager.getInstance().removeLocationListener(mLocChangeListener);
            mLocChangeListener = null;
        }

        RoutePlanNode endNode = null;
        RoutePlanModel rpModel = BNRoutePlaner.getInstance().getRoutePlanModel();
        if (rpModel == null) {
            endNode = null;
        } else {
            endNode = rpModel.getEndNode();
        }

        // Same source mapping as in endRecordCarNaviInner: "1", "2", the end UID, or "".
        String fromPage = "";
        if (BNRoutePlaner.getInstance().getComeFrom() == 20) {
            fromPage = "1";
        } else if (BNRoutePlaner.getInstance().getComeFrom() == 21) {
            fromPage = "2";
        } else if (endNode != null && endNode.mUID != null && endNode.mUID.length() > 0) {
            fromPage = endNode.mUID;
        }


        Bundle bundle = new Bundle();
        try {
            ret = JNITrajectoryControl.sInstance.endRecord(endPointName, fromPage, RGCacheStatus.sMockGpsGuide, bundle);
        } catch (Throwable e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "endRecord: Exception --> ");
            }
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "endRecord: ret --> " + ret);
        }

        // 获取 引擎返回的mLastestRequestID (最新一次导航轨迹生成的网路请求ID)
        if (bundle.containsKey("trajectory_requestid")) {
            mLastestRequestID = bundle.getInt("trajectory_requestid");
        } else {
            mLastestRequestID = 0;
        }

        try {
            // The current uuid is read after the native end, and a native throwable is ignored.
            JNITrajectoryControl.sInstance.updateEndName(getCurrentUUID(), endPointName);
        } catch (Throwable e) {
        }

        // endType 1 or 2 logs statistic value "1" and endType 3 logs "3"; other values log
        // nothing.
        if (endType == END_RECORD_FAIL || endType == TYPE_LIGHT_NAVI) {
            UserOPController.getInstance().add("8.2.2", "1", "" + ret, null);
        } else if (endType == TYPE_CRUISE) {
            UserOPController.getInstance().add("8.2.2", "3", "" + ret, null);
        }
        
        // The result of canEnterNaviResultPage is only logged here.
        if (checkNaviResult && !isAnologNavi()) {
            // 模拟导航不检查导航结果
            boolean checkShouldDisplayNaviResultPageRet = canEnterNaviResultPage(ret);

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "endRecord: --> checkShouldDisplayNaviResultPageRet:" + checkShouldDisplayNaviResultPageRet
                        + ",shouldShowNaviResult:" + shouldShowNaviResult);
                LogUtil.e(TAG, "endRecord: NaviResultModel --> "
                        + BNNaviResultModel.getInstance().toString());
            }
        }

        // Sync happens only when the native result is 0 and the navigation is not analog; upload
        // and resource release are skipped for endType 1. At this point shouldShowNaviResult is
        // false, so uploadData receives false.
        if (!isAnologNavi() && ret == END_RECORD_SUC) {
            BNMapProxy.syncTrajectoryToMapTrack(endType);

            if (END_RECORD_FAIL != endType) {
                BusinessActivityManager.getInstance().uploadData(shouldShowNaviResult);
                BusinessActivityManager.getInstance().releaseAllRes();
            }
        }
        // The mileage check is stopped and bean 2 is posted whenever a started record reaches this
        // point, whatever ret is.
        BusinessActivityManager.getInstance().stopMileageCheck();
        TrajectoryMessageBean bean = new TrajectoryMessageBean(2);
        BNEventCenter.getInstance().call(bean);

        return ret;
    }

    /**
     * Sets shouldShowNaviResult to false and returns it, ignoring ret; the log line prints the
     * END_RECORD_SUC constant rather than ret.
     */
    public boolean canEnterNaviResultPage(int ret) {
        // 导航结果不显示入口
        shouldShowNaviResult = false;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkShouldDisplayNaviResultPage ret = " + END_RECORD_SUC);
        }
        return shouldShowNaviResult;
    }


    /***
     * 判断是否显示导航结果入口，结果写入shouldShowNaviResult
     *
     * @param ret
     * @return -1:轨迹生成失败 -2:已到达目的地 -3:行驶里程超过10km 0:按里程比例判断
     */
    private int checkShouldDisplayNaviResultPage(int ret) {

        // 轨迹生成失败
        if (ret != END_RECORD_SUC) {
            shouldShowNaviResult = false;
            return -1;
        }
        // 是否到过目的地，如果到过就显示
        boolean isDestArrived = BNNaviResultModel.getInstance().isDestArrived();
        if (isDestArrived) {
            shouldShowNaviResult = true;
            BNNaviResultModel.getInstance().setNaviCompletePercentage(1.0f);
            return -2;
        }

        // 当前累加的行驶里程
        String uuid = JNITrajectoryControl.sInstance.getCurrentUUID();
        long curMilea = JNITrajectoryControl.sInstance.getTrajectoryLength(uuid);
        
        // 规划的剩余距离
        int planedDist = BNNaviResultModel.getInstance().getEstimatedRemainDist();
        
        double percentage = planedDist == 0 ? 0 : (double) curMilea / (double) planedDist;

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkShouldDisplayNaviResultPage: --> curMilea: " + curMilea + ", planedDist: "
                    + planedDist + ", percentage: " + percentage);
        }

        BNNaviResultModel.getInstance().setNaviCompletePercentage((float)percentage);

        if (curMilea > 10 * 1000) {
            // 10km
            shouldShowNaviResult = true;
            return -3;
        }

        shouldShowNaviResult = (curMilea > CAR_DISTANCE_MIN_LIMIT && percentage > 0.1);
        
        return 0;
    }
    
    /**
     * 导航最小行驶距离
     */
    private static final int CAR_DISTANCE_MIN_LIMIT = 200;

}
