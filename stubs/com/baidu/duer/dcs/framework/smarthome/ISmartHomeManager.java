// Stand-in for the DuerOS SDK's smart-home manager interface (the maker's SDK, not served); SmartHomeImpl (in
// src/main/java) implements it.
package com.baidu.duer.dcs.framework.smarthome;

public interface ISmartHomeManager {
    interface OnManagerListener {
        void onSuccess(int statusCode, String body);

        void failed(Exception e);
    }

    void deviceDelete(String deviceId, OnManagerListener listener);

    void getDeviceList(String type, OnManagerListener listener);

    void getSceneList(OnManagerListener listener);
}
