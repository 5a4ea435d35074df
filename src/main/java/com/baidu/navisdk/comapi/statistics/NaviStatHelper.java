package com.baidu.navisdk.comapi.statistics;

import android.os.Build;

import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BasicNameValuePair;
import com.baidu.navisdk.util.http.center.NameValuePair;

import java.util.List;

/** Where the navigation statistics go ("statistics" on the navigation server) and the parameters every upload carries. */
public class NaviStatHelper {
    public static final String NAVI_URL_ONLINE = HttpURLManager.getInstance().getOnlineUrl("statistics");
    public static String NAVI_URL = NAVI_URL_ONLINE;

    /** The device's parameters, sent with every upload. */
    public static void initStatParamsPrefix(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("os", "android"));
        params.add(new BasicNameValuePair("osv", Build.VERSION.RELEASE));
        params.add(new BasicNameValuePair("mb", Build.MODEL));
    }

    /** The parameters of this upload (replacing the last one's): its time in seconds. */
    public static void initGlobalStatParams(List<NameValuePair> params) {
        params.clear();
        params.add(new BasicNameValuePair("tm", String.valueOf(System.currentTimeMillis() / 1000)));
    }
}
