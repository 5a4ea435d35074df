package com.baidu.carlife.util;

import com.baidu.galdera.BaiduNaviApplication;

/** The screen's current orientation (Configuration.ORIENTATION_*), as the app's resources have it now. */
public class OrientationUtil {
    private static final OrientationUtil INSTANCE = new OrientationUtil();

    public static OrientationUtil getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return BaiduNaviApplication.getInstance().getResources().getConfiguration().orientation;
    }
}
