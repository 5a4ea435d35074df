/*
 * Tracks the hotspot state of the current Wi-Fi connection and hands it to queued callbacks.
 * requestRefresh queues a callback and runs a refresh task. If the device is not on Wi-Fi, or the
 * state is already known, the callbacks are answered at once. Otherwise LocationManager is asked
 * to probe, and the resulting HotSpotUpdateEvent stores the state in GlobalConfig and flushes the
 * queue. Events arrive only between registerEvents and unregisterEvents. The callback list is
 * guarded by this instance's monitor.
 */
package com.baidu.baidumaps.common.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.baidumaps.common.b.LayerVisibilityEvent;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.HotSpotUpdateEvent;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.platform.comapi.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager implements BMEventBus.OnEvent {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NetworkManager instance;

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public void registerEvents() {
        // Subscribes to both event types; onEvent then routes each one to its typed handler.
        BMEventBus.getInstance().regist(this, Module.LOCAL_MAP_MODULE, HotSpotUpdateEvent.class, LayerVisibilityEvent.class);
    }

    public void unregisterEvents() {
        BMEventBus.getInstance().unregist(this);
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof HotSpotUpdateEvent) {
            onEventMainThread((HotSpotUpdateEvent) event);
        } else if (event instanceof LayerVisibilityEvent) {
            onEventMainThread((LayerVisibilityEvent) event);
        }
    }

    public void onEventMainThread(final HotSpotUpdateEvent event) {
        ConcurrentManager.executeTask(Module.HOTSPOT_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                // When the event's value is empty, nothing is stored, but callbacks are still
                // notified. They then receive whatever getHotspotState reads, possibly -1.
                String ssid = event.connectWifiMac;
                int state = event.hotSpotState;
                if (!TextUtils.isEmpty(ssid)) {
                    GlobalConfig.getInstance().setHotspotState(ssid, state);
                }
                notifyCallbacks();
            }
        }, ScheduleConfig.forData());
    }

    public void onEventMainThread(LayerVisibilityEvent event) {
        // Only layer id 1 triggers a refresh. With a null callback, nothing new is queued, so the
        // refresh only answers callbacks already waiting or starts a probe.
        if (event.layerId == 1) {
            requestRefresh(null);
        }
    }

    ConcurrentTask refreshTask = new ConcurrentTask() {
        @Override
        public void run() {
            // A state of -1 while on Wi-Fi means the state is not yet known. Only that case
            // probes, and the answer comes back later through HotSpotUpdateEvent rather than here.
            if (!NetworkUtil.isWifiConnected(MapSdk.getAppContext()) || getHotspotState() != -1) {
                notifyCallbacks();
            } else {
                LocationManager.getInstance().requestHotSpotState();
            }
        }
    };

    public void requestRefresh(HotSpotCallback callback) {
        if (callback != null) {
            synchronized (this) {
                pendingCallbacks.add(callback);
            }
        }

        // Off the main thread the task runs inline. On the main thread it is handed to
        // ConcurrentManager so the Wi-Fi lookups do not block it.
        if (!ThreadUtil.isMainThread()) {
            refreshTask.run();
        } else {
            ConcurrentManager.executeTask(Module.HOTSPOT_MODULE, refreshTask, ScheduleConfig.forData());
        }
    }

    private List<HotSpotCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Shares the monitor with the add in requestRefresh, so a callback queued during delivery
     * waits. Clearing the list afterwards gives each callback exactly one result.
     */
    private synchronized void notifyCallbacks() {
        int state = getHotspotState();
        for (HotSpotCallback callback : pendingCallbacks) {
            callback.onResult(state);
        }
        pendingCallbacks.clear();
    }

    public interface HotSpotCallback {
        void onResult(int state);
    }

    // -1 when not on Wi-Fi or the BSSID is unavailable
    public int getHotspotState() {
        if (NetworkUtil.isWifiConnected(MapSdk.getAppContext())) {
            String ssid = getConnectedBssid();
            if (ssid == null) return -1;
            // The stored state is looked up by the colon-stripped BSSID produced by
            // getConnectedBssid.
            return GlobalConfig.getInstance().getHotspotState(ssid);
        }
        return -1;
    }

    private String getConnectedBssid() {
        Context cxt = MapSdk.getAppContext();
        // Below API 23 no runtime check is made. From API 23 on, a missing ACCESS_WIFI_STATE grant
        // returns null, which getHotspotState turns into -1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cxt.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED)) {
            WifiManager wifiManager = (WifiManager) cxt.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = null;
            if (wifiInfo != null) {
                String bssid = wifiInfo.getBSSID();
                if (bssid != null) {
                    // For example, "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
                    ssid = bssid.replace(":", "");
                }
            }
            return ssid;
        } else {
            return null;
        }
    }
}
