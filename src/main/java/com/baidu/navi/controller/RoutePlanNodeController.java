/*
 * Lets a route-plan node screen pick a point, either as the selected route point or as the stored
 * home or company address, and then hand it back. The navigation methods open other fragments and
 * pass along the fragment's show bundle. The pick methods store the chosen node in the shared
 * RoutePlanModel through goToRoutePlanFragment and then pop the screen. The current-location path
 * starts an asynchronous reverse geocode whose result arrives on mUIHandler on the main thread.
 * That handler reads the bundle's "select_point_action" and "from_Fragment" keys to decide whether
 * to save the node as an address or forward it as the selection.
 */
package com.baidu.navi.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.R;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navi.fragment.RoutePlanNodeFragment;
import com.baidu.navi.logic.model.UIModel;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

public class RoutePlanNodeController {
    private String type = "RoutePlanNodeController";
    public Context mContext;
    protected RoutePlanNodeFragment mRoutePlanNodeFragment;
    private NaviFragmentManager mNaviFragmentManager;

    public RoutePlanNodeController(Context context,
            RoutePlanNodeFragment fragment, NaviFragmentManager fragmentManager) {
        mContext = context;
        mRoutePlanNodeFragment = fragment;
        this.mNaviFragmentManager = fragmentManager;
    }

    /**
     * Passes the fragment's current show bundle, so the target fragment sees the same request
     * context as this screen.
     */
    public void goToPoiSearchFragment() {
        mNaviFragmentManager.showFragment(49,
                mRoutePlanNodeFragment.getShowBundle());
    }

    public void goToPickPoinOnMapFragment() {
        mNaviFragmentManager.showFragment(18,
                mRoutePlanNodeFragment.getShowBundle());
    }

    public void goToFavouriteFragment() {
        mNaviFragmentManager.showFragment(88,
                mRoutePlanNodeFragment.getShowBundle());
    }

    /**
     * If a home address is stored, it is used directly as the selected node with source code 8;
     * otherwise the fragment asks the user to set one first.
     */
    public void getHomeAddr() {
        if (AddressSettingModel.hasSetHomeAddr(mContext)) {
            goToRoutePlanFragment(AddressSettingModel.getHomeAddrNode(mContext),
                    8);
        } else {
            mRoutePlanNodeFragment.showSetHomeAddrDialog();
        }
    }

    /**
     * Works like getHomeAddr but for the company address, which is selected with source code 3.
     */
    public void getCompAddr() {
        if (AddressSettingModel.hasSetCompAddr(mContext)) {
            goToRoutePlanFragment(AddressSettingModel.getCompAddrNode(mContext),
                    3);
        } else {
            mRoutePlanNodeFragment.showSetCompAddrDialog();
        }
    }

    public void goToHomeAddrSettingFragment() {
        goSettingFragment(4);
    }

    public void goToCompSettingFragment() {
        goSettingFragment(5);
    }

    /**
     * Does not open a new fragment: it records fromWhere under "select_point_action" in the show
     * bundle and reruns onResume, so the same fragment rebuilds in address-setting mode, which
     * UIModel.isSettingAddress later detects.
     */
    public void goSettingFragment(int fromWhere) {
        Bundle bundle = mRoutePlanNodeFragment.getShowBundle();
        bundle.putInt("select_point_action", fromWhere);
        mRoutePlanNodeFragment.setShowBundle(bundle);
        mRoutePlanNodeFragment.onResume();
    }

    /**
     * The node is not returned; it is stored in the RoutePlanModel singleton from NaviDataEngine,
     * and the previous screen reads it after back() pops this one, so it must be set before back
     * is called.
     */
    public void goToRoutePlanFragment(RoutePlanNode node, int fromWhere) {
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance()
                .getModel("RoutePlanModel");
        model.setPointSelectNode(node, fromWhere);
        mNaviFragmentManager.back(null);
    }

