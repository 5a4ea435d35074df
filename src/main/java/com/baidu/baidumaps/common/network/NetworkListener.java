/*
 * Receives system Wi-Fi and connectivity broadcasts and turns them into app-level network change
 * notices. Each broadcast is handled on a NETWORK_DETECT background task. That task works out the
 * current net type as a string, with "-1" meaning no usable link, and compares it with the type
 * SysOSAPIv2 last recorded. updateNetworkState runs only on a change, or on a large swing or low
 * level in Wi-Fi signal. It informs NetworkLogic, re-broadcasts CONNECTIVITY_CHANGED_ACTION inside
 * the app and posts a NetworkStateEvent that HotSpotManager listens for. Two fields carry state
 * between broadcasts: the last Wi-Fi enable state and the last signal level.
 */
package com.baidu.baidumaps.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.baidu.baidumaps.common.event.NetworkStateEvent;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.network.NetworkLogic;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.platform.comapi.util.SysOSAPIv2;

public class NetworkListener extends BroadcastReceiver {


    public static final String TAG = "NetworkListener";


    /**
     * System broadcast for Wi-Fi connection changes.
     */
    public static final String NETWORK_STATE_CHANGED_ACTION = "android.net.wifi.STATE_CHANGE";
    /**
     * App-level action sent on each update; the literal is spelled CONNECTIVIY, and receivers must
     * use this exact string.
     */
    public static final String CONNECTIVITY_CHANGED_ACTION = "com.baidu.BaiduMap.CONNECTIVIY_CHANGED";
    public static final String MANUAL_CONNECTIVITY_CHANGED_ACTION = "com.baidu.BaiduMap.MANUAL_CONNECTIVIY_CHANGED";
    /**
     * System broadcast for general connectivity changes.
     */
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * System broadcast for Wi-Fi being enabled or disabled, carrying EXTRA_WIFI_STATE.
     */
    public static final String WIFI_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_STATE_CHANGED";
    /**
     * System broadcast for signal strength changes, carrying EXTRA_NEW_RSSI.
     */
    public static final String RSSI_CHANGED_ACTION = "android.net.wifi.RSSI_CHANGED";
    /**
     * Last computed signal level, 0 to 4, reset to 0 when Wi-Fi turns off.
     */
    int wifiSignalLevel;
    /**
     * Last EXTRA_WIFI_STATE seen, starting at the int default 0; a repeat of the same state is
     * skipped.
     */
    int lastWifiState;


