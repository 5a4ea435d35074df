/*
 * Drives a route-result panel that shows a seven-bar history ETA chart below a horizontally
 * scrollable ruler of 48 time labels, through one shared instance. initView finds the views,
 * builds both ruler rows from the model's step width and titles, and wires the touch, scroll and
 * retry listeners; disposeView undoes this so initView can run again. Route selection and pull
 * results pass through onRouteIndexClick into setEtaState, which switches between the loading,
 * failure, message and chart layouts. Dragging the top ruler scrolls both rows together, and once
 * scrolling settles a 10 ms polling handler snaps to the nearest step, rebuilds the model's items
 * for the current route and replays the bar animations.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.eta;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.future.FutureTripController;
import com.baidu.navisdk.module.future.FutureTripUtils;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

/**
 * Holds every view reference as instance state, so only one panel can be bound at a time. Each
 * public entry point except onRouteIndexClick, onPullUpAction and onPullDownAction checks
 * isInitialized (directly or through setEtaShowState) and does nothing before initView or after
 * disposeView.
 */
public class CarHistoryEtaController {
    private static final String TAG = CarHistoryEtaModel.class.getSimpleName();

    private ViewGroup rootView;

    private LinearLayout mFirstLayout;

    private LinearLayout mSecLayout;

    private LinearLayout mFourLayout;

    private LinearLayout mFiveLayout;

    private LinearLayout mSixLayout;

    private LinearLayout mSevenLayout;

    private LinearLayout mThrlayout;

    /**
     * Lower ruler scroller, which carries the small time labels; it never receives touches
     * directly and is driven by events forwarded from topScrllView.
     */
    TimeHorizontalScrollView scrollView;

    /**
     * Row inside scrollView that receives the 48 small time labels plus one invisible spacer at
     * each end.
     */
    LinearLayout layout = null;

    /**
     * Row inside topScrllView that receives the bold, coloured copy of the same 48 labels and
     * spacers.
     */
    private LinearLayout mLargeLayout;

    private View mToFutureTripContainer;

    private RelativeLayout mParent;

    /**
     * Upper ruler scroller that gets all touches and the clip rectangle; its offset decides which
     * time step is selected.
     */
    TimeHorizontalScrollView topScrllView;

    /**
     * Set only at the end of initView and cleared by disposeView; setInitialized lets outside code
     * force it either way.
     */
    private boolean mInitialized = false;

    /**
     * Horizontal marker across the bar area whose top margin follows the model's mid value; it is
     * hidden while dragging and while the bars grow.
     */
    private View mMidLine;

    private RelativeLayout mFailLayout;

    private LinearLayout mLoadingLayout;

    private RelativeLayout mSuccessLayout;

    private TextView mDisNoTx;

    private TextView mSevenNoTx;

    /**
     * Raw screen x of the last DOWN, MOVE and UP touches; only the distance from downX matters,
     * compared with a 3 dp threshold.
     */
    private int downX, movX, upX;

    private TextView mRetryTx;

    /**
     * Floating label that shows the time under the ruler centre while a finger is down.
     */
    private TextView mFloatMidView;

    private TextView mRetryPrfix;

    private TextView mBadEtaTx;

    private TextView mBlankSpace;

    private TextView mHeadTx;


    /**
     * Scroll offset seen on the previous poll of handler; -1 after a finger lift so the first poll
     * never counts as settled.
     */
    private int lastX = 0;

    private ViewContext mViewContext;

    private Activity mActivity;

    /**
     * Holder-class singleton: the JVM builds the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static final class LazyLoader {
        private static CarHistoryEtaController mInstance = new CarHistoryEtaController();
    }

    public static CarHistoryEtaController getInstance() {
        return LazyLoader.mInstance;
    }

    private CarHistoryEtaController() {

    }

    /**
     * The model is touched first so it exists before construcRuler and construcLargeRuler read its
     * step width, blank width and titles; findView has to run before them because they add
     * children to the rows it looks up.
     */
    public void initView(ViewContext viewContext, ViewGroup root) {
        // This is a no-op once initialized, or if either argument is null. disposeView clears
        // the flag, so initView can run again after it.
        if (mInitialized || root == null || viewContext == null) {
            LogUtil.e(TAG, "initView fail!!! mInitialized = " + mInitialized + ", root = " + root + "viewContext = " + viewContext);
            return;
        }

        LogUtil.e(TAG, "initView start!!!");

        mViewContext = viewContext;

        mActivity = mViewContext.getActivity();

        rootView = root;

        findView(rootView);

        CarHistoryEtaModel.getInstacne();
        construcRuler();
        construcLargeRuler();
        initData();
        initListener();
        mInitialized = true;

        LogUtil.e(TAG, "initView end!!!");
    }

