/*
 * Drives the panel that lists mayi sorting kinds during navigation. start fills the view from the
 * layout's items and begins a ten-second countdown, which ends the report flow through the
 * callback listener if nothing is tapped. A tap stops the countdown and records the chosen kind
 * into the local upload package and the shared static status package. It then puts a sub detail
 * panel, run by its own presenter, into the list's container. panelType remembers which panel is
 * showing, so rotation rebuilds the right one, and later lifecycle calls go on to the sub
 * presenter.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.mayi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcBaseDataModel;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcDataProvider;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcLayout;
import com.baidu.navisdk.module.ugc.report.data.datastatus.UgcReportInfoUploadPackage;
import com.baidu.navisdk.module.ugc.report.ui.innavi.main.UgcReportNaviMainPresenter;
import com.baidu.navisdk.module.ugc.report.ui.innavi.sub.UgcReportNaviSubDetailPresenter;
import com.baidu.navisdk.module.ugc.report.ui.innavi.sub.UgcReportNaviSubDetailView;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;

/**
 * UGC上报导航面板二级菜单-蚂蚁分拣种类面板 presenter类
 * UGC上报导航面板二级菜单的mayi种类列表view
 * 职责：
 * 1. presenter
 */
public class UgcReportNaviMayiMainPresenter implements UgcReportNaviMayiMainContract.Presenter{

    /**
     * Container that the detail panel is placed into; it is looked up again on every switch from
     * the root view's parent.
     */
    private ViewGroup mMenuViewContainer;

    /**
     * 保存UGC数据的的包, 包括了一级菜单需要的数据及二级菜单的数据
     */
    private UgcReportInfoUploadPackage reportInfoPackage = null;

    /**
     * Registers itself with the view at once, so the view can reach the presenter before start is
     * called.
     */
    public UgcReportNaviMayiMainPresenter(UgcReportNaviMayiMainContract.View view,
                                          UgcReportNaviMainPresenter.CallBackListener callBackListener,
                                          UgcLayout ugcMayiLayout,
                                          UgcReportInfoUploadPackage statusPackage,
                                          UgcReportNaviMainPresenter parentPresenter,
                                          UgcReportNaviMainPresenter.MayiClickCallback mayiClickCallback,
                                          Handler positionAndShotHandler) {
        this.mRootView = view;
        this.mListener = callBackListener;
        this.mUgcLayout = ugcMayiLayout;
        this.reportInfoPackage = statusPackage;
        this.parPresenter = parentPresenter;
        this.mayiClickCallback = mayiClickCallback;
        this.positionAndShotHandler = positionAndShotHandler;
        mRootView.setPresenter(this);
    }


    private UgcReportNaviMayiMainContract.View mRootView = null;
    private UgcReportNaviSubDetailPresenter mSubPrensenter = null;
    private UgcReportNaviMainPresenter.CallBackListener mListener;
    private UgcReportNaviMainPresenter parPresenter;
    private UgcReportNaviMainPresenter.MayiClickCallback mayiClickCallback;

    private UgcLayout mUgcLayout;
    private Handler positionAndShotHandler;

    /**
     * 当前所处在的面板类型
     */
    private int panelType = 1;
    /**
     * TYPE_MAIN_PANEL means the list and its countdown are showing, and TYPE_DETAIL_PANEL means
     * the sub detail panel is showing; onConfigurationChanged branches on these values.
     */
    private static final int TYPE_MAIN_PANEL = 1;
    private static final int TYPE_DETAIL_PANEL = 2;

    /**
     * 当前点击的蚂蚁分拣种类位置
     */
    private int position;


    private Handler coutTimesHandler;
    private static final int MSG_TIMES_COUNT_WAHT = 1;
    /**
     * Countdown length in one-second ticks. start shows 10 and the ticks show 9 down to 1. The
     * tick that would reach 0 finishes the flow instead, about ten seconds after start.
     */
    private static final int MAX_TIME_COUNT = 10;


    @Override
    public void gotoNaviMayiDetailView(int position) {
        // Set first, so that a rotation from here on rebuilds the detail panel and not the list.
        panelType = TYPE_DETAIL_PANEL;
        this.position = position;
        mayiClickCallback.setMayiClickPosition(position);
        // Tags the upload package with the kind type for this position, and mark 1 is copied along
        // with it below.
        if(reportInfoPackage != null && mUgcLayout != null){
            reportInfoPackage.parentType = mUgcLayout.getMayiItemsType(position);
            reportInfoPackage.mark = 1;
        }
        // The static status package is only updated when it already exists. If it is null,
        // gotoNaviMayiSubDetailView creates an empty one, and this selection is not copied into
        // it.
        if(UgcReportNaviMainPresenter.statusPackage != null) {
            UgcReportNaviMainPresenter.statusPackage.mainPosition = position;
            UgcReportNaviMainPresenter.statusPackage.parentType = reportInfoPackage.parentType;
            UgcReportNaviMainPresenter.statusPackage.mark = reportInfoPackage.mark;
        }
        gotoNaviMayiSubDetailView(false);
    }

