package com.baidu.location.wireless;

import android.net.wifi.ScanResult;

import java.util.LinkedHashMap;
import java.util.List;

/** One Wi-Fi scan: each access point's BSSID with its signal level in dBm, in scan order. */
public class WifiInfo2 {
    private final LinkedHashMap<String, Integer> signals = new LinkedHashMap<>();

    public WifiInfo2(List<ScanResult> results) {
        if (results != null) {
            for (ScanResult result : results) {
                if (result.BSSID != null) {
                    signals.put(result.BSSID, result.level);
                }
            }
        }
    }

    public int getCount() {
        return signals.size();
    }

    public LinkedHashMap<String, Integer> getSignalMap() {
        return signals;
    }
}
