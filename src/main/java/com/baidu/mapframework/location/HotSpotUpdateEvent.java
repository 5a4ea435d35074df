package com.baidu.mapframework.location;

/**
 * Posted when the hotspot state of the connected Wi-Fi (by its MAC) is known.
 */
public class HotSpotUpdateEvent {
    public String connectWifiMac;
    public int hotSpotState;
    public int layerId;

    public HotSpotUpdateEvent(String connectWifiMac, int hotSpotState) {
        this.connectWifiMac = connectWifiMac;
        this.hotSpotState = hotSpotState;
    }
}
