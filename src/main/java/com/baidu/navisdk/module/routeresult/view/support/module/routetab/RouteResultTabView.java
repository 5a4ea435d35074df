/*
 * Hosts the route-result panel: a vertical container that inflates one layout holding a
 * multi-route tab bar, a single-route tab bar and a bottom action bar. initTabsView must complete
 * before the other methods take effect; until then the child fields stay null, update returns
 * false and the setters skip silently. On success, update picks which tab bar to show from the
 * route count and refreshes the bottom bar, while the listener setters and release forward to the
 * matching child.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routetab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class RouteResultTabView extends LinearLayout {


    private static final String TAG = "RouteResultTabView";

    /***控件***/
    private BNRRMultiTabsBar mMultiTabsBar;
    private BNRRSingleTabBar mSingleTabBar;
    private BNRRBottomBar mBNRRBottomBar;

    /**
     * Set only after all three children are found and initialized, so a failed inflate leaves it
     * false and a later call retries; volatile makes the latest write visible to other threads.
     */
    private volatile boolean isInit;

    public RouteResultTabView(final Context context) {
        super(context);
    }

    public RouteResultTabView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteResultTabView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initTabsView() {
        if (isInit) {
            return;
        }
        setOrientation(VERTICAL);
        Context context = getContext();
        if(context == null){
            context = BNContextManager.getInstance().getApplicationContext();
        }

        try {
            LayoutInflater.from(context).inflate(R.layout.nsdk_layout_route_result_tabs_panel, this);
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "initTabsView --> exception = " + e);
            }
            // When inflating into this view throws, a second attempt inflates without a parent and
            // attaches the result by hand.
            View contentView = JarUtils.inflate(context, R.layout.nsdk_layout_route_result_tabs_panel, null);
            if(contentView != null){
                addView(contentView);
            }else{
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "initTabsView(), context = " + context);
                }
                // If both attempts fail, a user-operation statistic is recorded and the method
                // returns with isInit still false.
                UserOPController.getInstance().add("7.2", "8", null, null);
                return;
            }

        }

        mMultiTabsBar = (BNRRMultiTabsBar) findViewById(R.id.tabs_ourter);
        mMultiTabsBar.initView();

        mSingleTabBar = (BNRRSingleTabBar) findViewById(R.id.single_tab_ourter);
        mSingleTabBar.initView();

        mBNRRBottomBar = (BNRRBottomBar) findViewById(R.id.bottom_bar);
        mBNRRBottomBar.initView();
        isInit = true;
    }

    /**
     * @param pageType 页面
     * @param pagerState 页面状态
     * @param mRouteTabModel  Tab数据
     * @param curIndex 当前选中的index
     */
    public boolean update(PageType pageType, PageState pagerState, final RouteTabModel mRouteTabModel, int curIndex) {

        LogUtil.e(TAG, "update ,pageType:" + pageType);

        // A null model maps to -1 and fails the same range check as zero routes; only 1 to 3
        // routes pass, so 4 routes returns false without touching the views.
        int routesCount = (mRouteTabModel != null) ? mRouteTabModel.getRouteCount() : -1;
        if (routesCount <= 0 || routesCount > 3) {
            LogUtil.e(TAG, "update ,参数错误");
            return false;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "update --> mMultiTabsBar = " + mMultiTabsBar
                    + ", mSingleTabBar = " + mSingleTabBar
                    + ", mBNRRBottomBar = " + mBNRRBottomBar);
        }
        boolean isMulti = routesCount > 1;
        // A missing child means initTabsView did not complete, so the update reports failure.
        if (mMultiTabsBar != null && mSingleTabBar != null && mBNRRBottomBar != null) {
            if (isMulti) {
                mMultiTabsBar.update(mRouteTabModel);
                // A negative index falls back to the guidance engine's selected route, then to 0;
                // for example, -1 with an engine index of 2 selects tab 2.
                if (curIndex < 0) {
                    curIndex = JNIGuidanceControl.getInstance().getSelectRouteIdx();
                }

                if (curIndex < 0) {
                    curIndex = 0;
                }
                mMultiTabsBar.setCurrentIndex(curIndex);

                mSingleTabBar.setVisibility(View.GONE);
                mMultiTabsBar.setVisibility(View.VISIBLE);
            } else {
                mSingleTabBar.update(mRouteTabModel);
                mSingleTabBar.setVisibility(View.VISIBLE);
                mMultiTabsBar.setVisibility(View.GONE);
            }
            // Runs for both single and multi routes, passing the offline-plan and international
            // flags.
            mBNRRBottomBar.update(pageType, BNRoutePlaner.getInstance().isOfflineRoutePlan(), RouteResultUtils.isInternational());
        } else {
            return false;
        }
        return true;
    }

    public void setBarBtnClickListener(final BNRRBottomBar.OnBottomBarClickListener onBarBtnClickListener) {
        if (mBNRRBottomBar != null) {
            mBNRRBottomBar.setBtnClickListener(onBarBtnClickListener);
        }
    }

    public void setTabClickListener(final BNRRMultiTabsBar.OnRouteTabsSelectListener onTabsSelectListener) {
        if (mMultiTabsBar != null) {
            mMultiTabsBar.setTabClickListener(onTabsSelectListener);
        }
    }

    /**
     * Ignored whenever the multi-route bar is not visible, such as after an update with a single
     * route.
     */
    public void setCurrentIndex(final int curIndex) {
        if (mMultiTabsBar != null && mMultiTabsBar.getVisibility() == View.VISIBLE) {
            mMultiTabsBar.setCurrentIndex(curIndex);
        }
    }

    /**
     * 执行进入普通导航动作
     *
     * @return true: 有效, false: 无效
     */
    public boolean performClickToProNavBtn() {
        if (mBNRRBottomBar != null) {
            return mBNRRBottomBar.performClickProNavBtn();
        }
        return false;
    }

    /**
     * Only the multi-route bar is released here; the single-route and bottom bars get no call from
     * this method.
     */
    public void release() {
        if (mMultiTabsBar != null) {
            mMultiTabsBar.release();
        }
    }

}
