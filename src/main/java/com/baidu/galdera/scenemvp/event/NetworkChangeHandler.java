/*
 * Starts event reporting when created and re-sends the launch event when the network comes back.
 * The constructor registers a main-looper MsgHandler with NetworkListener, posts a launch event
 * and schedules one status report a minute later, after which EventReporter's status case keeps
 * repeating itself. On message 5555 with the network available, the launch event is re-sent unless
 * DriveStatsUtil.ttsEnabled is set. onDestory unregisters the handler and drops its pending posts.
 */
package com.baidu.galdera.scenemvp.event;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.scenemvp.presenter2.Destroyable;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.util.listener.NetworkListener;

/**
 * 处理网络事件
 */

public class NetworkChangeHandler implements Destroyable {
    private static final String TAG = "c";

    private Context mContext;

    private MsgHandler mHandler = new MsgHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The superclass runs first, then the network check.
            super.handleMessage(msg);

            // 网络状态变化
            if (msg.what == 5555) {
                if (AppInfo.getInstance().isNetworkAvailable()) {
                    LogUtil2.d(TAG, "MSG_TYPE_NET_WORK_CHANGE: isNetworkAvailable");
                    if(!DriveStatsUtil.ttsEnabled){
                        EventReporter.getInstance().sendLaunchEvent();
                    }
                }
            }
        }

        @Override
        public void careAbout() {

        }
    };

    /**
     * One-shot: runs onPeriodicRefresh once after 300000 ms and does not re-post.
     */
    private void schedulePeriodicRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventReporter.getInstance().onPeriodicRefresh();
            }
        }, 5 * 60 * 1000);
    }

    /**
     * One-shot after 60000 ms; the repetition comes from EventReporter's status case re-posting
     * itself.
     */
    private void scheduleReportEvent() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventReporter.getInstance().sendReportEvent();
            }
        }, 1 * 60 * 1000);
    }

    public NetworkChangeHandler(Context context) {
        mContext = context;
        NetworkListener.registerMessageHandler(mHandler);

        // 上报启动事件
        EventReporter.getInstance().sendLaunchEvent();
        scheduleReportEvent();
    }

    @Override
    public void onDestory() {
        NetworkListener.unRegisterMessageHandler(mHandler);
        // Clears delayed runnables, so no refresh or status post fires after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }
}
