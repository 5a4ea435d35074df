package com.baidu.navisdk.module.init;

import android.content.Context;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.ScreenUtil;

/**
 * Starts the navigation SDK once: it takes the application context, the screen metrics and the settings
 * store. The route and guidance engine (JNIGuidanceControl) needs no loading, so a given context is enough.
 */
public class BNInitManager {
    private static volatile BNInitManager sInstance;

    private volatile boolean mIniting;
    private volatile boolean mInitSuccess;

    public static BNInitManager getInstance() {
        if (sInstance == null) {
            synchronized (BNInitManager.class) {
                if (sInstance == null) {
                    sInstance = new BNInitManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized boolean init(Context context) {
        if (mInitSuccess) {
            return true;
        }
        if (context == null) {
            return false;
        }
        mIniting = true;
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        BNContextManager.getInstance().setApplicationContext(app);
        ScreenUtil.getInstance().init(context);
        BNSettingManager.init(app);
        mInitSuccess = true;
        mIniting = false;
        return true;
    }

    public boolean isIniting() {
        return mIniting;
    }

    public boolean isInitSuccess() {
        return mInitSuccess;
    }

    /** The engine is Java here; nothing native to load. */
    public boolean isSoLoadSuccess() {
        return true;
    }
}
