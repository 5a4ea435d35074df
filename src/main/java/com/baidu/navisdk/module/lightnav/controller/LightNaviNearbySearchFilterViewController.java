/*
 * Wraps the shared nearby-search filter controller for light navigation. The constructor stores
 * the two containers and runs init, which fills the filter parameters (layouts, source 1, day and
 * night styling, no internal animation) and a click listener. It then creates the shared
 * controller using the activity and result callback taken from the control center.
 * showNearbySearchFilterView toggles the panel and release dismisses it; click type 3 stops the
 * speech manager and reports a brand id.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.nearbysearch.controller.NearbySearchFilterViewController;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchFilterParams;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * 轻导航搜索点的筛选界面逻辑控制类
 */
public class LightNaviNearbySearchFilterViewController {
    private static final String TAG = "LightNaviPuzzleCondViewController";

    private ViewGroup mRootView;
    private ViewGroup mContainer;
    private NearbySearchFilterParams filterParams;
    private NearbySearchFilterViewController mNearbySearchFilterViewController;

    public LightNaviNearbySearchFilterViewController(ViewGroup rootView, ViewGroup nearbySerachFilterContainer) {
        mContainer = nearbySerachFilterContainer;
        mRootView = rootView;

        // init runs in the constructor, so the filter controller exists as soon as this object
        // does.
        init();
    }

    /**
     * 筛选面板初始化逻辑
     */
    private void init() {
        filterParams = new NearbySearchFilterParams();
        filterParams.setRootView(mRootView);
        filterParams.setContainerView(mContainer);
        filterParams.setUseInnerAnimation(false);
        filterParams.setSource(1);
        filterParams.setHasDayAndNightStyle(true);
        filterParams.setVerticalLayoutId(R.layout.nsdk_layout_nearby_search_filter_in_light_navi_view);//设置筛选主界面的布局

        //设置recyclerView中的布局文件
        filterParams.setVerticalRecyclerItemLayoutId(R.layout.nsdk_layout_route_search_filter_brand_in_light_navi_recycler_item);

        filterParams.setUseInnerAnimation(false);// 不使用内部动画
        // Only click type 3 is handled: the speech listener is released and speech stopped before
        // the brand click is reported.
        filterParams.setOnOutClickListener(new BaseViewInterface.OnClickListener() {
            @Override
            public void onClick(BaseViewInterface filterView, int clickType, Object... objects) {
                switch (clickType) {
                    case 3:
                        LightNaviAsrManager.getInstance().releaseListener();
                        LightNaviAsrManager.getInstance().stop();
                        reportOnItemClick(objects);
                        break;
                    default:
                        break;
                }
            }
        });

        // The activity and the nearby-search result callback are read from the control center
        // once, at construction time.
        mNearbySearchFilterViewController = new NearbySearchFilterViewController(
                LightNaviControlCenter.getInstance().getActivity(),
                filterParams,
                LightNaviControlCenter.getInstance().getNearbySearchResultCallback());

    }

    public void showNearbySearchFilterView(boolean isShow) {
        if (isShow) {
            mNearbySearchFilterViewController.showNearSearchFilterView();
        } else {
            mNearbySearchFilterViewController.hideNearSearchFilterView();
        }
    }

    /**
     * Dismisses the panel but keeps the controller reference.
     */
    public void release() {
        if (mNearbySearchFilterViewController != null) {
            mNearbySearchFilterViewController.dismissNearSearchFilterView();
        }
    }

    /**
     * 用户操作点击数据上传
     */
    private void reportOnItemClick(Object... objects) {
        // A null argument array reports nothing.
        if (objects == null) {
            return;
        }

        String brandName = "";
        String CNName = "";
        int brandId = 0;
        int brandType = 1; // 品牌类型 1:EN 2:CN

        if (objects.length > 0) {
            String brandResultEn = (String) objects[0];
        }

        // objects[1] is read as the brand name and objects[2] as the second name; missing entries
        // leave the empty defaults.
        if (objects.length > 1) {
            brandName = (String) objects[1];
        }

        if (objects.length > 2) {
            CNName = (String) objects[2];
        }

        // With no current sub key, the second name replaces the brand name and the type becomes 2;
        // for example, an empty sub key with a matching second name reports type 2.
        if (TextUtils.isEmpty(BNNearbySearchModel.getInstance().getCurSubKey())) {
            brandType = 2;
            brandName = CNName;
        }

        // Nine fixed names, compared ignoring case, map to ids in three groups: 10–11, 20–22 and
        // 30–33.
        if ("中国石油".equalsIgnoreCase(brandName)) {
            brandId = 10;
        } else if ("中国石化".equalsIgnoreCase(brandName)) {
            brandId = 11;
        } else if ("特斯拉".equalsIgnoreCase(brandName)) {
            brandId = 20;
        } else if ("国家电网".equalsIgnoreCase(brandName)) {
            brandId = 21;
        } else if ("特来电".equalsIgnoreCase(brandName)) {
            brandId = 22;
        } else if ("工商银行".equalsIgnoreCase(brandName)) {
            brandId = 30;
        } else if ("建设银行".equalsIgnoreCase(brandName)) {
            brandId = 31;
        } else if ("农业银行".equalsIgnoreCase(brandName)) {
            brandId = 32;
        } else if ("中国银行".equalsIgnoreCase(brandName)) {
            brandId = 33;
        }

        // A name outside the list keeps id 0, and nothing is reported.
        if (brandId == 0) {
            return;
        }

        // The id and type are sent as strings, followed by the constant "1".
        UserOPController.getInstance().add("4.7.5.5", brandId + "", brandType + "", "1");
    }

}
