/*
 * Keeps one FutureTripData timeline of 15-minute slots for the selected day, asks the route use
 * case for future ETAs in a time window, and writes the returned durations onto the matching
 * slots. bindPresenter pulls the shared DayProvider, Wrapper and SizeHolder from the presenter and
 * builds the empty timeline. onCreate creates the repository and use case that later searches hand
 * to the Wrapper's UseCaseHandler. Each search records its request type and calls onRequestStart.
 * The callback then parses the Cars response into slot durations, a RouteTabModel and
 * yellow-banner data, and reports 200 or -1 through onRequestComplete. Attempt and success counts
 * and request cost times are sent to UserOPController, with the success rate sent on destroy.
 */
package com.baidu.navisdk.module.future.panel;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.module.future.Wrapper;
import com.baidu.navisdk.module.future.controller.FutureTripMapController;
import com.baidu.navisdk.module.future.data.FutureTripData;
import com.baidu.navisdk.module.future.data.FutureTripItemData;
import com.baidu.navisdk.module.future.data.SizeHolder;
import com.baidu.navisdk.module.future.data.repository.FTCalcRouteRepository;
import com.baidu.navisdk.module.future.domain.usecase.FutureTripSearchRoute;
import com.baidu.navisdk.module.routeresult.framework.usecase.UseCase;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class FutureTripMainPanelModel implements FutureTripMainPanelContract.IFutureTripMainPanelModel {

    private final static String TAG = "FutureTripMainPanelModel";
    /**
     * The bound presenter; every callback to it is null-checked.
     */
    private FutureTripMainPanelContract.IFutureTripMainPanelPresenter mDataCallback;
    /**
     * searchRoute returns without requesting while this is null, which it is again after
     * onDestroy.
     */
    private Wrapper mWrapper;

    private BNMainLooperHandler mainLooperHandler = new BNMainLooperHandler("FutureTripMainPanelModel") {
        @Override
        public void onMessage(Message message) {

        }
    };
    private SizeHolder mSizeHolder;
    private DayProvider mDayProvider;
    private FutureTripData mFutureTripData;
    private RouteCarYBannerDataManager mRouteCarYBannerDataManager;
    /**
     * Stays 0 until the first search, which makes retry return null.
     */
    private int mRequestType = 0; // 1:time init 2:item on select ,3:from time picker
    private FutureTripSearchRoute mSearchRoute;
    private FTCalcRouteRepository mCalcRouteRepository;
    private RouteTabModel mRouteTabModel;
    /**
     * Distance of the first route read from CarsUtils; it sizes the request window and picks the
     * statistics distance bucket.
     */
    private int mDistanceOnEnter;
    private RoutePlanNode mStartNode;
    private RoutePlanNode mEndNode;
    private ArrayList<RoutePlanNode> mViaNodeList;
    private int mDistanceInMeter;
    private int mLightNum;
    private int mRouteCost;
    /**
     * Incremented once per request actually sent; mCalRouteSuccessCount counts only responses that
     * parse with a positive selected duration.
     */
    private int mCalRouteCount;
    private int mCalRouteSuccessCount;
    private String mDistanceBounderOnEnter;
    /**
     * Overwritten by each new request, so a cost time is measured from the most recent start.
     */
    private long mStartCalRouteTime;
    private int mCurRouteIndex;
    private Cars mCars;

    /**
     * Converts to RoutePlanTime in the default time zone, down to the minute; seconds are dropped.
     * The month gets +1 because Calendar months run 0-11, so Calendar month 2 becomes 3.
     */
    private static RoutePlanTime exchange(Date date) {
        RoutePlanTime time = new RoutePlanTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        time.setYear(calendar.get(Calendar.YEAR));
        time.setMonth(calendar.get(Calendar.MONTH) + 1); // 0-11
        time.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        time.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        time.setMinute(calendar.get(Calendar.MINUTE));
        time.setValid(true);
        return time;
    }

    @Override
    public void bindPresenter(FutureTripMainPanelContract.IFutureTripMainPanelPresenter presenter) {
        // The DayProvider and SizeHolder must be set before initDefaultData runs, because it reads
        // both.
        mDataCallback = presenter;
        mDayProvider = mDataCallback.getDayProvider();
        mWrapper = mDataCallback.getWrapper();
        mSizeHolder = mDataCallback.getSizeHolder();
        mFutureTripData = initDefaultData();

        // 初次加载时认为track处于第一次选中
        mFutureTripData.setFirstSelectData(mFutureTripData.getCurSelectData());
    }

    @Override
    public FutureTripData getDataOnFromTimePicker(Date date) {
        mRequestType = 3;
        return search(date, mRequestType);
    }

    /**
     * Fires the request asynchronously and returns the current, not yet updated, data. Each Date
     * is converted with exchange, so the RoutePlanTime overload of searchRoute handles the
     * request.
     */
    private FutureTripData search(Date date, int requestType) {
        if (mDataCallback != null) {
            mDataCallback.onRequestStart();
        }
        int initialDistanceInMeter = getInitDistance();
        // DayProvider derives the left and right borders of the request window from the route
        // distance and the request kind.
        DayProvider.RequestBounder bounder = mDayProvider.getBounderOnRequest(initialDistanceInMeter, requestType);
        searchRoute(exchange(date), exchange(bounder.getLeftBorder()), exchange(bounder.getRightBorder()));

        return mFutureTripData;
    }

    /**
     * The cached distance is used only while it is positive; a zero or negative value is read
     * again from CarsUtils on every call.
     */
    private int getInitDistance() {

        if (mDistanceOnEnter > 0) {
            return mDistanceOnEnter;
        }

        Cars cars = CarsUtils.getCars();
        return mDistanceOnEnter = CarsUtils.getCarDistance(cars, 0);
    }

    @Override
    public FutureTripData getDataOnTimeInit(Date date) {
        mRequestType = 1;
        return search(date, mRequestType);
    }

    @Override
    public FutureTripData getDataOnItemSelect(Date date) {
        mRequestType = 2;
        return search(date, mRequestType);
    }


    /**
     * Repeats the last kind of request, using DayProvider's current selected date rather than the
     * date first passed in.
     */
    @Override
    public FutureTripData retry() {
        if (mRequestType == 1) {
            return getDataOnTimeInit(mDayProvider.getSelectDate());
        } else if (mRequestType == 2) {
            return getDataOnItemSelect(mDayProvider.getSelectDate());
        } else if (mRequestType == 3) {
            return getDataOnFromTimePicker(mDayProvider.getSelectDate());
        }
        return null;
    }

    @Override
    public RouteCarYBannerDataManager getRouteCarYBannerDataManager() {
        if (mRouteCarYBannerDataManager == null) {
            mRouteCarYBannerDataManager = new RouteCarYBannerDataManager();
        }
        return mRouteCarYBannerDataManager;
    }

    /**
     * The new route's duration comes from its tab time, in seconds multiplied by 1000. For
     * example, tab times 1200 and 1500 with whichRoute 1 give 1500000 ms. If there is no tab
     * model, or whichRoute is outside 0..count-1, selectDuration stays 0. The selected item is
     * then set to 0 unless it is already 0. The current selected item is assumed non-null.
     */
    @Override
    public FutureTripData onSelectRoute(int whichRoute) {
        mCurRouteIndex = whichRoute;
        // 选择路线
        // 如果耗时没有改变，则不更新数据
        FutureTripItemData curSelectData = mFutureTripData.getCurSelectData();
        long curDuration = curSelectData.getDurationInMills();
        long selectDuration = 0;
        if (mRouteTabModel != null && mRouteTabModel.getRouteCount() > 0) {

            if (mRouteTabModel.getRouteCount() == 0) {
                selectDuration = mRouteTabModel.getTabInfos().get(0).getTime() * 1000L;
            } else {
                for (int i = 0; i < mRouteTabModel.getRouteCount(); i++) {
                    if (i == whichRoute) {
                        selectDuration = mRouteTabModel.getTabInfos().get(whichRoute).getTime() * 1000L;
                    }
                }
            }
        }

        // Only a changed duration refreshes the list and notifies the presenter.
        if (selectDuration != curDuration) {
            curSelectData.setDurationInMills(selectDuration);
            mFutureTripData.updateDatas();
            if (mDataCallback != null) {
                mDataCallback.onSelectRouteComplete(mFutureTripData, 200, mRequestType);
            }

        }
        return mFutureTripData;
    }


    @Override
    public FutureTripData getFutureTripData() {
        return mFutureTripData;
    }

    @Deprecated
    private List<FutureTripItemData> constructTesdtData(DayProvider.RequestBounder bounder) {
        Date leftDate = bounder.getLeftBorder();
        Date rightDate = bounder.getRightBorder();
        List<FutureTripItemData> items = new ArrayList<>();
        // Number of 15-minute steps between the borders, inclusive; a two-hour window gives 8 + 1
        // = 9 items, each with a random duration of 1 to 10 hours.
        int count = (int) ((rightDate.getTime() - leftDate.getTime()) / (ONE_TIME_ITEM_IN_MILLS)) + 1;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "(rightDate.getTime() - leftDate.getTime()):" + (rightDate.getTime() - leftDate.getTime()));
            LogUtil.e(TAG, "(15 * 60 * 1000)):" + (15 * 60 * 1000));
            LogUtil.e(TAG, "count:" + count);
        }
        for (int i = 0; i < count; i++) {
            FutureTripItemData item = new FutureTripItemData();
            item.setTimeStr(DayProvider.getItemTimeStr(leftDate, i));
            item.setTimeInMills(DayProvider.getItemDate(leftDate, i).getTime());
            item.setDurationInMills((new Random().nextInt(10) + 1) * 60 * 60 * 1000L);
            items.add(item);
        }
        return items;
    }

    /**
     * Width of one timeline slot: 15 minutes in milliseconds.
     */
    private static final long ONE_TIME_ITEM_IN_MILLS = 15 * 60 * 1000;

    /**
     * Rebuilds the list in place on the shared FutureTripData object. Three header placeholders
     * (type 0) come first, then the regular slots (type 1), then three trailing placeholders (type
     * 2) with no time. The selected index is shifted past the header.
     */
    @Override
    public FutureTripData initDefaultData() {

        if (mFutureTripData == null) {
            mFutureTripData = new FutureTripData();
        }

        mFutureTripData.setSizeHolder(mSizeHolder);

        List<FutureTripItemData> items = new ArrayList<>();

        Date selectDate = mDayProvider.getSelectDate();
        Date currentDate = DayProvider.change(new Date());

        // 24 hours times 4 quarter-hours gives 96 slots for a full day.
        int count = 24 * 4;
        if (DayProvider.isSameDay(selectDate, currentDate)) {
            // 是同一天，时间从当前时间开始，到23：45分
            count = DayProvider.getValidItemCount(currentDate);
        } else {
            // 不是同一天，为24小时，format成 0:00 ： 23：45
            count = 24 * 4;
            // 若非同一天，则用0:00秒作为开始时间
            Calendar cl = Calendar.getInstance();
            // For another day, slots start at midnight of the selected date; hour, minute and
            // second are zeroed, milliseconds are not.
            cl.setTime(selectDate);
            cl.set(Calendar.HOUR_OF_DAY, 0);
            cl.set(Calendar.MINUTE, 0);
            cl.set(Calendar.SECOND, 0);
            currentDate = cl.getTime();
        }
        // 数据类型 1：普通时间项
        for (int i = 0; i < count; i++) {
            FutureTripItemData item = new FutureTripItemData();
            item.setDataType(1);
            item.setTimeStr(DayProvider.getItemTimeStr(currentDate, i));
            item.setTimeInMills(DayProvider.getItemDate(currentDate, i).getTime());
            item.setItemState(0);
            items.add(item);
        }

        int emptyItemCountEachSide = 3;
        // Uses the literal 3, which matches emptyItemCountEachSide above.
        mFutureTripData.setEmptyItemCountEachSide(3);

        // 数据类型 0：头部占位项
        for (int i = 2; i >= 0; i--) {
            FutureTripItemData item = new FutureTripItemData();
            item.setDataType(0);
            item.setItemState(0);
            item.setTimeStr(DayProvider.getItemTimeStr(currentDate, -3 + i));
            item.setTimeInMills(DayProvider.getItemDate(currentDate, -3 + i).getTime());
            items.add(0, item);
        }

        // 数据类型 2：尾部占位项
        for (int i = 0; i < 3; i++) {
            FutureTripItemData item = new FutureTripItemData();
            item.setDataType(2);
            item.setItemState(0);
            items.add(item);
        }

        boolean loggable = LogUtil.LOGGABLE;
        // 获取选中的时间
        int offset = DayProvider.getOffset(currentDate, selectDate);

        // Adding 3 skips the header placeholders; an offset of 0 selects index 3, the first
        // regular slot.
        mFutureTripData.setCurSelectDataIndex(offset + emptyItemCountEachSide);
        mFutureTripData.updateDatas(items);
        return mFutureTripData;
    }

    @Override
    public void onCreate() {
        // The distance bucket is fixed here for all statistics reported during this panel's life.
        mDistanceOnEnter = CarsUtils.getCarDistance(CarsUtils.getCars(), 0);
        mDistanceBounderOnEnter = getDistanceBounder(mDistanceOnEnter);
        if (mRouteCarYBannerDataManager == null) {
            mRouteCarYBannerDataManager = new RouteCarYBannerDataManager();
        }
        mCalcRouteRepository = new FTCalcRouteRepository();
        mCalcRouteRepository.init();
        initUseCase();
    }

    private void initUseCase() {
        FutureTripSearchRoute searchRoute = new FutureTripSearchRoute(mCalcRouteRepository);
        mSearchRoute = searchRoute;
    }

    @Override
    public void onDestroy() {
        // Reports the success rate before clearing state. mDataCallback is not cleared, so a
        // response still in flight can reach the presenter.
        reportCalSuccessRate();
        if (mCalcRouteRepository != null) {
            mCalcRouteRepository.unInit();
        }
        if (mRouteCarYBannerDataManager != null) {
            mRouteCarYBannerDataManager.reset();
        }
        mWrapper = null;
        mCalcRouteRepository = null;
        mRouteCarYBannerDataManager = null;
        mSearchRoute = null;
        mRouteTabModel = null;
        mCars = null;
    }

    private void reportCalSuccessRate() {
        try {
            double s = mCalRouteSuccessCount * 1.0;
            double c = mCalRouteCount * 1.0;
            // Rounded to four decimals: 2 successes of 3 give 0.6667. With no requests, 0.0/0.0 is
            // NaN in double arithmetic and no exception is thrown.
            double rate = Math.round((s / c) * 10000) / 10000D;

            UserOPController.getInstance().add("t.1.b", "" + rate, mDistanceBounderOnEnter, null);
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "reportCalSuccessRate,e:" + e);
            }
        }
    }

    @Override
    public void setCurRouteIndex(int myCurRouteIndex) {
        mCurRouteIndex = myCurRouteIndex;
    }

    @Override
    public void clearEngineData() {
        BNRoutePlaner.getInstance().clearFutureRoute();
    }


    /**
     * searchRoute 重载一
     *
     * @param curDate     当前日期
     * @param startDate   左侧边界
     * @param endDate     右侧边界
     */
    private void searchRoute(Date curDate, Date startDate, Date endDate) {
        searchRoute(exchange(curDate), exchange(startDate), exchange(endDate));
    }

    /**
     * searchRoute 重载二
     *
     * @param curTime    当前日期
     * @param startTime  左侧边界
     * @param endTime    右侧边界
     */
    private void searchRoute(RoutePlanTime curTime, RoutePlanTime startTime, RoutePlanTime endTime) {
        // Counts the attempt and stamps the start time before execute, so both failed and
        // successful responses are measured.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "searchRoute,curTime:" + curTime +
                    ",startTime:" + startTime + ",endTime:" + endTime);
        }
        if (mWrapper == null) {
            return;
        }
        // 上报
        mCalRouteCount++;
        mStartCalRouteTime = System.currentTimeMillis();
        FutureTripSearchRoute.RequestValues requestValues = new FutureTripSearchRoute.RequestValues(curTime, startTime, endTime, mStartNode, mEndNode,
                mViaNodeList);
        mWrapper.getUseCaseHandler().execute(mSearchRoute, requestValues, new UseCase.UseCaseCallback<FutureTripSearchRoute.ResponseValue>() {
            @Override
            public void onNext(FutureTripSearchRoute.ResponseValue response) {
                FutureTripMapController.setScreenShow();
                // A null response goes down the error path: cost is reported, mCars is cleared,
                // and -1 is sent.
                if (response == null) {
                    onError(null);
                    return;
                }
                Cars cars = response.getCars();
                parse(cars);
            }

            @Override
            public void onComplete() {
                // Cost time is reported both here and in onError.
                reportCalCostTime();
            }

            @Override
            public void onError(Throwable e) {
                reportCalCostTime();
                mCars = null;

                if (mDataCallback != null) {
                    // Passes the current mRequestType, which a newer search may have overwritten
                    // by the time this runs.
                    mDataCallback.onRequestComplete(mFutureTripData, -1, mRequestType);
                }
            }
        });
    }

    /**
     * Elapsed milliseconds since the latest request started.
     */
    private void reportCalCostTime() {
        try {

            long currentTime = System.currentTimeMillis();
            long costTime = currentTime - mStartCalRouteTime;

            UserOPController.getInstance().add("t.1.c", "" + costTime, mDistanceBounderOnEnter, null);
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "reportCalCostTime,e:" + e);
            }
        }
    }

    /**
     * Success needs both an empty error string and a positive duration on the selected slot. A
     * response that parses well but has no ETA at the selected time is still reported as -1.
     */
    private void parse(Cars cars) {
        String errRet = parseReal(cars);

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "searchRoute,ret:" + errRet);
        }
        if (TextUtils.isEmpty(errRet) &&
                mFutureTripData != null && mFutureTripData.getCurSelectData() != null && mFutureTripData.getCurSelectData().getDurationInMills() > 0) {
            mCalRouteSuccessCount++;

            if (mDataCallback != null) {
                mDataCallback.onRequestComplete(mFutureTripData, 200, mRequestType);
            }
        } else {
            if (mDataCallback != null) {
                mDataCallback.onRequestComplete(mFutureTripData, -1, mRequestType);
            }
        }
    }

    /**
     * Stores the Cars even when it is invalid. Any early return leaves slot durations, the route
     * tabs and the banner data unchanged and returns an error name. A full parse returns the empty
     * string.
     */
    private String parseReal(Cars cars) {
        String errRet = "";
        mCars = cars;
        if (cars == null) {
            errRet = "cars_invalid";
            return errRet;
        }
        if (cars.getOption() == null) {
            errRet = "getOption_invalid";
            return errRet;
        }
        if (cars.getOption().getFutureRouteetaInfoCount() <= 0) {
            errRet = "getFutureRouteetaInfoCount_invalid";
            return errRet;
        }
        List<Cars.Option.FutureRouteEtaInfo> data = cars.getOption().getFutureRouteetaInfoList();
        int count = cars.getOption().getFutureRouteetaInfoCount();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, ",parseReal,getData,count:" + count);

            if (data != null && count > 0) {
                for (int i = 0; i < count; i++) {
                    LogUtil.e(TAG, "parseReal,getData,i:" + i + ",timeStamp:" + data.get(i).getTimestamp() + ",duration:" + data.get(i).getDuration());
                }
            }
        }
        List<FutureTripItemData> curDataList = mFutureTripData.getDatas();
        boolean match;
        // Each slot, placeholders included, takes the duration (seconds multiplied by 1000) of
        // every ETA whose timestamp DayProvider.compare equates with the slot's date; the last
        // match wins. A duration of 1800 becomes 1800000 ms. Slots with no match are reset to 0.
        for (int i = 0; i < curDataList.size(); i++) {
            match = false;
            for (int j = 0; j < data.size(); j++) {
                int compareRet = DayProvider.compare(new Date(data.get(j).getTimestamp() * 1000L), curDataList.get(i).getDate());
                if (compareRet == 0) {
                    curDataList.get(i).setDurationInMills(data.get(j).getDuration() * 1000L);
                    match = true;
                }
            }
            if (!match) {
                curDataList.get(i).setDurationInMills(0);
            }
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.printList(TAG, "parseReal", "curDataList", curDataList);
        }
        // Called after the durations have been changed in place.
        mFutureTripData.updateDatas();

        parseRouteTabModel(cars);

        parseYellowBannerData(cars);

        return errRet;
    }

    private void parseRouteTabModel(Cars cars) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "parseRouteTabModel --> start!!! cars = " + cars);
        }
        // Replaced before the count check, so a response without routes leaves a fresh model with
        // no tab infos set.
        mRouteTabModel = new RouteTabModel();
        ArrayList<RouteTabModel.RouteTabInfo> tabInfos = new ArrayList<>();;
        int count = CarsUtils.getRoutesCounts(cars);
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            RouteTabModel.RouteTabInfo info = new RouteTabModel.RouteTabInfo();
            String prefer = CarsUtils.getRouteLabels(cars, i);
            // Only the first three routes get fallback names; a later route keeps its empty label.
            if (TextUtils.isEmpty(prefer)) {
                if (i == 0) {
                    prefer = "方案一";
                } else if (i == 1) {
                    prefer = "方案二";
                } else if (i == 2) {
                    prefer = "方案三";
                }
            }
            info.setPrefer(prefer);

            info.setCost(CarsUtils.getToll(i));

            info.setTrafficLightNum(CarsUtils.getLightNum(i));

            info.setTime(CarsUtils.getCarDuration(cars, i));
            info.setDistance(CarsUtils.getCarDistance(cars, i));
            tabInfos.add(info);
        }
        mRouteTabModel.setTabInfos(tabInfos);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "parseRouteTabModel --> end!!! routeTabModel = " + mRouteTabModel);
        }
    }

    private void parseYellowBannerData(Cars cars) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "parseYellowBannerData --> cars = " + cars);
        }
        // Created again if needed, since onDestroy sets it to null.
        if (mRouteCarYBannerDataManager == null) {
            mRouteCarYBannerDataManager = new RouteCarYBannerDataManager();
        }
        mRouteCarYBannerDataManager.parseRouteYBannerData(cars, true);
    }

    @Override
    public RouteTabModel getRouteTabModel() {
        return mRouteTabModel;
    }

    @Override
    public void setRouteNodes(RoutePlanNode start, RoutePlanNode end, ArrayList<RoutePlanNode> via) {
        mStartNode = start;
        mEndNode = end;
        mViaNodeList = via;
    }

    @Override
    public Cars getLocalCars() {
        return mCars;
    }

    /**
     * Buckets the distance in thousands: 250000 gives "100-300", exactly 2000000 gives
     * "1000-2000", and 2000001 gives ">2000".
     */
    private String getDistanceBounder(long distance) {
        if (distance < 100 * 1000) {
            return "<100";
        } else if (distance < 300 * 1000) {
            return "100-300";
        } else if (distance < 500 * 1000) {
            return "300-500";
        } else if (distance < 1000 * 1000) {
            return "500-1000";
        } else if (distance <= 2000 * 1000) {
            return "1000-2000";
        } else {
            return ">2000";
        }
    }
}
