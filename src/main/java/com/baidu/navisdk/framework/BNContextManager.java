/*
 * Process-wide holder for the application Context and for a listener that supplies the host
 * Activity. getInstance uses double-checked locking on a volatile field, so only one instance is
 * created even under concurrent first calls.
 */
package com.baidu.navisdk.framework;

import android.app.Activity;
import android.content.Context;

public class BNContextManager {

    private volatile static BNContextManager mInstance = null;

    private Context mApplicationContext = null;

    private GetOuterActivityListener sGetOuterActivityListener;

    public static BNContextManager getInstance() {
        if (mInstance == null) {
            synchronized (BNContextManager.class) {
                if (mInstance == null) {
                    mInstance = new BNContextManager();
                }
            }
        }
        return mInstance;
    }

    public void setApplicationContext(Context context) {
        // Stored exactly as passed; it is not converted to the application context.
        mApplicationContext = context;
    }

    public Activity getOuterActivity() {
        // Returns null when no listener is set or when the listener itself yields null.
        if (sGetOuterActivityListener != null) {
            if (sGetOuterActivityListener.getOuterActivity() != null) {
                return sGetOuterActivityListener.getOuterActivity();
            }
            return null;
        }
        return null;
    }

    public void setGetOuterActivityListener(GetOuterActivityListener listener) {
        sGetOuterActivityListener = listener;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public interface GetOuterActivityListener {
        Activity getOuterActivity();

        Activity getNaviActivity();
    }

}
