/*
 * Process-wide singleton that owns the future-trip page. It holds A/B test data and forwards page
 * lifecycle calls to a FutureTripPresenter. onCreate builds a Wrapper holding the activity, its
 * application context and the shared UseCaseHandler, creates the view and then the presenter from
 * that Wrapper, and starts the presenter. Later lifecycle calls go to that presenter, with two
 * flags tracking state: isPageExist covers the span from onShow to onHide, and isTouchable the
 * span from onResume to onPause. onDestroy drops the presenter and the Wrapper. Because the
 * instance lives on, isPageBack, mABData and mPlan keep their values across destroy and create.
 */
package com.baidu.navisdk.module.future;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.baidu.navisdk.framework.interfaces.ABTestInterface;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.FutureTripCallback;
import com.baidu.navisdk.module.abtest.model.ABTestData;
import com.baidu.navisdk.module.future.controller.FutureTripMapController;
import com.baidu.navisdk.module.future.interfaces.ILifeCycle;
import com.baidu.navisdk.module.routeresult.framework.usecase.UseCaseHandler;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.Preconditions;

/**
 * 行程详情/未来行程模块外部访问接口
 *
 */
public class FutureTripController implements ILifeCycle {

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM's
     * class initialisation makes that creation happen once.
     */
    private static final class SingleHolder {
        private static final FutureTripController INSTANCE = new FutureTripController();
    }

    private boolean isPageExist = false;
    private boolean isTouchable = false;
    private Wrapper mWrapper;
    private FutureTripPresenter mFutureTripPresenter;
    private Bundle mABData;
    /**
     * Stays 0 until initData finds A/B data, then holds that data's "plan" value, or 1 when the
     * key is absent.
     */
    private int mPlan = 0;
    private boolean isPageBack = false;
    private boolean isShowFutureYellowTips;

    private FutureTripController() {
    }

    public static FutureTripController getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Fetches A/B result 2 only while mABData is still null, so repeated calls never refresh
     * mPlan. Example: the first call gets a Bundle with plan=2, so mPlan becomes 2 and later calls
     * change nothing.
     */
    public void initData() {
        ABTestInterface abti = BNInterfaceFactory.getInstance().obtainAbTestInterface();
        if (abti != null && mABData == null) {
            mABData = abti.getABTestResultById(2);
            if (mABData != null) {
                mPlan = mABData.getInt("plan", 1);
            }
        }
    }

    /**
     * Unlike initData, this refetches when the cached Bundle is empty as well as when it is null.
     * It then feeds the Bundle into statistics object 2, and it leaves mPlan untouched.
     */
    public void initABTestStatData() {
        ABTestInterface abti = BNInterfaceFactory.getInstance().obtainAbTestInterface();
        if (abti != null) {
            if (mABData == null || mABData.isEmpty()) {
                mABData = abti.getABTestResultById(2);
            }
            if (mABData != null) {
                ABTestData statisticsData = (ABTestData) abti.obtainStatisticsData(2);
                statisticsData.initData(mABData);
            }
        }
    }

    public int getABTestPlan() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("FutureTripController", "getABTestPlan,plan:" + mPlan);
        }
        return mPlan;
    }

    public Bundle getABData() {
        return mABData;
    }

    /**
     * 必须的初始化操作
     *
     * @param activity 用来做一些不常用的初始化工作。
     */
    @Override
    public void onCreate(@NonNull Activity activity, FutureTripCallback futureTripCallback) {

        Preconditions.checkNotNull(activity);

        mWrapper = new Wrapper();
        mWrapper.setActivity(activity);
        mWrapper.setContext(activity.getApplicationContext());
        mWrapper.setUseCaseHandler(UseCaseHandler.getInstance());
        // The view is created first because the presenter constructor takes it, and both share the
        // same Wrapper.
        FutureTripView futureTripView = new FutureTripView(mWrapper);
        mFutureTripPresenter = new FutureTripPresenter(mWrapper, futureTripView);
        mFutureTripPresenter.onCreate(activity, futureTripCallback);

        isShowFutureYellowTips = false;
    }

    @Override
    public void onLoadData(Bundle arg) {
        if (mFutureTripPresenter != null) {
            mFutureTripPresenter.onLoadData(arg);
        }
    }

    /**
     * 当界面进行展示时调用
     */
    @Override
    public void onShow() {
        // The presenter is shown before the route is fitted to full view, which happens only when
        // returning to the page. Only after that is isPageExist set.
        if (mFutureTripPresenter != null) {
            mFutureTripPresenter.onShow();
        }
        if (isPageBack) {
            FutureTripMapController.fullViewRoute();
        }
        isPageExist = true;
    }

    /**
     * 当界面进行隐藏时调用
     */
    @Override
    public void onHide() {
        // The flag is cleared before the presenter hides, so back presses and activity results are
        // ignored from this point on.
        isPageExist = false;
        if (mFutureTripPresenter != null) {
            mFutureTripPresenter.onHide();
        }
    }

    /**
     * 当界面开始接收用户操作时调用，该函数调用时，表明本界面已经不隐藏。
     */
    @Override
    public void onResume() {
        // The isTouchable guard makes repeated onResume calls reach the presenter only once until
        // onPause runs; onPause is guarded the same way.
        if (!isTouchable) {
            isTouchable = true;
            if (mFutureTripPresenter != null) {
                mFutureTripPresenter.onResume();
            }
        }
    }

    /**
     * 当界面停止接收用户操作时调用，该函数调用时，表明本界面将隐藏。
     */
    @Override
    public void onPause() {
        if (isTouchable) {
            isTouchable = false;
            if (mFutureTripPresenter != null) {
                mFutureTripPresenter.onPause();
            }
        }
    }


    /**
     * 当界面被摧毁时调用，执行回收操作
     */
    @Override
    public void onDestroy() {
        // isPageBack and the A/B fields are not reset here.
        isPageExist = false;
        isTouchable = false;
        isShowFutureYellowTips = false;
        if (mFutureTripPresenter != null) {
            mFutureTripPresenter.onDestroy();
        }
        mFutureTripPresenter = null;
        mWrapper = null;
    }

    public View getView() {
        // The null check and exception run only in loggable builds; other builds call through to
        // the presenter directly.
        if (LogUtil.LOGGABLE) {
            if (mFutureTripPresenter == null || mFutureTripPresenter.getContentView() == null) {
                throw new IllegalStateException("FutureTrip,getView()-null");
            }
        }

        return mFutureTripPresenter.getContentView();
    }

    public boolean isPageExist() {
        return isPageExist;
    }

    public boolean isTouchable() {
        return isTouchable;
    }

    public boolean isPageBack() {
        return isPageBack;
    }

    public void setPageBack(boolean pageBack) {
        isPageBack = pageBack;
    }

    public boolean isShowFutureYellowTips() {
        return isShowFutureYellowTips;
    }

    public void setShowFutureYellowTips(boolean showFutureYellowTips) {
        isShowFutureYellowTips = showFutureYellowTips;
    }

    /**
     * 返回事件
     */
    @Override
    public boolean onBackPressed() {
        // Returns false, leaving the back event unhandled, whenever the page is not between onShow
        // and onHide or has no presenter.
        if (isPageExist && mFutureTripPresenter != null) {
            return mFutureTripPresenter.onBackPressed();
        }

        return false;
    }

    /**
     * activity的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isPageExist && mFutureTripPresenter != null) {
            mFutureTripPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

}
