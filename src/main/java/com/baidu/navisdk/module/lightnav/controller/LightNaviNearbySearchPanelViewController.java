/*
 * Wraps a NearbySearchPanelController inside two layout containers found under the root view, so
 * the light-navigation screen can show and hide a nearby-search result list. Construction runs
 * init, which finds the containers, makes a tap on the outer container close the panel, and fills
 * NearbySearchPanelParams with those views, layouts and spacing. It then builds the panel
 * controller with the control center's activity and result callback. Show and hide check container
 * visibility before calling the panel controller, so a repeated call returns false rather than
 * acting twice. release drops the panel controller and params, so show and hide must not be called
 * after it.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.lightnav.view.LightNaviBaseViewHoder;
import com.baidu.navisdk.module.nearbysearch.controller.NearbySearchPanelController;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchPanelParams;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiSearchUtil;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * 轻导航 - 附近搜索 - 搜索结果列表
 */
public class LightNaviNearbySearchPanelViewController extends LightNaviBaseViewHoder {

    private static final String TAG = "LightNaviPuzzleCondViewController";

    private RelativeLayout mContainer = null;
    private RelativeLayout mOuterContainer = null;

    private NearbySearchPanelController mNearbySearchPanelController;
    private NearbySearchPanelParams mNearbySearchPanelParams;

    public LightNaviNearbySearchPanelViewController(Context context, View rootViewGroup) {
        super(context, rootViewGroup);
        init();
    }

    public LightNaviNearbySearchPanelViewController(Context context, ViewGroup rootViewGroup) {
        super(context, rootViewGroup);
        init();
    }


    /**
     * Order matters: initView must fill mOuterContainer and mContainer before initListener and the
     * params setters read them.
     */
    private void init() {
        initView();
        initListener();

        mNearbySearchPanelParams = new NearbySearchPanelParams();
        mNearbySearchPanelParams.setHasDayAndNightStyle(false);
        mNearbySearchPanelParams.setSource(1);
        mNearbySearchPanelParams.setRootView(mOuterContainer);
        mNearbySearchPanelParams.setContainerView(mContainer);
        // The dimension resource is passed through dip2px, and the result becomes the top and
        // bottom padding of each list line.
        int itemMargin = ScreenUtil.getInstance().dip2px(BNStyleManager.getDimension(R.dimen.navi_dimens_10dp));
        mNearbySearchPanelParams.setLinePaddingTopAndBottom(itemMargin);
        mNearbySearchPanelParams.setVerticalLayoutId(R.layout.nsdk_light_navi_nearby_search_panel);
        mNearbySearchPanelParams.setVerticalRecyclerItemLayoutId(R.layout.nsdk_layout_cr_nearby_search_view_item_for_light_navi);

        mNearbySearchPanelParams.setOnOutClickListener(new BaseViewInterface.OnClickListener() {
            @Override
            public void onClick(BaseViewInterface view, int clickType, Object... objects) {
                // Only click type 1, a list-item tap, is reported; every other type is ignored.
                switch (clickType) {
                    // 点击列表项
                    case 1:
                        reportOnItemClick(objects);
                        break;
                    default:
                        break;
                }
            }
        });
        // Built last, so the controller receives params with every setter above already applied.
        mNearbySearchPanelController = new NearbySearchPanelController(LightNaviControlCenter.getInstance().getActivity(), mNearbySearchPanelParams,LightNaviControlCenter.getInstance().getNearbySearchResultCallback());
    }

    private void initView() {
        if (mRootViewGroup == null) {
            return;
        }
        // Both lookups depend on mRootViewGroup; when it is null both fields stay null, and show
        // and hide then return false.
        mOuterContainer = (RelativeLayout) mRootViewGroup.findViewById(R.id.nearby_search_panel_outter_container);
        mContainer = (RelativeLayout) mRootViewGroup.findViewById(R.id.nearby_search_panel_container);
    }

    private void initListener() {
        //关闭事件监听
        mOuterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through dismiss, which delegates to hideNearbySearchPanel, so an outer tap
                // takes the same path as any other close.
                dismiss();
            }
        });
    }

    @Override
    public boolean dismiss() {
        return hideNearbySearchPanel();
    }

    /**
     * 显示面板
     */
    public boolean showNearbySearchPanel() {
        if (mOuterContainer != null
                && mContainer != null) {
            // The panel counts as already shown only when both containers are VISIBLE; in that
            // case it returns false without asking the panel controller to show again.
            if (mOuterContainer.getVisibility() == View.VISIBLE
                    && mContainer.getVisibility() == View.VISIBLE) {
                return false;
            }
            mNearbySearchPanelController.showNearSearchPanelView();
            mOuterContainer.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.VISIBLE);

            return true;
        }
        return false;
    }

    public boolean hideNearbySearchPanel() {
        if (mOuterContainer != null
                && mContainer != null) {
            // Only the outer container is checked, so an INVISIBLE outer container still counts as
            // shown and is hidden, returning true.
            if (mOuterContainer.getVisibility() != View.GONE) {
                mNearbySearchPanelController.hideNearSearchPanelView();
                mOuterContainer.setVisibility(View.GONE);
                mContainer.setVisibility(View.GONE);

                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void release() {
        super.release();

        // The null checks make a second release call do nothing.
        if (mNearbySearchPanelController != null) {
            mNearbySearchPanelController.release();
            mNearbySearchPanelController = null;
        }
        if (mNearbySearchPanelParams != null) {
            mNearbySearchPanelParams = null;
        }
    }

    private void reportOnItemClick(Object... objects) {
        if (objects != null && objects.length >= 1) {
            if (objects[0] instanceof String) {
                String clickKey = PoiSearchUtil.getCategoryTypeByName((String) objects[0]);
                UserOPController.getInstance().add("4.7.5.1", clickKey, ""+PoiSearchUtil.getReportLengthParam(),null);
            }
        }
    }
}
