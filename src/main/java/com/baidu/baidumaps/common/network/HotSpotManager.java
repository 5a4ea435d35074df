/*
 * Tracks a state value for the currently joined Wi-Fi network and hands it to callers through
 * one-shot callbacks. The value is stored in GlobalConfig under the access point's BSSID with the
 * colons removed. queryHotSpotState queues a callback and runs hotSpotTask. If Wi-Fi is up and no
 * value is stored yet, the task asks LocationManager to detect one; the answer comes back as a
 * HotSpotUpdateEvent, which is saved and then flushes the queue. Otherwise the queue is flushed at
 * once with the stored value. onStartup must run before events can arrive, and onExit stops them.
 */
package com.baidu.baidumaps.common.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.baidumaps.common.event.NetworkStateEvent;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.location.HotSpotUpdateEvent;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.platform.comapi.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class HotSpotManager implements BMEventBus.OnEvent{

    /**
     * Receives the stored value, or -1 when Wi-Fi is not connected or no BSSID can be read.
     */
    public interface HotSpotCallback {

        //-1 没有状态
        public  void onResult(int state);
    }

    /**
     * Defers creating the single instance until getInstance first touches the holder; class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {

        private static HotSpotManager INSTANCE = new HotSpotManager();
    }

    public static HotSpotManager getInstance() {

        return InstanceHolder.INSTANCE;
    }

    public void onStartup() {

        BMEventBus.getInstance().regist(this, Module.LOCAL_MAP_MODULE,
                HotSpotUpdateEvent.class, NetworkStateEvent.class);
    }

    public void onExit() {

        BMEventBus.getInstance().unregist(this);
    }

    /**
     * Runs either inline or on the HOTSPOT_MODULE data queue. In the detection branch nothing is
     * notified here; queued callbacks wait for the HotSpotUpdateEvent handler to flush them.
     */
    ConcurrentTask hotSpotTask = new ConcurrentTask() {
        @Override
        public void run() {
            if (NetworkUtil.isWifiConnected(JNIInitializer.getCachedContext()) && 
                    getHotSpotState() == -1) {
               
                LocationManager.getInstance().requestHotSpotState();
            } else {
            	
                notifyCallbacks();
            }
        }
    };

    /**
     * Callbacks waiting for a result, guarded by this instance's lock both when added and when
     * flushed.
     */
    private List<HotSpotCallback> pendingCallbacks = new ArrayList<>();

    @Override
    public void onEvent(Object obj) {

        if(obj instanceof HotSpotUpdateEvent) {
            onEventMainThread((HotSpotUpdateEvent) obj);
        } else if(obj instanceof NetworkStateEvent) {
            onEventMainThread((NetworkStateEvent)obj);
        }
    }

    /**
     * Saves the reported state on a background task, then flushes waiting callbacks. They read the
     * value back through getHotSpotState, which uses the current BSSID rather than the event's
     * MAC.
     */
    public void onEventMainThread(final HotSpotUpdateEvent event) {

        ConcurrentManager.executeTask(Module.HOTSPOT_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
				String connectWifiMac = event.connectWifiMac;
		        int hotSpotState = event.hotSpotState;
				// An empty MAC skips the save but still notifies, so waiting callers get whatever
				// is stored for the current network, possibly -1.
				if (!TextUtils.isEmpty(connectWifiMac)) {
					GlobalConfig.getInstance().setHotspotState(connectWifiMac,
							hotSpotState);
				}

                notifyCallbacks();
            }
        }, ScheduleConfig.forData());
    }

    /**
     * Only a Wi-Fi event triggers a query, with no callback, just to refresh the stored state;
     * NetworkListener posts -1 instead of Wi-Fi when the Wi-Fi link is not connected.
     */
    public void onEventMainThread(NetworkStateEvent networkStateEvent) {

        if(networkStateEvent.mNetworkType == ConnectivityManager.TYPE_WIFI) {
            queryHotSpotState(null);
        }
    }

    public void queryHotSpotState(final HotSpotCallback callback) {

        if(callback != null) {
            synchronized (this) {
                pendingCallbacks.add(callback);
            }
        }

        // On a background thread the task runs right here; from the UI thread it is posted to the
        // HOTSPOT_MODULE queue so the Wi-Fi lookups stay off the UI thread.
        if(!UiThreadUtil.isOnUiThread()) {
            hotSpotTask.run();
        } else {
            ConcurrentManager.executeTask(Module.HOTSPOT_MODULE, hotSpotTask, ScheduleConfig.forData());
        }
    }

    /**
     * Each queued callback fires once with the same value and the list is then emptied. A callback
     * added while this runs waits for the lock, so it lands in the next flush.
     */
    private synchronized void notifyCallbacks() {

        int hotSpotState = getHotSpotState();

        for(HotSpotCallback callback : pendingCallbacks) {
            callback.onResult(hotSpotState);
        }

        pendingCallbacks.clear();
    }

    /**
     * Returns -1 unless Wi-Fi is connected and a BSSID is readable; otherwise returns whatever
     * GlobalConfig holds for that BSSID.
     */
    public int getHotSpotState() {

        if (NetworkUtil.isWifiConnected(JNIInitializer.getCachedContext())) {

            String wifiMac = getWifiMac();

            if (wifiMac != null) {
                return GlobalConfig.getInstance().getHotspotState(wifiMac);
            }
        }

        return -1;
    }

    private String getWifiMac() {

        Context context = JNIInitializer.getCachedContext();
        // Below API 23 the permission is granted at
        // install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED)) {
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wiffo = wifiMgr.getConnectionInfo();
            if (wiffo != null && wiffo.getBSSID() != null) {
                // Colons are stripped, so a BSSID such as aa:bb:cc:dd:ee:ff becomes the key
                // aabbccddeeff.
                return wiffo.getBSSID().replace(":", "");
            }
        }

        return null;
    }
}
