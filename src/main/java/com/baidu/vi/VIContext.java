/*
 * Holds one process-wide Context; getContext returns null until init runs, and the last init wins.
 */
package com.baidu.vi;

import android.content.Context;

public class VIContext {
    static Context mContext;
    
    public static void init(Context context) {
        mContext = context;
    }
    
    public static Context getContext() {
        return mContext;
    }

}