    private void gotoNaviMayiSubDetailView(boolean empty) {
        // Stopping the countdown first keeps the list's timeout from ending the flow while the
        // detail panel is open.
        stopTimesCounts();
        if(UgcReportNaviMainPresenter.statusPackage == null){
            UgcReportNaviMainPresenter.statusPackage = new UgcReportInfoUploadPackage();
        }
        // A new detail view is built on every call, so after a rotation it is inflated for the
        // current orientation.
        UgcReportNaviSubDetailView mSubView = new UgcReportNaviSubDetailView(mRootView.getContext(), mRootView.getOrientation(), 4);
        UgcLayout undUgcLayout = UgcDataProvider.obtainMayiUgcNaviSubLayout(position);
        // empty is true only on rotation. In that case the existing sub presenter keeps its state
        // and gets the new view. Otherwise a new sub presenter is created for the layout of the
        // tapped position.
        if(empty && mSubPrensenter != null){
            mSubPrensenter.setRootView(mSubView);
        }else{
            mSubPrensenter = new UgcReportNaviSubDetailPresenter(mRootView.getContext(),
                    undUgcLayout , mSubView, parPresenter,
                    reportInfoPackage, positionAndShotHandler, 2, true,
                    4 ,null);
        }
        mSubView.setPresenter(mSubPrensenter);
        View mSubParentView = mSubView.getParentView();
        // This is the parent of the list's root view. Once removeAllViews below has detached that
        // view, later calls find a container only if setRootView has supplied an attached view.
        mMenuViewContainer = mRootView.getParentContainer();
        if (mMenuViewContainer != null && mSubParentView != null) {
            // Clears the list panel out of the shared container, so the detail panel takes the
            // whole area.
            mMenuViewContainer.removeAllViews();
            FrameLayout.LayoutParams paramsMap = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMenuViewContainer.addView(mSubParentView, paramsMap);

            // A rebuilt panel is only asked to lay itself out again. A new one logs the user
            // operation with the layout's sub type and is then started.
            if(empty) {
                mSubPrensenter.onConfigurationChanged(null);
            } else{
                UserOPController.getInstance().add("3.u.4.2", "2", undUgcLayout.getSubType() + "",
                        null);
                mSubPrensenter.start();
            }
        }
    }

    @Override
    public ArrayList<UgcBaseDataModel> getMayiItemsList() {
        // Falls back to an empty list, so the view never gets null from here.
        if(mUgcLayout != null) {
            return mUgcLayout.getMayiItemsList();
        }else{
            return new ArrayList<>(0);
        }
    }

    @Override
    public void finish() {
        if(mListener != null) {
            mListener.onUgcFinish();
        }
    }

    @Override
    public void start() {
        panelType = TYPE_MAIN_PANEL;
        if(mRootView != null) {
            mRootView.initPresenterView();
        }
        // Calling start again, as a rotation on the list panel does, restarts the countdown at its
        // full length.
        startTimesCounts();
    }

    private void startTimesCounts() {
        // The handler is created lazily because stopTimesCounts discards it. Each tick reads the
        // remaining count from arg1 and schedules the next tick one second later.
        if(coutTimesHandler == null){
            coutTimesHandler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    // Returns without scheduling another tick once stopTimesCounts has cleared the
                    // field.
                    if(coutTimesHandler == null){
                        return;
                    }
                    // Drops any other pending tick, so only one chain of messages runs.
                    coutTimesHandler.removeMessages(MSG_TIMES_COUNT_WAHT);
                    int curTime = msg.arg1;
                    curTime--;
                    // Example: an arg1 of 1 becomes 0 here, so the flow finishes instead of
                    // showing 0.
                    if(curTime <= 0) {
                        finish();
                    }else {
                        mRootView.showCurTimes(curTime);
                        Message msgNext = coutTimesHandler.obtainMessage(MSG_TIMES_COUNT_WAHT, curTime, 0);
                        coutTimesHandler.sendMessageDelayed(msgNext, 1000);
                    }
                }
            };
        }
        // Removing pending ticks before the first send means a repeated start restarts the count
        // and never runs two chains side by side.
        coutTimesHandler.removeMessages(MSG_TIMES_COUNT_WAHT);
        int curTime = MAX_TIME_COUNT;
        mRootView.showCurTimes(curTime);
        Message msg = coutTimesHandler.obtainMessage(MSG_TIMES_COUNT_WAHT, curTime, 0);
        coutTimesHandler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void stopTimesCounts() {
        if(coutTimesHandler != null){
            coutTimesHandler.removeMessages(MSG_TIMES_COUNT_WAHT);
            // Clearing the field makes the next startTimesCounts build a new handler.
            coutTimesHandler = null;
        }
    }

    /**
     * Swaps the view that later calls use. Unlike the constructor, this does not call setPresenter
     * on the new view.
     */
    public void setRootView(UgcReportNaviMayiMainView rootView) {
        this.mRootView = rootView;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(panelType == TYPE_MAIN_PANEL){
            start();
        }else{
            gotoNaviMayiSubDetailView(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results only reach a detail panel that has already been created.
        if (mSubPrensenter != null) {
            mSubPrensenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBack() {
        // Back counts as handled here in every case. It only stops the countdown and leaves the
        // panel showing.
        stopTimesCounts();
        return true;
    }

    @Override
    public void onDestroy() {
        if(mSubPrensenter != null){
            mSubPrensenter.onDestroy();
        }
        // The countdown is stopped too, so no later tick can end the flow after teardown.
        stopTimesCounts();
    }

    @Override
    public int getPanelType() {
        return panelType;
    }
}