    @Override
    public void onReceive(final Context context, final Intent intent) {

        MLog.d(new StringBuilder().append("==== NetworkListener.onReceive:")
                .append(intent.getAction()).append(" ==== \n\n").toString());

        // Broadcasts that arrive before the native layer is initialized are dropped, not queued.
        if (JNIInitializer.isInited() == false)
            return;

        // An empty or null action ends here, which also keeps null out of the string switch below.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        // The receiver only schedules work; all service lookups and posting run on the
        // NETWORK_DETECT task.
        ConcurrentManager.executeTask(Module.NETWORK_DETECT, new ConcurrentTask() {

            @Override
            public void run() {
                boolean isWifiConnected = false;
                boolean isMobileConnected = false;
                MLog.d("NetworkListener", "onReceive start");
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // If the service is missing, both flags stay false, so the checks below turn
                // netType into "-1".
                if (connectivityManager != null) {
                    NetworkInfo wifi = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifi != null) {
                        isWifiConnected = wifi.isConnected();
                    }

                    NetworkInfo mobile = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (mobile != null) {
                        isMobileConnected = mobile
                                .isConnected();
                    }

                }

                MLog.d("NetworkListener, Wifi connected: " + isWifiConnected);
                MLog.d("NetworkListener, Mobile connected: " + isMobileConnected);

                String netType = NetworkUtil.getCurrentNetMode(context);

                MLog.d("NetworkListener, Active Network Type: " + netType);

                // Cross-checks the reported mode with the real link: a Wi-Fi mode without a
                // connected Wi-Fi link, or any other mode without a connected mobile link, becomes
                // "-1". For example, with TYPE_WIFI equal to 1, a reported "1" while
                // wifi.isConnected() is false is turned into "-1".
                if (netType.equals(String.valueOf(ConnectivityManager.TYPE_WIFI))
                        && !isWifiConnected) {
                    netType = String.valueOf(-1);
                } else if (!netType.equals(String.valueOf(ConnectivityManager.TYPE_WIFI))
                        && !isMobileConnected) {
                    netType = String.valueOf(-1);
                }

                // Updates go out only when this differs from netType, so repeated broadcasts for
                // the same network post nothing.
                final String lastNetType = SysOSAPIv2.getInstance().getNetType();

                String action = intent.getAction();
                switch (action) {

                    case WIFI_STATE_CHANGED_ACTION:
                        final int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                                WifiManager.WIFI_STATE_DISABLED);

                        // A change in enable state only resets the signal level; the network
                        // update still depends on netType differing.
                        if (lastWifiState != wifiState) {
                            lastWifiState = wifiState;
                            updateWifiState(context, wifiState);
                        }
                        if (!lastNetType.equals(netType)) {
                            updateNetworkState(context, netType);
                        }
                        break;

                    case NETWORK_STATE_CHANGED_ACTION:
                        if (!lastNetType.equals(netType)) {
                            updateNetworkState(context, netType);
                        }
                        break;

                    case CONNECTIVITY_CHANGE_ACTION:
                        if (!lastNetType.equals(netType)) {
                            updateNetworkState(context, netType);
                        }
                        break;

                    // Ignored unless Wi-Fi is connected; this path may post even when netType is
                    // unchanged.
                    case RSSI_CHANGED_ACTION:
                        if (isWifiConnected) {
                            MLog.d("NetworkListener.onReceive: WIFI_RSSI_CHANGED_ACTION : newRssi: "
                                    + intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0));
                            updateWifiSignalStrength(context, netType);
                        }
                        break;

                    default:
                        break;
                }
                MLog.d("NetworkListener", "onReceive done");
            }


        }, ScheduleConfig.forData());

    }


    /**
     * Sends notices in a fixed order: NetworkLogic first, then the in-app broadcast through the
     * cached context, then the event. The event carries ConnectivityManager's active type and
     * connected flag rather than netType.
     */
    private void updateNetworkState(Context context, String netType) {
        MLog.d("NetworkListener.updateNetworkState: netType: " + netType);
        NetworkLogic.getNetworkLogic().onNetWorkChanged(netType);
        Intent intentOld = new Intent();
        intentOld.setAction(CONNECTIVITY_CHANGED_ACTION);
        JNIInitializer.getCachedContext().sendBroadcast(intentOld);

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = null;
        if (connectivityManager != null) {
            activeNetInfo = connectivityManager.getActiveNetworkInfo();
        }

        //postEvent
        NetworkStateEvent stateEvent = new NetworkStateEvent();
        // Without active network info, the event is posted with its default field values.
        if (activeNetInfo != null) {
            stateEvent.mNetworkType = activeNetInfo.getType();
            stateEvent.mIsConnected = activeNetInfo.isConnected();

            // If ConnectivityManager still reports Wi-Fi as active but netType is not Wi-Fi, the
            // type is set to -1, so HotSpotManager does not query a Wi-Fi network that is not
            // connected.
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                    !String.valueOf(ConnectivityManager.TYPE_WIFI).equals(netType)) {
                stateEvent.mNetworkType = -1;
            }
        }

        BMEventBus.getInstance().post(stateEvent);
    }

    private void updateWifiState(Context context, int wifiState) {
        // Only these three states clear the level; ENABLING and ENABLED leave it as it is, so the
        // next reading is compared with the old level, or with 0 after a reset.
        if (wifiState == WifiManager.WIFI_STATE_DISABLED ||
                wifiState == WifiManager.WIFI_STATE_DISABLING ||
                wifiState == WifiManager.WIFI_STATE_UNKNOWN) {
            MLog.d("NetworkListener.updateWifiState: wifi disable");
            wifiSignalLevel = 0;
        }
    }

    private void updateWifiSignalStrength(Context context, String netType) {
        WifiManager wifiMgr = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr != null) {
            WifiInfo wiffo = wifiMgr.getConnectionInfo();
            if (wiffo != null && wiffo.getBSSID() != null) {
                int lastLevel = wifiSignalLevel;
                // Maps the RSSI onto five levels, 0 to 4.
                wifiSignalLevel = WifiManager.calculateSignalLevel(
                        wiffo.getRssi(), 5);
                MLog.d("NetworkListener.updateWifiSignalStrength: wifi signal:"
                        + wifiSignalLevel);
                // wifiSignalLevel < 3表示网络信号弱，有可能WIFI断开了。
                if (Math.abs(lastLevel - wifiSignalLevel) > 1
                        || wifiSignalLevel < 3) {
                    updateNetworkState(context, netType);
                }
            }
        }
    }
}
