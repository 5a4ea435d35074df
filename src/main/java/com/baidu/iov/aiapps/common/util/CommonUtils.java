package com.baidu.iov.aiapps.common.util;

import android.content.Context;

/**
 * The mini-app host's common helpers; AppCore hands it the app context at start.
 */
public class CommonUtils {

    private static final CommonUtils INSTANCE = new CommonUtils();
    private Context context;

    public static CommonUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
