/*
 * Runs one background thread that scans the ARP table, and on a match launches GalderaActivity and
 * ends the service. onCreate starts that thread before deciding on foreground promotion, so
 * scanning begins even when the SDK reports an exemption and no notification is shown. The
 * volatile isRunning flag is the only state shared between the scan thread and the main thread.
 * Either side may clear it, and the loop exits after its current sleep.
 */
package com.baidu.galdera.core.connect;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Started when the hotspot comes up. A thread polls the kernel ARP table every 2 seconds until one
 * fixed device MAC appears. It then opens GalderaActivity and stops the service.
 */
public class ApServer extends Service {

  /**
   * Volatile so that a write made in onDestroy on the main thread becomes visible to the scan
   * thread's loop check.
   */
  volatile boolean isRunning = true;
  private String TAG = "WifiBroadReceiver";

  @Override
  public void onCreate() {
    super.onCreate();
    new Thread(arpScanTask, this.getClass().getName() + "ApServerThread")
        .start();
    LogUtil2.debug(TAG, " ApServer create");

    if (GaldeRaSdk.getInstance().isForegroundServiceExempt()) {
      return;
    }
    // From API 26 a service started with startForegroundService must call startForeground with a
    // notification on a registered channel. Older releases skip both steps, matching how
    // WifiBroadReceiver chooses the start call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel =
          new NotificationChannel("AP_STATE_SERVICE", "AP_STATE_SERVICE",
              NotificationManager.IMPORTANCE_DEFAULT);
      NotificationManager manager =
          (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      // Creating a channel whose id already exists does not fail, so repeated service creations
      // reuse the same channel.
      manager.createNotificationChannel(channel);

      Notification.Builder builder = new Notification.Builder(this,
          "AP_STATE_SERVICE")
          .setContentTitle(CommonParams.getAppNotificationTitle())
          .setContentText(CommonParams.getAppNotificationText());

      startForeground(CommonParams.getAppNotificationId(), builder.build());
    }
  }

  // Polls the ARP table until the target device shows up, then opens GaldeRa.
  private Runnable arpScanTask = new Runnable() {
    @Override
    public void run() {
      while (isRunning) {
        ArrayList<String> macList = readArpTable();
        for (int i = 0; i < macList.size(); ++i) {
          String macaddr = macList.get(i);
          if (getTargetMac().equals(macaddr)) {
            startGalderaActivity();
            // Clearing the flag ends the while loop once this pass finishes and sleeps. stopSelf
            // then leads to onDestroy, which clears the flag again.
            isRunning = false;
            stopSelf();
          }
        }
        // Waits two seconds between scans. An interrupt is swallowed, and the loop just checks
        // isRunning again.
        try {
          Thread.sleep(2000);
        } catch (Exception e) {
        }
      }
    }
  };

  private ArrayList<String> readArpTable() {
    BufferedReader bufferedReader = null;
    ArrayList<String> arpMacList = new ArrayList<String>();
    try {
      // /proc/net/arp has a header row followed by one neighbour per line. Splitting on runs of
      // spaces puts the hardware address in the fourth field of each data row. The header's fourth
      // token is not a MAC, so it never matches.
      bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        LogUtil2.debug(TAG, "    " + line);
        String[] items = line.split(" +");
        if (items != null && items.length >= 4) {
          String macAddr = items[3];
          arpMacList.add(macAddr);
          LogUtil2.debug(TAG, " mac:" + macAddr);
        }
      }
      // On any exception the entries collected so far are returned. An unreadable file therefore
      // yields an empty list, and the thread retries on the next pass.
      bufferedReader.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arpMacList;
  }

  private void startGalderaActivity() {
    Intent intent = new Intent(getApplicationContext(), GalderaActivity.class);
    // Needed because the activity is started from a Service context, which has no task of its own.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    LogUtil2.debug(TAG, "startGaldera");
  }

  @Override
  public void onDestroy() {
    isRunning = false;
    super.onDestroy();
    LogUtil2.debug(TAG, " ApServer destory");
  }

  @Nullable @Override
  public IBinder onBind(Intent intent) {
    // The service is only started, never bound: returning null refuses binding.
    return null;
  }

  /**
   * Compared with String.equals, so the match is exact and case-sensitive. An ARP entry written in
   * different letter case would not match.
   */
  private String getTargetMac() {
    return "90:60:f1:30:f2:b5";
  }
}
