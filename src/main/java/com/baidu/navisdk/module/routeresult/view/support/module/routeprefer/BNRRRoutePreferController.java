/*
 * Runs the route sort and preference panel on the route result page.
 * showRouteSortSelectionMenusView reads the container, mask and sub-preference views from the
 * module params, builds one RGMMRouteSortView, shows it and pauses the automatic light-navigation
 * timer, which hideRouteSort and onDestroyRouteSort resume. The panel reports choices back through
 * BNRoutePreferenceListener. Each choice hides the panel and, when something changed, submits a
 * background task that writes the new preference values into the page's search parameters and
 * searches again. enterState links the panel to the page: LOADING tears it down, and a
 * sub-preference change made earlier can raise a toast on the next PART_SUCCESS.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routeprefer;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.BNRoutePreferenceListener;
import com.baidu.navisdk.module.routepreference.RGMMRouteSortView;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.RoutePlanStatItem;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

/**
 * 路线排序功能管理
 *
 */
public class BNRRRoutePreferController extends BNRRAbsModuleController implements BNRoutePreferenceListener {

    /*** 路线排序相关 *********************************************************************************/
    private RGMMRouteSortView mRouteSortView = null; // 路线排序管理类
    /**
     * Holds the sub-preference detail container from the SUB_ROUTE_PREFER_DETAIL params.
     * onDestroyRouteSort empties it and sets it to null.
     */
    private ViewGroup mSubPreferParentView = null;
    /**
     * The mask and the sort container are filled only when the SUB_ROUTE_PREFER_PANEL params are
     * ScreenModuleParams. Otherwise both stay null and are passed to the sort view that way.
     */
    private View mMaskView = null;
    private ViewGroup mRouteSortContainer = null;
    /**
     * Only onChangeSubPrefer with a non-default choice sets this to true. The other callbacks
     * clear it, as do FAILURE and the PART_SUCCESS check in enterState.
     */
    private boolean isChangeSubPrefer = false; // 用来判断是否进行过子偏好的设置,这里只有是开启了和关闭了才算设置了
    /*** 路线排序相关 ********************************************************************************/

    public BNRRRoutePreferController(ViewContext viewContext, BNRRModule module) {
        // Forwards to the base controller. The views are not collected here; they are read later,
        // when the panel is first shown.
        super(viewContext, module);
    }

    @Override
    public void initData(SubModule subModule, Object businessParam) {
        super.initData(subModule, businessParam);
    }

    /*** 路线排序 ****************************************************************************************************/

    private void initView() {
        // 路线排序

        if (this.mRouteSortContainer == null || this.mMaskView == null) {
            // Both views are read again whenever either one is missing. This covers the first show
            // and any show after onDestroyRouteSort.
            BaseModuleParams moduleParams = getParams(SubModule.SUB_ROUTE_PREFER_PANEL);
            if (moduleParams instanceof ScreenModuleParams) {
                this.mRouteSortContainer = moduleParams.containerView;
                this.mMaskView = ((ScreenModuleParams) moduleParams).shadowView;
            }
        }

        if (mSubPreferParentView == null) {
            BaseModuleParams subModuleParams = getParams(SubModule.SUB_ROUTE_PREFER_DETAIL);
            if (subModuleParams != null) {
                mSubPreferParentView = subModuleParams.containerView;
            }
        }
    }

