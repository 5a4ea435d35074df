/*
 * Lets DataStatistics delegate head setup, caching of head updates, and replay after the analytics
 * service connects.
 */
package com.baidu.xiaoduos.statistics.connection;

import android.app.Application;

import java.util.Map;

public interface HeadStrategy {
    void init();

    void onHeadEvent2(Map<String, String> headMap);

    void onConnectSuccess2();

    DataStatistics.AppInfoInjector getAppInfoInjector();

    Application getApplication();
}
