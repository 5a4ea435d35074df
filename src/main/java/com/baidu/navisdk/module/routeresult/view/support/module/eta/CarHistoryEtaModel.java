/*
 * Fetches the past week's travel-time history for up to three planned routes and turns one route's
 * history into seven daily bars for a chart. pullHisEtaData builds a protobuf request,
 * Base64-encodes it, adds signed query parameters and hands it to CommandCenter; the reply comes
 * back to mHandler on the main looper, where handleEtaResult unpacks it into the route's 366-slot
 * array, sets mPullState for that route and tells CarHistoryEtaController which state to show. On
 * success, createEtaItemData reads one slot per day, 48 slots apart, and maps each value onto a
 * bar height. The flag isFirstEnter decides whether the displayed step comes from the current time
 * or from mCurrentTimeIndex. Any failure state, or a new route plan, sets it back to true.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.eta;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.entity.pb.CostList;
import com.baidu.entity.pb.LastWeekEtaRequestMessage;
import com.baidu.entity.pb.LastWeekEtaResponseMessage;
import com.baidu.entity.pb.PackData;
import com.baidu.entity.pb.RouteLastWeekCost;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.logic.CommandCenter;
import com.baidu.navisdk.logic.ReqData;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.logic.commandparser.CmdGeneralHttpRequestFunc;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRFutureTripUtils;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PackageUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BasicNameValuePair;
import com.baidu.navisdk.util.http.center.NameValuePair;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.google.protobuf.micro.ByteStringMicro;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 路线 ETA 历史耗时数据model
 */
public class CarHistoryEtaModel {

    public static final String TAG = "CarHistoryEtaModel";

    private boolean mIsCityEtaEnbale = false;

    private static CarHistoryEtaModel mInstance = null;

    /**
     * Builds the single instance on first use, which runs init and initData. After reset() clears
     * the reference, the next call builds a fresh instance with default state.
     */
    public static CarHistoryEtaModel getInstacne() {
        if (mInstance == null) {
            mInstance = new CarHistoryEtaModel();
        }
        return mInstance;
    }

    /**
     * The request is tagged with this message code so the handler can tell its reply apart from
     * other messages.
     */
    private static final int MSG_TYPE_PULL = 39321;

    /**
     * While true, getShowTimeStep takes the step from the current time. It is cleared after a
     * successful load or by firstEnterEta, and set back to true by every failure handler and by
     * onRoutePlanArrive.
     */
    private boolean isFirstEnter = true;

    /**
     * init must run before any chart data is built, because it creates the seven TimeRectItem
     * objects that createEtaItemData writes into.
     */
    private CarHistoryEtaModel() {
        init();
        initData();
    }