    /**
     * Returns true only when the bundle marks an address-setting request; in that case the node is
     * saved through UIModel and the screen closes. On false nothing changes, so the caller must
     * treat the node as a normal selection.
     */
    public boolean goSettingAdrress(RoutePlanNode node) {
        boolean success = false;
        Bundle bundle = mRoutePlanNodeFragment.getShowBundle();
        if (UIModel.isSettingAddress(bundle)) {
            UIModel.settingAddress(node, mContext, bundle);
            mNaviFragmentManager.back(null);
            success = true;
        }
        return success;
    }

    /**
     * With no valid fix, a failure toast is shown. When the caller fragment id in the bundle is
     * 50, the raw location node is used at once; otherwise a reverse geocode with a 10000 ms
     * timeout is requested, and only if the request is accepted is a loading dialog shown until
     * mUIHandler dismisses it.
     */
    public void getCurrentLocation() {
        BNLocationManagerProxy manager = BNLocationManagerProxy.getInstance();
        if (!manager.isLocationValid()) {
            TipTool.onCreateToastDialog(mContext,
                    mContext.getString(R.string.get_current_location_fail));
        } else {
            RoutePlanNode node = manager.getCurLocationNode();

            if (mRoutePlanNodeFragment.getShowBundle().getInt("from_Fragment", -1) == 50) {
                goToRoutePlanFragment(node, 4);
            } else if (BNPoiSearcher.getInstance().asynGetPoiByPoint(
                    node.mGeoPoint, 10000, mUIHandler)) {
                startAntiGeo();
            }
        }
    }

    /**
     * Bound to the main looper so the geocode callback may touch the UI. For message 1003, arg1 of
     * 0 means success, and the POI is read from PoiSearchModel rather than from msg.obj.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // reverse geocoding result
            case 1003:
                // Both branches dismiss the loading dialog opened by startAntiGeo before doing
                // anything else.
                if (msg.arg1 == 0) {
                    LoadingDialogManager.getInstance().dismissLoadingDialog();
                    PoiSearchModel searchModel = (PoiSearchModel) NaviDataEngine
                            .getInstance().getModel("PoiSearchModel");
                    SearchPoi p = searchModel.getAntiGeoPoi();
                    RoutePlanNode antiNode = new RoutePlanNode(p.mViewPoint,
                            4, p.mName, p.mAddress,
                            p.mOriginUID);
                    LogUtil.e("Map", "antiNode: ++++++++++++++++++++++++++"
                            + antiNode + "antiNode.getDescription():  "
                            + antiNode.getDescription());

                    // An incomplete node is rejected with a toast, and break leaves without
                    // selecting anything; the dialog is already gone.
                    if (antiNode.isNodeIntegrated() == false) {
                        TipTool.onCreateToastDialog(mContext, mContext
                                .getString(R.string.get_current_location_fail));
                        break;
                    }

                    // In address-setting mode the node is saved and then either forwarded as a
                    // selection (caller 50) or the screen is closed; return skips the default
                    // selection below.
                    Bundle bundle = mRoutePlanNodeFragment.getShowBundle();
                    if (UIModel.isSettingAddress(bundle)) {
                        UIModel.settingAddress(antiNode, mContext,
                                bundle);
                        if (bundle.getInt("from_Fragment", -1) == 50) {
                            goToRoutePlanFragment(antiNode, 4);
                        } else {
                            mNaviFragmentManager.back(null);
                        }
                        return;
                    }

                    // Outside address-setting mode, the node gets a fixed display name instead of
                    // the geocoded one and is selected with source code 4.
                    antiNode.setName("我的位置");
                    goToRoutePlanFragment(antiNode, 4);

                } else {
                    LoadingDialogManager.getInstance().dismissLoadingDialog();
                    TipTool.onCreateToastDialog(mContext, mContext
                            .getString(R.string.get_location_fail));
                }
                break;

            default:
                break;
            }
        }
    };

    /**
     * Only shows the loading dialog; getCurrentLocation has already sent the geocode request.
     */
    private void startAntiGeo() {
        LoadingDialogManager.getInstance().showLoadingDialog(mContext.getString(R.string.tip_addr_setting));
    }
}
