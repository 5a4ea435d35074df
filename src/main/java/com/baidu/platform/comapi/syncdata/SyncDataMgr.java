/*
 * Wraps one NASyncData instance and forwards every public call to it unchanged, returning its
 * result as is. The constructor both builds the instance and calls its create(), so an object is
 * ready for init() as soon as it exists. JSON arguments carry input, and Bundle arguments are
 * filled with output by the wrapped object.
 */
package com.baidu.platform.comapi.syncdata;

import android.os.Bundle;

import com.baidu.platform.comjni.map.syncdata.NASyncData;

import org.json.JSONObject;

public class SyncDataMgr {

    /**
     * Owned by this manager, set once in the constructor and never replaced, so every method below
     * talks to the same wrapped object.
     */
    private NASyncData mAppSyncData = null;

    public SyncDataMgr() {
        mAppSyncData = new NASyncData();
        // create() runs before any other call can reach the instance, since no method here can be
        // invoked until the constructor returns.
        mAppSyncData.create();
    }

    public boolean init(JSONObject initData) {
        return mAppSyncData.init(initData);
    }

    /**
     * Returns the wrapped object's int result directly; the field is kept afterwards, so later
     * calls still go to the same instance.
     */
    public int release() {
        return mAppSyncData.release();
    }

    public boolean setUserInfo(JSONObject userInfo) {
        return mAppSyncData.setUserInfo(userInfo);
    }

    public boolean getUserInfo(Bundle outputData) {
        return mAppSyncData.getUserInfo(outputData);
    }

    public boolean clearUserInfo(JSONObject clearData) {
        return mAppSyncData.clearUserInfo(clearData);
    }

    public boolean cleanData(JSONObject outerCleanData) {
        return mAppSyncData.cleanData(outerCleanData);
    }

    public boolean setBusinessInfo(JSONObject businessInfo) {
        return mAppSyncData.setBusinessInfo(businessInfo);
    }

    public boolean getBusinessInfo(Bundle outputData) {
        return mAppSyncData.getBusinessInfo(outputData);
    }

    public boolean syncData(JSONObject initCond) {
        return mAppSyncData.syncData(initCond);
    }

    public int getSyncData(Bundle outputBundle) {
        return mAppSyncData.getSyncData(outputBundle);
    }

    public String getErrorCid(int errorNo, int errorLen) {
        return mAppSyncData.getErrorCid(errorNo, errorLen);
    }

    public boolean startSync(int kSyncType) {
        return mAppSyncData.startSync(kSyncType);
    }

    public boolean stopSync(int kSyncType) {
        return mAppSyncData.stopSync(kSyncType);
    }

    public boolean cleanGetData(Bundle kCleanType) {
        return mAppSyncData.cleanGetData(kCleanType);
    }
}
