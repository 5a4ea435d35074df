package com.baidu.baidunavis.control;

import android.os.Bundle;

import com.baidu.navisdk.ui.routeguide.BNavConfig;

/**
 * The arguments a guidance run starts with (read by BNavigator.init): the locate mode and the caller's extras. The
 * two flags of the voice assistant's call change nothing: no caller or reader tells what they stand for.
 */
public class NaviParamsBuilder {
    private static final NaviParamsBuilder INSTANCE = new NaviParamsBuilder();

    public static NaviParamsBuilder getInstance() {
        return INSTANCE;
    }

    public Bundle build(int locateMode, boolean flag1, boolean flag2, Bundle extras) {
        Bundle params = extras == null ? new Bundle() : new Bundle(extras);
        params.putInt(BNavConfig.KEY_LOCATE_MODE, locateMode);
        return params;
    }
}