    /**
     * Looks up every child view the controller uses under root; all IDs must exist, since setRect,
     * setVisibility and addView are later called on the results without null checks.
     */
    private void findView(ViewGroup root) {


        layout = root.findViewById(R.id.move_container);

        mLargeLayout = root.findViewById(R.id.large_move_container);

        mToFutureTripContainer = root.findViewById(R.id.to_future_container);

        mFirstLayout = root.findViewById(R.id.first_eta_rectangle);
        mSecLayout = root.findViewById(R.id.second_eta_rectangle);
        mThrlayout = root.findViewById(R.id.third_eta_rectangle);
        mFourLayout = root.findViewById(R.id.fourth_eta_rectangle);
        mFiveLayout = root.findViewById(R.id.forth_eta_rectangle);
        mSixLayout = root.findViewById(R.id.six_eta_rectangle);
        mSevenLayout = root.findViewById(R.id.seven_eta_rectangle);


        scrollView = root.findViewById(R.id.scroll_view);
        mFloatMidView = root.findViewById(R.id.float_tab);


        topScrllView = root.findViewById(R.id.top_scroll_view);

        mMidLine = root.findViewById(R.id.mid_line);

        // Only the top scroll view gets true, and it is the one that updateClipRect later hands
        // rectangles to.
        scrollView.setRect(false);
        topScrllView.setRect(true);
        topScrllView.invalidate();

        mLoadingLayout = root.findViewById(R.id.eta_load_container);
        mFailLayout = root.findViewById(R.id.eta_fail_container);
        mRetryTx = root.findViewById(R.id.fail_right_tx);
        mRetryPrfix = root.findViewById(R.id.fail_left_tx);
        mBadEtaTx = root.findViewById(R.id.eta_bad_tx);
        mSuccessLayout = root.findViewById(R.id.his_show_container);

        mBlankSpace = root.findViewById(R.id.blank_space);
        mHeadTx = root.findViewById(R.id.date_title);

        mSevenNoTx = root.findViewById(R.id.eta_seven_no);
        mDisNoTx = root.findViewById(R.id.eta_dis_tx);


        setToFutureTripBtn();
    }

