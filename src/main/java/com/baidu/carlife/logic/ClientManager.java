/*
 * Process-wide singleton that keeps a Context and reports whether the keyguard currently restricts
 * input; init must be called before isKeyguardOn, because the KeyguardManager is only looked up
 * once a context has been set.
 */
package com.baidu.carlife.logic;

import android.app.KeyguardManager;
import android.content.Context;

import com.baidu.carlife.core.LogUtil2;

public class ClientManager {

    public static String TAG = "u";

    /**
     * 锁
     */
    private static final Object lock = new Object();

    private Context mContext;

    private KeyguardManager keyguardManager;

    public static ClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context ctx) {
        mContext = ctx;
    }

    private static class SingletonHolder {
        private static ClientManager INSTANCE = new ClientManager();
    }

    /**
     * Looks the KeyguardManager up again on each call while a context exists, and logs only the
     * locked case.
     */
    public boolean isKeyguardOn() {
        if (mContext != null) {
            keyguardManager = (KeyguardManager) mContext
                    .getSystemService(Context.KEYGUARD_SERVICE);
        }

        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            LogUtil2.debug(TAG, "getKeyGuardState:keyguard on !");
            return true;
        } else {
            return false;
        }
    }
}
