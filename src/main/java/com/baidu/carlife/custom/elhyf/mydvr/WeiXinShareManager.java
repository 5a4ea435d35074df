package com.baidu.carlife.custom.elhyf.mydvr;

import android.content.Context;

/** Shares the recorder's files to WeChat; set up with the application context when the recorder stack starts. */
public class WeiXinShareManager {

    private static WeiXinShareManager instance;
    private Context mContext;

    public static synchronized WeiXinShareManager getInstance() {
        if (instance == null) {
            instance = new WeiXinShareManager();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }
}
