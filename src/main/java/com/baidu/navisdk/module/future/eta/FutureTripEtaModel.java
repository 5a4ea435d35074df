/*
 * Fetches last week's per-day travel times for up to three planned routes, caches them, and turns
 * them into seven bar heights plus a median line for a chart. pullHisEtaData first consults the
 * cache keyed by the current date and route index. On a miss it builds a signed protobuf request,
 * sends it through CommandCenter, and gets the reply on mHandler on the main looper.
 * handleEtaResult decodes that reply into the route's time array, and handleEtaSuccess computes
 * heights and reports to the presenter. Each failure path records a pull state and a display code
 * instead. setCurrentDate and bindPresenter must run before pulling, since the date keys the cache
 * and request and the presenter receives every outcome.
 */
package com.baidu.navisdk.module.future.eta;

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
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BasicNameValuePair;
import com.baidu.navisdk.util.http.center.NameValuePair;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;
import com.google.protobuf.micro.ByteStringMicro;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FutureTripEtaModel implements FutureTripEtaContract.FutureTripEtaMode {
    public static final String TAG = "FutureTripEtaModel";
    /**
     * Seven fallback day labels shown until a reply supplies its own; the constructor clones them,
     * so replies overwrite the copy in mDataTitle and not this shared array.
     */
    public static final String DEFAULT_TITLE = "过去一周耗时";
    public static final String[] DEFAULT_DATE_TITLE = new String[]{"上周三", "上周四", "上周五",
            "上周六", "上周日", "周一", "昨日"};
    /**
     * Set to true by every error or state handler and to false at the end of a success.
     */
    private boolean isFirstEnter = true;
    /**
     * 拉取状态
     * 0  已经拉取到数据
     * 2  拉取数据失败
     * 3  数据不可用
     * 4  距离不满足
     * 5  七天没有经过
     */
    private int[] mPullState;
    /**
     * The bar items and several loops below use a literal 7 instead of this field, so it has to
     * stay equal to 7.
     */
    public static int ITEM_COUNT = 7;
    /**
     * Per-route times in seconds, one slot per day in the same order as mDataTitle; a 0 slot means
     * that day has no data.
     */
    private long[] mFirstData;
    private long[] mSecondData;
    private long[] mThridData;
    /**
     * Route ids indexed by route index; the request sends the entry for the route being pulled.
     */
    private String[] routeMd5;
    private String[] mDataTitle;
    /**
     * Log-scaled extremes from FutureTripEtaParms.getLogValue, rewritten by each height
     * computation; isAllEmptyData reads mMaxValue.
     */
    private double mMaxValue;
    private double mMinValue = 0;
    /**
     * Starts at 5000 and is only stored and returned in this class.
     */
    private int mStandeDistance;
    /**
     * Starts at -1 and is only stored and returned in this class.
     */
    private int mCurrentMidStep = -1;
    /**
     * Route index of the latest failed pull, written by handleEtaError and read through
     * getRetryIndex.
     */
    private int mRetryIndex = 0;
    /**
     * One bar item per day, created once in init and rewritten for whichever route was computed
     * last.
     */
    private TimeRectItem[] mCurrentTimeItem;
    /**
     * Quarter-hour slot of the day (0 to 95) derived in setCurrentDate and passed to the growth
     * animation.
     */
    private int mCurrentTimeIndex;
    /**
     * Departure time used as the cache key and, in seconds, as the request's depart time.
     */
    private Date mCurrentDate;
    /**
     * Replaced by the model type label of any reply with error number 0, even one that holds no
     * routes.
     */
    private String mHeadTitle;
    private FutureTripEtaContract.FutureTripEtaPresenter mFutureTripEtaPresenter;
    private FutureTripEtaSizeHolder mSizeHolder;
    private FutureTripEtaCacheMode mFutureTripEtaCacheMode;
    /**
     * The request carries this value as its message code, and mHandler only parses messages
     * carrying it.
     */
    private static final int MSG_TYPE_PULL = 39321;

    /**
     * Every route array starts all zero, so an unpulled route reads as having no data.
     */
    public FutureTripEtaModel() {
        mPullState = new int[3];
        mFirstData = new long[ITEM_COUNT];
        mSecondData = new long[ITEM_COUNT];
        mThridData = new long[ITEM_COUNT];
        routeMd5 = new String[3];
        mStandeDistance = 5000;
        mDataTitle = DEFAULT_DATE_TITLE.clone();
        mCurrentTimeItem = new TimeRectItem[7];
        mHeadTitle = DEFAULT_TITLE;
        init();
    }

    @Override
    public void setSizeHolder(FutureTripEtaSizeHolder sizeHolder) {
        mSizeHolder = sizeHolder;
    }

    /**
     * Creates the cache and fills all seven bar slots so later code can call setters on them
     * without null checks.
     */
    private void init() {
        mFutureTripEtaCacheMode = new FutureTripEtaCacheMode();
        for (int i = 0; i < 7; i++) {
            mCurrentTimeItem[i] = new TimeRectItem();
        }
    }

    @Override
    public void bindPresenter(FutureTripEtaContract.FutureTripEtaPresenter presenter) {
        this.mFutureTripEtaPresenter = presenter;
        this.mSizeHolder = mFutureTripEtaPresenter.getSizeHolder();
    }

    /**
     * Returns the live array, not a copy, so callers write straight into the model. Any index
     * other than 0, 1 or 2 yields null, and callers such as createEtaItemData index into the
     * result directly, so the route index must stay in that range.
     */
    public long[] getTimeStoreArray(int routeIndex) {
        // 仅支持3条线路展示
        if (routeIndex == 0) {
            return mFirstData;
        }
        if (routeIndex == 1) {
            return mSecondData;
        }
        if (routeIndex == 2) {
            return mThridData;
        }

        // 除此之外返回空
        return null;
    }


    /**
     * 具体处理eta路况数据
     *
     * @param json
     * @param routeIndex
     */
    private void handleEtaResult(JSONObject json, int routeIndex) {
        // Decodes in stages: navi_content.out as Base64, then PackData, then its raw bytes as
        // LastWeekEtaResponseMessage. Error number 0 fills the route's array, 104 marks the data
        // unusable, 105 means no trips in seven days, and anything else is an error. A statistics
        // event "2.3.7" records the outcome with status 2 for success, 3 for unusable or empty
        // data and 4 for failure, plus the route index plus one. Any exception ends in
        // handleEtaError.
        try {
            JSONObject resultObj = json.optJSONObject("result");
            JSONObject contentObj = json.optJSONObject("navi_content");

            if (resultObj != null) {
                // The result object is only logged; the outcome depends solely on navi_content.
                LogUtil.e(TAG, "resultObj " + resultObj.optString("type") + ", " + resultObj.optString("error"));
            }

            if (contentObj != null) {
                // Standard Base64 alphabet with no line wrapping, unlike the URL-safe form used
                // for the request.
                byte[] byteArr = Base64.decode(contentObj.optString("out"), Base64.NO_WRAP);
                PackData packData = CarsUtils.parseToPackData(byteArr);
                // If there is no pack data or its raw data is null, the route is handled as an
                // error.
                if (packData != null && packData.getRawData() != null) {
                    byte[] rawDataBytes = null;
                    ByteStringMicro msgData = packData.getRawData();
                    if (msgData != null) {
                        rawDataBytes = msgData.toByteArray();
                        LastWeekEtaResponseMessage message = CarsUtils.parseToEtaResponse(rawDataBytes);

                        if (message != null) {
                            int retNo = message.getErrorNo();

                            LogUtil.e(TAG, "handle eta data retNo " + retNo + "," + message.getErrorMsg());
                            if (retNo == 0) {
                                // Set before the route count is checked, so a reply with no routes
                                // still changes the title.
                                mHeadTitle = message.getModelTypeLabel().toStringUtf8();
                                LogUtil.e(TAG, "label " + mHeadTitle + ", " + message.getRoutesCount());
                                if (message.getRoutesCount() > 0) {
                                    RouteLastWeekCost lastWeekCost = message.getRoutes(0);
                                    String despText = null;
                                    if (lastWeekCost != null && lastWeekCost.getDayLabelCount() > 0) {
                                        // Copies at most seven day labels. If the reply has fewer,
                                        // the remaining titles keep their earlier values, either
                                        // the defaults or labels from an earlier reply.
                                        for (int i = 0; i < lastWeekCost.getDayLabelCount() && i < 7; i++) {
                                            despText = lastWeekCost.getDayLabel(i).toStringUtf8();
                                            mDataTitle[i] = despText;
                                            LogUtil.e(TAG, "handle eta data despText " + despText + "," + lastWeekCost.getDayLabelCount());
                                        }
                                        // Only the first route of the reply is read, and it is
                                        // stored in the slot of the route that was requested.
                                        long[] timeStoreArray = getTimeStoreArray(routeIndex);
                                        CostList costItem = null;
                                        // Only the first cost of each day is used. Slots that the
                                        // reply does not fill are left at 0, meaning no data.
                                        Arrays.fill(timeStoreArray, 0);
                                        // For example, a reply with five cost lists fills slots 0
                                        // to 4, and slots 5 and 6 stay 0 from the fill above.
                                        for (int i = 0; i < lastWeekCost.getCostListCount() && i < ITEM_COUNT; i++) {
                                            costItem = lastWeekCost.getCostList(i);
                                            if (costItem != null && costItem.getCostListCount() > 0) {
                                                timeStoreArray[i] = costItem.getCostList(0);
                                                LogUtil.e(TAG, "handle eta data time is " + costItem.getCostList(0));
                                            }
                                        }
                                        // Writes the result under the current date and route
                                        // before display, so a later pullHisEtaData for the same
                                        // pair can take the cache path.
                                        updateValidCacheData(routeIndex);
                                        handleEtaSuccess(routeIndex);
                                        UserOPController.getInstance().add("2.3.7", "2", String.valueOf(routeIndex+1), null);
                                        LogUtil.e(TAG, "handle eta data getCostListCount " + lastWeekCost.getCostListCount());
                                    } else {
                                        UserOPController.getInstance().add("2.3.7", "3", String.valueOf(routeIndex + 1), null);
                                        LogUtil.e(TAG, "lastWeekCost is illeagl");
                                        handleEtaError(routeIndex);
                                    }
                                } else {
                                    LogUtil.e(TAG, "route count is 0");
                                    UserOPController.getInstance().add("2.3.7", "3", String.valueOf(routeIndex + 1), null);
                                    handleEtaError(routeIndex);
                                }
                            } else if (retNo == 104) {
                                UserOPController.getInstance().add("2.3.7", "3", String.valueOf(routeIndex + 1), null);
                                LogUtil.e(TAG, "retNo bad data " + retNo);
                                handleEtaDataBad(routeIndex, message.getErrorMsg());
                            } else if (retNo == 105) {
                                LogUtil.e(TAG, "retNo NO ETA data " + retNo);
                                handleEtaSevenNo(routeIndex, message.getErrorMsg());
                            } else {
                                UserOPController.getInstance().add("2.3.7", "4", String.valueOf(routeIndex + 1), null);
                                LogUtil.e(TAG, "retNo fail " + retNo);
                                handleEtaError(routeIndex);
                            }
                        } else {
                            UserOPController.getInstance().add("2.3.7", "4", String.valueOf(routeIndex + 1), null);
                            LogUtil.e(TAG, "responcemsg is null");
                            handleEtaError(routeIndex);
                        }
                    } else {
                        UserOPController.getInstance().add("2.3.7", "4", String.valueOf(routeIndex + 1), null);
                        LogUtil.e(TAG, "rawdata error");
                        handleEtaError(routeIndex);
                    }
                } else {
                    UserOPController.getInstance().add("2.3.7", "4", String.valueOf(routeIndex + 1), null);
                    LogUtil.e(TAG, "packData error");
                    handleEtaError(routeIndex);
                }
            } else {
                UserOPController.getInstance().add("2.3.7", "4", String.valueOf(routeIndex + 1), null);
                LogUtil.e(TAG, "contentObj is null");
                handleEtaError(routeIndex);
            }
        } catch (Exception e) {
            handleEtaError(routeIndex);
            LogUtil.e(TAG, "eta parse exception " + e.toString());
        }
    }

    /**
     * 请求到路况数据显示不可用
     *
     * @param routeIndex
     */
    private void handleEtaDataBad(int routeIndex, String str) {
        // Records a null entry for this date and route in the cache, sets pull state 3, and shows
        // display code 5 with the server's message.
        updateInvalidCacheData(routeIndex);
        LogUtil.e(TAG, "handleEtaDataBad " + routeIndex + "," + str);
        mPullState[routeIndex] = 3;
        isFirstEnter = true;
        mFutureTripEtaPresenter.setEtaShowState(5, str);
    }

    /**
     * 七天没有经过
     *
     * @param routeIndex
     * @param str
     */
    private void handleEtaSevenNo(int routeIndex, String str) {
        // Same as the unusable-data case except for pull state 5 and display code 6.
        updateInvalidCacheData(routeIndex);
        LogUtil.e(TAG, "handleEtaSevenNo " + routeIndex + "," + str);
        mPullState[routeIndex] = 5;
        isFirstEnter = true;
        mFutureTripEtaPresenter.setEtaShowState(6, str);
    }

    /**
     * 距离不满足
     *
     * @param routeIndex
     * @param str
     */
    public void handleEtaDisNo(int routeIndex, String str) {
        // Called from outside this class; unlike the other handlers it leaves the cache untouched.
        // It sets pull state 4 and display code 7.
        LogUtil.e(TAG, "handleEtaDisNo " + routeIndex + "," + str);
        mPullState[routeIndex] = 4;
        isFirstEnter = true;
        mFutureTripEtaPresenter.setEtaShowState(7, str);
    }

    private void updateInvalidCacheData(int routeIndex) {
        // Skipped when no date is set, since the date is the cache key.
        if (mFutureTripEtaCacheMode != null && mCurrentDate != null) {
            mFutureTripEtaCacheMode.update(mCurrentDate.getTime(), null, routeIndex);
        }
    }

    private void updateValidCacheData(int routeIndex) {
        // Hands the route's live array to the cache under the current date.
        if (mFutureTripEtaCacheMode != null) {
            mFutureTripEtaCacheMode.update(mCurrentDate.getTime(), getTimeStoreArray(routeIndex), routeIndex);
        }
    }


    /**
     * 拉取数据失败
     *
     * @param routeIndex
     */
    private void handleEtaError(int routeIndex) {
        // Shows display code 1 with no message and remembers the route in mRetryIndex so it can be
        // pulled again.
        updateInvalidCacheData(routeIndex);
        mPullState[routeIndex] = 2;
        mRetryIndex = routeIndex;
        isFirstEnter = true;
        mFutureTripEtaPresenter.setEtaShowState(1, null);
    }

    private void handleEtaSuccessForTest(int currentRouteIndex) {
        LogUtil.e(TAG, "handleEtaSuccess " + currentRouteIndex);
        mPullState[currentRouteIndex] = 0;
        mFutureTripEtaPresenter.setEtaShowState(2, null);
        createEtaItemDataForTest(currentRouteIndex);
        BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("handleEtaSuccess-" + getClass().getSimpleName(), null) {
            @Override
            protected String execute() {
                mFutureTripEtaPresenter.doEtaGrowthAnim(mCurrentTimeIndex);
                return null;
            }
        }, new BNWorkerConfig(101, 0));
        isFirstEnter = false;
    }

    /**
     * Marks the route as pulled and switches the display to code 2 before the heights exist. The
     * growth animation is then submitted as a main-thread task through BNWorkerCenter instead of
     * being called directly, so it reads the freshly computed bars.
     */
    private void handleEtaSuccess(int currentRouteIndex) {
        LogUtil.e(TAG, "handleEtaSuccess " + currentRouteIndex);
        mPullState[currentRouteIndex] = 0;
        mFutureTripEtaPresenter.setEtaShowState(2, null);
        createEtaItemData(currentRouteIndex);
        BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("handleEtaSuccess-" + getClass().getSimpleName(), null) {
            @Override
            protected String execute() {
                mFutureTripEtaPresenter.doEtaGrowthAnim(mCurrentTimeIndex);
                return null;
            }
        }, new BNWorkerConfig(101, 0));
        isFirstEnter = false;
    }


    /**
     * 设置条形图的默认高度值
     *
     * @param currentRouteIndex
     */
    @Deprecated
    public void createEtaItemDataForTest(int currentRouteIndex) {
        int currentSide = mCurrentTimeIndex;
        long[] mCurrentArray = getTimeStoreArray(currentRouteIndex);
        long maxValue = Long.MIN_VALUE, minValue = Long.MAX_VALUE;
        for (int i = 0; i < 7; i++) {
            long time = mCurrentArray[i];
            if (time < 60) {
                time = 60;
            }
            time = (time / 60) * 60;
            mCurrentTimeItem[i].setTime(time);
            if (mCurrentTimeItem[i].getTime() < minValue) {
                minValue = mCurrentTimeItem[i].getTime();
            }
            if (mCurrentTimeItem[i].getTime() > maxValue) {
                maxValue = mCurrentTimeItem[i].getTime();
            }
            mCurrentTimeItem[i].setData(mDataTitle[i]);
        }
        if (minValue == Long.MAX_VALUE) {
            minValue = 60;
            LogUtil.e(TAG, "createEtaItemData enter");
        }

        mMaxValue = FutureTripEtaParms.getLogValue(maxValue);
        mMinValue = FutureTripEtaParms.getLogValue(minValue);

        int maxItemHeight = mSizeHolder.getItemMaxHeightPx();
        int minItemHeight = mSizeHolder.getItemMinHeightPx();
        for (int i = 0; i < 7; i++) {
            double tempValue = FutureTripEtaParms.getLogValue(mCurrentTimeItem[i].getTime());
            double percent = -1;
            // 最小值，置为最小值
            if (tempValue == 60) {
                mCurrentTimeItem[i].setHeight(minItemHeight);
            } else {
                // 全部相等时取中间高度
                if (!(!(maxValue == minValue && maxValue != 60))) {
                    percent = -2;
                    int mid = (mSizeHolder.getItemMaxHeightPx() + mSizeHolder.getItemMinHeightPx()) / 2;
                    mCurrentTimeItem[i].setHeight(mid);
                } else {
                    percent = (tempValue - mMinValue) / (mMaxValue - mMinValue);
                    double itemHeight = minItemHeight + (tempValue - mMinValue) / (mMaxValue - mMinValue) * (maxItemHeight - minItemHeight);
                    mCurrentTimeItem[i].setHeight(itemHeight);
                }
            }
            LogUtil.e(TAG, "createTestData,percent:" + percent + ",itemHeight:" + mCurrentTimeItem[i].getHeight());
        }

        updateMidLineHeight();
    }


    /**
     * 设置条形图的默认高度值
     *
     * @param currentRouteIndex
     */
    public void createEtaItemData(int currentRouteIndex) {
        // Rounds each day down to whole minutes, raising any value from 1 to 59 seconds to 60
        // first. For example, 45 becomes 60, 1250 becomes 1200, and 0 stays 0. Zero days are left
        // out of the minimum; if every day is 0, the minimum becomes 0. Heights are then placed
        // linearly in log space between the size holder's minimum and maximum. For instance, a day
        // whose log value is halfway between mMinValue and mMaxValue, with bounds of 20 and 120
        // px, gets 70 px. The result overwrites the shared bar items.
        long[] mCurrentArray = getTimeStoreArray(currentRouteIndex);
        long maxValue = Long.MIN_VALUE, minValue = Long.MAX_VALUE;
        for (int i = 0; i < ITEM_COUNT; i++) {
            long time = mCurrentArray[i];
            if (time < 60 && time > 0) {
                time = 60;
            }
            time = (time / 60) * 60;
            mCurrentTimeItem[i].setTime(time);
            // 时间为0的不参与最小值计算
            if ((mCurrentTimeItem[i].getTime() < minValue) && (mCurrentTimeItem[i].getTime() != 0)) {
                minValue = mCurrentTimeItem[i].getTime();
            }
            if (mCurrentTimeItem[i].getTime() > maxValue) {
                maxValue = mCurrentTimeItem[i].getTime();
            }
            mCurrentTimeItem[i].setData(mDataTitle[i]);
        }
        if (minValue == Long.MAX_VALUE) {
            minValue = 0;
            LogUtil.e(TAG, "createEtaItemData enter");
        }

        mMaxValue = FutureTripEtaParms.getLogValue(maxValue);
        mMinValue = FutureTripEtaParms.getLogValue(minValue);

        int maxItemHeight = mSizeHolder.getItemMaxHeightPx();
        int minItemHeight = mSizeHolder.getItemMinHeightPx();
        // Bars whose log value is exactly 0 get this height, and updateMidLineHeight later treats
        // that height as marking an empty day.
        int emptyItemHeight = mSizeHolder.getEmptyHeightPx();
        for (int i = 0; i < 7; i++) {
            double tempValue = FutureTripEtaParms.getLogValue(mCurrentTimeItem[i].getTime());
            double percent = -1;
            // 空高度
            if (tempValue == 0) {
                mCurrentTimeItem[i].setHeight(emptyItemHeight);
            } else {
                // 全部相等时取中间高度
                if (!(!(maxValue == minValue && maxValue != 0))) {
                    percent = -2;
                    int mid = (maxItemHeight + minItemHeight) / 2;
                    mCurrentTimeItem[i].setHeight(mid);
                } else {
                    percent = (tempValue - mMinValue) / (mMaxValue - mMinValue);
                    double itemHeight = minItemHeight + (tempValue - mMinValue) / (mMaxValue - mMinValue) * (maxItemHeight - minItemHeight);
                    mCurrentTimeItem[i].setHeight(itemHeight);
                }
            }
            LogUtil.e(TAG, "createTestData,percent:" + percent + ",itemHeight:" + mCurrentTimeItem[i].getHeight());
        }

        // Must run after all heights are set, since the mid line is taken from them.
        updateMidLineHeight();
    }

    /**
     * Puts the size holder's mid line at the median height of the bars that are not at the empty
     * height. With four such bars, the two middle sorted entries (indexes 1 and 2) are averaged;
     * with three, index 1 is used.
     */
    private void updateMidLineHeight() {
        int[] heightArray = new int[ITEM_COUNT];
        int count = 0;
        int emptyCount = 0;
        for (int i = 0; i < ITEM_COUNT; i++) {
            // Despite its name, emptyCount counts bars that are not at the empty height.
            // heightArray collects their day indexes.
            if (mCurrentTimeItem[i].getHeight() != mSizeHolder.getEmptyHeightPx()) {
                emptyCount++;
                heightArray[count] = i;
                count++;
            }
        }
        //都是空高度
        if (emptyCount == 0) {
            // When every bar is empty, the mid line sits at the empty height.
            mSizeHolder.setMidLineHeightPx(mSizeHolder.getEmptyHeightPx());
            return;
        } else {
            // Fresh items carry copies of the heights, so sorting leaves the displayed bars in day
            // order.
            TimeRectItem[] tempItemArray = new TimeRectItem[emptyCount];
            for (int i = 0; i < tempItemArray.length; i++) {
                tempItemArray[i] = new TimeRectItem();
                tempItemArray[i].setHeight(getCurrentTimeItem()[heightArray[i]].getHeight());
            }
            // Uses TimeRectItem's own natural ordering, which Arrays.sort requires the class to
            // provide.
            Arrays.sort(tempItemArray);
            if (tempItemArray.length % 2 == 0) {
                int id = tempItemArray.length / 2;
                double doubleId = tempItemArray[id].getHeight() + tempItemArray[id - 1].getHeight();
                // The cast truncates, so sums of 61 and 80 give 70.5, which is stored as 70.
                mSizeHolder.setMidLineHeightPx((long) (doubleId / 2));
            } else {
                int id = tempItemArray.length / 2;
                mSizeHolder.setMidLineHeightPx((long) tempItemArray[id].getHeight());
            }
        }
    }

    @Override
    public void pullHisEtaData(int currentRouteIndex) {
        if (mCurrentDate != null) {
            if (mFutureTripEtaCacheMode.isDataValid(mCurrentDate.getTime(), currentRouteIndex)) {
                long[] cacheData = mFutureTripEtaCacheMode.getCache(mCurrentDate.getTime(), currentRouteIndex);
                deepCopy(cacheData, getTimeStoreArray(currentRouteIndex));
                handleEtaSuccess(currentRouteIndex);
            } else {
                pullHisEtaDataInner(currentRouteIndex);
            }
        } else {
            handleEtaError(currentRouteIndex);
        }
    }

    /**
     * Copies src.length values, so the source must not be longer than the seven-slot destination.
     */
    private void deepCopy(long[] src, long[] dest) {
        for (int i = 0; i < src.length; i++) {
            dest[i] = src[i];
        }
    }

    private boolean requestForTest() {
        return false;
    }

    BNMainLooperHandler mainLooperHandler = new BNMainLooperHandler(TAG) {
        @Override
        public void onMessage(Message msg) {
            super.onMessage(msg);
            handleEtaSuccessForTest(0);
        }
    };

    /**
     * Builds a general HTTP request whose reply arrives as MSG_TYPE_PULL on mHandler. The callback
     * supplies the URL and parameters when the command runs. The route index rides on the request
     * object so the reply can be matched to its route.
     */
    private void pullHisEtaDataInner(final int currentRouteIndex) {
        if (requestForTest()) {
            return;
        }
        // Status 1 of event "2.3.7" marks the start of a pull.
        UserOPController.getInstance().add("2.3.7", "1", String.valueOf(currentRouteIndex + 1), null);
        LogUtil.e(TAG, "pullHisEtaData " + currentRouteIndex);
        ReqData data = new ReqData("cmd.general.httprequest.func",
                7, mHandler, MSG_TYPE_PULL, 30000);
        // mHandler casts this back to Integer to recover the route index.
        data.setObj(new Integer(currentRouteIndex));
        CmdGeneralHttpRequestFunc.addFunc(data, new CmdGeneralHttpRequestFunc.Callback() {
            @Override
            public String getUrl() {
                return HttpURLManager.getInstance().getUsedUrl("eta");
            }

            @Override
            public List<NameValuePair> getRequestParams() {
                // Serializes the protobuf request, Base64-encodes it without wrapping, and
                // switches it to the URL-safe alphabet. It then adds fixed client parameters,
                // sorts them into one string, and signs that string natively. Any exception
                // returns null, so no parameters are sent. The sb string is only logged.
                try {
                    List<NameValuePair> parms = new ArrayList();
                    StringBuffer sb = new StringBuffer();

                    LastWeekEtaRequestMessage requestMessage = new LastWeekEtaRequestMessage();
                    requestMessage.setCuid(PackageUtil.getCuid());
                    // Milliseconds become whole seconds, so 90,500 ms is sent as 90.
                    requestMessage.setDepartTime(mCurrentDate.getTime() / 1000);
                    requestMessage.addRouteId(routeMd5[currentRouteIndex]);
                    // Asks for a window of 24 × 3600 = 86,400 seconds.
                    requestMessage.setDeltaSecond(24 * 3600);
                    requestMessage.setSessionId(BNRoutePlaner.getInstance().getRoutePlanSessionIDAndMrsl("", ""));
                    requestMessage.setClientVersion(PackageUtil.getVersionName());
                    LogUtil.e(TAG, "requestMessage:" + requestMessage.toString());
                    final byte[] bytesArrays = requestMessage.toByteArray();

                    String tempStr = android.util.Base64.encodeToString(bytesArrays, android.util.Base64.NO_WRAP);
                    // Replaces '+' with '-' and '/' with '_', as in the URL-safe Base64 alphabet,
                    // while keeping any '=' padding.
                    String tempEncodeString = transEncodeBase(tempStr);
                    parms.add(new BasicNameValuePair("args", tempEncodeString));
                    sb.append("args=").append(URLEncoder.encode(tempEncodeString, "utf-8"));

                    parms.add(new BasicNameValuePair("cuid", PackageUtil.getCuid()));
                    sb.append("&cuid=").append(URLEncoder.encode(PackageUtil.getCuid(), "utf-8"));

                    parms.add(new BasicNameValuePair("mb", PackageUtil.strPhoneType));
                    sb.append("&mb=").append(URLEncoder.encode(PackageUtil.strPhoneType, "utf-8"));

                    parms.add(new BasicNameValuePair("os", String.valueOf(2)));
                    sb.append("&os=").append(URLEncoder.encode(String.valueOf(2), "utf-8"));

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

                    // The string is sorted and signed before "sign" is added, so the signature
                    // does not cover itself.
                    String tempSv = BNRRFutureTripUtils.sortSequenceWithAscendingOder(parms);

                    // 签名计算
                    String sign = JNITrajectoryControl.sInstance.getUrlParamsSignRp(tempSv);
                    // A null or empty signature still goes out, as an empty "sign" value.
                    if (TextUtils.isEmpty(sign)) {
                        sign = "";
                    }
                    parms.add(new BasicNameValuePair("sign", sign));

                    LogUtil.e(TAG, "parms sb is " + sb.toString());
                    LogUtil.e(TAG, "getRequestParams " + bytesArrays.length + ", " + tempEncodeString.length());
                    return parms;
                } catch (Exception e) {
                    // 参数构造失败时不发送参数
                }

                return null;

            }

            @Override
            public int getRequestType() {
                return 1;
            }

            @Override
            public boolean parseResponseJSON(JSONObject json) {
                return false;
            }

            @Override
            public void responseImage(byte[] data) {

            }
        });
        CommandCenter.getInstance().sendRequest(data);
    }

    /**
     * Bound to the main looper, so reply parsing, cache writes and presenter calls all run on the
     * main thread. A message with no RspData is dropped without any state change, while a reply
     * with no JSON counts as a failure with status 4.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            LogUtil.e(TAG, "handleMessage " + msg.what);
            switch (msg.what) {
                case MSG_TYPE_PULL:
                    RspData rspData = (RspData) msg.obj;
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "start parse data rspData is null:" + (rspData == null));
                    }
                    if (rspData != null) {
                        LogUtil.e(TAG, "start parse data");
                        // The route index stored by setObj in pullHisEtaDataInner.
                        int currentRouteIndext = (Integer) rspData.mReq.mObj;
                        JSONObject json = (JSONObject) rspData.mData;
                        if (json != null) {
                            handleEtaResult(json, currentRouteIndext);
                        } else {
                            UserOPController.getInstance().add("2.3.7", "4", String.valueOf(currentRouteIndext + 1), null);
                            handleEtaError(currentRouteIndext);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public boolean isAllEmptyData() {
        if (mMaxValue == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void cancel() {
        LogUtil.e(TAG, "cancel()");
    }

    @Override
    public boolean detachMode() {
        LogUtil.e(TAG, "detachMode()");
        return false;
    }

    /**
     * Maps standard Base64 to the URL-safe form; for example, "a+b/" becomes "a-b_".
     * transDecodeBase reverses it.
     */
    public String transEncodeBase(String base) {
        String newStr = new String(base);
        newStr = newStr.replace("+", "-");
        newStr = newStr.replace("/", "_");
        return newStr;
    }

    public String transDecodeBase(String base) {
        String newStr = new String(base);
        newStr = newStr.replace("-", "+");
        newStr = newStr.replace("_", "/");
        return newStr;
    }

    /**
     * Returns the live array; a replacement passed to setPullState needs at least three entries,
     * since handlers index it by route.
     */
    public int[] getPullState() {
        return mPullState;
    }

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

    public int getStandeDistance() {
        return mStandeDistance;
    }

    public void setStandeDistance(int mStandeDistance) {
        this.mStandeDistance = mStandeDistance;
    }

    public String[] getRouteMd5() {
        return routeMd5;
    }

    @Override
    public void setRouteMd5(String[] routeMd5) {
        // Replaces the whole array; it must hold an entry for every route index that will be
        // pulled.
        this.routeMd5 = routeMd5;
    }

    @Override
    public TimeRectItem[] getCurrentTimeItem() {
        return mCurrentTimeItem;
    }

    public void setCurrentTimeItem(TimeRectItem[] mCurrentTimeItem) {
        this.mCurrentTimeItem = mCurrentTimeItem;
    }

    public int getCurrentTimeIndex() {
        return mCurrentTimeIndex;
    }

    public void setCurrentTimeIndex(int mCurrentTimeIndex) {
        this.mCurrentTimeIndex = mCurrentTimeIndex;
    }

    public Date getCurrentDate() {
        return mCurrentDate;
    }

    @Override
    public void setCurrentDate(Date mCurrentDate) {
        this.mCurrentDate = mCurrentDate;
        Calendar c = Calendar.getInstance();
        c.setTime(mCurrentDate);
        int curHour = c.get(Calendar.HOUR_OF_DAY);
        int curMin = c.get(Calendar.MINUTE);
        this.mCurrentTimeIndex = curHour * 4 + curMin / 15;
    }

    public String[] getDataTitle() {
        return mDataTitle;
    }

    /**
     * A replacement must have at least seven entries, since the height code reads titles 0 to 6.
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
