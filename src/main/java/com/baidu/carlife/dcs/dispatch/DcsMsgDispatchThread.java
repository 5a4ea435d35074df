package com.baidu.carlife.dcs.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.dispatch2.DcsMsgHandler;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;

/**
 * Runs all DCS message handlers one after another on a single background looper, in the order they
 * were posted.
 */
public class DcsMsgDispatchThread extends HandlerThread {
    private static final String TAG = "DcsMsgDispatcher";
    private volatile Handler mWorkHandler;

    /**
     * 消息分发
     *
     * @param handler
     * @param dcsMsgEntry
     */
    public void dispatch(final DcsMsgHandler handler, final DcsMsgEntry dcsMsgEntry) {
        final DcsMsgEntry entry = dcsMsgEntry;
        // mWorkHandler is set only once the looper is prepared. A dispatch after start waits for the
        // looper; a dispatch before start drops the message with only an error log.
        Handler workHandler = this.mWorkHandler;
        if (workHandler == null) {
            Looper looper = getLooper();
            if (looper != null) {
                workHandler = new Handler(looper);
            }
        }
        if (workHandler != null) {
            workHandler.post(new Runnable() {
                public void run() {
                    handler.dispatch(entry);
                }
            });
            return;
        }
        LogUtil2.e(TAG, "wordhandler\u672a\u521d\u59cb\u5316\u5b8c\u6210");
    }

    public DcsMsgDispatchThread(String s) {
        super(s);
    }


    /**
     * 工作线程创建完成初始化工作hanlder
     */
    @Override
    protected void onLooperPrepared() {
        // Runs on the new thread, so getLooper() returns that thread's looper.
        mWorkHandler = new Handler(getLooper());
    }
}
