package com.baidu.location.wireless;

import android.net.wifi.ScanResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    /** The scan as upload text: "&wf=bssid;level|bssid;level...", empty without access points. */
    public String toParams() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Integer> entry : signals.entrySet()) {
            text.append(text.length() == 0 ? "&wf=" : "|").append(entry.getKey()).append(';').append(entry.getValue());
        }
        return text.toString();
    }

    public LinkedHashMap<String, Integer> getSignalMap() {
        return signals;
    }
}
