package com.baidu.navi.controller;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.model.datastruct.OfflineDataInfo;
import com.baidu.navisdk.util.common.NetworkUtils;

/**
 * The home screen's check of the offline navigation data, run as the launch screen starts the engine: when a newer
 * version of data on the device is offered, its update starts (as the offline data page's update does, once a network
 * is there).
 */
public class HomeController {
    private static final String TAG = "HomeController";

    private final GalderaActivity mActivity;

    public HomeController(GalderaActivity activity, GalderaViewWrapper viewWrapper) {
        mActivity = activity;
    }

    public void checkNewVerDataAndUpgrade() {
        BNOfflineDataManager manager = BNOfflineDataManager.getInstance();
        if (!manager.isNewUpdateData() || !NetworkUtils.isNetworkAvailable(mActivity)) {
            return;
        }
        for (OfflineDataInfo info : manager.getDownloadedList()) {
            if (info.mIsNewVer) {
                LogUtil2.debug(TAG, "checkNewVerDataAndUpgrade: updating " + info.mProvinceId);
                manager.updateProvinceData(info.mProvinceId);
            }
        }
    }
}
