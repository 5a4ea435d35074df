/*
 * Keeps one lazily created shared instance that holds whether MM+ is supported. Setting the flag
 * stores it, records usage entry "8.7" only when it is true, logs it, and passes the stored value
 * to the native guidance control. destory runs unInit, which only logs, and then drops the
 * instance.
 */
package com.baidu.navisdk.util.logic;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class BNFLPLocationManager {

    private static final String TAG = BNFLPLocationManager.class.getSimpleName();

    private static BNFLPLocationManager mInstance = null;

    private BNFLPLocationManager() {
    }

    public static synchronized BNFLPLocationManager getInstance() {
        if (null == mInstance) {
            mInstance = new BNFLPLocationManager();
        }
        return mInstance;
    }

    /**
     * Clearing mInstance means the next getInstance builds a new object whose flag starts again at
     * false.
     */
    public static synchronized void destory() {
        if (null != mInstance) {
            mInstance.unInit();
        }
        mInstance = null;
    }

    /**
     * 注销
     */
    public synchronized void unInit() {
        LogUtil.e(TAG, " unInit");
    }


    private boolean isSupportHwMMPlus = false;

    /**
     * 设置是否支持华为 MM+
     */
    public void setSupportHwMMPlus(boolean isSupport) {
        isSupportHwMMPlus = isSupport;
        if (isSupport) {
            UserOPController.getInstance().add("8.7");
        }
        LogUtil.e("HuaweiMM+", "sdk setSupportHwMMPlus " + isSupport);
        // The native side gets the value on every call, including false, so turning support off is
        // also passed on.
        JNIGuidanceControl.getInstance().setIsMMPlus(isSupportHwMMPlus);
    }

    public boolean isSupportHwMMPlus() {
        return isSupportHwMMPlus;
    }
}
