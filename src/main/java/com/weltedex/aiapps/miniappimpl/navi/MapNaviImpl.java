/*
 * Starts navigation in GaldeRa toward a mini-app destination. openNavigation checks whether
 * GaldeRa is already navigating. If it is, a confirm dialog is posted to the UI thread over the
 * current SwanAppActivity, and navigation launches only on confirm. Otherwise it launches at once.
 * Launching packs the action and the POI address and coordinates into an Intent handed to
 * AiAppRouter.openGaldeRa. The class keeps no state between calls.
 */
package com.weltedex.aiapps.miniappimpl.navi;

import android.content.Intent;

import com.baidu.carlife.core.LogUtil2;
import galdera.multi.MultiScreenManager;
import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.miniapp.swanui.SwanAppActivity;
import com.baidu.iov.miniapp.swanui.util.SwanUiUtil;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.adaptation.navi.NaviService;
import com.weltedex.aiapps.launch.AiAppRouter;

/**
 * 地图服务
 */

@Service
@Singleton
public class MapNaviImpl implements NaviService {
    private static final String TAG = "IOVMapImpl";

    /**
     * The receiving side reads these keys and this action value, so renaming any of them breaks
     * the handoff.
     */
    public static final String ACTION_START_NAVI = "action_start_navi";

    public static final String POI_LATITUDE_EXTRA = "aiapp_poi_latitude";
    public static final String POI_LONGITUDE_EXTRA = "aiapp_poi_longitude";
    public static final String POI_ADDRESS_EXTRA = "aiapp_poi_address";


    @Override
    public void init() {
        LogUtil2.debug(TAG, "init");
    }

    /**
     * 根据名称、经纬度开启导航 - iov导航
     */
    @Override
    public void openNavigation(final String address, final double latitude, final double longitude) {
        boolean galderaInNavi = MultiScreenManager.getInstance().isGalderaNavi();
        LogUtil2.debug(TAG, "openNavigation: " + "address = " + address + ", latitude = " + latitude + ", longitude = " + longitude
                + ", galderaInNavi = " + MultiScreenManager.getInstance().isGalderaNavi());

        // While GaldeRa is already navigating, the user is asked before the route is replaced;
        // otherwise navigation starts at once.
        if (galderaInNavi) {
            startNaviOnUiThread(address, latitude, longitude);
        } else {
            launchNavi(address, latitude, longitude);
        }
    }

    /**
     * The dialog must be created on the UI thread, and openNavigation may run on another thread,
     * so the confirmation is posted there.
     */
    private void startNaviOnUiThread(final String address, final double latitude, final double longitude) {
        SwanUiUtil.INSTANCE.runOnUiThread(() -> {
            confirmAndNavigate(address, latitude, longitude);
        });
    }

    private void confirmAndNavigate(final String address, final double latitude, final double longitude) {
        // With no current activity there is nothing to show a dialog over, so navigation starts
        // without asking. Cancel leaves the running navigation as it is.
        if (SwanAppActivity.mActivityRef.get() != null) {
            ServiceProvider.provideDialog().showConfirmDialog(SwanAppActivity.mActivityRef.get(), "温馨提示", "当前正在导航，是否确定开始新的导航？", "确定", "取消",
                    new DialogService.ConfirmDialogCallback() {
                        @Override
                        public void confirmCallBack() {
                            launchNavi(address, latitude, longitude);
                        }

                        @Override
                        public void cancelCallBack() {

                        }
                    });
        } else {
            launchNavi(address, latitude, longitude);
        }
    }

    public void launchNavi(String address, double latitude, double longitude) {
        Intent intent = new Intent();
        // The literal "AIAPP_ACTION" key carries ACTION_START_NAVI so the receiver knows what to
        // do. Latitude and longitude are stored as double extras.
        intent.putExtra("AIAPP_ACTION", ACTION_START_NAVI);
        intent.putExtra(POI_ADDRESS_EXTRA, address);
        intent.putExtra(POI_LATITUDE_EXTRA, latitude);
        intent.putExtra(POI_LONGITUDE_EXTRA, longitude);
        AiAppRouter.openGaldeRa(intent);
    }
}
