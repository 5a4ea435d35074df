/*
 * Builds the panel that shows mayi sorting kinds as a three-column grid, inflating a portrait or
 * landscape layout from the orientation it is created with. The presenter must be set through
 * setPresenter before initPresenterView is called. initPresenterView pulls the item list from the
 * presenter and creates the adapter. Taps on grid items go to the presenter's
 * gotoNaviMayiDetailView with the tapped position. The view also gives the presenter its context,
 * its orientation, its root view and the container that root view is attached to.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.mayi;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcBaseDataModel;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

/**
 * UGC上报导航面板二级菜单—蚂蚁分拣种类面板view类
 * UGC上报导航面板二级菜单的mayi种类列表view
 * 职责：
 * 1. 显示main_view，并进行事件分发
 */
public class UgcReportNaviMayiMainView implements UgcReportNaviMayiMainContract.View {

    private UgcReportNaviMayiMainContract.Presenter mPresenter = null;
    private Context mContext;
    private int mOrientation;

    private View mRootView;

    private View mContentView;

    private RecyclerView mayiGridView;
    private UgcMayiRecyclerAdapter mayiRecyclerAdapter;
    private UgcMayiRecyclerAdapter.ItemClickListener itemClickListener;
    private ArrayList<UgcBaseDataModel> ugcMayiList;

    /**
     * initView must run before initListener, because the touch blocker is only installed when the
     * content view and the grid view were found.
     */
    public UgcReportNaviMayiMainView(Context context, int orientation) {
        mContext = context;
        this.mOrientation = orientation;
        initView();
        initListener();
    }


    private void initView() {
        if(mOrientation == 1) {
            mRootView = JarUtils.inflate(mContext, R.layout.nsdk_layout_ugc_report_navi_mayi_main_view, null);
        }else {
            mRootView = JarUtils.inflate(mContext, R.layout.nsdk_layout_ugc_report_navi_mayi_main_view_land, null);
        }

        // If inflation gave nothing, the grid and content views stay null, and every later step
        // that needs them is skipped.
        if(mRootView == null){
            return;
        }
        mContentView = mRootView.findViewById(R.id.ugc_map_navi_content);
        mayiGridView = (RecyclerView) mRootView.findViewById(R.id.ugc_report_navi_mayi_recyclerview);
        // Three columns in both orientations; only the cell layout differs.
        GridLayoutManager manager = new GridLayoutManager(mContext,3);
        mayiGridView.setLayoutManager(manager);
    }

    private void initListener() {
        itemClickListener = new UgcMayiRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps that arrive before a presenter is set are ignored.
                if(mPresenter != null) {
                    mPresenter.gotoNaviMayiDetailView(position);
                }
            }
        };

        // 拦截内容区域的触摸事件，避免穿透到下层
        if(mContentView != null && mayiGridView != null){
            mContentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public View getParentView() {
        return mRootView;
    }

    @Override
    public ViewGroup getParentContainer() {
        // Null when the root view is not attached, for example after the presenter has cleared its
        // container to show the detail panel.
        if(mRootView != null && mRootView.getParent() != null){
            return (ViewGroup) mRootView.getParent();
        }
        return null;
    }

    @Override
    public void setPresenter(UgcReportNaviMayiMainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initPresenterView() {
        if(mPresenter == null) return;

        ugcMayiList = mPresenter.getMayiItemsList();
        // The adapter is created and attached only on the first call. Later calls refresh
        // ugcMayiList, but the existing adapter keeps the list it was first given.
        if(mayiRecyclerAdapter == null) {
            mayiRecyclerAdapter = new UgcMayiRecyclerAdapter(mContext, mOrientation, ugcMayiList, itemClickListener);
            if (mayiGridView != null) {
                mayiGridView.setAdapter(mayiRecyclerAdapter);
            }
        }
    }

    @Override
    public void showCurTimes(int curTimes) {
    }
}