    /**
     * Shows the entry to the future trip page only when FutureTripUtils.isUsePlanB is true. A
     * click records statistics, tells the view context not to change the map mode on exit, then
     * opens the page.
     */
    private void setToFutureTripBtn() {
        if (FutureTripUtils.isUsePlanB()) {
            mToFutureTripContainer.setVisibility(View.VISIBLE);
            mToFutureTripContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FutureTripController.getInstance().initABTestStatData();
                    FutureTripUtils.addStatistics("ft_entrance", "eta");
                    if(mViewContext != null) {
                        mViewContext.setExitNotChangeMapMode(true);
                    }
                    UserOPController.getInstance().add("3.u.d.1", "2", "1", null);
                    BNMapProxy.toFutureTripPage(null);
                }
            });
        } else {
            mToFutureTripContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only if all four hold: CarHisEtaUtils.isEtaEnable, the cloud config flag equals
     * exactly 1, the model reports the city as enabled, and the route is online and not drawn by
     * the map. For example, a cloud flag of 2 or an offline route gives false even when the other
     * checks pass.
     */
    public boolean isIsEtaEnable() {
        int etaFlag = CloudlConfigDataModel.getInstance().mCommonConfig.mEtaFlag;
        boolean isUpdatedEnable = (etaFlag == 1) ? true : false;
        boolean isOfflineEnable = ((mViewContext != null && mViewContext.isDrawRouteByMap())
                || !CarsUtils.isOnlineRoute()) ? true : false;
        boolean isSystemEanble = CarHistoryEtaModel.getInstacne().isIsCityEtaEnbale();
        LogUtil.e(CarHistoryEtaModel.TAG,
                "isIsEtaEnable " + isUpdatedEnable + "," + isOfflineEnable + "," + isSystemEanble + CarHisEtaUtils.isEtaEnable());
        return CarHisEtaUtils.isEtaEnable() && !isOfflineEnable && isUpdatedEnable && isSystemEanble;
    }

    public void setInitialized(boolean initialized) {
        mInitialized = initialized;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * With immediate set, state 4 is applied first and then the branch below applies 3 or 4 again.
     * Since setEtaState changes no inner views for 3 or 4, each call here only logs, and does
     * nothing at all before initialization.
     */
    public void handleEtaTabShow(boolean immediate) {
        if (immediate) {
            LogUtil.e(TAG, "handleEtaTabShow force ");
            setEtaShowState(4);
        }
        if (mViewContext != null && mViewContext.isDrawRouteByMap()) {
            LogUtil.e(TAG, "handleEtaTabShow first ");
            setEtaShowState(3);
        } else if (!CarsUtils.isOnlineRoute()) {
            LogUtil.e(TAG, "handleEtaTabShow mid ");
            setEtaShowState(3);
        } else {
            LogUtil.e(TAG, "handleEtaTabShow last ");
            setEtaShowState(4);
        }
    }


    /**
     * Retry reads the route index at click time rather than capturing it, so a retry always pulls
     * data for the route selected when the button is pressed, and it shows the loading layout
     * before the pull starts.
     */
    private void initListener() {
        if (mRetryTx != null) {
            mRetryTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentSelectId = CarHisEtaUtils.getRouteIndex();
                    setEtaShowState(0);
                    CarHistoryEtaModel.getInstacne().pullHisEtaData(currentSelectId);
                }
            });
        }
    }

    /**
     * Switches the panel between its layouts by state code: 0 loading, 1 failure with retry, 2
     * chart, 5 failure with tip in mBadEtaTx, 7 tip in mDisNoTx, 6 tip in mSevenNoTx; 3 and 4
     * change no inner view. Any other code only updates the root visibility. For 6 and 7 an empty
     * or null tip keeps the previous text; for 5 only null keeps it.
     */
    public void setEtaState(int showType, String tip) {
        LogUtil.e(TAG, "setEtaState.state:" + showType + ",mInitialized:" + mInitialized);
        if (!mInitialized) {
            LogUtil.e(TAG, "not init yet");
            return;
        }

        // Runs before the inner switch so the root visibility follows the route type even for
        // codes that change no inner view.
        ensureRootViewVisibility(showType);

        if (showType == 0) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mFailLayout.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.GONE);
        } else if (showType == 1) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mRetryTx.setVisibility(View.VISIBLE);
            mRetryPrfix.setVisibility(View.VISIBLE);
            mBadEtaTx.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.GONE);

            mDisNoTx.setVisibility(View.GONE);
            mSevenNoTx.setVisibility(View.GONE);
        } else if (showType == 2) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.VISIBLE);
        } else if (showType == 4) {
            // no inner view changes for this state
        } else if (showType == 3) {
            // no inner view changes for this state
        } else if (showType == 5) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mRetryTx.setVisibility(View.GONE);
            mRetryPrfix.setVisibility(View.GONE);
            mBadEtaTx.setVisibility(View.VISIBLE);
            mSuccessLayout.setVisibility(View.GONE);
            if (tip != null) {
                mBadEtaTx.setText(tip);
            }
            mDisNoTx.setVisibility(View.GONE);
            mSevenNoTx.setVisibility(View.GONE);
        } else if (showType == 7) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mRetryTx.setVisibility(View.GONE);
            mRetryPrfix.setVisibility(View.GONE);
            mBadEtaTx.setVisibility(View.GONE);
            mDisNoTx.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tip)) {
                mDisNoTx.setText(tip);
            }
            mSuccessLayout.setVisibility(View.GONE);
            mSevenNoTx.setVisibility(View.GONE);
        } else if (showType == 6) {
            mLoadingLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            mRetryTx.setVisibility(View.GONE);
            mRetryPrfix.setVisibility(View.GONE);
            mBadEtaTx.setVisibility(View.GONE);
            mDisNoTx.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(tip)) {
                mSevenNoTx.setText(tip);
            }
            mSuccessLayout.setVisibility(View.GONE);
            mSevenNoTx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For codes 3 and 4 the root keeps its visibility; for any other code the root is hidden when
     * the route is drawn by the map or is not online, and shown otherwise. For example, state 0 on
     * an offline route hides the whole panel even though the loading layout inside becomes
     * visible.
     */
    private void ensureRootViewVisibility(int showType) {
        if (rootView == null) {
            LogUtil.e(TAG, "rootView is null, state = " + showType);
            return;
        }
        LogUtil.e(TAG, "ensureRootViewVisibility state = " + showType + " rootView.getVisibility()=" + rootView.getVisibility());
        if (showType == 4 || showType == 3) {
            // root visibility is left untouched for these states
        } else if (mViewContext != null && mViewContext.isDrawRouteByMap()) {
            rootView.setVisibility(View.GONE);
        } else if (!CarsUtils.isOnlineRoute()) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for state changes without a tip, guarded by isInitialized; setEtaState checks
     * the flag again, so the two checks are redundant but harmless.
     */
    public void setEtaShowState(int showType) {
        if (!isInitialized()) {
            return;
        }
        setEtaState(showType, null);
    }

    /**
     * Maps the model's pull state for the route to a panel state: -1 shows loading and starts a
     * pull, 2 shows failure with retry, 0 shows the chart and fills it, 3, 4 and 5 show the
     * messages for codes 5, 7 and 6. Other values change nothing. The index must be inside the
     * model's pull-state array or the lookup throws.
     */
    public void onRouteIndexClick(int index) {
        int state = CarHistoryEtaModel.getInstacne().getPullState()[index];
        LogUtil.e(CarHistoryEtaModel.TAG, "onRouteIndexClick " + index + "," + state);
        if (state == -1) {
            setEtaShowState(0);
            CarHistoryEtaModel.getInstacne().handlePullEtaAction(index);
        } else if (state == 2) {
            setEtaShowState(1);
        } else if (state == 0) {
            setEtaShowState(2);
            updateEtaTab(index);
        } else if (state == 3) {
            setEtaShowState(5);
        } else if (state == 4) {
            setEtaShowState(7);
        } else if (state == 5) {
            setEtaShowState(6);
        }
    }

    /**
     * Order matters: the time index is set to the model's show step before createEtaItemData
     * builds the bar items for that step, labels are refreshed from the new data, and only then
     * does the ruler scroll and the bars animate.
     */
    public void updateEtaTab(int index) {
        if (!isInitialized()) {
            return;
        }
        int targetStep = CarHistoryEtaModel.getInstacne().getShowTimeStep();
        CarHistoryEtaModel.getInstacne().setCurrentTimeIndex(targetStep);
        CarHistoryEtaModel.getInstacne().createEtaItemData(index);
        updateLables();
        doEtaJumpMove(targetStep);
        reportOnFirstShowValidETA(index, targetStep);
    }

    /**
     * Reports at most once until the model's flag is cleared; onPullUpAction clears it. The value
     * sent is half the step, for example step 15 gives the string "7.5".
     */
    public void reportOnFirstShowValidETA(int routeIndex, int targetStep) {
        if (!CarHistoryEtaModel.getInstacne().isHasReportFirstShowETA()) {
            CarHistoryEtaModel.getInstacne().setHasReportFirstShowETA(true);
            UserOPController.getInstance().add("2.3.8.1", "" + targetStep * 0.5, null, null);
            LogUtil.e(TAG, "reportOnFirstShowValidETA routeIndex=" + routeIndex + " step=" + targetStep);
        }
    }

    /**
     * Clearing the report flag first lets the following chart display send one fresh first-show
     * report.
     */
    public void onPullUpAction(int index) {
        CarHistoryEtaModel.getInstacne().setHasReportFirstShowETA(false);
        onRouteIndexClick(index);
    }

    /**
     * Sends one exit report if any route has pull state 0, using the model's shared show step
     * rather than a per-route value, and stops at the first match; with no such route nothing is
     * sent. The value goes in the third argument slot, unlike the first-show report.
     */
    private void reportOnExit(int curIndex) {
        for (int index = 0; index < CarHistoryEtaModel.getInstacne().getPullState().length; index++) {
            if (CarHistoryEtaModel.getInstacne().getPullState()[index] == 0) {
                int targetStep = CarHistoryEtaModel.getInstacne().getShowTimeStep();
                UserOPController.getInstance().add("2.3.8.1", null, "" + targetStep * 0.5, null);
                LogUtil.e(TAG, "reportOnEnterExit routeIndex=" + index + " step=" + targetStep);
                break;
            }
        }
    }

    public void onPullDownAction(int curIndex) {
        reportOnExit(curIndex);
    }

    /**
     * A true argument makes the blank view visible and false hides it with GONE; it is skipped
     * when findView has not run.
     */
    public void updateBlankSpace(boolean isChangeBlankToFalse) {
        if (mBlankSpace != null) {
            mBlankSpace.setVisibility(isChangeBlankToFalse ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Snaps to the step nearest the settled offset. lastX / timeStep is integer division, so the
     * step is truncated first, then raised by one when the remainder reaches half a step. Example
     * with step width 100: offset 260 gives 2, remainder 60 is at least 50, so step 3 and a scroll
     * to 300; offset 240 stays at step 2 and scrolls to 200. It is called with scrollX equal to
     * lastX, so both terms use the same offset.
     */
    private void softChange(int scrollX) {
        int smallStep = (int) Math.ceil(lastX / CarHistoryEtaModel.getInstacne().getTimeStep());
        if (scrollX - smallStep * CarHistoryEtaModel.getInstacne().getTimeStep() >= CarHistoryEtaModel.getInstacne().getTimeStep() / 2) {
            smallStep++;
        }
        CarHistoryEtaModel.getInstacne().setCurrentTimeIndex(smallStep);
        CarHistoryEtaModel.getInstacne().createEtaItemData(CarHisEtaUtils.getRouteIndex());
        updateLables();
        // Both rulers are moved to the same offset so their labels stay aligned, and the clip
        // rectangle is moved with them.
        int scrollDis = smallStep * CarHistoryEtaModel.getInstacne().getTimeStep();
        scrollView.smoothScrollTo(scrollDis, 0);
        topScrllView.smoothScrollTo(scrollDis, 0);
        updateClipRect(scrollDis);
        recAnimation();
    }

    /**
     * Sets the gravity and swallows any exception it throws, so a failure leaves the label with
     * default gravity and ruler building goes on.
     */
    private void setTextGravityCatchException(TextView tx, int gravity) {
        if (tx != null) {
            try {
                tx.setGravity(gravity);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Builds the small ruler: an invisible spacer of the model's blank width, 48 labels each
     * exactly one step wide, and a second spacer. The spacers get text only so they have the same
     * height as the labels. The content starts at the blank width, so a scroll offset of n steps
     * lines label n up with the highlight rectangle. getTimeTitle must hold at least 48 entries.
     */
    private void construcRuler() {
        TextView firstEmpty = getTimeFormatTextView();
        LinearLayout.LayoutParams firstEmptyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        firstEmptyParams.width = CarHistoryEtaModel.getInstacne().getBlankSpace();
        firstEmpty.setLayoutParams(firstEmptyParams);
        firstEmpty.setText("12:" + String.format("%02d", 0));
        layout.addView(firstEmpty);
        firstEmpty.setVisibility(View.INVISIBLE);

        for (int i = 0; i < 48; i++) {
            TextView tx = getTimeFormatTextView();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CarHistoryEtaModel.getInstacne().getTimeStep(), LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = CarHistoryEtaModel.getInstacne().getTimeStep();
            tx.setLayoutParams(layoutParams);
            setTextGravityCatchException(tx, Gravity.CENTER);
            tx.setText(CarHistoryEtaModel.getInstacne().getTimeTitle()[i]);
            layout.addView(tx);
        }

        TextView lastEmpty = getTimeFormatTextView();
        LinearLayout.LayoutParams lastEmptyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lastEmptyParams.width = CarHistoryEtaModel.getInstacne().getBlankSpace();
        lastEmpty.setLayoutParams(lastEmptyParams);
        lastEmpty.setText("12:" + String.format("%02d", 0));
        layout.addView(lastEmpty);
        lastEmpty.setVisibility(View.INVISIBLE);
    }

    /**
     * Same structure as construcRuler but for the top row, using the bold coloured label style;
     * the two rows must have identical widths so one offset fits both.
     */
    private void construcLargeRuler() {
        TextView firstEmpty = getTimeFormatTextView();
        LinearLayout.LayoutParams firstEmptyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        firstEmptyParams.width = CarHistoryEtaModel.getInstacne().getBlankSpace();
        firstEmpty.setLayoutParams(firstEmptyParams);
        firstEmpty.setText("12:" + String.format("%02d", 0));
        mLargeLayout.addView(firstEmpty);
        firstEmpty.setVisibility(View.INVISIBLE);

        for (int i = 0; i < 48; i++) {
            TextView tx = getLargeTimeView();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CarHistoryEtaModel.getInstacne().getTimeStep(), LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = CarHistoryEtaModel.getInstacne().getTimeStep();
            tx.setLayoutParams(layoutParams);
            setTextGravityCatchException(tx, Gravity.CENTER);
            tx.setText(CarHistoryEtaModel.getInstacne().getTimeTitle()[i]);
            mLargeLayout.addView(tx);
        }

        TextView lastEmpty = getTimeFormatTextView();
        LinearLayout.LayoutParams lastEmptyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lastEmptyParams.width = CarHistoryEtaModel.getInstacne().getBlankSpace();
        lastEmpty.setLayoutParams(lastEmptyParams);
        lastEmpty.setText("12:" + String.format("%02d", 0));
        mLargeLayout.addView(lastEmpty);
        lastEmpty.setVisibility(View.INVISIBLE);
    }


    /**
     * Creates a 12 dp grey label; it needs mActivity, so it is only valid between initView and
     * disposeView.
     */
    public TextView getTimeFormatTextView() {
        TextView hour = new TextView(mActivity);
        hour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        hour.setTextColor(Color.parseColor("#333333"));
        return hour;
    }

    /**
     * The second setTextColor overrides the first, so the label ends up in the blue colour with
     * fake bold.
     */
    public TextView getLargeTimeView() {
        TextView hour = new TextView(mActivity);
        hour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        hour.setTextColor(Color.parseColor("#333333"));
        hour.setTextColor(Color.parseColor("#3385ff"));
        hour.getPaint().setFakeBoldText(true);
        return hour;
    }

    /**
     * Converts a step to a pixel offset: step 4 with a 100 px step width scrolls both rows to 400
     * and moves the clip rectangle to match.
     */
    public void doEtaJumpMove(int step) {
        if (!isInitialized()) {
            return;
        }
        int move = step * CarHistoryEtaModel.getInstacne().getTimeStep();
        scrollView.smoothScrollTo(move, 0);
        topScrllView.smoothScrollTo(move, 0);
        updateClipRect(move);
        LogUtil.e(TAG, "doEtaJumpMove step " + step + "," + move);
        recAnimation();
    }

    /**
     * A null head title makes it return before any label changes, so the date labels keep their
     * old text. Otherwise each of the seven bars gets its date from getDataTitle, which must hold
     * at least seven entries.
     */
    public void updateLables() {
        if (!isInitialized()) {
            return;
        }
        String headTitle = CarHistoryEtaModel.getInstacne().getHeadTitle();
        if (headTitle == null) {
            return;
        }
        if (mHeadTx != null) {
            mHeadTx.setText(headTitle);
        }
        for (int index = 0; index < 7; index++) {
            LinearLayout layout = getRectLayout(index);
            TextView datTx = layout.findViewById(R.id.date_tx);
            datTx.setText(CarHistoryEtaModel.getInstacne().getDataTitle()[index]);
        }
    }

    /**
     * Maps indexes 0 to 6 to the seven bar layouts in order; any other index falls back to the
     * first bar.
     */
    private LinearLayout getRectLayout(int index) {
        LinearLayout layout = mFirstLayout;
        switch (index) {
            case 0:
                layout = mFirstLayout;
                break;
            case 1:
                layout = mSecLayout;
                break;
            case 2:
                layout = mThrlayout;
                break;
            case 3:
                layout = mFourLayout;
                break;
            case 4:
                layout = mFiveLayout;
                break;
            case 5:
                layout = mSixLayout;
                break;
            case 6:
                layout = mSevenLayout;
                break;
            default:
                break;
        }

        return layout;
    }

    /**
     * Hides all value labels at once, then starts each bar's grow animation; the labels come back
     * inside the delayed tasks doAnimation posts.
     */
    public void recAnimation() {
        if (!isInitialized()) {
            return;
        }
        hideTimeTx();
        for (int index = 0; index < 7; index++) {
            LinearLayout layout = getRectLayout(index);
            doAnimation(layout, index);
        }
    }

    private void hideTimeTx() {
        for (int index = 0; index < 7; index++) {
            LinearLayout layout = getRectLayout(index);
            TextView tx = layout.findViewById(R.id.time_tx);
            tx.setVisibility(View.INVISIBLE);
        }
    }

    private void showTimeTx() {
        for (int index = 0; index < 7; index++) {
            LinearLayout layout = getRectLayout(index);
            TextView tx = layout.findViewById(R.id.time_tx);
            tx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the bar's item once, before the delay, so the delayed task shows the value of the data
     * current at call time even if the model changes in the 500 ms before it runs.
     */
    private void doAnimation(final LinearLayout layout, final int index) {
        final CarHistoryEtaModel.TimeRectItem item = CarHistoryEtaModel.getInstacne().getCurrentTimeItem()[index];
        mMidLine.setVisibility(View.INVISIBLE);
        final TextView tx = layout.findViewById(R.id.eta_tag_tx);
        doGrowAnimation(tx, index);

        // Runs on the main thread after 500 ms, the same length as the grow animation, so the
        // value label and mid line appear once the bar has finished growing. The seven calls in
        // recAnimation each post their own task.
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(new BNWorkerNormalTask<String, String>("doAnimation-" + this.getClass().getSimpleName(), null) {

            @Override
            protected String execute() {
                TextView mValueTx = layout.findViewById(R.id.time_tx);
                mValueTx.setVisibility(View.VISIBLE);
                // Invalid data shows a fixed no-data label in a lighter grey instead of a
                // formatted time.
                if (CarHistoryEtaModel.getInstacne().isCurrentDataValid(index)) {
                    mValueTx.setText(CarHisEtaUtils.carFormatTimeString(item.time));
                    mValueTx.setTextColor(Color.parseColor("#666666"));
                } else {
                    mValueTx.setText("无数据");
                    mValueTx.setTextColor(Color.parseColor("#AFAFAF"));
                }
                LogUtil.e("BNWorkerCenter", "doAnimation tx " + mValueTx.toString() + item.toString());
                // place the middle line according to the current mid value
                if (mMidLine == null) {
                    return null;
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMidLine.getLayoutParams();
                // The margin is measured down from a 148 dp baseline, so a larger mid value lifts
                // the line. Example at density 2 with a mid value of 40 px: 296 minus 40 gives a
                // top margin of 256 px.
                lp.topMargin = ScreenUtil.getInstance().dip2px(148) - (int) CarHistoryEtaModel.getInstacne().getMidData();
                mMidLine.setLayoutParams(lp);

                // The line stays hidden when every bar is empty, because its position would then
                // mean nothing.
                if (!CarHistoryEtaModel.getInstacne().isAllEmptyData()) {
                    mMidLine.setVisibility(View.VISIBLE);
                } else {
                    mMidLine.setVisibility(View.GONE);
                }
                return null;
            }
        }, new BNWorkerConfig(101, 0), 500);

        // The date label is set right away, not after the delay, so dates change before the values
        // appear.
        TextView dt = layout.findViewById(R.id.date_tx);
        dt.setText(item.data);
    }

    /**
     * A height of exactly 10.0 marks an empty bar: it gets a fixed 10 dp height and the empty
     * shape, while other heights are used as pixels with the filled shape. The pivot is placed at
     * the bottom, so scaling from 0 to 1 grows the bar upward over 500 ms with deceleration.
     */
    private void doGrowAnimation(TextView tx, int index) {
        if (mActivity == null) {
            return;
        }
        ViewGroup.LayoutParams params = tx.getLayoutParams();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
        CarHistoryEtaModel.TimeRectItem item = CarHistoryEtaModel.getInstacne().getCurrentTimeItem()[index];

        if (item.height == 10.0) {
            lp.height = ScreenUtil.getInstance().dip2px(10);
            tx.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.nsdk_drawable_rr_eta_tangle_empty_shape));
        } else {
            lp.height = (int) item.height;
            tx.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.nsdk_drawable_rr_eta_tangle_shape));
        }
        tx.setLayoutParams(lp);
        // getWidth is 0 before the first layout pass, so on a fresh view the horizontal pivot sits
        // at the left edge.
        tx.setPivotX(tx.getWidth() / 2);
        tx.setPivotY((float) lp.height);
        if (LogUtil.LOGGABLE) {
            LogUtil.e("doAnimation", "doGrowAnimation data is " + tx.getY() + "," + tx.getHeight()
                    + ",leftMargin:" + lp.bottomMargin
                    + ",topMargin:" + lp.topMargin + ",index:" + index);
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(tx, "scaleY", 0.0F, 1.0F);
        anim.setDuration(500);
        anim.setRepeatCount(0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    public void doOnResume() {
        LogUtil.e(TAG, "doONReumse");
    }

    /**
     * The touch listener forwards every event to the lower scroll view so both rows scroll
     * together, then runs the drag handling and moves the clip rectangle. It returns false, so the
     * top view still handles the event and scrolls itself.
     */
    private void initData() {
        doOnResume();
        topScrllView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.onTouchEvent(event);
                handleTouchEvent(event);
                updateClipRect(topScrllView.getScrollX());
                return false;
            }
        });
        // Follows scrolls that happen without a touch, such as a fling after lift-off or a smooth
        // scroll, so the highlight keeps pace with the ruler.
        topScrllView.setScrollViewListener(new TimeHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(TimeHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                updateClipRect(topScrllView.getScrollX());
            }
        });
        if (mViewContext != null && mViewContext.isDrawRouteByMap()) {
            setEtaShowState(3);
        }
    }

    /**
     * On MOVE the floating label text changes only when the mid step differs from the model's
     * stored one, and the stored step is updated on every move. UP hides the label; DOWN and any
     * other action show it and refresh its text.
     */
    private void handleFloatViewState(int motion, int scrollX) {
        if (motion == MotionEvent.ACTION_MOVE) {
            int step = CarHisEtaUtils.getViewMidStep(scrollX);
            if (step != CarHistoryEtaModel.getInstacne().getCurrentMidStep()) {
                updateFloatTabView(CarHisEtaUtils.getFloatTimeStr(scrollX));
                LogUtil.e("dingb", "different step show");
            }
            CarHistoryEtaModel.getInstacne().setCurrentMidStep(step);
        } else if (motion == MotionEvent.ACTION_UP) {
            mFloatMidView.setVisibility(View.INVISIBLE);
        } else {
            //recovery
            mFloatMidView.setVisibility(View.VISIBLE);
            updateFloatTabView(CarHisEtaUtils.getFloatTimeStr(scrollX));
        }

    }

    /**
     * Hides the mid line and the value labels while the ruler is being dragged; restoreMoveAction
     * or a later recAnimation brings them back.
     */
    private void doMoveAction() {
        mMidLine.setVisibility(View.INVISIBLE);
        hideTimeTx();
    }

    /**
     * Used after a tap that did not exceed the drag threshold, so the bars keep their data and
     * only the hidden parts are shown again.
     */
    private void restoreMoveAction() {
        mMidLine.setVisibility(CarHistoryEtaModel.getInstacne().isAllEmptyData() ? View.GONE : View.VISIBLE);
        showTimeTx();
    }

    /**
     * Removing the ruler children matters because initView rebuilds them; without the removal a
     * second initView would append another 50 views to each row. Pending poll messages are dropped
     * before scrollView is cleared, because the handler reads it.
     */
    public void disposeView() {
        if (mViewContext != null) {
            mViewContext = null;
        }

        if (mActivity != null) {
            mActivity = null;
        }

        if (layout != null) {
            layout.removeAllViews();
        }

        if (mLargeLayout != null) {
            mLargeLayout.removeAllViews();
        }

        if (topScrllView != null) {
            topScrllView.setOnTouchListener(null);
            topScrllView.setScrollViewListener(null);
        }
        if (mRetryTx != null) {
            mRetryTx.setOnClickListener(null);
        }
        if (mToFutureTripContainer != null) {
            mToFutureTripContainer.setOnClickListener(null);
        }
        // Every view reference is cleared after this, so a poll message that still ran would hit a
        // null scrollView.
        handler.removeMessages(5);
        mInitialized = false;
        rootView = null;
        layout = null;
        mLargeLayout = null;
        mToFutureTripContainer = null;
        mFirstLayout = null;
        mSecLayout = null;
        mThrlayout = null;
        mFourLayout = null;
        mFiveLayout = null;
        mSixLayout = null;
        mSevenLayout = null;
        scrollView = null;
        mFloatMidView = null;
        topScrllView = null;
        mMidLine = null;
        mLoadingLayout = null;
        mFailLayout = null;
        mRetryTx = null;
        mRetryPrfix = null;
        mBadEtaTx = null;
        mSuccessLayout = null;
        mBlankSpace = null;
        mHeadTx = null;
        mSevenNoTx = null;
        mDisNoTx = null;
        mParent = null;
    }


    // polls until the scroll view has stopped moving, then snaps to the nearest step
    Handler handler = new BNMainLooperHandler() {

        @Override
        public void onMessage(Message msg) {
            if (msg.what == 5) {
                if (lastX == scrollView.getScrollX()) {
                    LogUtil.e("scroll", "scroll finish " + lastX);
                    int smallStep = (int) Math.floor(lastX / CarHistoryEtaModel.getInstacne().getTimeStep());
                    softChange(lastX);
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(5), 10);
                    LogUtil.e("scroll", "scroll not finish " + lastX + "," + scrollView.getScrollX());
                    lastX = scrollView.getScrollX();
                }

            }
        }
    };

    /**
     * Highlights one step-wide cell that starts at the blank width past the scroll offset, 30 dp
     * tall. Example with blank width 200, step 100 and offset 300: the rect spans 500 to 600 in
     * content coordinates, which is exactly label index 3.
     */
    private void updateClipRect(int scrollX) {
        int l = CarHistoryEtaModel.getInstacne().getBlankSpace() + scrollX;
        int r = CarHistoryEtaModel.getInstacne().getBlankSpace() + (CarHistoryEtaModel.getInstacne().getTimeStep() + scrollX);
        Rect rect = new Rect(l, 0, r, ScreenUtil.getInstance().dip2px(30));
        topScrllView.updateRect(rect);
        topScrllView.invalidate();
    }

    /**
     * Tracks one gesture on the top ruler. The parent may intercept until the finger has moved
     * more than 3 dp from DOWN; after that the parent is told not to intercept, so vertical
     * containers do not steal a horizontal drag.
     */
    private void handleTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.e("CardRecyclerVew", "ETA --> 收到 ACTION_DOWN 事件");
                downX = (int) ev.getRawX();
                handleFloatViewState(MotionEvent.ACTION_DOWN, scrollView.getScrollX());
                break;
            case MotionEvent.ACTION_CANCEL:
            // CANCEL is handled the same as UP, so an interrupted drag still snaps to a step and
            // frees the parent's interception.
            case MotionEvent.ACTION_UP:
                LogUtil.e("CardRecyclerVew", "ETA --> 收到 ACTION_UP 事件");
                UserOPController.getInstance().add("2.3.8");
                if (rootView != null && rootView.getParent() != null) {
                    rootView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // -1 is never a scroll offset, so the first poll always waits one more round.
                lastX = -1;
                upX = (int) (ev.getRawX());
                // Only a real drag starts the settle polling; a tap within 3 dp just brings back
                // the hidden line and labels without changing the step.
                if (Math.abs(upX - downX) > ScreenUtil.getInstance().dip2px(3)) {
                    handler.sendMessageDelayed(handler.obtainMessage(5), 10);
                } else {
                    restoreMoveAction();
                }
                handleFloatViewState(MotionEvent.ACTION_UP, scrollView.getScrollX());
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.e("CardRecyclerVew", "ETA --> 收到 ACTION_MOVE 事件");
                movX = (int) ev.getRawX();
                if (Math.abs(movX - downX) > ScreenUtil.getInstance().dip2px(3)) {
                    if (rootView != null && rootView.getParent() != null) {
                        rootView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    doMoveAction();
                }
                handleFloatViewState(MotionEvent.ACTION_MOVE, scrollView.getScrollX());
                break;
        }
    }

    /**
     * An empty or null text hides the floating label; any other text makes it visible and sets it.
     * Visibility changes only between VISIBLE and INVISIBLE, so a GONE label stays GONE here.
     */
    private void updateFloatTabView(String text) {
        if (TextUtils.isEmpty(text)) {
            if (mFloatMidView.getVisibility() == View.VISIBLE) {
                mFloatMidView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mFloatMidView.getVisibility() == View.INVISIBLE) {
                mFloatMidView.setVisibility(View.VISIBLE);
            }
            mFloatMidView.setText(text);
        }
    }
}
