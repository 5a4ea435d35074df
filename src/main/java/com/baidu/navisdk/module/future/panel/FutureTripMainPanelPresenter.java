/*
 * Presenter for the future-trip panel that sits between a view and a model. onCreate builds the
 * model, day provider, size holder and push controller, binds itself to view and model, and takes
 * the shared FutureTripData from the model, so it must run before bindView or any click handler.
 * Date changes from the day buttons or the time picker update the day provider and push
 * controller, reset or reselect items, set the view's loading state and ask the model for data;
 * results arrive through onRequestComplete and onSelectRouteComplete and are also forwarded to the
 * FunctionCallback. A separate path posts the selected departure to the travel assistant and
 * records each result per minute, so a repeated add is refused.
 */
package com.baidu.navisdk.module.future.panel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.entity.pb.TaResponse;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.future.FutureTripUtils;
import com.baidu.navisdk.module.future.Wrapper;
import com.baidu.navisdk.module.future.data.FutureTripData;
import com.baidu.navisdk.module.future.data.FutureTripItemData;
import com.baidu.navisdk.module.future.data.SizeHolder;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRFutureTripUtils;
import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRSyncTripInfo;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class FutureTripMainPanelPresenter implements FutureTripMainPanelContract.IFutureTripMainPanelPresenter, BNRRFutureTripUtils.OnSyncTravelAssistantInfoListener {
    private static final String TAG = "FutureTripMainPanelPresenter";
    private Wrapper mWrapper;
    /**
     * Route index last chosen; onSelectRoute forwards it to the model's selection handler, while
     * setCurRouteIndex only stores it on both sides.
     */
    private int mCurRouteIndex;
    /**
     * Value returned by the model's getFutureTripData in onCreate; updateData writes item states
     * and the selected index directly into it.
     */
    private FutureTripData mFutureTripData;
    private boolean mEverSuccessAddToAssistant;
    /**
     * Departure date of the latest add-to-assistant request; updateRecord keys the response by it,
     * so each response is stored under the most recently sent date.
     */
    private Date mLastAddToAssistantDate;
    private HashMap<Long, Boolean> mAdd2Assistant;//分钟 字段是条目是否成功添加到行程助手的标识

    private FutureTripPushController mFutureTripPushController;
    private FutureTripMainPanelContract.IFutureTripMainPanelView mFutureTripMainPanelView;
    private FutureTripMainPanelContract.IFutureTripMainPanelModel mFutureTripMainPanelModel;

    private DayProvider mDayProvider;
    private SizeHolder mSizeHolder;
    private BNRRFutureTripUtils mFutureTripUtils;
    private FunctionCallback mFunctionCallback;

    /**
     * Lets the host react to load progress and to clicks the panel does not handle itself; every
     * call site skips it when no callback was given.
     */
    public interface FunctionCallback {
        void onCalcLoading();

        void onCalcComplete();

        void onCalcError();

        void onSpreadTimePickerBtnClick();

        void onCenterItemClick(Date date);
    }

    /**
     * Only stores its collaborators; onCreate must still run to build the model, day provider and
     * other parts before bindView.
     */
    public FutureTripMainPanelPresenter(Wrapper wrapper, FutureTripMainPanelContract.IFutureTripMainPanelView view, FunctionCallback callback) {
        this.mWrapper = wrapper;
        this.mFutureTripMainPanelView = view;
        this.mFunctionCallback = callback;
    }

    @Override
    public void onRequestStart() {
        if (null != mFunctionCallback) {
            mFunctionCallback.onCalcLoading();
        }
    }

    /**
     * A requestFlag of 200 counts as success: item states are rebuilt from the index already
     * stored in mFutureTripData, not from the argument, and the view leaves loading with state 2.
     * Any other flag puts the view into state 1 and reports an error to the callback.
     */
    @Override
    public void onRequestComplete(FutureTripData FutureTripData, int requestFlag, int what) {
        if (requestFlag == 200) {
            if (LogUtil.LOGGABLE) LogUtil.e(TAG, "onRequestComplete,mFutureTripData:" + mFutureTripData);
            updateData(this.mFutureTripData.getCurSelectDataIndex());
            mFutureTripMainPanelView.enterLoadingState(2);
            onCalcComplete();
        } else {
            mFutureTripMainPanelView.enterLoadingState(1);
            onCalcError();
        }
    }

    private void onCalcComplete() {
        if (null != mFunctionCallback) {
            mFunctionCallback.onCalcComplete();
        }
    }

    private void onCalcError() {
        if (null != mFunctionCallback) {
            mFunctionCallback.onCalcError();
        }
    }

    @Override
    public RouteTabModel getRouteTabModel() {
        return mFutureTripMainPanelModel.getRouteTabModel();
    }

    @Override
    @Deprecated
    public DayProvider getDayProvider() {
        return mDayProvider;
    }

    @Override
    public SizeHolder getSizeHolder() {
        return mSizeHolder;
    }

    /**
     * 设置主面板是否可见
     *
     * @param visible true可见 false 不可见
     */
    @Override
    public void setMainPanelVisible(boolean visible) {
        if (null != mFutureTripMainPanelView) {
            mFutureTripMainPanelView.setMainPanelVisible(visible);
        }
    }

    /**
     * When updateCenterComplete is false the view keeps its current loading state and only the
     * model request is made.
     */
    @Override
    public void requestOnSelectTime(Date selectedDate, boolean updateCenterComplete) {
        if (updateCenterComplete) {
            this.mFutureTripMainPanelView.enterLoadingState(0);
        }
        this.mFutureTripMainPanelModel.getDataOnItemSelect(selectedDate);
    }

    @Override
    public void setRouteNodes(RoutePlanNode startNode, RoutePlanNode endNode, ArrayList<RoutePlanNode> mNodeList) {
        if (this.mFutureTripMainPanelModel != null) {
            this.mFutureTripMainPanelModel.setRouteNodes(startNode, endNode, mNodeList);
        }
    }

    /**
     * Must follow onCreate, since it reads mDayProvider and the model. The push controller gets a
     * copy of the initial date as its first date, which it later compares against the user's
     * choices.
     */
    @Override
    public void bindView() {
        this.mFutureTripMainPanelView.init();
        this.mFutureTripMainPanelView.enterLoadingState(0);//默认进入加载状态
        this.mFutureTripMainPanelModel.getDataOnTimeInit(mDayProvider.getSelectDate());
        mFutureTripPushController.setFirstSelectDate(new Date(mDayProvider.getSelectDate().getTime()));
        UserOPController.getInstance().add("t.1.6", "2", "1", DayProvider.getTimeStampStr(mDayProvider.getSelectDate()));
    }

    //region event process   pattern: prefix:"onXxx" or suffix:"OnXxx"

    /**
     * 获取依赖关系项目
     */
    @Override
    public Wrapper getWrapper() {
        return mWrapper;
    }

    public void setWrapper(Wrapper wrapper) {
        this.mWrapper = wrapper;
    }

    @Override
    public boolean onPreviousDayBtnClick() {
        UserOPController.getInstance().add("t.1.1", "1", null, null);
        return updateDayProviderOnDayBtnClick(-1);
    }

    /**
     * Moves the selected day by diff, which is -1 or 1; when the arrow on that side is disabled it
     * shows a toast and returns false without touching any state. Afterwards the model is reset,
     * the view redrawn with updatePanel(1), engine data cleared and data requested for the new
     * date. Returns false only for a disabled arrow or a missing day provider.
     */
    private boolean updateDayProviderOnDayBtnClick(int diff) {
        if (null != mDayProvider) {
            if (diff == -1) {
                if (!mDayProvider.getLeft().isEnable()) {
                    TipTool.onCreateToastDialog(mWrapper.getContext(), "出发时间不能早于当前时间");
                    return false;
                }
            }

            if (diff == 1) {
                if (!mDayProvider.getRight().isEnable()) {
                    TipTool.onCreateToastDialog(mWrapper.getContext(), "最多支持未来7天查询");
                    return false;
                }
            }
            Date date = mDayProvider.getSelectDate();
            Date curDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (-1 == diff) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            if (1 == diff) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            Date newDate;
            // A target day equal to today takes its time from DayProvider.change applied to now;
            // any other day starts at hour, minute and second zero. Example: forward from today
            // 09:00 gives tomorrow 00:00:00, while back from tomorrow 14:20 lands on today and
            // uses the current moment.
            if (DayProvider.isSameDay(calendar.getTime(), curDate)) {
                newDate = DayProvider.change(curDate);
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                newDate = calendar.getTime();
            }
            // Goes through updateDayProvider, so the push controller is told about the change
            // before the day provider is updated.
            updateDayProvider(newDate);
            this.mFutureTripMainPanelModel.initDefaultData();
            mFutureTripMainPanelView.updatePanel(1);
            this.mFutureTripMainPanelView.enterLoadingState(0);//重刷数据为切换日期自动 loading
            mFutureTripMainPanelModel.clearEngineData();
            mFutureTripMainPanelModel.getDataOnTimeInit(newDate);
            return true;
        }
        return false;
    }

    private void onUserSelectDate(Date date) {
        if (null != date && null != mFutureTripPushController) {
            // Passes a copy, so later changes to the caller's Date do not alter what the push
            // controller stores.
            mFutureTripPushController.setCurrentSelectDate(new Date(date.getTime()));
        }
    }

    @Override
    public boolean onLatterDayBtnClick() {
        UserOPController.getInstance().add("t.1.1", "2", null, null);
        return updateDayProviderOnDayBtnClick(1);
    }

    @Override
    public void onSpreadTimePickerBtnClick(Date curDate) {
        UserOPController.getInstance().add("t.1.2", "2", null, null);
        if (null != mFunctionCallback) {
            mFunctionCallback.onSpreadTimePickerBtnClick();
        }
    }

    @Override
    public void onCenterItemClick(Date clickDate) {
        UserOPController.getInstance().add("t.1.5", DayProvider.getTimeStampStr(clickDate), null, null);
        if (null != mFunctionCallback) {
            mFunctionCallback.onCenterItemClick(clickDate);
        }
    }

    /**
     * If the selected item's departure time has already passed, the plain retry is skipped and the
     * picker flow is rerun from the current moment instead; otherwise the view enters loading and
     * the model repeats its request.
     */
    @Override
    public void onRetryBtnClick() {
        if (mFutureTripData.getCurSelectData() != null) {
            long selectTime = mFutureTripData.getCurSelectData().getTimeInMills();
            if (System.currentTimeMillis() >= selectTime) {//获取新的当前时间
                updateOnSelectTimeFromPicker(DayProvider.change(new Date()));
                if (LogUtil.LOGGABLE) LogUtil.e(TAG, "onRetryBtnClick,当前选中的时间已经是历史时间，将重新初始化");
                return;
            }
        }
        this.mFutureTripMainPanelView.enterLoadingState(0);//默认进入加载状态
        this.mFutureTripMainPanelModel.retry();
    }

    /**
     * Only records the index and forwards it; the view leaves loading when onSelectRouteComplete
     * arrives, which sets state 2 whatever its arguments are.
     */
    @Override
    public void onSelectRoute(int routeIndex) {
        UserOPController.getInstance().add("t.1.7", "" + routeIndex, null, null);
        mCurRouteIndex = routeIndex;
        mFutureTripMainPanelModel.onSelectRoute(routeIndex);
    }

    @Override
    public void onSelectRouteComplete(FutureTripData FutureTripData, int requestFlag, int what) {
        this.mFutureTripMainPanelView.enterLoadingState(2);
    }

    @Override
    public int getCurRouteIndex() {
        return mCurRouteIndex;
    }

    @Override
    public void setCurRouteIndex(int curRouteIndex) {
        this.mCurRouteIndex = curRouteIndex;
        this.mFutureTripMainPanelModel.setCurRouteIndex(curRouteIndex);
    }

    @Override
    public FutureTripData getData() {
        return mFutureTripData;
    }

    //更新data里面的数据
    @Override
    public void updateData(int index) {
        // Marks the item at index as selected with state 1, padding items at either end as state 0
        // and all others as state 2. Example: 7 items, 2 empty per side and index 3 give states
        // 0,0,2,1,2,0,0. The selected check comes first, so an index inside the padding is still
        // marked 1.
        this.mFutureTripData.setCurSelectDataIndex(index);
        if (mFutureTripData.getDatas() != null) {
            for (int i = 0; i < mFutureTripData.getDatas().size(); i++) {
                if (i == index) {
                    mFutureTripData.getDatas().get(i).setItemState(1);
                } else if (isEmptyItem(i)) {
                    mFutureTripData.getDatas().get(i).setItemState(0);
                } else {
                    mFutureTripData.getDatas().get(i).setItemState(2);
                }
            }
        }
    }

    /**
     * 处理在时间选择面板点击之后的数据更新
     */
    @Override
    public void updateOnSelectTimeFromPicker(Date date) {
        UserOPController.getInstance().add("3.u.d.2", "2", null, null);
        // Two paths: when the picked date falls on the same day as the current item and matches
        // one of the loaded items, that item is reselected in place; otherwise everything is reset
        // and reloaded for the new date with updatePanel(0).
        if (DayProvider.isSameDay(date, mFutureTripData.getCurSelectData().getDate())) {
            if (LogUtil.LOGGABLE) LogUtil.e(TAG, "updateOnSelectTimeFromPicker,same day");
            int sameDayIndex = -1;
            // There is no break, so when several items compare equal to the date the last one
            // wins.
            for (int i = 0; i < mFutureTripData.getDatas().size(); i++) {
                if (DayProvider.compare(date, mFutureTripData.getDatas().get(i).getDate()) == 0) {
                    sameDayIndex = i;
                }
            }
            if (sameDayIndex >= 0) {
                if (LogUtil.LOGGABLE) LogUtil.e(TAG, "updateOnSelectTimeFromPicker,same day,diff time");
                // Picking the already selected item changes nothing and just returns.
                if (isItemChange(sameDayIndex)) {
                    updateDayProvider(date);
                    // Read before updateData; the view shows loading only when this item's
                    // duration is zero or below.
                    boolean isLoading = mFutureTripData.getDatas().get(sameDayIndex).getDurationInMills() <= 0;
                    updateData(sameDayIndex);
                    if (isLoading) {
                        mFutureTripMainPanelView.enterLoadingState(0);//重刷数据为切换日期自动 loading
                    }
                    this.mFutureTripMainPanelModel.getDataOnFromTimePicker(date);
                    mFutureTripMainPanelView.onSameDayTimePickerClick(sameDayIndex);
                }
                return;
            }
        }
        // Engine data is cleared both before the default data is rebuilt and again after the view
        // switches to loading, right before the request.
        updateDayProvider(date);
        mFutureTripMainPanelModel.clearEngineData();
        mFutureTripMainPanelModel.initDefaultData();
        mFutureTripMainPanelView.updatePanel(0);
        this.mFutureTripMainPanelView.enterLoadingState(0);//重刷数据为切换日期自动 loading
        mFutureTripMainPanelModel.clearEngineData();
        mFutureTripMainPanelModel.getDataOnFromTimePicker(date);
    }

    /**
     * 当前选中条目是否有变更
     */
    public boolean isItemChange(int index) {
        // Only compares index with the stored selection; the items' times and contents are not
        // checked.
        if (LogUtil.LOGGABLE)
            LogUtil.e(TAG, "isItemChange,index:" + index + ",curSelectIndex:" + mFutureTripData.getCurSelectDataIndex());
        if (index == mFutureTripData.getCurSelectDataIndex()) {//未发生变化
            if (LogUtil.LOGGABLE) LogUtil.e(TAG, "isItemChange,yes");
            return false;
        } else {//有变化，需要重算
            if (LogUtil.LOGGABLE) LogUtil.e(TAG, "isItemChange,no");
            return true;
        }
    }

    //endregion

    @Override
    public void updateDayProvider(Date date) {
        // Both receive the same date, the push controller first.
        onUserSelectDate(date);
        mDayProvider.update(date);
    }

    private boolean isEmptyItem(int index) {
        // Padding check: with 9 items and 2 empty per side, indices 0, 1, 7 and 8 are empty, since
        // index < 2 or index >= 9 - 2.
        return index < mFutureTripData.getEmptyItemCountEachSide() || index >= mFutureTripData.getDatas().size() - mFutureTripData.getEmptyItemCountEachSide();
    }

    /**
     * Order matters: the view is created and bound before the model exists, so presenter calls
     * that need the model, such as getRouteTabModel, only work once this method has returned.
     * mFutureTripData is read last because it comes from the created model.
     */
    @Override
    public void onCreate() {
        this.mAdd2Assistant = new HashMap<>();
        this.mFutureTripPushController = new FutureTripPushController();
        this.mFutureTripUtils = new BNRRFutureTripUtils();
        //子模块实例化
        //dayProvider
        mDayProvider = new DayProvider();
        mDayProvider.init();
        //sizeProvider
        mSizeHolder = new SizeHolder();
        mSizeHolder.init();
        //view
        this.mFutureTripMainPanelView.onCreate();
        this.mFutureTripMainPanelView.bindPresenter(FutureTripMainPanelPresenter.this);
        //model
        this.mFutureTripMainPanelModel = new FutureTripMainPanelModel();
        this.mFutureTripMainPanelModel.onCreate();
        this.mFutureTripMainPanelModel.bindPresenter(FutureTripMainPanelPresenter.this);
        //data
        mFutureTripData = mFutureTripMainPanelModel.getFutureTripData();
    }

    //region travel assistantctivity

    @Override
    public void onAddToTravelAssistantBtnClick() {
        // Checks run in order: fast repeated taps are dropped, a missing date or one already added
        // successfully shows a toast, and only then is the date remembered and a request posted.
        // Start and end come from the engine's RoutePlanModel, the departure from the day
        // provider.
        if (ForbidDaulClickUtils.isFastDoubleClick()) { // 防止短期多次点击导致问题
            if (LogUtil.LOGGABLE)
                LogUtil.e(TAG, "addToTravelAssistant() ,fastDoubleClick");
            return;
        }
        BNSettingManager.getFutureTripInfo("");
        final Date date = mDayProvider.getSelectDate();
        if (date == null) {
            TipTool.onCreateToastDialog(mWrapper.getContext(), R.string.nsdk_route_result_add_to_assistant_fail);
            if (LogUtil.LOGGABLE)
                LogUtil.e(TAG, "addToTravelAssistant, date null or str empty");
            return;
        }
        if (isRepeatAdd(date)) {
            TipTool.onCreateToastDialog(mWrapper.getContext(), R.string.nsdk_route_result_add_to_assistant_ever_done);
            if (LogUtil.LOGGABLE)
                LogUtil.e(TAG, "addToTravelAssistant, repeat Added");
            return;
        }
        // Stored before posting so the response can be keyed by it; a later tap overwrites it.
        mLastAddToAssistantDate = new Date(date.getTime());
        UserOPController.getInstance().add("3.u.d.3", "2", null, null);
        if (null == mFutureTripUtils) {
            mFutureTripUtils = new BNRRFutureTripUtils();
        }
        BNRRSyncTripInfo bnrrSyncTripInfo = new BNRRSyncTripInfo();
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        RoutePlanNode startNode = routePlanModel.getStartNode();
        RoutePlanNode endNode = routePlanModel.getEndNode();
        // Node coordinates are E6 longitude and latitude, converted into a Bundle that is read
        // back by the MCx and MCy keys.
        Bundle bundleStart = CoordinateTransformUtil.LLE62MC(startNode.getLongitudeE6(), startNode.getLatitudeE6());
        Bundle bundleEnd = CoordinateTransformUtil.LLE62MC(endNode.getLongitudeE6(), endNode.getLatitudeE6());
        // Start time is sent in whole seconds: 1700000040123 ms becomes 1700000040.
        bnrrSyncTripInfo.setAction("add").setTripType(0).setIsRemind(true).setTimeType(1)
                .setTzoffset(BNRRSyncTripInfo.getSecondTimeOffSet())
                .setStartCityId(startNode.getDistrictID()).setNologin(BNMapProxy.userIsLogin())
                .setStartTime(date.getTime() / 1000);

        // A node without a UID is sent as a plain location "x,y" in the converted coordinates; one
        // with a UID is sent as a POI by that UID. The name is sent in both cases.
        if (TextUtils.isEmpty(startNode.getUID())) {
            bnrrSyncTripInfo.setStartPointType("loc");
            bnrrSyncTripInfo.setStartPointLoc(bundleStart.getInt("MCx") + "," + bundleStart.getInt("MCy"));
        } else {
            bnrrSyncTripInfo.setStartPointType("poi");
            bnrrSyncTripInfo.setStartPointUid(startNode.getUID());
        }
        bnrrSyncTripInfo.setStartPointName(startNode.getName());

        if (TextUtils.isEmpty(endNode.getUID())) {
            bnrrSyncTripInfo.setEndPointType("loc");
            bnrrSyncTripInfo.setEndPointLoc(bundleEnd.getInt("MCx") + "," + bundleEnd.getInt("MCy"));
        } else {
            bnrrSyncTripInfo.setEndPointType("poi");
            bnrrSyncTripInfo.setEndPointUid(endNode.getUID());
        }
        bnrrSyncTripInfo.setEndPointName(endNode.getName());
        bnrrSyncTripInfo.setSrcFrom("route_result");
        // The listener is set before posting so the response reaches onSyncTravelAssistantInfo.
        mFutureTripUtils.setSyncTravelAssistantInfoListener(this);
        mFutureTripUtils.postSyncRequest(bnrrSyncTripInfo);

    }

    /**
     * Keys by whole minutes since the epoch: 1700000040000 ms / 1000 / 60 = 28333334, so two dates
     * in the same minute share a key. Only a stored true blocks a new add; a recorded failure lets
     * the user try again.
     */
    private boolean isRepeatAdd(Date date) {
        if (LogUtil.LOGGABLE)
            LogUtil.e(TAG, "isRepeatAdd,date:" + (null == date ? 0 : date.getTime()));
        if (date == null) {
            return false;
        }
        long minutes = date.getTime() / 1000 / 60;
        if (LogUtil.LOGGABLE) LogUtil.e(TAG, "isRepeatAdd,timeInMinutes:" + minutes);
        return mAdd2Assistant.containsKey(minutes) && mAdd2Assistant.get(minutes);
    }

    /**
     * Success needs isWind true, a non-null result and error code 0; every other outcome,
     * including a null result, shows the failure toast and records false.
     */
    @Override
    public void onSyncTravelAssistantInfo(boolean isWind, TaResponse.TaResult result) {
        if (isWind && null != result && result.getError() == 0) {
            TipTool.onCreateToastDialog(mWrapper.getContext(), R.string.nsdk_future_trip_add_to_assistant_success);
            updateRecord(true);
        } else {
            TipTool.onCreateToastDialog(mWrapper.getContext(), R.string.nsdk_route_result_add_to_assistant_fail);
            updateRecord(false);
        }
    }

    /**
     * A later result for the same minute replaces the earlier one, so a success overwrites a
     * recorded failure.
     */
    private void updateRecord(boolean success) {
        if (LogUtil.LOGGABLE)
            LogUtil.e(TAG, "updateRecord,success:" + success);
        if (mLastAddToAssistantDate != null) {
            // Uses the same minute key as isRepeatAdd, taken from the date that was sent in the
            // add request. Without such a date, nothing is recorded.
            long minutes = mLastAddToAssistantDate.getTime() / 1000 / 60;
            mAdd2Assistant.put(minutes, success);
        } else {
            if (LogUtil.LOGGABLE)
                LogUtil.e(TAG, "updateRecord,erroe");
        }
    }

    //endregion travel assistantctivity

    @Nullable
    public RouteCarYBannerDataManager getRouteCarYBannerDataManager() {
        // Returns null before onCreate and after onDestroy, when the model field is unset.
        if (mFutureTripMainPanelModel != null) {
            return mFutureTripMainPanelModel.getRouteCarYBannerDataManager();
        }
        return null;
    }

    /**
     * The exit statistic reads the day provider, so it is logged before anything is torn down; the
     * push controller's onDestroy may then send a reminder. Afterwards the view, model and push
     * controller fields are null, so methods that use them without a null check must not be called
     * again.
     */
    @Override
    public void onDestroy() {
        UserOPController.getInstance().add("t.1.6", "2", "2", DayProvider.getTimeStampStr(mDayProvider.getSelectDate()));
        //错峰出行 顺便统计下
        FutureTripUtils.pushStatistics();
        //子模块销毁
        if (null != mFutureTripPushController) {
            mFutureTripPushController.onDestroy();
        }
        if (null != mFutureTripMainPanelView) {
            mFutureTripMainPanelView.onDestroy();
        }
        if (null != mFutureTripMainPanelModel) {
            mFutureTripMainPanelModel.onDestroy();
        }
        this.mFutureTripPushController = null;
        this.mFutureTripMainPanelView = null;
        this.mFutureTripMainPanelModel = null;
    }
}
