package com.baidu.che.codriver.platform.navi.amap;

import android.content.Intent;

import com.baidu.che.codriver.CoDriverApplication;

/**
 * Requests to the Amap app over its standard broadcast; its answers come back on
 * AUTONAVI_STANDARD_BROADCAST_SEND (see AmapReceiverWrapper).
 */
public class AmapIntentManager {
    private static final String ACTION_RECV = "AUTONAVI_STANDARD_BROADCAST_RECV";
    private static final int KEY_TYPE_QUERY_ADDRESS = 10045;
    private static final int CATEGORY_HOME = 1;
    private static final int CATEGORY_COMPANY = 2;

    private static final AmapIntentManager INSTANCE = new AmapIntentManager();

    public static AmapIntentManager getInstance() {
        return INSTANCE;
    }

    public void searchHomeAddress() {
        queryAddress(CATEGORY_HOME);
    }

    public void searchCompanyAdress() {
        queryAddress(CATEGORY_COMPANY);
    }

    private void queryAddress(int category) {
        Intent intent = new Intent(ACTION_RECV);
        intent.putExtra("KEY_TYPE", KEY_TYPE_QUERY_ADDRESS);
        intent.putExtra("EXTRA_TYPE", category);
        CoDriverApplication.getInstance().sendBroadcast(intent);
    }
}
