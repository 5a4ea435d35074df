// Stand-in for the native cloud sync client (JNI), which syncs the user's favourites and history with
// the account's cloud store. No account server is reachable here: the user and business info given
// are kept and read back (as JSON under "data"), but every sync is refused and nothing arrives.
package com.baidu.platform.comjni.map.syncdata;

import android.os.Bundle;

import org.json.JSONObject;

public class NASyncData {
    private JSONObject userInfo;
    private JSONObject businessInfo;

    public long create() {
        return 1;
    }

    public boolean init(JSONObject data) {
        return data != null;
    }

    public int release() {
        return 0;
    }

    public synchronized boolean setUserInfo(JSONObject info) {
        userInfo = info;
        return info != null;
    }

    public synchronized boolean getUserInfo(Bundle out) {
        if (userInfo == null || out == null) {
            return false;
        }
        out.putString("data", userInfo.toString());
        return true;
    }

    public synchronized boolean clearUserInfo(JSONObject data) {
        userInfo = null;
        return true;
    }

    public boolean cleanData(JSONObject data) {
        return true;
    }

    public synchronized boolean setBusinessInfo(JSONObject info) {
        businessInfo = info;
        return info != null;
    }

    public synchronized boolean getBusinessInfo(Bundle out) {
        if (businessInfo == null || out == null) {
            return false;
        }
        out.putString("data", businessInfo.toString());
        return true;
    }

    public boolean syncData(JSONObject data) {
        return false;
    }

    /** Nothing has arrived: 0 records. */
    public int getSyncData(Bundle out) {
        return 0;
    }

    public String getErrorCid(int type, int index) {
        return "";
    }

    public boolean startSync(int type) {
        return false;
    }

    public boolean stopSync(int type) {
        return true;
    }

    public boolean cleanGetData(Bundle data) {
        return true;
    }
}
