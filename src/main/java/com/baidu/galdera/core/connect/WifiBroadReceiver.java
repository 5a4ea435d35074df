/*
 * Reacts to two broadcast actions, a Wi-Fi network state change and a hotspot state change. Both
 * update netChanged and netConnected on the ConnectManager2 singleton. Both share lastTriggerTime
 * as a debounce, so at most one launch or service start happens in any 3000 ms window. That launch
 * or start runs only while mSwitch is true. The network path opens GalderaActivity directly. The
 * hotspot path starts ApServer, which waits for a device before opening it, and stops ApServer
 * when the hotspot goes down.
 */
package com.baidu.galdera.core.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcelable;

import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * Tracks Wi-Fi and hotspot state broadcasts and updates the network flags in ConnectManager2. When
 * mSwitch is on, it opens GaldeRa or starts ApServer.
 */
public class WifiBroadReceiver extends BroadcastReceiver {

  private String TAG = "ConnectManager";
  /**
   * Wall-clock time of the last launch or service start. Its starting value of 0 lets the first
   * qualifying event pass the 3000 ms check.
   */
  private long lastTriggerTime = 0;
  private boolean mSwitch = false;

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    LogUtil2.debug(TAG, "action:" + action);
    if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
      Parcelable parcelableExtra =
          intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
      // When the extra is missing, the flags stay untouched.
      if (null != parcelableExtra) {
        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
          // This class only ever sets netChanged to true, never back to false.
          ConnectManager2.getInstance().netChanged = true;
          ConnectManager2.getInstance().netConnected = true;
          long time = System.currentTimeMillis();
          // For example, events at 10000 and 12000 ms are only 2000 ms apart, so the second is
          // ignored. lastTriggerTime advances only when a launch actually happens, so a
          // non-matching BSSID does not restart the window.
          if ((time - lastTriggerTime) > 3000L && mSwitch) {
            String bssid = getBssid(context);
            // Only a connection to one fixed access point launches GaldeRa. A null BSSID never
            // matches.
            if (bssid != null && bssid.equals(getTargetBssid())) {
              lastTriggerTime = time;
              launchGaldera(context);
            }
          }
        } else {
          ConnectManager2.getInstance().netConnected = false;
        }
      }
    } else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
      // hotspot states: 13 = enabled, 11 = disabled
      int state = intent.getIntExtra("wifi_state", 0);
      LogUtil2.debug(TAG, "ap state= " + state);
      // A missing extra reads as 0, which is neither 13 nor 11. It lands in the final else and
      // marks the network disconnected.
      if (13 == state) {
        ConnectManager2.getInstance().netChanged = true;
        ConnectManager2.getInstance().netConnected = true;
        long time = System.currentTimeMillis();
        if ((time - lastTriggerTime) > 3000L && mSwitch) {
          lastTriggerTime = time;
          startApService(context);
        }
      } else if (11 == state && mSwitch) {
        ConnectManager2.getInstance().netConnected = false;
        stopApService(context);
      } else {
        ConnectManager2.getInstance().netConnected = false;
      }
    }
  }

  private void launchGaldera(Context context) {
    Intent intent = new Intent(context, GalderaActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    LogUtil2.debug(TAG, "startGaldera");
  }

  private void startApService(Context context) {
    Intent intent = new Intent(context, ApServer.class);
    // Uses the same two conditions as ApServer.onCreate, so startForegroundService is chosen
    // exactly when the service will call startForeground.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && !GaldeRaSdk.getInstance().isForegroundServiceExempt()) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
    LogUtil2.debug(TAG, "startAPService");
  }

  private void stopApService(Context context) {
    Intent intent = new Intent(context, ApServer.class);
    // Has no effect if ApServer is not running. Otherwise the service's onDestroy clears
    // isRunning, ending its scan loop.
    context.stopService(intent);
  }

  public String getBssid(Context mContext) {
    WifiManager wifiManager =
        (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    WifiInfo connectedWifiInfo = wifiManager.getConnectionInfo();
    // When no connection info is available this returns null, which the caller treats as no match.
    if (connectedWifiInfo != null) {
      LogUtil2.debug(TAG, "bssid:" + connectedWifiInfo.getBSSID() + " ssid:"
          + connectedWifiInfo.getSSID());
      return connectedWifiInfo.getBSSID();
    }
    return null;
  }

  private String getTargetBssid() {
    // Compared exactly and case-sensitively against the BSSID reported by WifiInfo.
    return "ac:bc:32:ac:b5:25";
  }
}
