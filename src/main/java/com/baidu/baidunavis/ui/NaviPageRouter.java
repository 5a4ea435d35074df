package com.baidu.baidunavis.ui;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.baidunavis.NaviManager;
import com.baidu.navi.fragment.NaviFragmentManager;

/** Page moves the navigation asks of its host. */
public class NaviPageRouter {
    private static final NaviPageRouter INSTANCE = new NaviPageRouter();

    public static NaviPageRouter getInstance() {
        return INSTANCE;
    }

    /** Back to the map frame (the navigation home map, screen 17) with the arguments for it. */
    public void backToMapFrame(Activity activity, Bundle args) {
        NaviFragmentManager fm = NaviManager.getInstance().getNaviFragmentManager();
        if (fm != null) {
            fm.backTo(17, args);
        }
    }
}
