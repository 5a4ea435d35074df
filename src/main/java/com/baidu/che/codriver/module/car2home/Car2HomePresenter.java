/*
 * Drives the car-to-home device screens: requests go out through the Car2HomeManager singleton,
 * answers come back through the IDeviceListener callbacks, and the bridge returned by getView()
 * builds each view, which addView2DialogFlow then swaps into the content container. When no
 * container has been set, the show methods store their data in the static pending fields and start
 * an activity by action string instead of drawing. mCurView and mHistoryView form a one-step back
 * stack, and views implementing IViewCycle get load, unload and animation hooks. attachView must
 * run before any path that records statistics, because mStatisticsManager is only set there.
 */
package com.baidu.che.codriver.module.car2home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.car2home.payload.DeviceListPayload;
import com.baidu.che.codriver.module.car2home.payload.UnbindBrandInfo;
import com.baidu.xiaoduos.statistics.data.EventType;

import java.util.ArrayList;
import java.util.List;

public class Car2HomePresenter extends BasePresenter<ICar2HomeBridge> implements ICar2HomePresenter, IDeviceListener {

    public static final String TAG = "Car2HomePresenter";

    public static final String SP_FILENAME = "sp_car2home.xml";

    public static final String SP_KEY_WAKEUP_WORD = "wakeup-word";

    /**
     * Holds the appliances passed to a show method at the moment it falls back to starting an
     * activity. It is static and volatile, so the latest list is visible from any thread and
     * outlives this instance. Each fallback overwrites it, and showDeviceDetailView writes a
     * one-item list.
     */
    public static volatile List<Appliance> pendingAppliances;

    /**
     * Refresh flag stored next to pendingAppliances, but only by showDeviceListView(List,
     * boolean); the other fallbacks leave the last value in place.
     */
    public static volatile boolean pendingRefreshFlag;

    /**
     * 全局的context
     */
    private Context mContext;

    /**
     * 本地包名
     */
    private String mPackageName;

    /**
     * Display density cached in attachView. Animated values are already in pixels and are written
     * to the layout height as they are.
     */
    private double mDensity;

    // 当前显示的view
    private View mCurView;
    // 上一级的view
    private View mHistoryView;

    // 承载设备视图的内容容器
    private volatile ViewGroup mRootContentContainer;

    // 数据采集Manager类
    private StatisticsManager mStatisticsManager;

    /**
     * Returns null until attachView has run.
     */
    public StatisticsManager getStatisticsManager() {
        return mStatisticsManager;
    }

    /**
     * Caches the context, package name, density and statistics singleton from the bridge; every
     * method that calls mStatisticsManager.onEvent relies on this having run first.
     */
    @Override
    public void attachView(ICar2HomeBridge view) {
        super.attachView(view);
        mContext = view.getContext();
        mPackageName = mContext.getPackageName();
        mDensity = mContext.getResources().getDisplayMetrics().density;
        mStatisticsManager = StatisticsManager.getInstance();
    }

    /**
     * Registers with the manager singleton as soon as the presenter is built, so callbacks can
     * arrive before attachView; each callback checks getView() for null and returns early.
     */
    public Car2HomePresenter() {
        Car2HomeManager.getInstance().addDeviceDiscoveryListener(this);
    }

    /**
     * Uses the contentPanel child of the given group as the container. If that child is absent,
     * findViewById gives null and the show methods keep starting activities instead of drawing
     * here.
     */
    public void setContentContainer(ViewGroup container) {
        if (container == null) {
            throw new IllegalArgumentException("container cannot be null");
        }

        mRootContentContainer = container.findViewById(R.id.contentPanel);
    }

    /**
     * Uses the group itself as the container without a null check; passing null puts the presenter
     * back into activity fallback mode.
     */
    public void setContentContainerDirectly(ViewGroup container) {
        mRootContentContainer = container;
    }

    @Override
    public void showDeviceListView(List<Appliance> appliances, boolean is_refresh) {
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }

