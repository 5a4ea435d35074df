package com.baidu.android.util.sp;

import android.content.SharedPreferences;

/**
 * Stand-in for the search-box SDK's preferences wrapper (type only: no member is called): a preferences file.
 */
public class SharedPrefsWrapper {
    protected final SharedPreferences mSp;

    public SharedPrefsWrapper(SharedPreferences sp) {
        mSp = sp;
    }
}
