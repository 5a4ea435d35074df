/*
 * Tracks whether the navigation app is responding by polling it: requestHeartbeat sends a
 * home-address or company-address query, alternating on each call, and reschedules itself every 5
 * seconds on the main looper. Each receive() call sets the alive flag and restarts an 8-second
 * timer whose expiry clears it. The flag therefore stays true only while receive() calls keep
 * arriving within that window. The home and company flags are only stored by their setters and
 * read back.
 */
package com.baidu.che.codriver.platform.navi.amap;

import android.os.Handler;
import android.os.Looper;

import com.baidu.che.codriver.util.ChannelConfigManager;
import com.baidu.che.codriver.util.LogUtil;

public class AmapHeartbeat {
    private static final String TAG = "amap_heartbeat";
    private static final long HEART_BEAT_INTERVAL = 5000;
    private boolean mIsAlive = false;
    private boolean mIsHomeAddressEnable = false;
    private boolean mIsCompanyAddressEnable = false;
    private boolean mQueryFlag = false;
    /**
     * Main-looper handler, so both runnables and the flag changes they make run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "can not receive heartbeat...");
            mIsAlive = false;
        }
    };
    private Runnable mRequestHeartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            requestHeartbeat();
        }
    };

    private AmapHeartbeat() {}
    
    public static AmapHeartbeat getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    public void start() {
        LogUtil.i(TAG, "start");
        requestHeartbeat();
    }
    
    public void requestHeartbeat() {
        // Returning here also skips the reschedule below, so the polling loop stops while
        // navigation is unsupported.
        if(!ChannelConfigManager.isSupportNavi()) {
            return;
        }
        LogUtil.i(TAG, "query heartbeat, isAlive=" + mIsAlive + ";homeAddressEnable="
                + mIsHomeAddressEnable + ";companyAddressEnable=" + mIsCompanyAddressEnable);
        // Drops any pending poll so that an outside call, such as start(), does not run a second
        // loop alongside the scheduled one.
        mHandler.removeCallbacks(mRequestHeartbeatRunnable);
        //不管什么情况，先发送查询请求到高德，
        //如果高德收到后会向语音助手返回信息，说明高德心跳正常。
        //交替发送查询家和公司地址的请求即可收到高德的心跳。
        if(mQueryFlag) {
            AmapIntentManager.getInstance().searchCompanyAdress();
        } else {
            AmapIntentManager.getInstance().searchHomeAddress();
        }
        mQueryFlag = !mQueryFlag;
        mHandler.postDelayed(mRequestHeartbeatRunnable, HEART_BEAT_INTERVAL); 
    }

    public boolean isAlive() {
        LogUtil.i(TAG, "isAlive=" + mIsAlive);
        return mIsAlive;
    }

    public boolean isHomeAddressEnable() {
        return mIsHomeAddressEnable;
    }

    public boolean isCompanyAddressEnable() {
        return mIsCompanyAddressEnable;
    }

    public void receive() {
        LogUtil.i(TAG, "receive heartbeat...");
        //接收到高德心跳
        mHandler.removeCallbacks(mResetRunnable);
        mIsAlive = true;
        //心跳时间间隔加3秒，为了适当冗余
        mHandler.postDelayed(mResetRunnable, HEART_BEAT_INTERVAL + 3000);
    }

    public void setHomeAddressEnable(boolean isHomeAddressEnable) {
        this.mIsHomeAddressEnable = isHomeAddressEnable;
    }

    public void setCompanyAddressEnable(boolean isCompanyAddressEnable) {
        this.mIsCompanyAddressEnable = isCompanyAddressEnable;
    }

    /**
     * The holder class is initialized on the first getInstance() call, and class initialization
     * runs once, so one instance is created lazily.
     */
    private static final class InstanceHolder {
        private final static AmapHeartbeat INSTANCE = new AmapHeartbeat();
    }
}
