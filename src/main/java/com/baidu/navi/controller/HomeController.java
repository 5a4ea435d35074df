package com.baidu.navi.controller;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.galdera.GalderaActivity;

/**
 * Stands in for the home controller's offline-data update (the navigation engine asks the map data server for a
 * newer full offline data set and upgrades it; neither the native engine nor that server is here): there is no
 * data version to compare, so no upgrade starts.
 */
public class HomeController {
    private static final String TAG = "HomeController";

    public HomeController(GalderaActivity activity, GalderaViewWrapper viewWrapper) {
    }

    public void checkNewVerDataAndUpgrade() {
        LogUtil2.debug(TAG, "checkNewVerDataAndUpgrade: no offline data server, nothing to upgrade");
    }
}
