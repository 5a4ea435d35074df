package com.baidu.xiaoduos.syncclient;

import android.content.Context;

/**
 * Stand-in for the client of the car OS's sync service (device uuid, VIN, keys, statistics and
 * push messages, served by another app on that OS). This device does not run that OS: init
 * reports failure and every value is empty.
 */
public class SyncEntry {
    private static final SyncEntry INSTANCE = new SyncEntry();

    public interface InitCallback {
        void onSuccess();

        void onFailure();
    }

    public static SyncEntry getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public boolean isXiaoduOS() {
        return false;
    }

    public String getUUID() {
        return "";
    }

    public String getVIN() {
        return "";
    }

    public String getDeviceID() {
        return "";
    }

    public String getAK() {
        return "";
    }

    public String getCN() {
        return "";
    }

    public String getSignPrefix(boolean isDebug) {
        return "";
    }

    public String getSignSuffix(boolean isDebug) {
        return "";
    }

    public void updateAccountInfo(String packageName, String uuid, String bduss) {
    }

    public void onEvent(int errorCode, EventType eventType) {
    }

    public void onEvent(String errorCode, EventType eventType) {
    }

    public void onEvent(int errorCode, EventType eventType, String attachment) {
    }

    public void onEvent(String errorCode, EventType eventType, String attachment) {
    }

    public void addPushMessageListener(String packageName, OnPushMessageListener listener) {
    }

    public void removePushMessageListener(String packageName, OnPushMessageListener listener) {
    }
}
