// Stand-in for the car-owner personal center's client SDK (another app, com.baidu.xiaoduos.personalcenter, is not
// here): no connection to it can be made, so init reports a lost connection and every request fails.
package com.baidu.xiaoduos.personalcentersdk.client;

import android.content.Context;

public final class PersonalCenterSdkManager {
    private static final PersonalCenterSdkManager INSTANCE = new PersonalCenterSdkManager();

    private PersonalCenterSdkManager() {
    }

    public static PersonalCenterSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ConnectionListener listener) {
        listener.onDisconnected();
    }

    public void requestPersonalInfo(int appId, PersonalInfoListener listener) {
        listener.onPersonalInfoReceived(false, null);
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    /** info: the personal info as JSON text, null when the request failed. */
    public interface PersonalInfoListener {
        void onPersonalInfoReceived(boolean success, String info);
    }
}