    public void showRouteSortSelectionMenusView() {
        // The sort view is built once and reused on later calls until onDestroyRouteSort sets it
        // to null, so initView only takes effect on a rebuild.
        if (mRouteSortView == null) {
            initView();
            mRouteSortView = new RGMMRouteSortView(this.mViewContext.getActivity(), mSubPreferParentView,
                    mMaskView, mRouteSortContainer, BNRRRoutePreferController.this, 2) {
                // These overrides turn on the default-setting button and the driving-habit
                // entrance, and turn off day/night styling for this panel.
                @Override
                public boolean isShowSettingDefaultBtn() {
                    return true;
                }

                @Override
                public boolean isShowDrivingHabitEntrance() {
                    return true;
                }

                @Override
                public boolean isSupportDayNightModel() {
                    return false;
                }
            };

            Resources resources = JarUtils.getResources();
            // The one toolbox left-margin dimension is used for all four insets.
            int offsetLeft = resources.getDimensionPixelOffset(R.dimen.nsdk_rg_toolbox_margin_left);
            int offsetTop = offsetLeft;
            int offsetRight = offsetLeft;
            int offsetBottom = offsetLeft;
            mRouteSortView.init(offsetLeft, offsetTop, offsetRight, offsetBottom);
        }

        if (mRouteSortView != null) {
            // show runs on every call, whether the view was just built or reused.
            mRouteSortView.show();
        }

        if (mViewContext != null) {
            // The light-navigation timer stays paused while the panel is open. Each close path
            // calls resumeAutoEnterLightNavTimer.
            mViewContext.pauseAutoEnterLightNavTimer();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when a sort view exists and reports that it handled the press.
        // Returning false lets the page handle back itself.
        if (mRouteSortView != null && mRouteSortView.onBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏路线排序页面
     */
    public void hideRouteSort() {
        if (mRouteSortView != null) {
            mRouteSortView.hide();
        }

        if (mViewContext != null) {
            mViewContext.resumeAutoEnterLightNavTimer();
        }
    }

    /**
     * Disposes the sort view and drops every view reference, so the next show reads the params
     * again and builds a fresh panel.
     */
    public void onDestroyRouteSort() {
        // 路线排序
        if (mRouteSortView != null) {
            mRouteSortView.dispose();
            mRouteSortView = null;
        }
        if (mSubPreferParentView != null) {
            mSubPreferParentView.removeAllViews();
        }
        if (mViewContext != null) {
            mViewContext.resumeAutoEnterLightNavTimer();
        }
        mMaskView = null;
        mRouteSortContainer = null;
        mSubPreferParentView = null;
    }

    @Override
    public void enterState(PageType type, PageState pageState) {
        // Reacts to the page's search state. PART_SUCCESS consumes the pending sub-preference
        // flag, FAILURE discards it, and LOADING destroys the panel.
        if (pageState == PageState.PART_SUCCESS) {
            if (isChangeSubPrefer) {
                isChangeSubPrefer = false;
                // The toast appears only when the stored driving-habit value is non-zero. Its text
                // says routes were recommended from the user's driving habits.
                if (BNSettingManager.getRouteSortDrivingHabitValue() != 0) {
                    TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), "已按照您的驾驶习惯智能推荐路线");
                }
            }
        } else if (pageState == PageState.FAILURE) {
            isChangeSubPrefer = false;
        } else if (pageState == PageState.LOADING) {
            // Once a new search starts loading, the panel is torn down and rebuilt on its next
            // show.
            onDestroyRouteSort();
        }
    }

    /**
     * 点击路线偏好设置项回调函数.
     *
     * @param isChange            是否真的发生了变化
     * @param selectedPreferValue 设置的偏好值
     */
    @Override
    public void onClickItemAction(boolean isChange, int selectedPreferValue) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "BNRRRoutePreferController onClickItemAction isChange: " + isChange + ",selectedPreferValue: " + selectedPreferValue);
        }

        // Counting happens only for a real change, while the setting guide has not been shown, and
        // while bit 0 of the last preference is set. If the new value has bit 0 clear, repeating
        // the stored value adds one to the count and a different value restarts the count at 1. A
        // value with bit 0 set stores that value and resets the count to 0. Example: the last
        // preference is 1 and the user picks 4 three times in a row, giving counts 1, 2, 3.
        if (isChange && !BNSettingManager.hasShowRouteSortSettingGuide() && (BNMapProxy.getLastPreferValue() & 1) != 0) {
            if ((selectedPreferValue & 1) == 0) { //没打开
                if (BNSettingManager.getSelectedRouteSortValue() == selectedPreferValue) { //连续选择同一个值+1
                    BNSettingManager.setSelectedRouteSortCount(BNSettingManager.getSelectedRouteSortCount() + 1);
                } else { //选择不同值，重置为1
                    BNSettingManager.setSelectedRouteSortValue(selectedPreferValue);
                    BNSettingManager.setSelectedRouteSortCount(1);
                }
            } else {
                BNSettingManager.setSelectedRouteSortValue(selectedPreferValue);
                BNSettingManager.setSelectedRouteSortCount(0);
            }
        }

        if (!BNSettingManager.hasShowRouteSortSettingGuide()
                && !BNSettingManager.hasShowRouteSortSettingGuide()
                && BNSettingManager.getSelectedRouteSortCount() == 3) {
            // When the count reaches 3, the guide is marked shown. That also stops further
            // counting at the check above.
            BNSettingManager.setHasShowRouteSortSettingGuide(true);
        }

        isChangeSubPrefer = false; // 用来判断是否进行过子偏好的设置,这里不影响,设置为false
        onRouteSearchIfNeed(isChange);
    }

    @Override
    public void onHideByTimeOut() {

    }

    /**
     * 主动点击关闭时的回调。
     */
    @Override
    public void onCloseAction() {
        hideRouteSort();
    }

    @Override
    public void onClickChangeDefaultPrefer(boolean isChange, int selectedDefaultPrefer) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "BNRRRoutePreferController onClickChangeDefaultPrefer isChange: " + isChange + ",selectedDefaultPrefer: " + selectedDefaultPrefer);
        }

        // Picking a default preference stores it and always resets the repeat count to 0, whether
        // or not it changed.
        BNSettingManager.setSelectedRouteSortValue(selectedDefaultPrefer);
        BNSettingManager.setSelectedRouteSortCount(0);

        isChangeSubPrefer = false; // 用来判断是否进行过子偏好的设置
        onRouteSearchIfNeed(isChange);
    }

    @Override
    public void onChangeSubPrefer(boolean isDefaultPrefer) {
        // Choosing the default shows a toast saying smart recommendation is now the default. Any
        // other choice sets the flag, so the next PART_SUCCESS can show the driving-habit toast.
        if (isDefaultPrefer) {
            isChangeSubPrefer = false;
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), "已将智能推荐设置为默认偏好");
        } else {
            isChangeSubPrefer = true;
        }
        // A sub-preference change always triggers a new search, because true is passed regardless
        // of the choice.
        onRouteSearchIfNeed(true);
    }

    /**
     * The panel is hidden on every path. The route search runs only when isChange is true.
     */
    private void onRouteSearchIfNeed(boolean isChange) {
        hideRouteSort();
        if (isChange) {
            // The task reads mViewContext only when it runs. If the context or its search
            // parameters are null at that point, no search happens and no error reaches the
            // caller.
            BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<Object, Object>("changePreferCalRoute", null) {

                @Override
                protected Object execute() {
                    if (mViewContext != null) {
                        BNRRRouteSearchParam searchParam = mViewContext.getSearchParam();
                        if (searchParam != null) {
                            // The page's existing search parameters are reused. Only entry,
                            // preference and sub-preference are overwritten before the search.
                            searchParam.setEntry(24);
                            searchParam.setPrefer(BNPreferenceControllerV2.getInstance().getSinglePreferValue());
                            searchParam.setSubPrefer(BNSettingManager.getRouteSortDrivingHabitValue());
                            mViewContext.searchRoute(searchParam);
                            // Records the search start time in the route-plan statistics.
                            RoutePlanStatItem.getInstance().setRouPlanDetailViewStartTime(System.currentTimeMillis());
                        } else {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e("BNRRRoutePreferController", "onRouteSearchIfNeed --> param = null!!!");
                            }
                        }
                    }
                    return null;
                }
            }, new BNWorkerConfig(1, 0));
        }
    }
    /** 路线排序 **************************************************************************************************/

}
