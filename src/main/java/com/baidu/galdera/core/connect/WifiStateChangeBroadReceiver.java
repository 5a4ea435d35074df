/*
 * Dispatches four system broadcasts: Wi-Fi enable state, Bluetooth adapter state, connectivity
 * changes and the Wi-Fi AP state action string. Wi-Fi enable changes reach WirelessStateNotifier
 * only when they differ from a cached flag, which the constructor seeds from the live WifiManager
 * state. Bluetooth turning on refreshes the discovery scan, and Bluetooth turning off may stop
 * Wi-Fi Direct discovery. Connectivity changes start V2X initialisation when a network is
 * available, and one AP state value marks the network as changed in ConnectManager2.
 */
package com.baidu.galdera.core.connect;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.connect.bluetooth.BluetoothWirelessManager;
import com.baidu.carlife.core.connect.wireless.WirelessStateNotifier;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;
import com.baidu.galdera.thirdpart.v2x.V2xManager;

public class WifiStateChangeBroadReceiver extends BroadcastReceiver {
    private static final String TAG = "[WifiDirect]";

    private WifiManager wifiManager = null;
    /**
     * Cached enable state, so notifications fire only on real transitions and not on repeated
     * broadcasts.
     */
    private boolean wifiEnabled = false;

    // action
    public static final String apStateAction="android.net.wifi.WIFI_AP_STATE_CHANGED";
    /**
     * Needs GaldeRaContext to already hold an application context, because the WifiManager and its
     * initial state are read here.
     */
    public WifiStateChangeBroadReceiver() {
        wifiManager = (WifiManager) GaldeRaContext.getInstance().
                getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiEnabled = wifiManager.isWifiEnabled();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context == null) {
            LogUtil2.debug(TAG, "WifiStateChangeBroadReceiver onReceive context is null");
            return;
        }
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            handleWifiState(context, intent);
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra gives 0, which matches no case and falls to default.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                case BluetoothAdapter.STATE_ON:
                    LogUtil2.logAlways(TAG, "蓝牙 已打开: STATE_ON");
                    BluetoothDiscoverManager.getInstance().refreshScan();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    // Stop-discovery is dispatched only while the Bluetooth wireless link reports
                    // connected and ConnectManager reports no Wi-Fi connection; otherwise
                    // Bluetooth off has no effect here.
                    if (BluetoothWirelessManager.getInstance().isConnect() && !ConnectManager.getInstance().isWifiConnected()) {
                        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_WIFI_DIRECT_STOP_DISCOVERY);
                    }
                    break;
                default:
                    break;
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            LogUtil2.debug("xlj", "networkClass = " + com.baidu.swan.utils.NetworkMonitor.getNetworkClass());
            boolean networkAvailable = AppInfo.getInstance().isNetworkAvailable();
            // V2X init runs on every connectivity broadcast that finds a network available, not
            // just the first one.
            if (!networkAvailable) {
                return;
            }
            V2xManager.getInstance().initV2x(context);
        } else if(apStateAction.equals(action)){
            int state=intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            LogUtil2.logAlways(TAG,"wifi ap state = " + state);
            // Only this one state value sets netChanged; this receiver never sets it back to
            // false.
            if(state == 13){
                ConnectManager2.getInstance().netChanged = true;
            }
        }
    }

    public void handleWifiState(Context context, Intent intent) {
        // A missing extra defaults to DISABLING, which has no case, so the cached flag and
        // listeners are left unchanged.
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);

        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                // Example: the cached flag is true and DISABLED arrives, so the flag becomes false
                // and notifyStateChanged(false) fires; a second DISABLED is ignored.
                if (wifiEnabled) {
                    LogUtil2.logAlways(TAG, "Wifi State: Disabled");
                    wifiEnabled = false;
                    WirelessStateNotifier.getInstance().notifyStateChanged(false);
                }
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                if (!wifiEnabled) {
                    LogUtil2.logAlways(TAG, "Wifi State: Enabled");
                    wifiEnabled = true;
                    WirelessStateNotifier.getInstance().notifyStateChanged(true);
                }
                break;
            // Unknown is only logged and falls through to default without touching the cached
            // flag.
            case WifiManager.WIFI_STATE_UNKNOWN:
                LogUtil2.logAlways(TAG, "Wifi State: Unknown");
            default:
                break;
        }
    }
}
