package com.baidu.che.codriver.platform.navi;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.common.NaviAppEnum;

/**
 * 用户偏好设置记录保存
 */

public class NaviPreferences {
    private static final String PREFS_NAME = "prefs_amap";
    private static final String KEY_DEFAULT_NAVI_APP = "key_default_navi_app";
    private SharedPreferences mPreferences;
    public NaviPreferences() {
        mPreferences = CoDriverApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public NaviAppEnum getDefaultNaviApp() {
        // Falls back to Baidu when unset; a stored name matching no NaviAppEnum constant makes
        // valueOf throw IllegalArgumentException.
        return NaviAppEnum.valueOf(mPreferences.getString(KEY_DEFAULT_NAVI_APP, NaviAppEnum.Baidu.name()));
    }
}
