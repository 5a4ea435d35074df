/*
 * Thin wrapper over a native sync-data object: each method passes its argument straight through
 * and returns the native result unchanged.
 */
package com.baidu.platform.comapi.sync;

import android.os.Bundle;

import com.baidu.platform.comjni.map.syncdata.NASyncData;

import org.json.JSONObject;

public class SyncClient {
    /**
     * Allocated together with the client, and create() is then called in the constructor, so every
     * instance owns its own native object.
     */
    private NASyncData nativeSyncData = new NASyncData();

    public SyncClient() {
        this.nativeSyncData.create();
    }

    public boolean init(JSONObject jsonObject) {
        return this.nativeSyncData.init(jsonObject);
    }

    /**
     * Returns the native int status rather than a boolean.
     */
    public int release() {
        return this.nativeSyncData.release();
    }

    public boolean setUserInfo(JSONObject jsonObject) {
        return this.nativeSyncData.setUserInfo(jsonObject);
    }

    /**
     * Takes a caller-supplied Bundle instead of returning data; the boolean is whatever the native
     * call reports.
     */
    public boolean getUserInfo(Bundle bundle) {
        return this.nativeSyncData.getUserInfo(bundle);
    }

    public boolean clearUserInfo(JSONObject jsonObject) {
        return this.nativeSyncData.clearUserInfo(jsonObject);
    }

    public boolean cleanData(JSONObject jsonObject) {
        return this.nativeSyncData.cleanData(jsonObject);
    }

    public boolean setBusinessInfo(JSONObject jsonObject) {
        return this.nativeSyncData.setBusinessInfo(jsonObject);
    }

    public boolean getBusinessInfo(Bundle bundle) {
        return this.nativeSyncData.getBusinessInfo(bundle);
    }

    public boolean syncData(JSONObject jsonObject) {
        return this.nativeSyncData.syncData(jsonObject);
    }

    /**
     * Returns the native int rather than a boolean, and also takes a caller-supplied Bundle.
     */
    public int getSyncData(Bundle bundle) {
        return this.nativeSyncData.getSyncData(bundle);
    }

    /**
     * type and index are passed through as is.
     */
    public String getErrorCid(int type, int index) {
        return this.nativeSyncData.getErrorCid(type, index);
    }

    public boolean startSync(int type) {
        return this.nativeSyncData.startSync(type);
    }

    public boolean stopSync(int type) {
        return this.nativeSyncData.stopSync(type);
    }

    public boolean cleanGetData(Bundle bundle) {
        return this.nativeSyncData.cleanGetData(bundle);
    }
}