    /**
     *  尺寸数据初始化
     */
    public void initData() {
        // Replaces the field's default of 43 * 3 with the pixel size of 43dp. Field initializers
        // run before the constructor body, so this value wins.
        mTimeStep = ScreenUtil.getInstance().dip2px(43);
        int arrowDis = ScreenUtil.getInstance().dip2px(26);
        int blackDpi = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_8dp);
        // Half the screen width, minus the 8dp dimension, half a 43dp slice and the 26dp arrow
        // distance. For example, on a 1080px screen where these come to 24, 129 and 78 px, the
        // result is 540 - 24 - 64 - 78 = 374. The 129 / 2 is integer division and gives 64.
        mBlankSpace = (ScreenUtil.getInstance().getWidthPixels() / 2 - blackDpi -
                ScreenUtil.getInstance().dip2px(43) / 2 - arrowDis);
    }

    public void updateTimeRect(int index){
        //时间轴滑动
    }


    private double mMaxHeight = 0;
    private double mMinHeight = 0;
    /**
     * Log values of the largest and smallest non-zero bar times from the last createEtaItemData
     * call. mMaxValue stays 0.0 until the first build.
     */
    private double mMaxValue;
    private double mMinValue = 0;
    private int mStandeDistance = 5 * 1000;
    private int mTimeStep = 43 * 3;
    private int mBlankSpace = 0;
    private long mMidData = 0;
    /**
     * Starting half-hour slot of the first day. Each following day is read 48 slots further on.
     */
    private int mCurrentTimeIndex;

    private boolean mHasReportFirstShowETA;

    /**
     * 当前在拉数据一端时间片
     */
    private int mCurrentMidStep = -1;

    /**
     * 要重拉的路线
     */
    private int mRetryIndex = 0;

    /**
     * 各路线拉取状态，-1：未拉取 0：成功 2：失败 3：数据异常 4：见 handleEtaDisNo 5：无历史耗时数据
     */
    private int[] mPullState = new int[3];

    /**
     * Seconds per slot for route indexes 0, 1 and 2. Reading seven days from start slot s touches
     * up to s + 288, so s must not exceed 77 to stay inside the 366 slots.
     */
    private long[] mFirstData = new long[366];
    private long[] mSecondData = new long[366];
    private long[] mThridData = new long[366];

    /**
     * Filled by init with the 48 labels "00:00", "00:30" … "23:30".
     */
    private String[] mTimeTitle = new String[48];
    /**
     * Route id for each route index. The entry for a route must be set through setRouteMd5 before
     * that route is pulled.
     */
    private String[] routeMd5 = new String[3];

    /**
     * A cloned copy of the defaults, so writing the day labels from a response leaves the shared
     * default array untouched.
     */
    private String[] mDataTitle = CarHistroyEtaParms.DEFAULT_DATE_TITLE.clone();

    /**
     * Seven reusable items, one per day, which createEtaItemData overwrites on each call.
     */
    private TimeRectItem[] mCurrentTimeItem = new TimeRectItem[7];

    /**
     * Maps route index 0, 1 or 2 to its array and returns null for any other index.
     * handleEtaResult and createEtaItemData use the result directly, so callers must pass 0 to 2.
     */
    public long[] getTimeStoreArray(int index) {
        if (index == 0) {
            return mFirstData;
        } else if (index == 1) {
            return mSecondData;
        } else if (index == 2) {
            return mThridData;
        }

        return null;
    }


    /**
     * Replaced by the response's model-type label each time a reply carries error number 0.
     */
    private String mHeadTitle = "过去一周耗时";

    /**
     * Runs on the main looper, so parsing and all state changes made from a reply happen on the
     * main thread. The route index travels with the request as the EtaPassItem in mReq.mObj. A
     * reply with no JSON data counts as an error for that route.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            LogUtil.e(TAG, "handleMessage " + msg.what);
            switch (msg.what) {
            case MSG_TYPE_PULL:
                final RspData rspData = (RspData) msg.obj;
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "start parse data rspData is null:" + (rspData == null));
                }
                if (rspData != null) {
                    LogUtil.e(TAG, "start parse data");
                    int index = ((EtaPassItem) rspData.mReq.mObj).mIndex;
                    JSONObject obj = (JSONObject) rspData.mData;
                    if (obj != null) {
                        handleEtaResult(obj, index);
                    } else {
                        UserOPController.getInstance().add("2.3.7",
                                "4", String.valueOf(index + 1), null);
                        handleEtaError(index);
                    }
                }

                return;
            default:
                break;
            }

            return;
        }

    };


    /**
     * Unwraps the reply in layers: "navi_content"."out" is Base64, which decodes to PackData,
     * whose raw bytes decode to LastWeekEtaResponseMessage. The "result" object is only logged.
     * Error number 0 stores the data, 104 marks the data as bad, 105 marks it as having no
     * history, and any other value is an error. Every failing layer records statistic code "4" or
     * "3" and then calls handleEtaError. Any exception, including malformed Base64, also ends in
     * handleEtaError.
     */
    private void handleEtaResult(final JSONObject object, final int index) {
        try {
            final JSONObject resultObj = object.optJSONObject("result");
            final JSONObject contentObj = object.optJSONObject("navi_content");

            if (resultObj != null) {
                String endType = resultObj.optString("type");
                String error = resultObj.optString("error");
                LogUtil.e(TAG, "resultObj " + endType + ", " + error);
            }
            if (contentObj != null) {
                String content = contentObj.optString("out");

                byte[] bytesv1 = Base64.decode(content, Base64.NO_WRAP);
                final PackData packdata = CarsUtils.parseToPackData(bytesv1);
                // If the packed data or its raw bytes are null, the route is handled as an error.
                if (packdata != null && packdata.getRawData() != null) {
                    ByteStringMicro rawData = packdata.getRawData();

                    if (rawData != null) {
                        LastWeekEtaResponseMessage resoponce = CarsUtils.parseToEtaResponse(rawData.toByteArray());
                        if (resoponce != null) {
                            int retNo = resoponce.getErrorNo();
                            LogUtil.e(TAG, "handle eta data retNo " + retNo + "," + resoponce.getErrorMsg());
                            if (retNo == 0) {

                                mHeadTitle = resoponce.getModelTypeLabel().toStringUtf8();

                                LogUtil.e(TAG, "label " + mHeadTitle + ", " +
                                        resoponce.getRoutesCount());

                                // Only the first route is used, because pullHisEtaData puts a
                                // single route id in each request.
                                if (resoponce.getRoutesCount() > 0) {

                                    RouteLastWeekCost lastWeekCost = resoponce.getRoutes(0);

                                    if (lastWeekCost != null && lastWeekCost.getDayLabelCount() > 0) {
                                        // At most seven day labels are copied. If the reply has
                                        // fewer, the remaining entries keep their earlier titles.
                                        for (int i = 0; i < 7 && i < lastWeekCost.getDayLabelCount(); i++) {
                                            String despText = lastWeekCost.getDayLabel(i).toStringUtf8();
                                            mDataTitle[i] = despText;
                                            LogUtil.e(TAG, "handle eta data despText " + despText + "," +lastWeekCost.getDayLabelCount());
                                        }

                                        long[] timeDataArray = getTimeStoreArray(index);
                                        // Only the first cost of each CostList is stored, at most
                                        // 366 slots. Slots with an empty list, or beyond the
                                        // returned count, are left at 0, meaning no data.
                                        Arrays.fill(timeDataArray, 0);
                                        for (int i = 0; i < 366 && i < lastWeekCost.getCostListCount(); i++) {
                                            CostList dataList = lastWeekCost.getCostList(i);

                                            if (dataList != null && dataList.getCostListCount() > 0) {
                                                timeDataArray[i] = dataList.getCostList(0);
                                            }
                                        }
                                        // Called only after the array has been refilled, so
                                        // createEtaItemData inside it reads the new values.
                                        handleEtaSuccess(index);

                                        // 上传点
                                        UserOPController.getInstance().add("2.3.7", "2", String.valueOf(index + 1), null);

                                        LogUtil.e(TAG, "handle eta data getCostListCount " + lastWeekCost.getCostListCount());
                                    } else {
                                        // 上传点
                                        UserOPController.getInstance().add("2.3.7", "3", String.valueOf(index + 1), null);
                                        LogUtil.e(TAG, "lastWeekCost is illeagl");
                                        handleEtaError(index);
                                    }
                                } else {
                                    LogUtil.e(TAG, "route count is 0");
                                    // 上传点
                                    UserOPController.getInstance().add("2.3.7", "3", String.valueOf(index + 1), null);
                                    handleEtaError(index);
                                }
                            } else if (retNo == 104) {
                                // 上传点
                                UserOPController.getInstance().add("2.3.7", "3", String.valueOf(index + 1), null);
                                LogUtil.e(TAG, "retNo bad data " + retNo);
                                handleEtaDataBad(index, resoponce.getErrorMsg());
                            } else if (retNo == 105) {
                                LogUtil.e(TAG, "retNo NO ETA data " + retNo);
                                handleEtaSevenNo(index, resoponce.getErrorMsg());
                            } else {
                                // 上传点
                                UserOPController.getInstance().add("2.3.7", "4", String.valueOf(index + 1), null);
                                LogUtil.e(TAG, "retNo fail " + retNo);
                                handleEtaError(index);
                            }
                        } else {
                            // 上传点
                            UserOPController.getInstance().add("2.3.7", "4", String.valueOf(index + 1), null);
                            LogUtil.e(TAG, "responcemsg is null");
                            handleEtaError(index);
                        }
                    } else {
                        // 上传点
                        UserOPController.getInstance().add("2.3.7", "4", String.valueOf(index + 1), null);
                        LogUtil.e(TAG, "rawdata error");
                        handleEtaError(index);
                    }
                } else {
                    // 上传点
                    UserOPController.getInstance().add("2.3.7", "4", String.valueOf(index + 1), null);
                    LogUtil.e(TAG, "packData error");
                    handleEtaError(index);
                }
            } else {
                // 上传点
                UserOPController.getInstance().add("2.3.7", "4", String.valueOf(index + 1), null);
                LogUtil.e(TAG, "contentObj is null");
                handleEtaError(index);
            }
        } catch(Exception e) {
            handleEtaError(index);
            LogUtil.e(TAG, "eta parse exception " + e.toString());
        }
    }

    /**
     * 拉取数据历史耗时数据异常
     */
    private void handleEtaDataBad(int index, String msg) {
        // State 3 for this route and controller state 5. The error message from the reply is
        // passed on for display.
        LogUtil.e(TAG, "handleEtaDataBad " + index + "," + msg);
        int state = 3;
        mPullState[index] = state;

        isFirstEnter = true;

        CarHistoryEtaController.getInstance().setEtaState(5, msg);
    }

    /**
     * 拉取数据无历史耗时数据
     */
    private void handleEtaSevenNo(int index, String msg) {
        // State 5 for this route and controller state 6, reached when the reply's error number is
        // 105.
        LogUtil.e(TAG, "handleEtaSevenNo " + index + "," + msg);
        int state = 5;
        mPullState[index] = state;

        isFirstEnter = true;

        CarHistoryEtaController.getInstance().setEtaState(6, msg);
    }

    public void handleEtaDisNo(int index, String msg) {
        // Public entry that sets state 4 for the route and controller state 7. Like the other
        // failure paths, it makes the next load pick its step from the current time again.
        LogUtil.e(TAG, "handleEtaDisNo " + index + "," + msg);
        int state = 4;
        mPullState[index] = state;

        isFirstEnter = true;

        CarHistoryEtaController.getInstance().setEtaState(7, msg);
    }

    /**
     * Marks all three routes as not pulled (-1) and puts the start slot back at 0 for the new
     * plan.
     */
    public void onRoutePlanArrive() {
        LogUtil.e(TAG, "onRoutePlanArrive");

        for (int i = 0;i < 3;i++) {
            mPullState[i] = -1;
        }

        isFirstEnter = true;
        CarHistoryEtaModel.getInstacne().setCurrentTimeIndex(0);
    }

    /**
     * 拉取数据历史耗时获取失败
     */
    private void handleEtaError(int index) {
        // Remembers the failed route as mRetryIndex, so a later retry through getRetryIndex
        // targets it. Show state 1 tells the controller the load failed.
        mPullState[index] = 2;
        mRetryIndex = index;

        isFirstEnter = true;

        CarHistoryEtaController.getInstance().setEtaShowState(1);
    }

    /**
     * 拉取数据历史耗时获取成功
     */
    private void handleEtaSuccess(final int index) {
        // Order matters here. getShowTimeStep is read while isFirstEnter may still be true, so a
        // first load starts at the time-based step. The bars are built from that step before the
        // UI task is queued. isFirstEnter is cleared last, so later loads keep the user's chosen
        // step.
        LogUtil.e(TAG, "handleEtaSuccess " + index);
        mPullState[index] = 0;

        CarHistoryEtaController.getInstance().setEtaShowState(2);
        mCurrentTimeIndex = getShowTimeStep();

        LogUtil.e(TAG, "handleEtaSuccess step is " + mCurrentTimeIndex);
        createEtaItemData(index);

        BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("handleEtaSuccess-" + getClass().getSimpleName(), null) {
            @Override
            protected String execute() {
                CarHistoryEtaController.getInstance().updateLables();
                CarHistoryEtaController.getInstance().reportOnFirstShowValidETA(index, getShowTimeStep());
                CarHistoryEtaController.getInstance().doEtaJumpMove(mCurrentTimeIndex);
                return null;
            }

        }, new BNWorkerConfig(101, 0));

        isFirstEnter = false;
    }

    /**
     * Returns the time-based first-entry step while isFirstEnter is set, and otherwise the stored
     * mCurrentTimeIndex.
     */
    public int getShowTimeStep() {
        int step = 0;
        if (isFirstEnter == true) {
            step = CarHisEtaUtils.getFirstEnterStepByTime();
        } else {
            step = mCurrentTimeIndex;
        }

        return step;
    }

    /**
     * Writes label pos = 2 * hour + half. For example, hour 9 with j = 1 lands at pos 19 as
     * "09:30".
     */
    private void init() {
        // init time title
        int pos = 0;
        for (int i = 0;i < 24;i++) {
            StringBuffer tempBuffer = new StringBuffer();
            tempBuffer.append( String.format("%02d", i));
            tempBuffer.append(":");
            for (int j = 0;j < 2;j++) {
                StringBuffer subBuf = new StringBuffer(tempBuffer.toString());
                if (j == 0) {
                    subBuf.append("00");
                } else {
                    subBuf.append("30");
                }

                mTimeTitle[pos] = subBuf.toString();
                pos++;
            }
        }

        // init
        for (int i = 0;i < 7;i++) {
            mCurrentTimeItem[i] = new TimeRectItem();
        }

        System.out.print("dbtime is " + mTimeTitle.toString());
    }

    /**
     * Only clears the static reference. This object's fields are unchanged, and the next
     * getInstacne call creates a new model.
     */
    public void reset() {
        mInstance = null;
    }



    /**
     * 更新绘图数据
     */
    public void createEtaItemData(int whichRoute) {

        // Reads slots index, index + 48, … index + 288 of the route's array, one per day. A
        // positive value under 60 seconds is raised to 60. Other values are cut to whole minutes:
        // 125 → 120, 45 → 60, and 0 stays 0, meaning no data.
        int index = mCurrentTimeIndex;
        long[] dataArray = getTimeStoreArray(whichRoute);

        long max = Long.MIN_VALUE;
        long min = Long.MAX_VALUE;
        for (int i = 0; i < 7;i++) {
            long second = dataArray[index];
            if (second < 60 && second > 0) {
                second = 60;
            }
            mCurrentTimeItem[i].time = second / 60 * 60;
            // 每天 48 个半小时时间片
            index += 48;
            // Zero times are left out of the minimum, so an empty day cannot become the lowest
            // bar.
            if (mCurrentTimeItem[i].time < min && mCurrentTimeItem[i].time != 0) {
                min = mCurrentTimeItem[i].time;
            }
            if (mCurrentTimeItem[i].time > max) {
                max = mCurrentTimeItem[i].time;
            }

            mCurrentTimeItem[i].data = mDataTitle[i];
        }
        // Every day was empty, so the minimum falls back to 0, matching the all-zero maximum.
        if (min == Long.MAX_VALUE){
            LogUtil.e(TAG, "createEtaItemData enter");
            min = 0;
        }
        // 计算数据坐标图动态高度
        mMaxValue = CarHisEtaUtils.getLogValue(max);
        mMinValue = CarHisEtaUtils.getLogValue(min);
        mMaxHeight = CarHisEtaUtils.getMaxHeight();
        mMinHeight = CarHisEtaUtils.getMinHeight();
        // 赋值每item高度
        for (int i = 0;i < 7;i++) {
            double current = CarHisEtaUtils.getLogValue(mCurrentTimeItem[i].time);
            // An item whose log value is 0 gets a fixed 10px stub instead of a scaled height.
            if (current == 0) {
                mCurrentTimeItem[i].height = 10;
            } else {
                // When all non-empty days share one value, the height range would divide by zero,
                // so each bar gets half of 103dp instead.
                if (max == min && max != 0) {
                    mCurrentTimeItem[i].height = (ScreenUtil.getInstance().dip2px(103) / 2) ;
                } else {
                    // Linear placement by log value. For example, with min 2, max 4 and current 3,
                    // percent is 0.5, so the height is halfway between mMinHeight and mMaxHeight.
                    double percent = (current - mMinValue) / (mMaxValue - mMinValue);
                    double delta = (mMaxHeight - mMinHeight) * percent;
                    LogUtil.e(TAG, "createEtaItemData(" + mMaxValue + "," + mMinValue + "),current:" + current + ",percent:" + percent + ",delta:" + delta);
                    mCurrentTimeItem[i].height = mMinHeight + delta;
                }
            }

            LogUtil.e(TAG, "createTestData" + mCurrentTimeItem[i].height);
        }

        // 更新中线长度
        CarHisEtaUtils.updateMidLineHeight();
    }

    /**
     * 当前位置数据是否有效
     */
    public boolean isCurrentDataValid(int index) {
        // A time of 0 at that day means the slot had no history after rounding.
        return (mCurrentTimeItem[index].time != 0);
    }

    /**
     * 判断是否全是空数据
     */
    public boolean isAllEmptyData() {
        // True when the largest time's log value from the last build is 0, and also before any
        // build has run.
        return mMaxValue == 0;
    }

    /**
     * 首次进入界面
     */
    public void firstEnterEta() {
        // Runs at most once per isFirstEnter cycle. It jumps the view to the step computed by
        // CarHisEtaUtils.getStepByTime.
        if (!isFirstEnter) {
            return;
        }

        int step = CarHisEtaUtils.getStepByTime();
        updateTimeRect(step);

        CarHistoryEtaController.getInstance().doEtaJumpMove(step);

        isFirstEnter = false;
    }

    public void updateEtaByMove() {
        CarHisEtaUtils.getStepByTime();

        CarHistoryEtaController.getInstance().recAnimation();
    }

    /**
     * Orders by height in descending order, so sorting puts the tallest bar first. For example,
     * heights 30 and 20 compare as -1. A null argument compares as equal.
     */
    public static class TimeRectItem implements Comparable {
        public long time;
        public double height;
        public String data;

        @Override
        public String toString() {
            return String.format("time=%d,height=%f,data=%s", time, height, data);
        }

        @Override
        public int compareTo(Object o) {
            if(o==null){
                return 0;
            }
            TimeRectItem item=(TimeRectItem)o;

            if (this.height > item.height) {
                return -1;
            } else if (this.height < item.height) {
                return 1;
            }

            return 0;
        }
    }

    /**
     * Carries the route index through the request so the handler knows which route the reply
     * belongs to.
     */
    private static class EtaPassItem {
        public int mIndex = 0;
    }

    public void handlePullEtaAction(int index) {
        LogUtil.e(TAG, "handlePullEtaAction " + index);
        pullHisEtaData(index);
    }

    /**
     * 拉取历史数据（路线 index）
     */
    public void pullHisEtaData(final int routeIndex) {
        // 上传点
        UserOPController.getInstance().add("2.3.7", "1", String.valueOf(routeIndex + 1), null);

        LogUtil.e(TAG, "pullHisEtaData " + routeIndex);
        ReqData req = new ReqData("cmd.general.httprequest.func", 7, mHandler, MSG_TYPE_PULL, 30 * 1000);
        EtaPassItem item = new EtaPassItem();
        item.mIndex = routeIndex;
        req.setObj(item);
        CmdGeneralHttpRequestFunc.addFunc(req, new CmdGeneralHttpRequestFunc.Callback() {

            @Override
            public String getUrl() {

                return HttpURLManager.getInstance().getUsedUrl("eta");
            }

            @Override
            public List<NameValuePair> getRequestParams() {
                try {
                    List<NameValuePair> parms = new ArrayList<NameValuePair>();
                    StringBuffer sb = new StringBuffer();

                    /**
                     *  参数设置规则，cuid，mb，os，osv，pcn，qt，resid，subqt，sv。然后进行排序
                     */

                    LastWeekEtaRequestMessage requestMessage = new LastWeekEtaRequestMessage();
                    requestMessage.setCuid(PackageUtil.getCuid());
                    // Departure time in seconds. The delta is 60 * 30 = 1800 seconds, the same
                    // half hour that separates adjacent slots.
                    requestMessage.setDepartTime(System.currentTimeMillis() / 1000);
                    requestMessage.addRouteId(routeMd5[routeIndex]);
                    requestMessage.setDeltaSecond(60 * 30);
                    requestMessage.setSessionId(BNRoutePlaner.getInstance().getRoutePlanSessionIDAndMrsl("",""));
                    requestMessage.setClientVersion(PackageUtil.getVersionName());
                    LogUtil.e(TAG, "requestMessage:" + requestMessage.toString());

                    // The protobuf bytes are Base64-encoded without line breaks, then '+' and '/'
                    // are swapped for '-' and '_'. Any '=' padding is kept.
                    byte[] bytes = requestMessage.toByteArray();
                    String str = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    String newStr = transEncodeBase(str);
                    parms.add(new BasicNameValuePair("args", newStr));
                    sb.append("args=").append(URLEncoder.encode(newStr, "utf-8"));

                    parms.add(new BasicNameValuePair("cuid", PackageUtil.getCuid()));
                    sb.append("&cuid=").append(URLEncoder.encode(PackageUtil.getCuid(), "utf-8"));
                    parms.add(new BasicNameValuePair("mb", PackageUtil.strPhoneType));
                    sb.append("&mb=").append(URLEncoder.encode(PackageUtil.strPhoneType, "utf-8"));

                    parms.add(new BasicNameValuePair("os", "2"));
                    sb.append("&os=").append(URLEncoder.encode("2", "utf-8"));
                    parms.add(new BasicNameValuePair("osv", PackageUtil.strOSVersion));
                    sb.append("&osv=").append(URLEncoder.encode(PackageUtil.strOSVersion, "utf-8"));
                    parms.add(new BasicNameValuePair("pcn", PackageUtil.getPackageName()));
                    sb.append("&pcn=").append(URLEncoder.encode(PackageUtil.getPackageName(), "utf-8"));
                    parms.add(new BasicNameValuePair("qt", "uniac"));
                    sb.append("&qt=").append(URLEncoder.encode("uniac", "utf-8"));
                    parms.add(new BasicNameValuePair("resid", "01"));
                    sb.append("&resid=").append(URLEncoder.encode("01", "utf-8"));
                    parms.add(new BasicNameValuePair("subqt", "hiseta"));
                    sb.append("&subqt=").append(URLEncoder.encode("hiseta", "utf-8"));
                    parms.add(new BasicNameValuePair("sv", PackageUtil.getVersionName()));
                    sb.append("&sv=").append(URLEncoder.encode(PackageUtil.getVersionName(), "utf-8"));
                    // The signature is computed over the ascending-sorted parameters before "sign"
                    // is added, so it never covers itself. An empty or null result is sent as an
                    // empty sign.
                    String str1 = BNRRFutureTripUtils.sortSequenceWithAscendingOder(parms);
                    String tempSign = JNITrajectoryControl.sInstance.getUrlParamsSignRp(str1);
                    String sign = "";
                    if(!TextUtils.isEmpty(tempSign)){
                        sign = tempSign;
                    }

                    parms.add(new BasicNameValuePair("sign", sign));

                    // sb mirrors the parameters, URL-encoded, for this log line only.
                    LogUtil.e(TAG, "parms sb is " + sb.toString());
                    LogUtil.e(TAG, "getRequestParams " + bytes.length + ", " + newStr.length());

                    return parms;
                } catch (Exception e) {
                }

                // Reached only when building the parameters threw. In that case null is returned
                // rather than a partial list.
                return null;
            }

            @Override
            public boolean parseResponseJSON(JSONObject responseJSON) {
                return false;
            }

            @Override
            public void responseImage(byte[] bytes) {

            }

            @Override
            public int getRequestType() {
                return 1;
            }
        });
        // 发送消息
        CommandCenter.getInstance().sendRequest(req);
    }

    /**
     * Maps standard Base64 '+' and '/' to '-' and '_'. For example, "ab+/c" becomes "ab-_c".
     */
    public String transEncodeBase(String str) {
        String temp = new String(str);
        temp = temp.replace("+", "-");
        temp = temp.replace("/", "_");

        return temp;
    }

    /**
     * Reverses transEncodeBase: "ab-_c" becomes "ab+/c".
     */
    public String transDecodeBase(String str) {
        String temp = new String(str);
        temp = temp.replace("-", "+");
        temp = temp.replace("_", "/");

        return temp;
    }

    /**
     * Returns the live array, so changes made by callers change the model's route states directly.
     */
    public int[] getPullState() {
        return mPullState;
    }

    /**
     * The replacement must have at least three entries, because onRoutePlanArrive writes indexes 0
     * to 2.
     */
    public void setPullState(int[] mPullState) {
        this.mPullState = mPullState;
    }

    public int getCurrentMidStep() {
        return mCurrentMidStep;
    }

    public void setCurrentMidStep(int mCurrentMidStep) {
        this.mCurrentMidStep = mCurrentMidStep;
    }

    public int getRetryIndex() {
        return mRetryIndex;
    }

    public void setRetryIndex(int mRetryIndex) {
        this.mRetryIndex = mRetryIndex;
    }

    public boolean isIsCityEtaEnbale() {
        return mIsCityEtaEnbale;
    }

    public void setIsCityEtaEnbale(boolean mIsCityEtaEnbale) {
        this.mIsCityEtaEnbale = mIsCityEtaEnbale;
    }

    public int getStandeDistance() {
        return mStandeDistance;
    }

    public void setStandeDistance(int mStandeDistance) {
        this.mStandeDistance = mStandeDistance;
    }

    public int getTimeStep() {
        return mTimeStep;
    }

    public void setTimeStep(int mTimeStep) {
        this.mTimeStep = mTimeStep;
    }

    public int getBlankSpace() {
        return mBlankSpace;
    }

    public void setBlankSpace(int mBlankSpace) {
        this.mBlankSpace = mBlankSpace;
    }

    public String[] getRouteMd5() {
        return routeMd5;
    }

    /**
     * The array must have an entry at every route index that pullHisEtaData is called with.
     */
    public void setRouteMd5(String[] routeMd5) {
        this.routeMd5 = routeMd5;
    }

    public String[] getTimeTitle() {
        return mTimeTitle;
    }

    public void setTimeTitle(String[] mTimeTitle) {
        this.mTimeTitle = mTimeTitle;
    }

    public TimeRectItem[] getCurrentTimeItem() {
        return mCurrentTimeItem;
    }

    /**
     * The replacement must hold seven non-null items, because createEtaItemData writes indexes 0
     * to 6.
     */
    public void setCurrentTimeItem(TimeRectItem[] mCurrentTimeItem) {
        this.mCurrentTimeItem = mCurrentTimeItem;
    }

    public long getMidData() {
        return mMidData;
    }

    public void setMidData(long mMidData) {
        this.mMidData = mMidData;
    }

    public int getCurrentTimeIndex() {
        return mCurrentTimeIndex;
    }

    /**
     * Used as the starting slot by createEtaItemData and getShowTimeStep once isFirstEnter is
     * false.
     */
    public void setCurrentTimeIndex(int mCurrentTimeIndex) {
        this.mCurrentTimeIndex = mCurrentTimeIndex;
    }

    public boolean isHasReportFirstShowETA() {
        return mHasReportFirstShowETA;
    }

    public void setHasReportFirstShowETA(boolean mHasReportFirstShowETA) {
        this.mHasReportFirstShowETA = mHasReportFirstShowETA;
    }

    public String[] getDataTitle() {
        return mDataTitle;
    }

    /**
     * The replacement needs at least seven entries, because both createEtaItemData and
     * handleEtaResult index it up to 6.
     */
    public void setDataTitle(String[] mDataTitle) {
        this.mDataTitle = mDataTitle;
    }

    public String getHeadTitle() {
        return mHeadTitle;
    }

    public void setHeadTitle(String mHeadTitle) {
        this.mHeadTitle = mHeadTitle;
    }
}
