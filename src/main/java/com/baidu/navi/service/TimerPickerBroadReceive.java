package com.baidu.navi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.baidu.navisdk.comapi.setting.BNSettingManager;

/**
 * The GPS hot start: once the user turns it on (the route guide's GPS prompt), its alarm makes the GPS fetch its
 * assistance data (satellite orbits, time) so the next fix comes fast.
 */
public class TimerPickerBroadReceive extends BroadcastReceiver {
    public static final String ACTION_GPS_HOT_START = "com.baidu.navi.GPSHostStart.alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_GPS_HOT_START.equals(intent.getAction()) || !BNSettingManager.getGPSHotStart()) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", null);
            lm.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_time_injection", null);
        }
    }
}
