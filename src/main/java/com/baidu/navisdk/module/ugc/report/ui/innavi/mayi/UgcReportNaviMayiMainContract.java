/*
 * Pairs the presenter and the view of the panel that lists mayi sorting kinds. The view supplies
 * its container, root view, context and orientation, and it receives countdown ticks. The
 * presenter serves the item list and opens a detail panel for a tapped position. It also handles
 * rotation, the back key, activity results and teardown, and it reports which panel is showing.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.mayi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.BasePresenter;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.BaseView;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcBaseDataModel;

import java.util.ArrayList;

/**
 * UGC上报导航面板二级菜单-蚂蚁分拣种类面板 契约类
 */
public interface UgcReportNaviMayiMainContract {

    interface Presenter extends BasePresenter {
        /**
         * 外部触发关闭面板入口
         */
        void finish();

        /**
         * 打开所选蚂蚁分拣种类的详情面板
         * @param position 点击的item位置
         */
        void gotoNaviMayiDetailView(int position);

        /**
         * 获取蚂蚁分拣种类的item 列表
         *
         * @return ugcMayiList
         */
        ArrayList<UgcBaseDataModel> getMayiItemsList();

        /**
         *  横竖屏切换
         * @param newConfig
         */
        void onConfigurationChanged(Configuration newConfig);

        /**
         * 接管返回键响应
         */
        boolean onBack();

        /**
         * 停止倒计时
         */
        void stopTimesCounts();

        /**
         * Meant for results returned to the hosting screen; the presenter shown here passes them
         * on to its detail panel if one exists.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 获得当前处于的面板类型
         */
        int getPanelType();

        /**
         * In the presenter shown here, this tears down the detail panel and stops the countdown.
         */
        void onDestroy();
    }

    /**
     * getParentContainer gives the ViewGroup the root view is attached to at the moment of the
     * call, so it can be null before attachment or after removal.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 获取外部父容器
         */
        ViewGroup getParentContainer();

        /**
         * 获取最外层的parentView
         */
        android.view.View getParentView();

        /**
         * 获取相应的context
         */
        Context getContext();

        /**
         * 获取横竖屏状态
         *
         * @return 1:竖屏; 其他: 横屏
         */
        int getOrientation();

        /**
         * 倒计时每秒回调一次
         * @param curTimes 倒计时数
         */
        void showCurTimes(int curTimes);
    }
}