        // No container yet: remember the data and open the device list activity by its action
        // instead of drawing here.
        if (null == mRootContentContainer) {
            pendingAppliances = appliances;
            pendingRefreshFlag = is_refresh;

            Context context = deviceListBridge.getContext();
            Intent intent = new Intent("com.baidu.codriver.action.DEVICE_LIST");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } else {
            View optView = null;
            if (appliances == null || appliances.isEmpty()) {
                mStatisticsManager.onEvent("32100006", EventType.TOUCH_TYPE);
                optView = deviceListBridge.onEmptyDeviceView();
            } else if (is_refresh) {
                deviceListBridge.onDeviceListViewRefresh(mCurView, appliances);
                // Returns before addView2DialogFlow, so the current view stays on screen and the
                // history is left unchanged.
                hideLoding();
                return;
            } else {
                optView = deviceListBridge.onDeviceListViewRefresh(null, appliances);
            }
            hideLoding();
            addView2DialogFlow(optView);

            // Reached only on the empty-list and new-view paths, never on a refresh.
            mStatisticsManager.onEvent("32100000", EventType.VOICE_TYPE);
        }
    }

    @Override
    public void openDeviceListView(List<Appliance> appliances) {
        if (appliances != null) {
            LogUtil2.error(TAG, "showDeviceListView appliances is"+appliances.toString());
        }
        ICar2HomeBridge deviceListBridge = getView();

        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }

        if (null == mRootContentContainer) {
            LogUtil2.error(TAG, "mRootContentContainer is null");
            Context context = deviceListBridge.getContext();
            Intent intent = new Intent("com.baidu.codriver.action.DEVICE_LIST");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        }
    }

    @Override
    public void showDeviceChooseListView(List<Appliance> appliances) {
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }
        if (null == mRootContentContainer) {
            pendingAppliances = appliances;

            Context context = deviceListBridge.getContext();
            Intent intent = new Intent("com.baidu.codriver.action.DEVICE_CHOOSE_LIST");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } else {
            View chooseView = deviceListBridge.onChooseDeviceViewRefresh(null, appliances);
            addView2DialogFlow(chooseView);
            mStatisticsManager.onEvent("32100000", EventType.VOICE_TYPE);
        }
    }

    @Override
    public void showDeviceListView(boolean isRefresh) {
        String ak = CommonConfig.getAk();
        String areaId = CommonConfig.getChannel();
        Car2HomeManager.getInstance().requestDeviceList(ak, areaId, isRefresh);
    }

    @Override
    public void refreshDeviceDetailView(Appliance appliance) {
        if (null != appliance && !TextUtils.isEmpty(appliance.applianceId)) {
            String ak = CommonConfig.getAk();
            String areaId = CommonConfig.getChannel();
            Car2HomeManager.getInstance().requestDevice(ak, areaId, appliance.applianceId, true);
        } else {
            LogUtil2.error(TAG, "appliance == null or applianceId is empty");
        }
    }

    @Override
    public void showDeviceDetailView(View oldView, Appliance appliance, int state) {
        if (appliance == null) {
            LogUtil2.error(TAG, "applicance is null");
            return;
        }
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }

        if (null == mRootContentContainer) {
            // The fallback wraps the single appliance in a list for pendingAppliances and passes
            // state as the source_type extra.
            List<Appliance> appliances = new ArrayList<>();
            appliances.add(appliance);

            pendingAppliances = appliances;

            Context context = deviceListBridge.getContext();
            Intent intent = new Intent("com.baidu.codriver.action.DEVICE_DETAIL");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("source_type", state);
            context.startActivity(intent);
        } else { // 判定是新View还是旧View
            if (oldView != null) {
                deviceListBridge.onDeviceDetailViewRefresh(oldView, appliance, state);
            } else {
                View optView = deviceListBridge.onDeviceDetailViewRefresh(null, appliance, state);
                addView2DialogFlow(optView);

                mStatisticsManager.onEvent("CON900001", EventType.TOUCH_TYPE,
                        String.format("{\"friendlyName\":\"%s\", \"botName\":\"%s\"}",
                                appliance.friendlyName,
                                appliance.botName));
            }
        }
    }

    // 当view显示的时候, 做增加操作
    private void animScaleBig(View targetView) {
        if (targetView == null) {
            return;
        }

        LogUtil2.info(TAG, "view.getheight = " + targetView.getHeight());

        // Grows from 0 to the view's current height over 200 ms. The listener writes each value
        // as a pixel height.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, targetView.getHeight());
        // Linear interpolation makes the height grow evenly; for example, a 300 px view is about
        // 150 px tall at 100 ms.
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(200);

        // The 200 given to the listener must match setDuration, because the listener fires
        // onAnimationFinish once the play time reaches that value.
        valueAnimator.addUpdateListener(new AnimationUpdateListener(targetView, 200));
        valueAnimator.start();
    }

    // 当view隐藏的时候, 做减少大小的操作
    private void animScaleSmall(View targetView) {
        if (targetView == null) {
            return;
        }

        // Shrinks from the current height to 0. The last frame leaves the layout height at 0, and
        // nothing here resets it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(targetView.getHeight(), 0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new AnimationUpdateListener(targetView, 200));
        valueAnimator.start();
    }

    /**
     * View被增加到DialogFlow.
     * 此时调整view的高度和大小
     */
    private void addView2DialogFlow(View view) {
        if (view == null) {
            LogUtil2.error(TAG, "view is null");
            return;
        }

        LogUtil2.info(TAG, "addView2DialogFlow");

        if (mCurView instanceof IViewCycle) {
            IViewCycle uiController = (IViewCycle) mCurView;
            if (uiController.needAnimation()) {
                animScaleSmall(mCurView);
            }
            uiController.onViewUnload();
        }

        if (mRootContentContainer != null) {
            // Removing before adding keeps a view that is already a child of this container from
            // being added a second time, which ViewGroup rejects with an exception.
            mRootContentContainer.removeView(view);
            mRootContentContainer.addView(view);
            mRootContentContainer.removeView(mCurView);
        }

        if (view instanceof IViewCycle) {
            final IViewCycle uiController = (IViewCycle) view;

            if (uiController.needAnimation()) {
                LogUtil2.info(TAG, "needAnimation");
                // The grow animation is posted to the view's queue, so the container height is
                // read later rather than during this call. It runs on the container, not on the
                // new view.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        animScaleBig(mRootContentContainer);
                    }
                });
            }
            uiController.onViewLoaded();
        }
        // Only one level of history is kept, and the previous history view is dropped. For
        // example, after showing A, B and C in turn, the history holds B and A is gone.
        mHistoryView = mCurView;
        mCurView = view;
    }

    /**
     * Re-shows the saved view through addView2DialogFlow, which stores the view being left as the
     * new history. Clearing the history afterwards makes a second call return false. For example,
     * after A then B, one pop shows A and the next pop returns false.
     */
    public boolean popupLastView() {
        if (mHistoryView == null) {
            LogUtil2.error(TAG, "mLastView == null");
            return false;
        }
        addView2DialogFlow(mHistoryView);
        mHistoryView = null;
        return true;
    }

    /**
     * getView() is not checked and must be attached here. Each saved view is unloaded and
     * forgotten only if it implements IViewCycle; other views stay referenced. The container then
     * shrinks to zero height.
     */
    public void clearViews() {
        getView().clearViews();
        if (mCurView instanceof IViewCycle) {
            IViewCycle uiController = (IViewCycle) mCurView;
            uiController.onViewUnload();
            mCurView = null;
        }

        if (mHistoryView instanceof IViewCycle) {
            IViewCycle uiController2 = (IViewCycle) mHistoryView;
            uiController2.onViewUnload();
            mHistoryView = null;
        }

        animScaleSmall(mRootContentContainer);
    }


    @Override
    public void showUnbindBrandView() {
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }
        String ak = CommonConfig.getAk();
        Car2HomeManager.getInstance().requestUnbindBrandInfo(ak);
    }

    @Override
    public void showEmptyDeviceView() {
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }

        mStatisticsManager.onEvent("32100006", EventType.TOUCH_TYPE);
        View optView = deviceListBridge.onEmptyDeviceView();
        addView2DialogFlow(optView);
    }

    @Override
    public void onGetUnbindBrandInfo(int errorCode, UnbindBrandInfo info) {
        if (errorCode != 0) {
            LogUtil2.error(TAG, String.format("Get unbind info failed, errorCode=%d", errorCode));
            return;
        }
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }

        mStatisticsManager.onEvent("32100007", EventType.TOUCH_TYPE);
        View optView = deviceListBridge.onUnbindBrandView(info);
        addView2DialogFlow(optView);

    }

    @Override
    public void onDeviceListFind(int errorCode, DeviceListPayload payload, boolean isRefresh) {
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }

        if (errorCode != 0) {
            LogUtil2.error(TAG, String.format("Get device list failed, errorCode=%d", errorCode));
            if (!isRefresh) {
                mStatisticsManager.onEvent("32100006", EventType.TOUCH_TYPE);
                View optView = deviceListBridge.onEmptyDeviceView();
                addView2DialogFlow(optView);
            }
            return;
        }
        View optView = null;
        if (payload == null || payload.data == null) {
            if (!isRefresh) {
                mStatisticsManager.onEvent("32100006", EventType.TOUCH_TYPE);
                optView = deviceListBridge.onEmptyDeviceView();
            }
        } else if (!payload.data.isenable) {
            if (!isRefresh) {
                String ak = CommonConfig.getAk();
                Car2HomeManager.getInstance().requestUnbindBrandInfo(ak);
                return;
            }
        } else if (payload.data.appliances == null || payload.data.appliances.isEmpty()) {
            if (!isRefresh) {
                mStatisticsManager.onEvent("32100006", EventType.TOUCH_TYPE);
                optView = deviceListBridge.onEmptyDeviceView();
            }
        } else if (isRefresh) {
            deviceListBridge.onDeviceListViewRefresh(mCurView, payload);
            return;
        } else {
            optView = deviceListBridge.onDeviceListViewRefresh(null, payload);
            // Uses the same event id as showDeviceListView, but tagged as touch rather than voice.
            mStatisticsManager.onEvent("32100000", EventType.TOUCH_TYPE);
        }
        addView2DialogFlow(optView);
    }

    @Override
    public void onDeviceUpdate(int errorCode, DeviceListPayload payload, boolean isRefresh) {
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return;
        }

        if (errorCode != 0) {
            LogUtil2.error(TAG, String.format("Get device list failed, errorCode=%d", errorCode));
            if (!isRefresh) {
                mStatisticsManager.onEvent("32100006", EventType.TOUCH_TYPE);
                View optView = deviceListBridge.onEmptyDeviceView();
                addView2DialogFlow(optView);
            }
            return;
        }
        View optView = null;
        // The outer test merges the null and disabled cases, and the inner branches split them
        // again, so each case ends as it does in onDeviceListFind.
        if (payload == null || payload.data == null || !payload.data.isenable) {
            if (payload == null || payload.data == null) {
                if (!isRefresh) {
                    mStatisticsManager.onEvent("32100006", EventType.TOUCH_TYPE);
                    optView = deviceListBridge.onEmptyDeviceView();
                }
            } else if (!payload.data.isenable) {
                if (!isRefresh) {
                    String ak = CommonConfig.getAk();
                    Car2HomeManager.getInstance().requestUnbindBrandInfo(ak);
                    return;
                }
            }
        } else if (payload.data.appliances == null || payload.data.appliances.isEmpty()) {
            if (!isRefresh) {
                mStatisticsManager.onEvent("32100006", EventType.TOUCH_TYPE);
                optView = deviceListBridge.onEmptyDeviceView();
            }
        } else {
            List<Appliance> applianceList = payload.data.appliances;
            if (isRefresh) {
                // A refresh hands mCurView to the bridge as the view to update and returns without
                // swapping or recording statistics.
                deviceListBridge.onDeviceDetailViewRefresh(mCurView, applianceList.get(0), 0);
                return;
            } else {
                optView = deviceListBridge.onDeviceDetailViewRefresh(null, applianceList.get(0), 0);
                mStatisticsManager.onEvent("32100000", EventType.TOUCH_TYPE);
            }
        }
        addView2DialogFlow(optView);
    }

    /**
     * Null or empty queries are dropped; any other text is passed to the conversation presenter
     * for semantic handling.
     */
    public void sendQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            LogUtil2.error(TAG, "query is null or empty");
            return;
        }
        //语义识别
        PresenterManager.getInstance().getConversationPresenter().openDialog(query);
    }

    @Override
    public boolean switchToPrevPage() {
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return false;
        }
        deviceListBridge.onDeviceListPrevPage();
        return true;
    }

    @Override
    public boolean switchToNextPage() {
        ICar2HomeBridge deviceListBridge = getView();
        if (deviceListBridge == null) {
            LogUtil2.error(TAG, "car2HomeBridge is null");
            return false;
        }
        deviceListBridge.onDeviceListNextPage();
        return true;
    }

    @Override
    public boolean switchToCurrentPage(int pageIndex) {
        return false;
    }

    @Override
    public void registerPageControl() {
        Car2HomeManager.getInstance().registerPageControl();
    }

    @Override
    public void unregisterPageControl() {
        Car2HomeManager.getInstance().unregisterPageControl();
    }

    /**
     * getView() is not checked, so call this only while a bridge is attached.
     */
    public void showLoading(final Context context) {
        getView().showLoading(context);
    }

    public void hideLoding() {
        getView().hideLoading();
    }

    @Override
    public List<Appliance> getDeviceList() {
        return null;
    }

    // 当view的大小改变的时候，设置layoutparams
    class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View targetView;
        private long lastPlayTime;
        private long mDuration;

        public AnimationUpdateListener(View view, long duration) {
            targetView = view;
            mDuration = duration;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            lastPlayTime = valueAnimator.getCurrentPlayTime();

            // onAnimationBegin fires only for a frame whose play time is exactly 0; if the first
            // update reports a later time, the begin hook is skipped.
            if (lastPlayTime == 0 && targetView instanceof IViewCycle) {
                IViewCycle uiController = (IViewCycle) targetView;
                uiController.onAnimationBegin();
            }

            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();

            if (valueAnimator.getAnimatedValue() != null) {
                // Pixel value rounded half-up. For example, 150.4 gives (int)(150.4 + 0.5) = 150.
                layoutParams.height = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() + 0.5);
            }
            // setLayoutParams runs even when the animated value is null, which requests layout
            // again with the height unchanged.
            targetView.setLayoutParams(layoutParams);

            // The finish hook is posted rather than called directly, so it runs after this frame's
            // layout change has been queued.
            if (lastPlayTime >= mDuration) {
                targetView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (targetView instanceof IViewCycle) {
                            IViewCycle uiController = (IViewCycle) targetView;
                            uiController.onAnimationFinish();
                        }
                    }
                });
            }
        }
    }
}
