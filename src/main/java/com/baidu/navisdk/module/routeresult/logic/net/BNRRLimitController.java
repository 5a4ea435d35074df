package com.baidu.navisdk.module.routeresult.logic.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.List;

/**
 * The route result page's car plate limit: the limit switch (the route preference's car limit bit), the local
 * plate, and the count of the account's plates.
 */
public class BNRRLimitController {
    private static final String TAG = "BNRRLimitController";

    /** Hears the account's plates: success and the cars (null on failure). */
    public interface OnRequestCarPlateInfoListener {
        void onRequestCarPlateInfo(boolean success, List<Car> cars);
    }

    /** One car of the account. */
    public static class Car {
        public String plate;
    }

    private OnRequestCarPlateInfoListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static boolean isLimitEnable() {
        return BNPreferenceControllerV2.getInstance().isCarLimitOpen();
    }

    public static void enableLimit(boolean enable) {
        BNPreferenceControllerV2.getInstance().setCarLimitOpen(enable);
    }

    /** The plate saved in the settings ("" when none). */
    public static String getCarPlateNum() {
        return BNaviModuleManager.getCarNum();
    }

    public BNRRLimitController setRequestCarPlateInfoListener(OnRequestCarPlateInfoListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Asks the account's plate list. The plate server is outside this program and not reached, so the listener
     * hears a failure (on the main thread); the callers then fall back to the local plate.
     */
    public void requestCarPlateCount(Context context) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "requestCarPlateCount --> plate server not available");
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnRequestCarPlateInfoListener listener = mListener;
                if (listener != null) {
                    listener.onRequestCarPlateInfo(false, null);
                }
            }
        });
    }

    public void release() {
        mListener = null;
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
